package com.selvavik.alipay;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that Alipay's result text was signed by Alipay: the text before
 * {@code &sign_type=} is verified (SHA1 with RSA) against the {@code sign="..."} value.
 */
public final class CheckerForClient {
    /** Nothing to check: no result, no signature or no key. */
    public static final int INVALID = 0;
    /** The signature does not match: the order text was changed. */
    public static final int SIGN_FAILED = 1;
    public static final int SIGN_OK = 2;

    private CheckerForClient() {
    }

    public static int checkSign(String resultInfo, String publicKey) {
        if (TextUtils.isEmpty(resultInfo) || TextUtils.isEmpty(publicKey)) {
            return INVALID;
        }
        int typeAt = resultInfo.indexOf("&sign_type=");
        String sign = quoted(resultInfo, "sign=\"");
        if (typeAt < 0 || sign == null) {
            return INVALID;
        }
        String content = resultInfo.substring(0, typeAt);
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1WithRSA");
            verifier.initVerify(key);
            verifier.update(content.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(sign, Base64.DEFAULT)) ? SIGN_OK : SIGN_FAILED;
        } catch (Exception e) {
            return SIGN_FAILED;
        }
    }

    private static String quoted(String text, String prefix) {
        int start = text.lastIndexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = text.indexOf('"', start);
        return end < 0 ? null : text.substring(start, end);
    }
}
