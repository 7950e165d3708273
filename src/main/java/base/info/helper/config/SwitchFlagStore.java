package base.info.helper.config;

import android.content.Context;

/**
 * The stored state of the passenger list's footer switch ("1" off, "0" on); "" when never set.
 */
public class SwitchFlagStore {

    private static final String KEY = "passenger_footer_switch_flag";

    public static void setSwitchFlag(Context context, String flag) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString(KEY, flag).apply();
    }

    public static String getSwitchFlag(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString(KEY, "");
    }
}
