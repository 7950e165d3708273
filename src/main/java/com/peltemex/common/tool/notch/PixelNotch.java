/*
 * Reports a notch only when Build.MODEL is exactly "Pixel 3 XL". The size it reports is a width of
 * 0 and a height equal to the status bar height.
 */
package com.peltemex.common.tool.notch;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.peltemex.common.tool.DensityUtils;

public class PixelNotch extends NotchDetector {

    @Override
    public boolean isNotchHidden(Context context) {
        return false;
    }

    @Override
    public int[] getNotchSize(Context context) {
        int statusBarHeight = 0;
        try {
            statusBarHeight = DensityUtils.getStatusBarHeight(context);
        } catch (Exception e) {

        }
        // Because the width is 0, detect publishes a notchWidth of 0 even when a notch is found.
        return new int[]{0, statusBarHeight};
    }

    @Override
    public boolean hasNotch(Context context) {
        try {
            // TextUtils.equals compares case-sensitively and handles null, so any other model
            // string gives false.
            return TextUtils.equals("Pixel 3 XL", Build.MODEL);
        } catch (Exception e) {
            return false;
        }
    }

}
