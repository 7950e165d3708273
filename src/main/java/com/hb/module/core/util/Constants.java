/*
 * Holds app-wide broadcast action strings built by prefixing the installed package name, plus the
 * WXError enum of integer result codes.
 */
package com.hb.module.core.util;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;

public class Constants {
    /**
     * Computed once when Constants is first loaded, from AppContext, so the app context must
     * already be set by then; every action string below is built from it.
     */
    public static final String PACKAGE_PREFIX =  AppInstallUtil.getPackageName(AppContext.getContext());

    public static final String REFRESH_BINDING_CARD_ACTION = Constants.PACKAGE_PREFIX + "com.selvavik.action.refresh_bindingcard";

    public static final String BINDING_CARD_ACTION = Constants.PACKAGE_PREFIX + "com.selvavik.action.binding_card";
    public static final String BOOK_ORDER_SUCCESS_ACTION;

    static {
        String gtResponseAction = Constants.PACKAGE_PREFIX + ".FlightManagerApplication.ACTION_GT_RESPONSE";
        BOOK_ORDER_SUCCESS_ACTION = Constants.PACKAGE_PREFIX + ".com.selvavik.action.bookordersuccess";
    }

    public enum WXError{
        ERR_OK(0),
        ERR_COMMON(-1),
        ERR_AUTH_DENIED(-4),
        ERR_USER_CANCEL(-2);
        private int value = 0;
        WXError(int value) {
            this.value = value;
        }
        public int value() {
            return value;
        }
        /**
         * Maps a raw code back to a constant; any code other than 0, -1, -2 or -4 yields null, so
         * callers must null-check the result.
         */
        public static WXError valueOf(int val) {
            switch (val) {
                case 0:
                    return ERR_OK;
                case -1:
                    return ERR_OK;
                case -2:
                    return ERR_USER_CANCEL;
                case -4:
                    return ERR_AUTH_DENIED;
                default:
                    break;
            }
            return null;
        }
    }
}
