/*
 * Decides whether a TLS server chain is accepted, reading the proxyEnable flag of the
 * NativePermissionManager config on every check. With the flag on, only the leaf certificate's
 * public key counts. Its encoded bytes are Base64-encoded and MD5-hashed, and the digest must
 * appear in the config's certificate list or CustomCerException is thrown. With the flag off, the
 * chain is passed to the platform's default X509 trust manager.
 */
package com.hb.module.core.http;

import android.text.TextUtils;
import android.util.Base64;

import com.hb.module.config.NativePermissionManager;
import com.peltemex.common.exception.CustomCerException;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.module.tool.log.LoggerTool;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinningTrustManager implements X509TrustManager {

    //执行证书校验
    private void checkPinnedKey(X509Certificate[] chain) {
        // A null or empty chain skips the check entirely, and the method returns without error.
        if (chain != null && chain.length > 0) {
            String pubKey = null;
            try {
                PublicKey pk = chain[0].getPublicKey();
                byte[] publicKey = (pk != null) ? pk.getEncoded() : null;
                // Base64.DEFAULT inserts line breaks, so the pinned digests in the config must be
                // computed over the same wrapped Base64 text.
                if (publicKey != null) pubKey = Md5Util.md5(Base64.encodeToString(publicKey, Base64.DEFAULT));
            } catch (Exception e) {
                // A failure while hashing is only logged and leaves pubKey null, so the list
                // lookup below decides the outcome.
                e.printStackTrace();
            }
            boolean isError = false;
            if (!TextUtils.equals("", pubKey)) {
                if (!TextUtils.equals("", pubKey)) {
                    if (!TextUtils.equals("", pubKey)) {
                        if (!TextUtils.equals("", pubKey)) {
                            if (!TextUtils.equals("", pubKey)) {
                                if (!TextUtils.equals("", pubKey)) {
                                    // The list is read from the config on every check, so a list
                                    // changed at runtime applies to the next server check.
                                    List<String> certList = NativePermissionManager.getInstance().getConfig().getCertificates();
                                    // A missing list rejects every key, so with proxyEnable on and
                                    // no configured certificates every connection fails.
                                    if (certList == null || !certList.contains(pubKey)) {
                                        isError = true;
                                        LoggerTool.d("httpstest error", pubKey);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            LoggerTool.d("httpstest", String.valueOf(isError));
            if (isError) {
                // This must be an unchecked exception, because checkPinnedKey declares none. It
                // propagates out of checkServerTrusted and aborts the handshake.
                throw new CustomCerException("invalid server");
            }
        }

    }

    /**
     * Builds a fresh TrustManagerFactory on each call. Initializing it with a null KeyStore loads
     * the platform's default trust store, and the first X509TrustManager found is returned.
     * Security errors are rewrapped as CertificateException so callers see a single exception
     * type.
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default trust manager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        //执行证书校验
        if (NativePermissionManager.getInstance().getConfig().proxyEnable) {
            checkPinnedKey(chain);
        } else if (chain != null && chain.length > 0) {
            // Without pinning, rely on the platform's certificate validation
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

}
