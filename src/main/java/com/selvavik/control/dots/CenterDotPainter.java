/*
 * Draws a gesture-lock dot as a filled circle one third of its radius, in a single color set
 * through the chainable setColor.
 */
package com.selvavik.control.dots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;

import com.peltemex.widget.gesturelocker.Dot;
import com.peltemex.widget.gesturelocker.PaintFactory;
import com.peltemex.widget.gesturelocker.SimpleDotPainter;

/**
 * 绘制点的方法
 */
public class CenterDotPainter implements SimpleDotPainter {


    /**
     * Created once in the constructor with FILL style; its color is reset on every draw.
     */
    Paint paint;
    @ColorInt
    private int color;

    public CenterDotPainter(){
        initPaint();
    }

    private void initPaint() {
        if (paint == null){
            paint = PaintFactory.create();
        }
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void draw(Canvas canvas, Dot dot) {
        int saveCount = canvas.save();
        paint.setColor(color);
        // A dot of radius 30 gets a circle of radius 10 at its center.
        canvas.drawCircle(dot.x, dot.y, dot.radius / 3.0F, paint);
        canvas.restoreToCount(saveCount);
    }



    /**
     * The color stays 0, fully transparent, until set; returns this so calls can chain.
     */
    public CenterDotPainter setColor(int color) {
        this.color = color;
        return this;
    }

}
