package com.peltemex.widget.gesturelocker;

import android.graphics.Canvas;

/**
 * Draws a dot of the gesture grid, selected (on the drawn path) or not.
 */
public interface DotPainter {
    void draw(Canvas canvas, Dot dot, boolean selected);
}
