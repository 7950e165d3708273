package app.storage.prefs.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Versions of the cached check-in configs, and the items marked for update. A config is marked
 * for every item when the app version that last looked at it is older than this one
 * ({@link #APP_VERSION_CODE}); saving the version code records that this version has done so.
 */
public class CheckinConfigPrefs {

    /** This app's version code. */
    public static final int APP_VERSION_CODE = 32;

    private static final String PREFS = "checkin_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static void mark(Context context, String key) {
        prefs(context).edit().putBoolean(key, true).apply();
    }

    /** -1 when this module's code was never saved. */
    public static int getModuleVersionCode(Context context, String module) {
        return prefs(context).getInt("module_version_code_" + module, -1);
    }

    public static void saveModuleVersionCode(Context context, String module) {
        prefs(context).edit().putInt("module_version_code_" + module, APP_VERSION_CODE).apply();
    }

    public static void markModuleItemForUpdate(Context context, String item, String module) {
        mark(context, "update_module_" + module + "_" + item);
    }

    public static void saveModuleConfigVersion(Context context, String module, String version) {
        put(context, "module_config_version_" + module, version);
    }

    /**
     * The lower of the domestic and international codes, -1 when either was never saved, so a kind
     * not yet marked for this version is still marked.
     */
    public static int getCheckinVersionCode(Context context) {
        SharedPreferences sp = prefs(context);
        return Math.min(sp.getInt("domestic_version_code", -1), sp.getInt("international_version_code", -1));
    }

    public static void saveDomesticVersionCode(Context context) {
        prefs(context).edit().putInt("domestic_version_code", APP_VERSION_CODE).apply();
    }

    public static void saveInternationalVersionCode(Context context) {
        prefs(context).edit().putInt("international_version_code", APP_VERSION_CODE).apply();
    }

    public static void saveDomesticConfigVersion(Context context, String version) {
        put(context, "domestic_config_version", version);
    }

    public static void saveInternationalConfigVersion(Context context, String version) {
        put(context, "international_config_version", version);
    }

    public static void markDomesticConfigForUpdate(Context context, String airline) {
        mark(context, "update_domestic_config_" + airline);
    }

    public static void markDomesticCodeForUpdate(Context context, String airline) {
        mark(context, "update_domestic_code_" + airline);
    }

    public static void markInternationalConfigForUpdate(Context context, String airline) {
        mark(context, "update_international_config_" + airline);
    }

    public static void markInternationalCodeForUpdate(Context context, String airline) {
        mark(context, "update_international_code_" + airline);
    }
}
