package com.peltemex.module.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws an activity's window or a single view into a bitmap. Each method answers null when there
 * is nothing to draw (no view, or a view without size).
 */
public class ScreenshotUtils {

    public static Bitmap captureActivity(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return captureView(activity.getWindow().getDecorView());
    }

    public static Bitmap captureView(View view) {
        return captureBitmap(view, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the view at its current measured size onto a white background.
     */
    public static Bitmap captureBitmap(View view, Bitmap.Config config) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
