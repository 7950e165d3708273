/*
 * Narrows the constructor to Activity; a null one still falls back to AppManager's current
 * activity.
 */
package com.peltemex.module.bridge;

import android.app.Activity;

public abstract class ActivityHandler extends ActivityAwareHandler {

    public ActivityHandler(Activity activity) {
        super(activity);
    }

}
