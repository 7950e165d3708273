/*
 * Adapts Apache HttpClient's SSLSocketFactory so that its sockets come from a private TLS context
 * whose only trust manager is a PinningTrustManager, not from the truststore passed to the
 * superclass constructor. Layered sockets are created over an existing connection and checked
 * against the host name before they are returned. The no-argument createSocket returns an
 * unconnected socket from the same context. The verifier field is used by createSocket and by the
 * getter and setter, and the setter keeps the superclass copy in step.
 */
package com.hb.module.core.http;

import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public class PinnedSSLSocketFactory extends SSLSocketFactory {
    /**
     * Created during instance initialization, so a failing getInstance surfaces as the
     * constructor's declared NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    X509HostnameVerifier hostnameVerifier = BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

    public PinnedSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        PinningTrustManager tm = new PinningTrustManager();
        // No key managers are given, so no client certificate is offered, and a null random source
        // leaves the choice to the provider default.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // A host name mismatch throws here, so the socket is not handed back to the caller.
        hostnameVerifier.verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public X509HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    @Override
    public void setHostnameVerifier(X509HostnameVerifier hostnameVerifier) {
        // Without a given verifier, the default browser-compatible verification is used
        this.hostnameVerifier = (hostnameVerifier != null) ? hostnameVerifier : BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        super.setHostnameVerifier(this.hostnameVerifier);
    }
}
