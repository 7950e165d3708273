package com.selvavik.utility.login;

import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * A request the server refused for an expired auth code (-402) waits here for the renewal of the
 * codes, then is told how it ended.
 */
public class CallbackDispatcher {
    private static CallbackDispatcher instance;

    public static synchronized CallbackDispatcher getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher();
        }
        return instance;
    }

    /**
     * Starts a renewal or joins the running one; callback gets onSuccess when the codes were
     * renewed, otherwise onResponse. pid names the refused request in the log.
     */
    public void dispatch(ResponseCallback callback, String pid) {
        LoggerTool.d("auth renewal for " + pid);
        AuthTaskManager.getInstance().startTask(callback);
    }
}
