/*
 * Draws each gesture-lock dot as a full-radius circle in the outer color, topped by a circle one
 * third as wide whose color shows whether the dot is selected. All three colors are set through
 * chainable setters and stay 0, fully transparent, until set. The outer circle must be drawn
 * first, or it would cover the inner one.
 */
package com.selvavik.control.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.peltemex.widget.gesturelocker.Dot;
import com.peltemex.widget.gesturelocker.DotPainter;

/**
 * 绘制点的方法
 */
public class RingDotPainter implements DotPainter {


    private int outerColor;
    private int selectedInnerColor;
    private int unselectedInnerColor;

    /**
     * One Paint serves both circles; its color is switched between the two draws.
     */
    Paint paint;


    public RingDotPainter() {
        initPaint();
    }

    private void initPaint() {
        if (paint == null) {
            paint = com.peltemex.widget.gesturelocker.PaintFactory.create();
        }
        paint.setStyle(Paint.Style.FILL);
    }


    public RingDotPainter setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        return this;
    }

    public RingDotPainter setUnselectedInnerColor(int unselectedInnerColor) {
        this.unselectedInnerColor = unselectedInnerColor;
        return this;
    }

    @Override
    public void draw(Canvas canvas, @NonNull Dot dot, boolean selected) {
        int saveCount = canvas.save();
        paint.setColor(outerColor);
        // The outer circle is painted first so the inner one stays visible on top of it.
        canvas.drawCircle(dot.x, dot.y, dot.radius, paint);

        paint.setColor(pickColor(selected));
        // A dot of radius 30 gets an outer circle of radius 30 and an inner one of radius 10.
        canvas.drawCircle(dot.x, dot.y, dot.radius / 3.0F, paint);
        canvas.restoreToCount(saveCount);
    }

    private
    @ColorInt
    int pickColor(boolean selected) {
        // true gives selectedInnerColor and false gives unselectedInnerColor.
        return selected ? selectedInnerColor : unselectedInnerColor;
    }

    public RingDotPainter setSelectedInnerColor(@ColorInt int selectedInnerColor) {
        this.selectedInnerColor = selectedInnerColor;
        return this;
    }

}
