package com.selvavik.utility.login;

import android.text.TextUtils;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;

/**
 * The app's one login state: the login prompt shown after a session timeout (through
 * {@link AuthManager}) and the checks that keep the user's auth codes fresh.
 */
public class LoginManager {
    private static LoginManager instance;

    private final AuthManager auth = new AuthManager() {
    };

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public AuthManager getAuth() {
        return auth;
    }

    /** Checks the login again: the login screen opens unless a prompt is already showing. */
    public void relogin() {
        auth.launchLoginOnMainThread();
    }

    /** Renews the auth codes that are about to expire; call it off the main thread. */
    public static void syncLogin() {
        getInstance().auth.updateAuthToken("sync");
    }

    public void setLoginStateFlag(boolean flag) {
        auth.setLoginStateFlag(flag);
    }

    public void setLoadingActivity(boolean loadingActivity) {
        auth.setLoadingActivity(loadingActivity);
    }

    /** Forgets the login prompt, so the next timeout can prompt again. */
    public void clear() {
        auth.resetLoginState();
    }

    /** The main screen is going away: no prompt is left open for it. */
    public void logout() {
        clear();
    }

    /** Whether an auth code renewal is still running. */
    public boolean isPending() {
        return AuthTaskManager.getInstance().getStatus().running;
    }

    /** Drops a stored temporary H5 auth code that has expired, so it is renewed before use. */
    public static void cleanExpired() {
        if (!AuthManager.isLoggedIn() || !getInstance().auth.isTempTokenExpired()) {
            return;
        }
        User user = UserPreferences.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getTempAuthToken())) {
            user.setTempAuthToken("");
            user.setTempAuthTokenExpiretime("");
            UserPreferences.saveCurrentUser(user);
        }
    }
}
