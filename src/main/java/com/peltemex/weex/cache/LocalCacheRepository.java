/*
 * Caches modules by name in a HashMap placed in front of a WeexCacheDao. Lookups ignore the
 * version and copy database hits into the map. The DAO exists only after deleteModule has been
 * called with a database file name.
 */
package com.peltemex.weex.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;

import java.util.HashMap;

public class LocalCacheRepository extends ObservableCacheSource {

    private WeexCacheDao dbCache;
    private HashMap<String ,WeexModule> memoryCache = new HashMap<>();


    @Override
    @Nullable
    public WeexModule findModule(@NonNull String name, @NonNull String version) {
        if (memoryCache.containsKey(name)) {
            return memoryCache.get(name);
        }
        WeexModule info = dbCache.queryModule(name);

        if (info != null) {
            memoryCache.put(name, info);
        }

        return info;
    }

    @Override
    public HashMap<String, WeexModule> loadModules(@NonNull String name) {

        // An empty name reads every row from the database, which bypasses the memory map and
        // leaves it unfilled.
        if (TextUtils.isEmpty(name)) {
            HashMap<String, WeexModule> all = dbCache.queryAllModules();
            if (all != null) {
                return all;
            }
            return null;
        }

        if (memoryCache.containsKey(name)) {
            // Returns the whole internal map, not a copy holding just the requested module.
            return memoryCache;
        }

        WeexModule module = dbCache.queryModule(name);

        if (module != null) {
            memoryCache.put(module.getModuleName(), module);

            return memoryCache;
        }


        return null;
    }

    @Override
    public void saveModule(@NonNull WeexModule info) {

        memoryCache.put(info.getModuleName(), info);

        dbCache.upsertModule(info);
    }

    @Override
    public void clearAll() {
        // Empties the map even when no DAO exists; passing null to deleteModules deletes every
        // row.
        memoryCache.clear();
        if (dbCache != null) {
            dbCache.deleteModules(null);
        }
    }


    @Override
    public void deleteModule(String dbName) {
        // Opens a DAO on the named database file, replacing any earlier one; findModule,
        // loadModules and saveModule dereference dbCache, so this call must come first.
        dbCache = new WeexCacheDao(AppContext.getContext(), dbName);
    }

    @Override
    public void reset() {
        if (dbCache != null) {
            dbCache.close();
        }
    }

    @Override
    public WeexModule getLocalModule(@NonNull String key, @NonNull String version) {

        return findModule(key, version);
    }

}
