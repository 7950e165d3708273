package com.selvavik.utility.login;

import com.peltemex.module.ModuleManager;

/**
 * The user's session tokens, as the module framework asks for them: kept fresh before each
 * request and dropped at logout.
 */
public class TokenManager {
    private static TokenManager instance;

    public static synchronized TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    /** Logout: the tokens go with the stored user, as when the server ends the session. */
    public void reload() {
        ModuleManager.getInstance().reset();
    }

    /** Before a request (named by its pid) is sent: renews the auth codes when needed. */
    public void setScheme(String pid) {
        LoginManager.getInstance().getAuth().updateAuthToken(pid);
    }
}
