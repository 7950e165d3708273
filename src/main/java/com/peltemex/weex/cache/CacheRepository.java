package com.peltemex.weex.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * A repository to provide cache data.
 *
 */
public interface CacheRepository {

    /**
     * Find a module with a specific name.
     *
     * @param moduleName   The module's name.
     * @param version The specific version.
     *
     * @return Module found, or null if no module was found.
     */
    @Nullable
    WeexModule findModule(@NonNull String moduleName, @NonNull String version);

    /**
     * Lookup that may skip the version check; implementations here ignore the version.
     */
    WeexModule getLocalModule(@NonNull String moduleName, @NonNull String version);

    void setListener(CacheListener listener);

    /**
     * Must not be given null; implementations read its module name.
     */
    void saveModule(@NonNull WeexModule info);

    HashMap<String, WeexModule> loadModules(@NonNull String name);

    /**
     * Implementations differ: the local repository treats the argument as a database name and
     * reopens its store.
     */
    void deleteModule(String moduleName);

    void clearAll();

    /**
     * Releases resources without deleting stored data.
     */
    void reset();
}
