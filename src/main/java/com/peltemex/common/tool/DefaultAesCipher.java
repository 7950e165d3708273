package com.peltemex.common.tool;

/**
 * The default-key face of {@link AesCipherUtil}, used for values kept on the device.
 */
public class DefaultAesCipher {

    public static String encryptDefault(String plain) {
        return AesCipherUtil.encryptDefault(plain);
    }

    public static String decryptDefault(String cipherText) {
        return AesCipherUtil.decryptDefault(cipherText);
    }

    public static String decrypt(String cipherText, String key) {
        return AesCipherUtil.decrypt(cipherText, key);
    }
}
