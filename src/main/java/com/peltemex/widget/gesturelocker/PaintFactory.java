package com.peltemex.widget.gesturelocker;

import android.graphics.Paint;

/**
 * The paint the dot painters start from: smooth edges.
 */
public final class PaintFactory {

    private PaintFactory() {
    }

    public static Paint create() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }
}
