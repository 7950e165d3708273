package com.selvavik.utility.checkin;

import com.hb.module.core.util.Constants;

/**
 * Broadcast actions of the check-in flow.
 */
public final class CheckinConstants {
    /** Sent when a check-in of the order's passengers was cancelled. */
    public static final String CANCEL_CHECKIN_ACTION = Constants.PACKAGE_PREFIX + ".checkin.ACTION_CANCEL_CHECKIN";

    private CheckinConstants() {
    }
}
