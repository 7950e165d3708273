package com.peltemex.common.tool;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) over UTF-8 text with Base64 cipher text. A key is cut or zero-padded
 * to 16 bytes; an empty key means the app's default key.
 */
public class AesCipherUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    static final String DEFAULT_KEY = "peltemex.default";

    private static SecretKeySpec keySpec(String key) {
        byte[] raw = (TextUtils.isEmpty(key) ? DEFAULT_KEY : key).getBytes(UTF_8);
        byte[] k = new byte[16];
        System.arraycopy(raw, 0, k, 0, Math.min(raw.length, k.length));
        return new SecretKeySpec(k, "AES");
    }

    /**
     * A 16-character key bound to a session: the first half of the MD5 hex of the token.
     */
    public static String deriveKey(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((token == null ? "" : token).getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @throws IllegalStateException when the platform cannot encrypt
     */
    public static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal((plain == null ? "" : plain).getBytes(UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Like encrypt, but "" instead of an exception. */
    public static String encryptSafe(String plain, String key) {
        try {
            return encrypt(plain, key);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The plain text, or "" when the text is not cipher text of this key. */
    public static String decrypt(String cipherText, String key) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptDefault(String plain) {
        return encryptSafe(plain, DEFAULT_KEY);
    }

    public static String decryptDefault(String cipherText) {
        return decrypt(cipherText, DEFAULT_KEY);
    }
}
