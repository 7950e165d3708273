/*
 * Detects the notch by calling the static method isFeatureSupport of android.util.FtFeature
 * through reflection with a fixed integer flag. The reported size is 100 by 27 density-independent
 * pixels, converted to pixels by DensityUtils. Any reflection failure is logged and gives false.
 */
package com.peltemex.common.tool.notch;

import android.annotation.TargetApi;
import android.content.Context;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Method;

public class VivoNotch extends NotchDetector {

    /**
     * 对于Vivo刘海，刘海区域按 100dp*27dp 计算
     */
    @Override
    public int[] getNotchSize(Context context) {
        return new int[]{
                DensityUtils.dipToPx(context, 100.0F),
                DensityUtils.dipToPx(context, 27.0F)
        };
    }

    @Override
    @TargetApi(5)
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            Class<?> ftFeature = Class.forName("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            // The null receiver works because the method is static. The boxed result is unboxed
            // into ret.
            ret = (boolean)method.invoke(null,0x00000020);
        } catch (ClassNotFoundException e) {
            LoggerTool.e("hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LoggerTool.e("hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LoggerTool.e("hasNotchInScreen Exception");
        } finally {
            // Returning from finally means every caught failure ends in false.
            return ret;
        }
    }

    @Override
    public boolean isNotchHidden(Context context) {
        return false;
    }
}
