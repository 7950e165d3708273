/*
 * Holds launch-ad state shared across the process in one lazily created instance: ids already
 * shown, click and loading flags, last show and request timestamps, the current ad and a ready
 * flag. The fields are public and unsynchronized, so callers read and write them directly.
 */
package com.hb.module.core.launchad;

import com.hb.module.core.ad.entity.Advertising;

import java.util.HashSet;
import java.util.Set;

public class AdStateHolder {
    private static volatile AdStateHolder instance = null;

    private AdStateHolder() {

    }

    public static AdStateHolder getInstance() {
        if (instance == null) {
            synchronized (AdStateHolder.class) {
                if (instance == null) {
                    instance = new AdStateHolder();
                }
            }
        }
        return instance;
    }

    public Set<String> shownIds = new HashSet<>();
    public boolean isClicked = false;
    public boolean isLoading = false;
    public long lastShowTime = 0;
    public long lastRequestTime = 0;
    public Advertising launchAd = null;
    public boolean isReady;
}
