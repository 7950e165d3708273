/*
 * Abstract fragment base whose setScreenShotEnable override has an empty body, so calling it
 * changes nothing at this level.
 */
package com.selvavik.activity.base;

import com.peltemex.module.base.fragment.BaseFragment;

public abstract class ScreenShotBaseActivity extends BaseFragment {

    public ScreenShotBaseActivity() {
        new Placeholder();
    }

    private class Placeholder{}

    @Override
    public void setScreenShotEnable(boolean enable) {
    }
}
