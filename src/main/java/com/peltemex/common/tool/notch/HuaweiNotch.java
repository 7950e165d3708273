/*
 * Finds whether the screen has a notch and how big it is by calling static methods of the class
 * com.huawei.android.util.HwNotchSizeUtil through reflection, loaded with the context's class
 * loader. It reads the hidden state from a secure system setting. A failed load, lookup or call is
 * logged and turns into the default result ({0, 0} or false), so callers never see an exception.
 * NotchDetector.detect calls hasNotch, then getNotchSize, then isNotchHidden.
 */
package com.peltemex.common.tool.notch;

import android.content.Context;
import android.provider.Settings;

import com.peltemex.module.tool.log.LoggerTool;

import java.lang.reflect.Method;

public class HuaweiNotch  extends NotchDetector {

    /**
     * 通过华为 HwNotchSizeUtil 读取刘海尺寸
     */
    @Override
    public int[] getNotchSize(Context context) {

        // Default result: because the finally block returns ret, any failure below yields {0, 0}.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The methods are static, so invoke ignores the receiver it is given. Index 0 of the
            // returned array is read as the width and index 1 as the height. A result of another
            // type throws ClassCastException, which the last catch handles.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LoggerTool.e("test","getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LoggerTool.e("test","getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            LoggerTool.e("test","getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    @Override
    public boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // If the call returns null, unboxing throws NullPointerException, which the generic
            // catch handles, so the result stays false.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LoggerTool.e("test","hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LoggerTool.e("test","hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LoggerTool.e("test","hasNotchInScreen Exception");
        } finally {
            return ret;
        }

    }
        /**
         * Only a stored value of 1 counts as hidden. If the setting is missing, the default of 0
         * makes this return false.
         */
        @Override
        public boolean isNotchHidden(Context context) {
            return Settings.Secure.getInt(context.getContentResolver(),
                    "display_notch_status",0) == 1;
        }
    }
