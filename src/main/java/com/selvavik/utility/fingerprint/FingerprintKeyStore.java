/*
 * Keeps one AES key in AndroidKeyStore, created with setUserAuthenticationRequired so a cipher
 * using it works only after a successful fingerprint match. createCipher builds an ENCRYPT-mode
 * cipher on that key, and the two factory methods wrap it in a CryptoObject for the platform or
 * support API. The authenticators call deleteKey after attempts, so a later attempt normally
 * generates a new key. If building the cipher fails, the entry is deleted and one more try is
 * made.
 */
package com.selvavik.utility.fingerprint;

import android.hardware.biometrics.BiometricPrompt;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.peltemex.common.app.AppContext;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintKeyStore
{
    /**
     * Computed when the class loads, so AppContext must hold a context before first use.
     */
    private static final String KEY_ALIAS = AppContext.getContext().getPackageName() + ".fingerprint";

    public static BiometricPrompt.CryptoObject createCryptoObject()
    {
        // The wrapped cipher is null if both createCipher tries fail.
        return new BiometricPrompt.CryptoObject(createCipher(true));
    }

    public static android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject createSupportCryptoObject()
    {
        return new android.support.v4.hardware.fingerprint.FingerprintManagerCompat.CryptoObject(createCipher(true));
    }

    //生成需要用户认证后才能使用的AES密钥
    private static SecretKey generateKey() throws Exception
    {
        KeyGenerator keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // CBC and PKCS7 here must match the "AES/CBC/PKCS7Padding" transformation in createCipher,
        // or init fails.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true);

        keyGenerator.init(builder.build());
        return keyGenerator.generateKey();
    }

    public static void deleteKey()
    {
        try
        {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded with null before its entries can be read or deleted.
            keyStore.load(null);
            keyStore.deleteEntry(KEY_ALIAS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //读取已有密钥，不存在则新建
    private static SecretKey getOrCreateKey()
            throws Exception
    {

        SecretKey secretKey;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // An existing key is reused; only a missing alias triggers generation.
        if (keyStore.isKeyEntry(KEY_ALIAS))
        {
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        else
        {
            secretKey = generateKey();
        }
        return secretKey;

    }

    /**
     * Trace: createCipher(true) fails (for example the key was invalidated), deletes the alias,
     * then calls createCipher(false). That generates a new key, and if it also fails it deletes
     * again and returns null.
     */
    private static Cipher createCipher(boolean retry)
    {
        Cipher cipher = null;
        try
        {
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKey key = getOrCreateKey();
            cipher.init(Cipher.ENCRYPT_MODE, key);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            try
            {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                keyStore.deleteEntry(KEY_ALIAS);
            }
            catch (Exception exc)
            {
                exc.printStackTrace();
            }

            if (retry)
            {
                cipher = createCipher(false);
            }
        }
        return cipher;
    }
}
