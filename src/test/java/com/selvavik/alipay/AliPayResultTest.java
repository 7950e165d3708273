package com.selvavik.alipay;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AliPayResultTest {

    @Test
    public void readsStatusMemoAndResult() {
        AliPayResult result = new AliPayResult("resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("", result.getMemo());
        assertEquals("partner=\"1\"&success=\"true\"", result.getResult());
        assertEquals("", new AliPayResult(null).getResultStatus());
    }

    @Test
    public void signatureCheckCatchesChangedOrders() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String content = "partner=\"2088\"&out_trade_no=\"A1\"&total_fee=\"0.01\"";
        Signature signer = Signature.getInstance("SHA1WithRSA");
        signer.initSign(keys.getPrivate());
        signer.update(content.getBytes("UTF-8"));
        String sign = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        String signed = content + "&sign_type=\"RSA\"&sign=\"" + sign + "\"";
        assertEquals(CheckerForClient.SIGN_OK, CheckerForClient.checkSign(signed, publicKey));
        String changed = signed.replace("0.01", "0.02");
        assertEquals(CheckerForClient.SIGN_FAILED, CheckerForClient.checkSign(changed, publicKey));
        assertEquals(CheckerForClient.INVALID, CheckerForClient.checkSign(content, publicKey));
        assertEquals(CheckerForClient.INVALID, CheckerForClient.checkSign(signed, ""));
    }
}
