/*
 * Copies authorization tokens from a successful auth response into the saved user. This happens
 * only when the base result code is 1 and the module manager requires login. The request pid then
 * picks which pair of bd fields is copied: 41012 the temporary auth code, 41011 the auth code,
 * 41013 the refresh code. The updated user is then saved. Result data is never set here, and any
 * exception in this step is swallowed without reaching the caller.
 */
package com.selvavik.network.parser.user;

import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthParser<T extends Parcelable> extends AbstractJsonParser<T> {

    /**
     * Holds the bd object of the last response; it starts empty and is replaced on each call that
     * finds bd.
     */
    private JSONObject bodyJson = new JSONObject();

    public UserAuthParser(Class<T> c) {
        super(c);
    }

    @Override
    public void parseData(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        if (!json.has("bd")) {
            return;
        }

        bodyJson = json.getJSONObject("bd");

        //返回code为1时，保存授权信息
        try {
            // A missing base result or any code other than 1 skips the whole save step.
            if (getBaseResult() != null && getBaseResult().getCode() == 1) {
                User user = UserPreferences.loadUser(AppContext.getContext());

                // When login is not required nothing is written, even with a code of 1.
                if (ModuleManager.getInstance().isLoginRequired()) {
                    if (TextUtils.equals(getPid(), String.valueOf(41012))) {//临时授权码
                        user.setTempAuthToken(JsonUtil.getStringOrEmpty(bodyJson, "authcode"));
                        user.setTempAuthTokenExpiretime(JsonUtil.getStringOrEmpty(bodyJson, "authExpiretime"));
                    } else if (TextUtils.equals(getPid(), String.valueOf(41011))) {//授权码
                        user.setAuthcode(JsonUtil.getStringOrEmpty(bodyJson, "authcode"));
                        user.setAuthExpiretime(JsonUtil.getStringOrEmpty(bodyJson, "authExpiretime"));
                        // Only the full auth code path records the sync time in the shared
                        // AppDataCenter.lastSyncTime.
                        AppDataCenter.lastSyncTime = System.currentTimeMillis();
                    } else if (TextUtils.equals(getPid(), String.valueOf(41013))) {//刷新令牌接口
                        user.setRefreshCode(JsonUtil.getStringOrEmpty(bodyJson, "refreshcode"));
                        user.setRefreshExpiretime(JsonUtil.getStringOrEmpty(bodyJson, "refreshExpiretime"));

                        System.currentTimeMillis();
                    }

                    // Runs for any pid once login is required, so an unmatched pid saves the
                    // loaded user with no changes.
                    UserPreferences.saveCurrentUser(user);
                }
            }
        } catch (Exception e) {
        }
    }
}
