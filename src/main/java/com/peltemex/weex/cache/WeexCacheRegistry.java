/*
 * Keeps one CompositeCacheManager per cache name in a static map guarded by the class lock, behind
 * a lazily created singleton. releaseAll resets and drops every manager, so later getManager calls
 * build fresh ones.
 */
package com.peltemex.weex.cache;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.peltemex.module.stream.InputStreamLoader;

import java.util.Map;

public class WeexCacheRegistry {

    private static WeexCacheRegistry instance;

    public static WeexCacheRegistry getInstance() {
        if (instance == null) {
            synchronized (WeexCacheRegistry.class) {
                if (instance == null) {
                    instance = new WeexCacheRegistry();
                }
            }
        }
        return instance;
    }

    private static ArrayMap<String, CompositeCacheManager> managers;

    public static synchronized void releaseAll() {
        if (managers == null) {
            return;
        }
        for (Map.Entry<String, CompositeCacheManager> entry : managers.entrySet()) {
            CompositeCacheManager manager = entry.getValue();
            if (manager == null) {
                continue;
            }
            // Exceptions from each reset are swallowed, so one failing manager does not stop the
            // rest or the final clear.
            try {
                manager.reset();
            } catch (Exception ex) {

            }
        }
        managers.clear();
    }

    public CompositeCacheManager getManager(
            InputStreamLoader inputStreamLoader,
            @NonNull String moduleName,
            @NonNull String cacheName,
            CacheListener listener) {

        CompositeCacheManager cache = null;
        synchronized (WeexCacheRegistry.class) {
            if (managers == null) {
                managers = new ArrayMap<>();
            }
            cache = managers.get(cacheName);

            if (cache == null) {
                // The ModuleRepository is passed as the manager's first argument, which the
                // manager stores as localRepo; the LocalCacheRepository opens "<cacheName>.db", so
                // "trip" gives "trip.db".
                ModuleRepository remoteRepo = new ModuleRepository(inputStreamLoader, moduleName);
                LocalCacheRepository localRepo = new LocalCacheRepository();
                remoteRepo.setCacheSuffix(cacheName);
                localRepo.deleteModule(cacheName + ".db");
                cache = new CompositeCacheManager(remoteRepo, localRepo);

                managers.put(cacheName, cache);
            }
        }
        // Runs on every call and outside the lock, forwarding moduleName to the first repository's
        // deleteModule.
        cache.deleteModule(moduleName);
        if (listener != null) {
            // A non-null listener replaces the first repository's listener on each call; a null
            // listener keeps the previous one.
            cache.getLocalRepo().setListener(listener);
        }
        return cache;
    }
}
