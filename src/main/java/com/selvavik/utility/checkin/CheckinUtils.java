package com.selvavik.utility.checkin;

import android.app.Activity;
import android.text.TextUtils;

import com.selvavik.utility.UrlHelper;

import java.util.Map;

/**
 * Helpers of the check-in flow.
 */
public final class CheckinUtils {
    /** Error types of {@link #recordResultError}: the server answered an error, or a step failed. */
    public static final int ERROR_RESULT = 1;
    public static final int ERROR_SESSION = 2;

    private CheckinUtils() {
    }

    /** The key of a check-in session: module and session id, e.g. "ca_100". */
    public static String joinKey(String module, String sessionId) {
        return (module == null ? "" : module) + "_" + (sessionId == null ? "" : sessionId);
    }

    /**
     * Keeps an error message in the session query for the rules and the page to read:
     * under "resultError" for a server error and "sessionError" for a failed step. An empty
     * message or a null query records nothing.
     */
    public static void recordResultError(String message, int type, Map<String, Object> query) {
        if (query == null || TextUtils.isEmpty(message)) {
            return;
        }
        query.put(type == ERROR_RESULT ? "resultError" : "sessionError", message);
    }

    /** Opens the airline's web check-in page, when the check-in config named one. */
    public static void openCheckinPage(Activity activity) {
        String url = CheckinManager.getInstance().getHtml5CheckinUrl();
        if (activity != null && !TextUtils.isEmpty(url)) {
            UrlHelper.openWebUrl(url, activity);
        }
    }
}
