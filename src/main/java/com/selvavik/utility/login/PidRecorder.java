package com.selvavik.utility.login;

/**
 * Takes the pid of each app request sent through OkHttp, as the module framework's reportEvent
 * takes those of the Apache HttpClient requests, so that the auth codes are renewed for it when
 * needed.
 */
public class PidRecorder {
    private static PidRecorder instance;

    public static synchronized PidRecorder getInstance() {
        if (instance == null) {
            instance = new PidRecorder();
        }
        return instance;
    }

    public void record(String pid) {
        TokenManager.getInstance().setScheme(pid);
    }
}
