package com.peltemex.common.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.Util;

import java.io.File;

/**
 * Screen metrics, unit conversion and device facts sent with requests. The static facts (pixel,
 * ppi, rooted) are filled by {@link #initialize(Context)} at start-up.
 */
public class DensityUtils {

    /** Screen size as "width*height" in pixels. */
    public static String pixel = "";
    /** Screen density in dots per inch. */
    public static int ppi;
    public static boolean rooted;

    public static void initialize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        pixel = dm.widthPixels + "*" + dm.heightPixels;
        ppi = dm.densityDpi;
        rooted = checkRoot();
    }

    private static boolean checkRoot() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static int dip2px(Context context, float dp) {
        // Adapters call this from their constructors, before they have a context.
        Context resolved = context != null ? context : AppContext.getContext();
        return (int) (dp * resolved.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dip2px(AppContext.getContext(), dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(float dp) {
        return dip2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dip2px(dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPxInt(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPxInt(float dp) {
        return dip2px(dp);
    }

    public static int dp(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp(float dp) {
        return dip2px(dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int) (px / AppContext.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(AppContext.getContext());
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(AppContext.getContext());
    }

    /**
     * Width and height of the whole display, system bars included; null when unknown.
     */
    public static int[] getRealScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return null;
        }
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dip2px(context, 24);
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        if (!hasNavigationBar(context)) {
            return 0;
        }
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        int[] real = getRealScreenSize(context);
        return real != null && real[1] > getScreenHeight(context);
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            showKeyboard(((Activity) context).getCurrentFocus());
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isSdCardMounted();
    }

    public static boolean hasExternalStorage() {
        return isSdCardMounted();
    }

    /** Whether the picture just taken can be stored. */
    public static boolean isAvailable() {
        return isSdCardMounted();
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationServiceEnabled() {
        return isLocationEnabled();
    }

    public static boolean isNfcSupported() {
        return NfcAdapter.getDefaultAdapter(AppContext.getContext()) != null;
    }

    public static String getNetworkType(Context context) {
        return Util.getNetworkType(context);
    }

    /** "wifi", "mobile" or "" when offline. */
    public static String getLinkMode(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "";
        }
    }

    /** The radio network type code of the mobile link (TelephonyManager.NETWORK_TYPE_*), "" on wifi. */
    public static String getLinkCode(Context context) {
        if (!"mobile".equals(getLinkMode(context))) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : String.valueOf(tm.getNetworkType());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMccMnc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }

    /** Needs READ_PHONE_STATE; "" when it is not granted. */
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent", "");
        }
    }
}
