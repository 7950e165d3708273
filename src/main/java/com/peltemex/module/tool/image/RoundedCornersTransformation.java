/*
 * Glide transformation that draws the source onto a pooled ARGB_8888 bitmap of the same size as a
 * rounded rectangle, then squares off each corner whose flag is false. The flags run top-left,
 * top-right, bottom-right, bottom-left. equals, hashCode and updateDiskCacheKey all derive from
 * the constant ID plus the settings, so Glide can compare transformations and cache their results.
 */
package com.peltemex.module.tool.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import java.security.MessageDigest;

/**
 * 圆角转换(可配置某一个或多个角不是圆角)
 */
public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    // 圆角大小
    private int diameter;
    // 圆角半径
    private int radius;
    // 边框
    private int margin;
    // 哪些角是圆角
    private boolean[] enabledCorners = new boolean[]{true, true, true, true};

    /**
     * Only a four-element array replaces the default of all corners rounded; null or any other
     * length keeps the default. The array reference is stored as given.
     */
    public RoundedCornersTransformation(int radius, int margin, boolean[] enabledCorners) {
        super();
        this.radius = radius;
        this.diameter = this.radius * 2;
        this.margin = margin;

        if (enabledCorners != null && enabledCorners.length == 4) {
            this.enabledCorners = enabledCorners;
        }
    }

    @Override
    protected Bitmap transform(@NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints the source pixels, so every shape drawn with this paint fills with the
        // image itself, placed at the same coordinates.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 没有非圆角的配置则整个图片都为圆角
        if (enabledCorners != null && enabledCorners.length == 4) {
            // Each disabled corner gets a radius-by-radius square of image drawn over it, filling
            // the area the rounded rectangle left transparent. Example: with radius 20 on a
            // 200x100 bitmap and the top-right flag false, x 180 to 200 and y 0 to 20 are
            // repainted.
            if (!enabledCorners[0]) {
                // 将左上角改为直角
                canvas.drawRect(0, 0, radius, radius, paint);
            }
            if (!enabledCorners[1]) {
                // 将右上角改为直角
                canvas.drawRect(rectF.right - radius, 0, rectF.right, radius, paint);
            }
            if (!enabledCorners[2]) {
                // 将右下角改为直角
                canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);
            }
            if (!enabledCorners[3]) {
                // 将左下角改为直角
                canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);
            }
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Instances compare equal when radius, margin and corners match, as in the digest key
        // below.
        return o instanceof RoundedCornersTransformation
                && buildKey().equals(((RoundedCornersTransformation) o).buildKey());
    }

    @Override
    public int hashCode() {
        // All instances share one hash; this agrees with equals because equal instances have the
        // same hash.
        return ID.hashCode();
    }

    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation.1";

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((buildKey()).getBytes(com.bumptech.glide.load.Key.CHARSET));
    }

    private String buildKey() {
        // Example: radius 8, margin 0 and all corners enabled give ID followed by
        // 8160truetruetruetrue, since diameter is always twice the radius.
        return ID + radius + diameter + margin + enabledCorners[0] + enabledCorners[1] + enabledCorners[2] + enabledCorners[3];
    }
}
