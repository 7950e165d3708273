package base.ticket.checkin.prefs;

import android.content.Context;

/**
 * Whether the user has automatic check-in switched on, as the server last reported it.
 */
public class AutoCheckinPrefs {

    public static void setAutoCheckin(Context context, boolean enabled) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putBoolean("preference_is_auto_checkin", enabled).apply();
    }
}
