/*
 * Reads the notch size from framework dimen resources and decides whether a notch exists from the
 * system property ro.miui.notch. isNotchHidden always returns false, so detect never clears the
 * height for this class.
 */
package com.peltemex.common.tool.notch;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.peltemex.common.tool.SystemPropertyUtils;

public class MiuiNotch extends NotchDetector {

    @Override
    public int[] getNotchSize(Context context) {
        int notchHeight = 0;
        int notchWidth = 0;
        String VERSION_NAME = Build.VERSION.RELEASE;
        try {
            // getIdentifier returns 0 when no such resource exists, so the > 0 guard gives a size
            // of 0 instead of an exception.
            int resourcId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            notchHeight = resourcId > 0 ? context.getResources().getDimensionPixelSize(resourcId) : 0;

            resourcId = context.getResources().getIdentifier("notch_width", "dimen", "android");
            notchWidth = resourcId > 0 ? context.getResources().getDimensionPixelSize(resourcId) : 0;
        } catch (Exception e) {
            // Only the width is reset here. The height keeps any value read before the failure.
            notchWidth = 0;
        }
        return new int[]{notchWidth, notchHeight};
    }


    @Override
    @TargetApi(5)
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            String VERSION_NAME = Build.VERSION.RELEASE;
            // Only a property value of exactly 1 means a notch. A missing property falls back to
            // 0, which gives false.
            if (SystemPropertyUtils.getSystemPropertyInt(context, "ro.miui.notch", 0) == 1) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public boolean isNotchHidden(Context context) {
        return false;
    }
}
