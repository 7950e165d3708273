package com.peltemex.common.tool.storage.cache;

import android.content.Context;

import com.peltemex.common.app.AppContext;

public class CacheManager {

    /** Empties the named preferences file, where a module keeps its values across runs. */
    public static void clearCache(String name) {
        AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
