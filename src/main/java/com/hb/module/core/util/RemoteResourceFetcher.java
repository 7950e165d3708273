/*
 * An Observable that can notify observers on every call, plus a factory for an Apache
 * DefaultHttpClient. The client uses 10-second connect and read timeouts, an 8192-byte socket
 * buffer, stale checking off, and plain http on port 80; off Wi-Fi, with a system default proxy
 * host and valid port, requests go through that proxy.
 */
package com.hb.module.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.peltemex.common.tool.storage.CacheStorage;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.apache.http.HttpHost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RemoteResourceFetcher extends Observable {

    public RemoteResourceFetcher(CacheStorage cacheStorage, Context context) {
        // the created map, client and pool are not kept
        new ConcurrentHashMap<>();
        createHttpClient(context);
        Executors.newCachedThreadPool();
    }

    public static final DefaultHttpClient createHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        // Turning off the stale check skips probing pooled connections before each request.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 10000);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        // Without a ConnectivityManager or an active network, no proxy is set and the client
        // connects directly.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        if(connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null) {
                try {
                    // The proxy is applied only off
                    // Wi-Fi.
                    if(networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        LoggerTool.v("RemoteResourceFetcher", "info.getType():" + networkInfo.getType());
                        String proxyHost = Proxy.getDefaultHost();
                        int proxyPort = Proxy.getDefaultPort();
                        // Port 0 and -1 are rejected as unset values; an empty host also means no
                        // proxy.
                        if(!TextUtils.isEmpty(proxyHost) && proxyPort != 0 && proxyPort != -1) {
                            LoggerTool.v("RemoteResourceFetcher", "proxyHost proxyPort" + proxyHost + " " + proxyPort);
                            HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
                            params.setParameter("http.route.default-proxy", proxy);
                        }
                    }
                } catch (Exception exception) {
                    // Any exception while reading network or proxy settings is printed, and the
                    // client is still built, just without a proxy.
                    exception.printStackTrace();
                }
            }
        }

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        PlainSocketFactory socketFactory = PlainSocketFactory.getSocketFactory();
        schemeRegistry.register(new Scheme("http", socketFactory, 80));
        // ThreadSafeClientConnManager pools connections so one client can serve several threads.
        ThreadSafeClientConnManager mgr = new ThreadSafeClientConnManager(params, schemeRegistry);
        return new DefaultHttpClient(mgr, params);
    }

    @Override
    public void notifyObservers(Object data) {
        // java.util.Observable ignores notifyObservers unless the changed flag is set, so setting
        // it here makes each call deliver its data.
        setChanged();
        super.notifyObservers(data);
    }
}
