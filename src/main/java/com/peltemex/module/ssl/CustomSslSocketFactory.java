package com.peltemex.module.ssl;

import com.hb.module.core.http.PinningTrustManager;
import com.peltemex.common.exception.CustomCerException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

/**
 * The https factory of the Apache HttpClient requests. The server's certificate is checked by the
 * app's PinningTrustManager, as on the OkHttp requests, and the host name the browser way. A
 * certificate it refuses ends the request with CustomCerException.
 */
public class CustomSslSocketFactory extends SSLSocketFactory {

    public CustomSslSocketFactory() {
        super(createContext().getSocketFactory());
    }

    private static SSLContext createContext() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new PinningTrustManager()}, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort,
                                HttpParams params) throws IOException {
        try {
            return super.connectSocket(sock, host, port, localAddress, localPort, params);
        } catch (SSLException e) {
            throw refusedCertificate(e);
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        try {
            return super.createSocket(socket, host, port, autoClose);
        } catch (SSLException e) {
            throw refusedCertificate(e);
        }
    }

    /**
     * The handshake wraps what the trust manager threw: a refused certificate is thrown as
     * CustomCerException, any other failure is given back as it was.
     */
    private static SSLException refusedCertificate(SSLException e) {
        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof CustomCerException) {
                throw (CustomCerException) cause;
            }
            if (cause instanceof CertificateException) {
                throw new CustomCerException(cause.getMessage());
            }
        }
        return e;
    }
}
