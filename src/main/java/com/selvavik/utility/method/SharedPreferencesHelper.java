/*
 * Static helpers that read and write small values in several SharedPreferences stores: "setting",
 * "bookingphone", "pw_setting", "hpg_data" and the app's default preferences. Each method opens
 * its store by name on every call, and the class keeps no fields besides key constants. Most
 * writes use commit, which blocks until the write finishes, while saveAutoPost, encryptUserInfo
 * and setMessageSinceId use apply. The phone-login JSON is kept encrypted in "pw_setting" under
 * SP_USER_PHONE_LIST. encryptUserInfo moves an older plain-text value there through
 * setTelLoingJsonObj, and getTelLoginJsonObj decrypts it.
 */
package com.selvavik.utility.method;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DefaultAesCipher;
import com.selvavik.httpdata.pay.Bank;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地信息文件
 */
@SuppressLint({"WorldWriteableFiles", "WorldReadableFiles"})
public class SharedPreferencesHelper {

    /**
     * 私有信息
     */
    public static final String SP_INFO = "sp_info";

    /**
     * 标记
     */
    public static final String SP_FLAGS = "sp_flags";

    /**
     * 电话登录号码列表缓存
     */
    public static final String SP_USER_PHONE_LIST = "sp_user_phone_list";

    /**
     * 未成功提交的支付信息的缓存
     */
    public static final String SP_UNFINISH_CARDINFO = "sp_unfinish_cardinfo";

    // Writes the height into "setting" with a blocking commit, and getAssistantPagerViewHeight
    // reads it back from the same key.
    public static void saveAssistantPagerViewHeight(Context context, int height) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt("assistant_pager_view_height", height);
        ed.commit();
    }

    public static int getAssistantPagerViewHeight(Context context) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Returns 0 when nothing was saved, so callers cannot tell an unsaved height from a stored
        // zero.
        return sp.getInt("assistant_pager_view_height", 0);
    }

    // Each value gets its own edit and commit, with the name written first and the number second,
    // rather than one combined write.
    public static void setBookPhoneSingle(Context context, final String bookingname, final String bookingnum) {
        SharedPreferences sp = context.getSharedPreferences("bookingphone", Context.MODE_PRIVATE);
        sp.edit().putString("bookingname", bookingname).commit();
        sp.edit().putString("bookingnum", bookingnum).commit();
    }

    // The map's keys are "name" and "phone", not the stored key names, and a missing value comes
    // back as an empty string, never null.
    public static Map<String, String> getBookPhoneSingle(Context context) {
        SharedPreferences sp = context.getSharedPreferences("bookingphone", Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", sp.getString("bookingname", ""));
        map.put("phone", sp.getString("bookingnum", ""));
        return map;
    }

    // Reads from the application-wide AppContext instance rather than a passed context, so it can
    // be called without one.
    public static String[] getCertificate() {
        String card;
        AppContext application = AppContext.getInstance();
        SharedPreferences sp = application.getSharedPreferences("setting", Context.MODE_PRIVATE);
        card = sp.getString("card", "");

        // Returns null when nothing is stored; otherwise splits on ";", e.g. "A;B" gives
        // ["A","B"], and "A;B;" also gives ["A","B"] because String.split drops trailing empty
        // entries.
        return !TextUtils.isEmpty(card) ? card.split(";") : null;
    }

    /**
     * 获取旅客类型列表
     */
    public static String[] getPassenger() {
        String psgtype;

        // Uses the same "setting" store and ";"-separated format as getCertificate, but reads the
        // "psgtype" key.
        AppContext application = AppContext.getInstance();
        SharedPreferences sp = application.getSharedPreferences("setting", Context.MODE_PRIVATE);
        psgtype = sp.getString("psgtype", "");

        return !TextUtils.isEmpty(psgtype) ? psgtype.split(";") : null;

    }

    // apply was added in API level 9 (Gingerbread), which is why the method carries this target
    // annotation.
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void saveAutoPost(Context context, boolean checked) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("preference_is_auto_post", checked);
        // apply updates the in-memory store at once and writes to disk in the background, so the
        // call does not wait for storage.
        ed.apply();
    }

    public static void saveVerifyGesturePasswordErrorTimes(Context context, int times) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("preference_verify_error_times", times);
        editor.commit();
    }

    // Defaults to 0 when no failed attempt has been stored.
    public static int getVerifyGesturePasswordErrorTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("preference_verify_error_times", 0);
    }

    public static void setNotNeedRelogin(Context context) {
        // Uses the default preferences file, not "setting", so any reader of this flag must read
        // the default file too.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only ever writes false; no method here sets the flag back to true.
        editor.putBoolean("preference_need_relogin", false);
        editor.commit();
    }

    public static void setLastPraiseVersionCode(Context c, int versionCode) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("app_praise_version_flag", versionCode);
        editor.commit();
    }

    public static int getLastPraiseVersionCode(Context c) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
        // The default of -1 separates "never recorded" from any real version code, since Android
        // version codes are positive.
        return sp.getInt("app_praise_version_flag", -1);
    }

    // Stores the given name under phone_code_area_flag in "setting".
    public static void setPhoneCodeAreaFlag(Context context, String db_name) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone_code_area_flag", db_name);
        editor.commit();
    }

    public static void clearGesturePassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both gesture keys are removed in one edit, so a single commit clears them together.
        editor.remove("gesture_password");
        editor.remove("local_gesture_password");
        editor.commit();
    }

    public static void setLocalGesturePassword(Context context, String user_gesture) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("local_gesture_password", user_gesture);
        editor.commit();
    }

    public static String getLocalGesturePassword(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Returns an empty string when no local gesture is stored.
        return sharedPreferences.getString("local_gesture_password", "");
    }

    public static void clearResetGesturePasswordFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // SharedPreferences treats a null string as a removal, so this deletes the key rather than
        // storing a value.
        editor.putString("preference_reset_gesture_password_flag", null);
        editor.commit();
    }

    public static void setNeedShowQuestionTipDialog(Context context, boolean need) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_need_show_question_tip_dialog", need);
        editor.commit();
    }

    public static boolean isNeedShowQuestionTipDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to true, so the dialog counts as needed until something stores false.
        return sharedPreferences.getBoolean("is_need_show_question_tip_dialog", true);
    }

    public static void encryptUserInfo() {
        // Reads the old value from "pw_setting", the same store the encrypted list is written to.
        SharedPreferences sp = AppContext.getInstance().getSharedPreferences("pw_setting", Context.MODE_PRIVATE);

        // 把旧的明文数据加密后转存到新的键下
        if (sp.contains("tel_login_verifycode_countdown")) {
            String value = sp.getString("tel_login_verifycode_countdown", "");
            // An empty old value is not copied to the encrypted key, but the old key is still
            // removed.
            if (!TextUtils.isEmpty(value)) {
                // Routes through setTelLoingJsonObj so the value is encrypted and stored under
                // SP_USER_PHONE_LIST.
                setTelLoingJsonObj(AppContext.getInstance(), value);
            }
            // 删除
            sp.edit().remove("tel_login_verifycode_countdown").apply();
        }
    }

    public static boolean isSafeVerifyOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to false, so safe verification counts as off until enabled.
        return sharedPreferences.getBoolean("is_safe_verify_open", false);
    }

    public static void setSafeVerifyOpen(Context context, boolean safe) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_safe_verify_open", safe);
        editor.commit();
    }

    public static boolean isSafeVerifyNeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Defaults to true, unlike isSafeVerifyOpen, so verification counts as needed until set
        // otherwise.
        return sharedPreferences.getBoolean("is_safe_verify_need", true);
    }

    public static void setSafeVerifyNeed(Context context, boolean need) {
        SharedPreferences sp = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_safe_verify_need", need);
        editor.commit();
    }

    public static String getMessageSinceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        // Returns an empty string when no message id has been stored yet.
        return preferences.getString("message_sinceid", "");
    }

    public static void setMessageSinceId(Context context, String message_sinceid) {
        SharedPreferences preferences = context.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("message_sinceid", message_sinceid);
        // Written with apply, so the call returns before the value reaches disk.
        editor.apply();
    }

    public static Bank getSelectedBank(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // A Bank is built only when a non-empty id is stored, and its name may be null when the
        // name key is missing.
        String bankid = sp.getString("pay_card_bank_id", null);
        if (!TextUtils.isEmpty(bankid)) {
            Bank bank = new Bank();
            bank.setId(bankid);
            bank.setName(sp.getString("pay_card_bank_name", null));
            return bank;
        }
        return null;
    }

    public static String getHpgMoreServiceTime(Context context, String tag) {
        SharedPreferences preferences = context.getSharedPreferences("hpg_data", Context.MODE_PRIVATE);
        // The key is the tag followed by "_service", e.g. tag "train" gives "train_service",
        // matching the key built in setHpgMoreServiceTime.
        return preferences.getString(String.format("%s%s", tag, "_service"), "");
    }

    public static void setHpgMoreServiceTime(Context context, String tag, String service_time) {
        SharedPreferences sp = context.getSharedPreferences("hpg_data", Context.MODE_PRIVATE);
        // Builds the same tag-plus-"_service" key as the getter and commits the time in
        // "hpg_data".
        sp.edit().putString(String.format("%s%s", tag, "_service"), service_time).commit();
    }

    /**
     * 加密后存储电话登录的JSON对象
     *
     * @param jsonObj 明文JSON
     */
    public static void setTelLoingJsonObj(Context context, String jsonObj) {
        SharedPreferences preferences = context.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The parameter is reassigned to the encrypted text, so only the encrypted form is stored
        // and the caller's string is left as it was.
        jsonObj = DefaultAesCipher.encryptDefault(jsonObj);
        editor.putString(SP_USER_PHONE_LIST, jsonObj);
        editor.commit();
    }

    /**
     * 获取电话登录的JSON对象，没有存储时返回空列表
     */
    public static String getTelLoginJsonObj(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("pw_setting", Context.MODE_PRIVATE);
        String jsonOjb = preferences.getString(SP_USER_PHONE_LIST, "");
        // When nothing is stored, it returns a literal JSON with an empty telVerifyCodeObjList.
        // This default is plain text and is not passed through decryption.
        if (TextUtils.isEmpty(jsonOjb)) {
            jsonOjb = "{\"telVerifyCodeObjList\":[]}";
        } else {
            // A stored value is always the encrypted form written by setTelLoingJsonObj, so it
            // must be decrypted before it is returned.
            jsonOjb = DefaultAesCipher.decryptDefault(jsonOjb);
        }
        return jsonOjb;
    }

    public static String getTicketMainAssistantSinceid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Reads from "setting" and returns an empty string when no id has been stored.
        return preferences.getString("ticket_main_assistant_sinceid", "");
    }
}
