/*
 * Marks the common Weex container as a bottom sheet each time a theme is set, after the base theme
 * is applied.
 */
package com.selvavik.activity.weex;

/**
 * 底部打开的Common Weex Activity
 */

public class BottomCommonWeexActivity extends CommonWeexActivity {

    @Override
    public void setTheme(int paramInt) {
        super.setTheme(paramInt);
        isBottomSheet = true;
    }
}
