package com.selvavik.app.http.ping;

import android.content.Context;

/**
 * The settings of a network diagnosis of a failed request: who asks (app code, name, version,
 * user), what failed (error code, url, host) and where the outcome goes.
 */
public class PingTask {
    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final String uid;
    private final String errorCode;
    private final String url;
    private final String host;
    private final String[] extras;
    private final PingCallback callback;
    private boolean detailed;
    private String[] hosts = new String[0];

    public PingTask(Context context, String appCode, String appName, String appVersion, String uid,
                    String errorCode, String url, String host, String extra1, String extra2,
                    String extra3, String extra4, PingCallback callback) {
        this.context = context;
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.uid = uid;
        this.errorCode = errorCode;
        this.url = url;
        this.host = host;
        this.extras = new String[]{extra1, extra2, extra3, extra4};
        this.callback = callback;
    }

    /** Whether each step of the diagnosis is reported, not only the outcome. */
    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }

    /** Further hosts to check besides the request's own host. */
    public void setHosts(String[] hosts) {
        this.hosts = hosts != null ? hosts : new String[0];
    }
}
