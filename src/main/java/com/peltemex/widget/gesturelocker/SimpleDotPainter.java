package com.peltemex.widget.gesturelocker;

import android.graphics.Canvas;

/**
 * Draws a dot the same way whatever its state.
 */
public interface SimpleDotPainter {
    void draw(Canvas canvas, Dot dot);
}
