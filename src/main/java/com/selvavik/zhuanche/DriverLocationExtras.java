/*
 * Holds the Intent extra keys used to start DriverLocationActivity. Each key is the shared package
 * prefix followed by a fixed suffix, so the sender and the reader use the same names.
 */
package com.selvavik.zhuanche;

import com.hb.module.core.util.Constants;

public class DriverLocationExtras
{
    public static final String orderIdExtra = Constants.PACKAGE_PREFIX + ".HbLocationChoseActivity.INTENT_EXTRA_ORDER_ID";
    public static final String pTicketExtra = Constants.PACKAGE_PREFIX + ".HbLocationChoseActivity.INTENT_EXTRA_P_TICKET";
    public static final String modeExtra = Constants.PACKAGE_PREFIX + ".HbLocationChoseActivity.INTENT_EXTRA_MODE";
    public static final String mapMethodExtra = Constants.PACKAGE_PREFIX + ".HbLocationChoseActivity.INTENT_EXTRA_MAP_METHOD";
}
