/*
 * Holds module-wide static values inherited alongside AppContext: the module package name and a
 * public mutable boolean flag that starts as true.
 */
package com.peltemex.module;

import com.peltemex.common.app.AppContext;

/**
 * Module内 通用常量类
 */
public class ModuleConstants extends AppContext {

    public static String packageName = "com.peltemex.module";

    static {
        String forbiddenAnimatedExtra = packageName + ".GlobalContext.INTENT_EXTRA_IS_FORBIDDENANIMATED";
    }

    public static boolean isForbiddenAnimated = true;
}
