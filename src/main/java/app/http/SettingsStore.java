/*
 * Keeps app settings in SharedPreferences. Data and interface versions and the session id go
 * through PrefsStore's static helpers under the name "setting". The encryption factor type is read
 * and written directly on a "setting" preferences file. The user agent is computed and cached in
 * "pw_setting".
 */
package app.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

public class SettingsStore extends PrefsStore {
    public static String getDataVersion() {
        // Returns the hard-coded default version until setDataVersion has stored a value.
        return PrefsStore.getString("setting", "dver", "5.62");
    }

    public static String getInterfaceVersion() {
        return PrefsStore.getString("setting", "iver", "4.93");
    }

    public static int getSessionId() {
        return PrefsStore.getInt("setting", "sessionId", 0);
    }

    public static void setDataVersion(String data) {
        PrefsStore.putString("setting", "dver", data);
    }

    public static void setInterfaceVersion(String data) {
        PrefsStore.putString("setting", "iver", data);
    }

    /**
     * 保存加密因子类型
     */
    public static void setEncryptFactorType(Context context, String factorType) {
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("encrypt_factor_type", factorType);
        // commit() writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }


    public static String getUserAgent(Context c) {
        SharedPreferences settings = c.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        // Returns a real value only after saveUserAgent has run at least once; otherwise it
        // returns the default.
        return settings.getString("ad_statistics_user_agent", "");
    }

    /**
     * Always recomputes the user agent, logs it, stores it and returns it, so each call replaces
     * the cached value.
     */
    public static String saveUserAgent(Context c) {
        SharedPreferences settings = c.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String userAgent = DensityUtils.getUserAgent(c);
        LoggerTool.v("userAgent:" + userAgent);

        editor.putString("ad_statistics_user_agent", userAgent);
        editor.commit();
        return userAgent;
    }

    /**
     * 获取加密因子类型
     */
    public static String getEncryptFactorType(Context c) {
        SharedPreferences settings = c.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Falls back to type "0" when setEncryptFactorType was never called.
        return settings.getString("encrypt_factor_type", "0");
    }
}
