/*
 * Stores push tokens in the "pw_setting" SharedPreferences, one key per platform, and picks the
 * key from the platform PushDispatcher reports as current. A separate success flag lives in the
 * "setting" preferences. saveToken and getToken are synchronized on the class, so a save and a
 * read never interleave; the two flag methods are not synchronized.
 */
package com.selvavik.pushtask.tool;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.push.PushDispatcher;

import com.peltemex.module.tool.log.LoggerTool;

public class PushTokenStore {
    public synchronized static boolean saveToken(Context context, String token, PlatFormType type) {
        SharedPreferences settings = context.getSharedPreferences(
                "pw_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        PlatFormType curPlatFormType = PushDispatcher.getPlatFormType();
        LoggerTool.d("HBPush", "curPlatFormType:" + curPlatFormType + ",inputPlatFormType:" + type);
        // A token from any platform other than the current one is rejected before anything is
        // written. Example: if the current platform is HW_SYSTEM, a MI_SYSTEM token returns false.
        if (type != curPlatFormType) return false;
        if (curPlatFormType == PlatFormType.HW_SYSTEM) {
            editor.putString("push_token_hw", token);
            LoggerTool.d("HBPush", "hwToken:" + token);
        } else {
            editor.putString("push_token_mi", token);
            LoggerTool.d("HBPush", "miToken:" + token);
        }

        // commit writes to disk synchronously, and its result is ignored, so true only means the
        // value was staged.
        editor.commit();
        return true;
    }

    public static boolean isTokenSuccess(Context context){
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Returns false when the flag was never saved.
        return settings.getBoolean("push_token_is_success",false);
    }
    public synchronized static String getToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences(
                "pw_setting", Context.MODE_PRIVATE);
        PlatFormType curPlatFormType = PushDispatcher.getPlatFormType();
        // A null current platform would make this switch throw NullPointerException. If no token
        // is stored for the selected platform, "android" is returned.
        switch (curPlatFormType){
            case HW_SYSTEM:
                return settings.getString("push_token_hw", "android");
            default:
            case MI_SYSTEM:
                return settings.getString("push_token_mi", "android");
        }

    }
    public static void saveTokenSuccess(Context context, boolean isSuccess){
        SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("push_token_is_success", isSuccess);
        editor.commit();
    }
}
