/*
 * Wraps one shared Apache HttpClient: the first constructor call builds it under double-checked
 * locking, and all later sessions reuse it. A session is used in order: setCredential if needed,
 * then execute, which adds headers, sends the request and keeps the response, then
 * getResponseStream, which returns its body, unzipped when it is marked gzip. The https socket
 * factory and the proxy are fixed when the client is built, from the permission config and the
 * network that is active at that moment.
 */
package com.hb.module.core.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;

import com.hb.module.config.NativePermissionManager;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.module.ssl.CustomSslSocketFactory;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpSession {

    private static volatile HttpClient client = null;

    /**
     * Set by each execute and read by getResponseStream, so the stream belongs to the most recent
     * call, and getResponseStream before any execute throws a NullPointerException.
     */
    private HttpResponse response;

    private String credential;

    public HttpSession() {
        if (client == null) {
            synchronized (HttpSession.class) {
                if (client == null) {
                    client = createClient();
                }
            }
        }
    }

    /**
     * Registers plain http on port 80 unconditionally and https on 443 only if keystore and
     * factory setup succeed; an exception there is only logged, and the client is then built
     * without an https scheme.
     */
    public static final DefaultHttpClient createClient() {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        final PlainSocketFactory sf = PlainSocketFactory.getSocketFactory();
        Scheme httpScheme = new Scheme("http", sf, 80);
        schemeRegistry.register(httpScheme);
        try {
            final KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            keystore.load(null, null);
            Scheme httpsScheme = null;
            final PinnedSSLSocketFactory sslSocketFactory = new PinnedSSLSocketFactory(keystore);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            // 开启代理时改用该证书工厂
            if (NativePermissionManager.getInstance().getConfig().proxyEnable) {
                // With proxyEnable, the pinned factory with the browser-compatible hostname
                // verifier is used; otherwise CustomSslSocketFactory handles https.
                httpsScheme = new Scheme("https", sslSocketFactory, 443);
            } else {
                httpsScheme = new Scheme("https", new CustomSslSocketFactory(), 443);
            }
            schemeRegistry.register(httpsScheme);
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        HttpParams params = createParams();
        ThreadSafeClientConnManager mgr = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(mgr, params);
    }

    /**
     * Sets 60-second connect and read timeouts, an 8 KiB socket buffer, and a pool of up to 200
     * connections with at most 20 per route.
     */
    private static final HttpParams createParams() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
        HttpConnectionParams.setSoTimeout(params, 60 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);
        ConnManagerParams.setMaxTotalConnections(params, 200);
        ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
        ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null != connectivityManager) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo) {
                try {
                    // 非 WiFi 网络时使用系统默认代理
                    if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        // Reached only on a non-Wi-Fi active network; the proxy is set only when
                        // the system reports a non-empty default host with a port other than 0 or
                        // -1, and no active network means no proxy.
                        String host = Proxy.getDefaultHost();
                        int port = Proxy.getDefaultPort();
                        if (!TextUtils.isEmpty(host) && 0 != port && -1 != port) {
                            HttpHost httpHost = new HttpHost(host, port, "http");
                            params.setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return params;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /**
     * Returns the real status code whenever the call completes, because any exception aborts the
     * request to release its connection and is rethrown rather than returned as -1.
     */
    public int execute(HttpRequestBase request) throws Exception {
        LoggerTool.d(request.getURI().toString());
        int statusCode = -1;
        if (!TextUtils.isEmpty(credential)) {
            request.addHeader("Authorization", "Basic " + Base64Codec.encodeToString(credential));
        }
        request.addHeader("Accept-Encoding", "gzip");
        try {
            // The pid query parameter is appended to the user agent after a '|', e.g. pid=7 gives
            // "agent|7"; with no pid, getQueryParameter returns null and the header ends in
            // "|null".
            String pid = Uri.parse(request.getURI().toString()).getQueryParameter("pid");
            request.addHeader("User-Agent", RequestParamUtils.getUserAgent() + "|" + pid);
            client.getConnectionManager().closeExpiredConnections();
            response = client.execute(request);
            statusCode = response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            request.abort();
            throw e;
        }
        return statusCode;
    }

    public InputStream getResponseStream() throws IllegalStateException, IOException {
        return readEntity(response.getEntity());
    }

    /**
     * Returns the raw stream when the content is null or when the Content-Encoding header or its
     * value is missing. It wraps the stream in GZIPInputStream when the value contains GZIP in any
     * case, e.g. "gzip" or "x-gzip"; uppercasing with Locale.ROOT keeps the match independent of
     * the device language.
     */
    public static InputStream readEntity(HttpEntity entity) throws IOException {
        InputStream result = entity.getContent();
        if (result == null) {
            return result;
        }

        Header encoding = entity.getContentEncoding();

        if (encoding == null) {
            return result;
        }

        String codecType = encoding.getValue();
        if (codecType == null) {
            return result;
        }


        if (codecType.toUpperCase(Locale.ROOT).contains("GZIP")) {
            return new GZIPInputStream(result);
        }
        return result;
    }
}
