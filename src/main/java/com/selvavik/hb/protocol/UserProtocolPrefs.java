/*
 * Keeps two protocol version strings in their own prefs file through PrefsStore's static helpers.
 * One is the last version the user accepted. The other is a version whose acceptance report could
 * not be sent. Both getters return null when nothing is stored, and hasLastAllowVersion tells an
 * absent key from a stored one.
 */
package com.selvavik.hb.protocol;

import android.support.annotation.Nullable;

import com.peltemex.common.tool.storage.prefs.PrefsStore;

public class UserProtocolPrefs extends PrefsStore {

    private static final String SP_FILE_USER_PROTOCOL = "SP_FILE_USER_PROTOCOL";
    private static final String SP_KEY_LAST_USER_PROTOCOL_ALLOW_VERSION = "last_user_protocol_allow_version";
    private static final String SP_KEY_USER_PROTOCOL_ALLOW_ERROR_VERSION = "user_protocol_allow_error_version";

    @Nullable
    public static String getLastAllowVersion() {
        return PrefsStore.getString(SP_FILE_USER_PROTOCOL, SP_KEY_LAST_USER_PROTOCOL_ALLOW_VERSION, (String) null);
    }

    @Nullable
    public static String getAllowErrorVersion() {
        return PrefsStore.getString(SP_FILE_USER_PROTOCOL, SP_KEY_USER_PROTOCOL_ALLOW_ERROR_VERSION, null);
    }

    public static boolean hasLastAllowVersion() {
        return PrefsStore.contains(SP_FILE_USER_PROTOCOL, SP_KEY_LAST_USER_PROTOCOL_ALLOW_VERSION);
    }

    public static void saveLastAllowVersion(String version) {
        PrefsStore.putString(SP_FILE_USER_PROTOCOL, SP_KEY_LAST_USER_PROTOCOL_ALLOW_VERSION, version);
    }

    public static void saveAllowErrorVersion(String version) {
        PrefsStore.putString(SP_FILE_USER_PROTOCOL, SP_KEY_USER_PROTOCOL_ALLOW_ERROR_VERSION, version);
    }


}
