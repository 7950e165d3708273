package com.peltemex.common.tool;

import android.content.Context;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

    /**
     * Reads an int system property through the hidden android.os.SystemProperties; the default
     * when the class or the key is not there.
     */
    public static int getSystemPropertyInt(Context context, String key, int def) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = cls.getMethod("getInt", String.class, int.class);
            return (Integer) getInt.invoke(null, key, def);
        } catch (Throwable e) {
            return def;
        }
    }
}
