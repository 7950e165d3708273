/*
 * Draws a stroked path that grows with an animated progress value. Stroke color and width come
 * from XML attributes with defaults, and a 500 ms accelerating animator moves progress from 0 to
 * 1, invalidating on each frame. onDraw copies the part of the PathMeasure contour from its start
 * to length times progress into path and strokes it. The animator starts each time the view is
 * attached to a window.
 */
package com.selvavik.control.ticket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.selvavik.hltmc.R;

public class TickView extends View
{
    private Paint paint;
    private int color;
    private int strokeWidth;
    private ValueAnimator animator;
    private PathMeasure pathMeasure;
    private Path path;


    public TickView(Context context)
    {
        super(context);
        initPaint(context, null);
    }

    public TickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public TickView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs)
    {
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TickView);
        // Falls back to a color resource and a stroke width of 5 when the attributes are absent;
        // the width is read as an integer.
        color = typedArray.getColor(R.styleable.TickView_color, ContextCompat.getColor(context, R.color.color_5));
        strokeWidth = typedArray.getInteger(R.styleable.TickView_strokeWidth, 5);
        typedArray.recycle();

        paint = new Paint();
        pathMeasure = new PathMeasure();
        path = new Path();
        Path error = new Path();

        //画笔相关设置
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        // The animator is built here and started when the view is attached to a window.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                // Each frame stores the new fraction and requests a redraw, which onDraw turns
                // into a segment length.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }


    /**
     * Fraction of the contour to draw, from 0 to 1, written only by the animator.
     */
    float progress = 0f;

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Example: a contour of length 200 at progress 0.5 copies 0 to 100. path is not reset
        // between draws, so each segment is appended to what it already holds.
        pathMeasure.getSegment(0, pathMeasure.getLength() * progress, path, true);
        // 追加零长度线段
        path.rLineTo(0, 0);

        canvas.drawPath(path, paint);
    }
}
