package com.selvavik.utility.login;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Renews the user's auth code and then the temporary auth code handed to H5 pages, one renewal
 * at a time. Callers that ask while a renewal runs are told when that one ends. The status says
 * whether a renewal is running and whether the last one succeeded.
 */
public class AuthTaskManager {
    private static AuthTaskManager instance;

    AuthTaskManager() {
    }

    private final AuthManager.LoginState status = new AuthManager.LoginState();
    private final List<ResponseCallback> waiting = new ArrayList<>();

    public static synchronized AuthTaskManager getInstance() {
        if (instance == null) {
            instance = new AuthTaskManager();
        }
        return instance;
    }

    public AuthManager.LoginState getStatus() {
        return status;
    }

    /** Starts a renewal for a request (tokenMessage names it in the log); nobody is told the end. */
    public void startTask(String tokenMessage) {
        LoggerTool.d("auth renewal for " + tokenMessage);
        startTask((ResponseCallback) null);
    }

    /**
     * Starts a renewal, or joins the running one. callback gets onSuccess when both codes were
     * renewed, otherwise onResponse with the failing answer (null when there was none).
     */
    public void startTask(ResponseCallback callback) {
        synchronized (this) {
            if (callback != null) {
                waiting.add(callback);
            }
            if (status.running) {
                return;
            }
            status.running = true;
        }
        new Thread("auth-renewal") {
            @Override
            public void run() {
                Entity<BaseData> failed = null;
                boolean ok;
                Entity<BaseData> auth = ApiRequests.authByRefreshCode();
                ok = auth != null && auth.getCode() == 1;
                if (ok) {
                    Entity<BaseData> temp = ApiRequests.fetchTempAuth();
                    ok = temp != null && temp.getCode() == 1;
                    if (!ok) {
                        failed = temp;
                    }
                } else {
                    failed = auth;
                }
                finish(ok, failed);
            }
        }.start();
    }

    void finish(boolean ok, Entity<BaseData> failed) {
        List<ResponseCallback> callbacks;
        synchronized (this) {
            status.succeeded = ok;
            status.running = false;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (ResponseCallback callback : callbacks) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onResponse(failed);
            }
        }
    }
}
