package com.peltemex.common.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.AppManager;
import com.peltemex.module.tool.Util;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Installed-app questions and intents to other apps. Whether a package is installed is cached by
 * callers in {@link #installedPackageCache}; it is emptied when a page pauses, because the user
 * may install or remove apps while away.
 */
public class AppInstallUtil {

    public static final Map<String, Boolean> installedPackageCache = new ConcurrentHashMap<>();
    /** The same cache, under the names other callers use. */
    public static final Map<String, Boolean> packageStateCache = installedPackageCache;
    public static final Map<String, Boolean> cache = installedPackageCache;

    public static void onActivityPause(Context context) {
        installedPackageCache.clear();
    }

    public static int compareVersion(String version1, String version2) {
        return Util.compareVersion(version1, version2);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return getPackageName(context);
    }

    public static String getAppName() {
        Context context = AppContext.getContext();
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppLabel() {
        return getAppName();
    }

    /** The versionName of this app, "" when unknown. */
    public static String getVersionInfo() {
        PackageInfo info = getPackageInfo(AppContext.getContext(), AppContext.getContext().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** The device model, URL-encoded. */
    public static String getDeviceType() {
        try {
            return URLEncoder.encode(Build.MODEL == null ? "" : Build.MODEL, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** A string value from the application's manifest meta-data, "" when absent. */
    public static String getMetaData(String key) {
        try {
            Context context = AppContext.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    /** The page on top, or the application context when no page is shown. */
    public static Context getCurrentContext() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        return activity != null ? activity : AppContext.getContext();
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static boolean hasHandler(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    /** Activities that can open an http link. */
    public static List<ResolveInfo> getBrowserList(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        return list == null ? new ArrayList<ResolveInfo>() : list;
    }

    public static List<ResolveInfo> queryBrowserApps(Context context) {
        return getBrowserList(context);
    }

    public static void openBrowser(Context context, String url) {
        IntentUtil.openUrlInBrowser(context, url);
    }

    public static void openUrl(Context context, String url) {
        IntentUtil.openUrl(context, url);
    }

    /** Starts the launcher page of the named package; nothing when it is not installed. */
    public static void open(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void dial(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /** Network settings, where the user can turn mobile data or wifi on. */
    public static Intent getSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getNotificationSettingsIntent(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
