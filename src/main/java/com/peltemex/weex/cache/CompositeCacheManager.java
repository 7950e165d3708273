/*
 * Combines two CacheRepository instances with an in-memory map and publishes version upgrades
 * through Observable. getLocalModule checks memory first and then the second repository.
 * saveModule writes to both repositories and then to memory, and notifies observers when a
 * module's version compares higher than the one in memory. The constructor calls clearAll, which
 * wipes everything only when the stored cache version is missing or below 32, and then records 32.
 */
package com.peltemex.weex.cache;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.internal.$Gson$Preconditions;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;

public class CompositeCacheManager extends ObservableCacheSource {

    /**
     * Holds the first constructor argument; syncRemote casts it back to ModuleRepository.
     */
    private final CacheRepository localRepo;
    private final CacheRepository remoteRepo;
    /**
     * Maps a module name to the latest known module; saveModule and isUpdateAvailable fill it, and
     * getLocalModule and saveModule read it.
     */
    HashMap<String, WeexModule> memoryCache = new HashMap<>();
    private HashMap<String, Boolean> updateFlags = new HashMap<>();


    public CompositeCacheManager(@NonNull CacheRepository localCache,
                                 @NonNull CacheRepository remoteCache) {
        localRepo = $Gson$Preconditions.checkNotNull(localCache);
        remoteRepo = $Gson$Preconditions.checkNotNull(remoteCache);
        // Runs after both repositories are assigned, because an outdated version makes clearAll
        // call their clearAll.
        clearAll();

    }

    private int readStoredVersion() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()).getInt(CacheConstants.cacheVersionPrefKey, -1);
    }

    /**
     * Example: a stored 31 gives 32 > 31, so the cache is outdated; a stored 32 or higher is
     * current; a missing value reads as -1 and always counts as outdated.
     */
    private boolean isVersionOutdated() {
        int savedVersion = readStoredVersion();
        if (savedVersion == -1) {
            return true;
        }
        return 32 > savedVersion;
    }

    private void saveVersion() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(CacheConstants.cacheVersionPrefKey, 32);
        editor.commit();
    }

    @Override
    public void clearAll() {
        if (isVersionOutdated()) {
            LoggerTool.d("start clear cache.");
            localRepo.clearAll();
            remoteRepo.clearAll();
            if (null != memoryCache) {
                memoryCache.clear();
            }
            if (null != updateFlags) {
                updateFlags.clear();
            }
            saveVersion();
        }
    }

    @Override
    public void reset() {
        // Unlike clearAll, this runs unconditionally, leaves updateFlags alone and does not touch
        // the stored version.
        localRepo.reset();
        remoteRepo.reset();
        if (memoryCache != null) {
            memoryCache.clear();
        }

    }

    /**
     * Whether observers should be notified about changes of the module; true
     * unless a flag for the module says otherwise.
     */
    public boolean needsUpdate(String moduleName) {
        return !updateFlags.containsKey(moduleName) || updateFlags.get
                (moduleName);
    }

    public CacheRepository getLocalRepo() {
        return localRepo;
    }

    /**
     * Returns true when the first repository has the module and getLocalModule finds none, or when
     * the first repository's version compares as 1 against the cached one. Otherwise any cached
     * module found is put into memory and false is returned.
     */
    public boolean isUpdateAvailable(String module, @NonNull String version) {

        WeexModule localCache = localRepo.getLocalModule(module, version);
        WeexModule remoteModule = getLocalModule(module, version);

        if (localCache != null && remoteModule == null) {
            return true;
        }
        if (localCache != null) {
            int result = Util.compareVersion(localCache.getVersion(),
                    remoteModule.getVersion());
            if (result == 1) {
                return true;
            }
        }

        if (remoteModule != null) {
            memoryCache.put(remoteModule.getModuleName(), remoteModule);
        }

        return false;
    }

    @Override
    @Nullable
    public HashMap<String, WeexModule> loadModules(@NonNull String moduleName) {

        // Falls back to the second repository only when the first returns null or an empty map.
        // Error 1001 is reported when both come back empty, and that null or empty result is still
        // returned.
        HashMap<String, WeexModule> local = localRepo.loadModules(moduleName);

        if (local == null || local.isEmpty()) {
            local = remoteRepo.loadModules(moduleName);
            if (local == null || local.isEmpty()) {
                if (getListener() != null) {
                    getListener().onError("load remote file failed.", 1001);
                }
            }
        }

        onModulesLoaded(local);
        return local;
    }

    @Override
    public void setListener(CacheListener listener) {
        super.setListener(listener);
        localRepo.setListener(listener);
        remoteRepo.setListener(listener);
    }

    /**
     * Ignores the version argument: a memory hit is returned as is, otherwise the second
     * repository is asked by name with a null version.
     */
    @Override
    public WeexModule getLocalModule(@NonNull String key, String version) {

        LoggerTool.d("getCacheWeexModule");
        WeexModule module = null;
        if (memoryCache != null) {
            module = memoryCache.get(key);
        }

        if (module == null) {
            return remoteRepo.findModule(key, null);
        }

        return module;
    }

    @Override
    public void deleteModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        localRepo.deleteModule(moduleName);
    }

    /**
     * When the first repository has no entry, the getLocalModule result is returned as is.
     * Otherwise the first repository's module wins if nothing is cached or its version compares as
     * 1, else the cached module wins, and the winner goes through saveModule and onModuleChanged.
     * If that lookup yields null, force "1" reports error 1002 and returns null, and any other
     * force falls back to getLocalModule.
     */
    @Override
    public WeexModule findModule(@NonNull String module, @NonNull String version) {

        $Gson$Preconditions.checkNotNull(module);

        WeexModule local = localRepo.getLocalModule(module, version);

        if (local == null) {
            return getLocalModule(module, version);
        }

        WeexModule memory = getLocalModule(module, version);

        String force = local.getForce();
        boolean isForce = TextUtils.isEmpty(force) ? false : TextUtils.equals("1", force);

        WeexModule finalVal = null;

        //进行版本对比
        if (memory == null
                || Util.compareVersion(local.getVersion(), memory.getVersion()) == 1) {
            finalVal = localRepo.findModule(module, version);
        } else {
            finalVal = memory;
        }

        if (finalVal != null) {
            saveModule(finalVal);
            if (getListener() != null) {
                getListener().onModuleChanged(finalVal);
            }
        } else {
            if (isForce) {
                if (getListener() != null) {
                    getListener().onError("remote file need update.", 1002);
                }
                return null;
            }
            // fall back to the cached module
            return getLocalModule(module, version);
        }


        return finalVal;
    }

    /**
     * Throws ClassCastException unless the first constructor argument is a ModuleRepository.
     */
    @WorkerThread
    public boolean syncRemote(boolean isForce) {

        return ((ModuleRepository) localRepo).loadRemoteConfig(isForce);

    }

    @Override
    public void saveModule(@NonNull WeexModule info) {

        $Gson$Preconditions.checkNotNull(info);
        // Must run before memoryCache.put overwrites the entry it compares against; a module not
        // yet in memory never notifies observers.
        if (memoryCache.get(info.getModuleName()) != null &&
                Util.compareVersion(info.getVersion(),
                        memoryCache.get(info.getModuleName()).getVersion()) == 1) {
            if (needsUpdate(info.getModuleName())) {
                setChanged();
                notifyObservers(info);
            }
        }

        localRepo.saveModule(info);

        remoteRepo.saveModule(info);

        memoryCache.put(info.getModuleName(), info);
    }

    private void onModulesLoaded(HashMap<String, WeexModule> modules) {
    }
}
