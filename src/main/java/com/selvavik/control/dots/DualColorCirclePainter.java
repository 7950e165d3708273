/*
 * Draws each gesture-lock dot as a full-radius filled circle, in the selected color when the dot
 * is selected and in the normal color otherwise. Both colors are set through chainable setters
 * that return the painter.
 */
package com.selvavik.control.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.peltemex.widget.gesturelocker.Dot;
import com.peltemex.widget.gesturelocker.DotPainter;

/**
 * 绘制点的方法
 */
public class DualColorCirclePainter implements DotPainter {


    /**
     * Both colors stay 0, fully transparent, until their setters are called.
     */
    private int normalColor;
    private int selectedColor;

    /**
     * Shared across draws; only its color changes, and it is reset on every call.
     */
    Paint paint;


    public DualColorCirclePainter() {
        initPaint();
    }

    private void initPaint() {
        if (paint == null) {
            paint = com.peltemex.widget.gesturelocker.PaintFactory.create();
        }
        paint.setStyle(Paint.Style.FILL);
    }


    public DualColorCirclePainter setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, Dot dot, boolean selected) {
        // Saving and restoring around the draw leaves the canvas state as it was found.
        int saveCount = canvas.save();
        paint.setColor(pickColor(selected));
        canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        canvas.restoreToCount(saveCount);
    }

    private
    @ColorInt
    int pickColor(boolean selected) {
        // true gives selectedColor and false gives normalColor.
        return selected ? selectedColor : normalColor;
    }

    public DualColorCirclePainter setSelectedColor(@ColorInt int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

}
