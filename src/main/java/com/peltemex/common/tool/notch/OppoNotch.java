/*
 * Detects the notch through a feature that PackageManager declares. The reported size is a fixed
 * width of 324 and a height equal to the status bar height. isNotchHidden always returns false.
 */
package com.peltemex.common.tool.notch;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;

public class OppoNotch extends NotchDetector {

    /**
     * 宽度固定为 324，高度为状态栏高度
     *
     * @param context
     * @return
     */
    @Override
    public int[] getNotchSize(Context context) {

        // The width is a constant and is not scaled by screen density. The height comes from
        // DensityUtils.
        return new int[]{324, DensityUtils.getStatusBarHeight(context)};
    }


    /**
     * 判断是否刘海屏
     *
     * @param context
     * @return
     */
    @Override
    @TargetApi(5)
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // hasSystemFeature returns false when the device does not declare this feature name.
            ret = packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            LoggerTool.i("hasNotchInScreen","hasNotchInScreen :" + String.valueOf(ret));
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean isNotchHidden(Context context) {
        return false;
    }
}
