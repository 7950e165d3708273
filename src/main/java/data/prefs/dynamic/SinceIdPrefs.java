package data.prefs.dynamic;

import android.content.Context;

/**
 * The since-id of the trip (ticket assistant) messages synced so far; "" before the first sync.
 * It is the value SharedPreferencesHelper.getTicketMainAssistantSinceid reads.
 */
public class SinceIdPrefs {

    private static final String KEY = "ticket_main_assistant_sinceid";

    public static String getSinceId(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void saveSinceId(Context context, String sinceId) {
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putString(KEY, sinceId).apply();
    }
}
