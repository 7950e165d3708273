/*
 * Parses a login response into a User through AuthManager, using the session key given at
 * construction. When the response pid is 41213 and the user has an id, it also re-registers the
 * push token. That sequence is a logoff registration, a local logout, saving the new user and card
 * types, then a login registration. A failed login registration clears the stored user and contact
 * details, while success syncs the gesture-password and safe-verify settings and broadcasts the
 * login action.
 */
package com.selvavik.network.parser.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.IntentUtil;
import com.selvavik.activity.credential.CardCache;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.SharedPreferencesHelper;

public class UserLoginParser extends AbstractJsonParser<User> {

    private String sessionKey = "";

    public UserLoginParser(String sessionKey) {
        super(User.class);
        this.sessionKey = sessionKey;
    }

    @Override
    public User parseObject(String response) {
        User user = null;

        String pid = getPid();
        user = AuthManager.parseUser(response, sessionKey);
        // The pid is compared as text, so only the exact string "41213" triggers the session
        // refresh.
        if (TextUtils.equals(pid, String.valueOf(41213))) {
            // A user without an id is returned as parsed, skipping the refresh.
            if (TextUtils.isEmpty(user.getId())) {
                return user;
            }
            refreshSession(user);
        }
        return user;

    }

    private void refreshSession(User user) {
        try{
            // The rest of the sequence runs only when the logoff registration returns code 1;
            // otherwise stored state is left unchanged.
            if(ApiRequests.registerPushToken(AppContext.getContext(), "logoff").getCode() == 1){

                AuthManager.logout();

                CardCache.saveCardTypes(user.getUnbindingCards());

                UserPreferences.saveCurrentUser(user);

                // If the login registration fails, the user just saved is cleared again along with
                // the contact name and phone.
                if(ApiRequests.registerPushToken(AppContext.getContext(), "login").getCode() != 1){
                    UserPreferences.clearUser(AppContext.getContext());
                    UserPreferences.saveContactName(AppContext.getContext(), "");
                    UserPreferences.saveContactPhone(AppContext.getContext(), "");
                }else{
                    if (user != null) {
                        // An empty safePose clears any stored gesture password instead of saving
                        // one.
                        if(!TextUtils.isEmpty(user.getSafePose())){
                            UserPreferences.saveGesturePassword(user.getSafePose());
                        }else{
                            SharedPreferencesHelper.clearGesturePassword(AppContext.getContext());
                        }
                        // Safe verify is turned on only for infosafe "1" and turned off for any
                        // other value.
                        if("1".equals(user.getInfosafe())){
                            SharedPreferencesHelper.setSafeVerifyOpen(AppContext.getContext(), true);
                        }else{
                            SharedPreferencesHelper.setSafeVerifyOpen(AppContext.getContext(), false);
                        }
                    }
                    Bundle bundle = new Bundle();
                    // Sent with an empty bundle after the preferences above are updated.
                    IntentUtil.sendBroadcast(AppContext.getContext(), AuthManager.ACTION_LOGIN, null, bundle);
                }

            }
        } catch (Exception e) {
        }
    }
}
