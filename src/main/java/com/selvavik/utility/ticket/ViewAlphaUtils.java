/*
 * Sets a view's alpha through ViewAlphaCompat only on Honeycomb or later; on older versions the
 * call does nothing.
 */
package com.selvavik.utility.ticket;

import android.os.Build;
import android.view.View;

import app.animation.compat.ViewAlphaCompat;

/**
 * View透明度处理
 *
 */

public class ViewAlphaUtils {

    /**
     * 设置View的透明度
     * @param view 操作的视图
     * @param value 要设置的透明度
     */
    public static void setAlpha(View view, float value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ViewAlphaCompat.setAlpha(view, value);
        }
    }
}
