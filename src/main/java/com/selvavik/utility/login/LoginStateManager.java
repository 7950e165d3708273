package com.selvavik.utility.login;

/**
 * The user's login session as a page sees it: clearing it logs the user out, as
 * {@link AuthManager#logout()} does.
 */
public class LoginStateManager {
    private static LoginStateManager instance;

    public static synchronized LoginStateManager getInstance() {
        if (instance == null) {
            instance = new LoginStateManager();
        }
        return instance;
    }

    /** Ends the session: the stored user and its data are cleared. */
    public void clear() {
        AuthManager.logout();
    }
}
