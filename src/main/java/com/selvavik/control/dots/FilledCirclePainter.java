/*
 * Draws a gesture-lock dot as a filled circle of its full radius, in a single color set through
 * the chainable setColor.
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
public class FilledCirclePainter implements SimpleDotPainter {


    /**
     * Created once in the constructor with FILL style; its color is reset on every draw.
     */
    Paint paint;
    @ColorInt
    private int color;

    public FilledCirclePainter(){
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
        // Unlike the center painter, the circle fills the dot's whole radius.
        canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        canvas.restoreToCount(saveCount);
    }



    /**
     * The color stays 0, fully transparent, until set; returns this so calls can chain.
     */
    public FilledCirclePainter setColor(int color) {
        this.color = color;
        return this;
    }

}
