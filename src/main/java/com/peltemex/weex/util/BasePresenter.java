package com.peltemex.weex.util;

import android.graphics.Bitmap;

/**
 * Receives the screenshot that WeexHelper.captureView() takes (null when nothing could be drawn).
 */
public interface BasePresenter {
    void onCapture(Bitmap bitmap);
}
