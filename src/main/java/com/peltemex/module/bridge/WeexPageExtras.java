/*
 * Holds the intent extra keys for Weex page activities, each prefixed with the package name. It
 * also holds the invalid-parameter error that ResponseBuilder.checkParams sends, and a list of
 * preset keys.
 */
package com.peltemex.module.bridge;

import com.peltemex.module.ModuleConstants;

public class WeexPageExtras {
    /**
     * Senders and readers must build each key the same way, as the package name plus the
     * BaseWXPageActivity suffix.
     */
    public static final String EXTRA_OPTIONS = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_OPTIONS";
    public static final String EXTRA_RENDER_URL = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_RENDER_URL";
    public static final String EXTRA_MODULE = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_MODULE";
    public static final String EXTRA_ENTRY = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_ENTRY";
    public static final String EXTRA_MODAL = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_MODAL";
    public static final String EXTRA_TOP_SPACE = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_TOP_SPACE";
    public static final String EXTRA_TMC = ModuleConstants.packageName + ".BaseWXPageActivity.INTENT_EXTRA_TMC";
    
    /**
     * These are the code and message checkParams sends for an empty argument; the fields are not
     * final, so a reassignment changes every later report.
     */
    public static class InvalidParams {
        public static int CODE = 1;
        public static String MESSAGE = "invalid params";
    }

    //app内使用的 weex配置
    public static String[] PRESET_KEYS =
            {
                    "weixinhbgj",
                    "gtgj",
                    "hltmc",
                    "hlsl",
                    "kssl",
            };
}
