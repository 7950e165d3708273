package com.peltemex.componentmanager.router.common;

import android.util.Log;

import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Hands the ActivityActions found through ServiceLoader to ActivityLauncher.DEFAULT, once per
 * process. An entry that cannot be loaded is skipped.
 */
class RouterHelper {

    private static boolean loaded = false;

    RouterHelper() {
        synchronized (RouterHelper.class) {
            if (loaded) {
                return;
            }
            loaded = true;
        }
        Iterator<ActivityAction> iterator = ServiceLoader.load(ActivityAction.class).iterator();
        int errors = 0;
        while (errors < 16) {
            try {
                if (!iterator.hasNext()) {
                    break;
                }
                ActivityLauncher.DEFAULT.addActivityAction(iterator.next());
            } catch (ServiceConfigurationError e) {
                errors++;
                Log.e("RouterHelper", String.valueOf(e.getMessage()));
            }
        }
    }
}
