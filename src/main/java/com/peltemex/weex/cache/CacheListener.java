package com.peltemex.weex.cache;

/**
 * a callback that handles most cache operations.
 */
public interface CacheListener {

    /**
     * Called with the module chosen by a lookup.
     */
    void onModuleChanged(WeexModule info);

    void onMessage(String message);

    /**
     * Codes used here are 1001 when no module list could be loaded and 1002 when a forced update
     * has no module to use.
     */
    void onError(String message, int code);
}
