/*
 * Draws expanding rounded outlines that radiate from a central rectangle while running. onMeasure
 * sizes the view and computes rippleRange, and resetOffsets staggers the ripples across that
 * range. Each onDraw draws ripples with a non-negative offset, advances every offset by 4 px and
 * schedules the next frame 50 ms later. After 30 frames, reset stops drawing and restartRunnable
 * calls start one second later. Hiding or detaching the view calls reset, which also cancels the
 * pending restart.
 */
package com.selvavik.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selvavik.hltmc.R;

/**
 * 水波纹
 */
public class WaterRippleView extends View {
    private Paint paint;
    private int viewWidth;
    private int viewHeight;

    private boolean running = false;

    private int rippleSpacing;
    private int rippleCount = 3;
    private int[] rippleOffsets;
    /**
     * Pixels a ripple grows before its offset wraps to 0; set in onMeasure as measuredWidth minus
     * viewWidth.
     */
    private int rippleRange;

    private int measuredWidth;
    private int measuredHeight;

    private int frame = 0;

    public WaterRippleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaterRippleView);
        int colorId = a.getColor(R.styleable.WaterRippleView_ripple_color, ContextCompat.getColor(context, R.color.ripple_color));
        rippleCount = a.getInt(R.styleable.WaterRippleView_ripple_count, 2);
        rippleSpacing = a.getDimensionPixelSize(R.styleable.WaterRippleView_ripple_spacing, 16);
        // If true in the layout, drawing begins with the first onDraw without a call to start.
        running = a.getBoolean(R.styleable.WaterRippleView_running, false);
        a.recycle();

        viewWidth = getWidth();
        // Captured once here; nothing else in this class assigns them.
        viewHeight = getHeight();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colorId);
    }

    public WaterRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private Runnable restartRunnable = new Runnable() {    //重新打开水波纹，循环显示用
        @Override
        public void run() {
            start();
        }
    };

    public void start() {
        this.running = true;
        this.setVisibility(View.VISIBLE);
        // Setting VISIBLE does not trigger reset, so start keeps the current offsets and frame
        // count.
        postInvalidateDelayed(10);
    }


    private void resetOffsets() {
        rippleOffsets = new int[rippleCount];
        for (int i = 0; i < rippleOffsets.length; i++) {
            // Ripple i begins i/rippleCount of the range below zero and stays hidden until it
            // grows past 0. With rippleRange 64 and 2 ripples, the offsets are 0 and -32.
            rippleOffsets[i] = -rippleRange / rippleCount * i;
        }
    }

    public void reset() {
        frame = 0;
        running = false;
        // Removing the pending restart keeps a hidden or detached view from restarting itself.
        removeCallbacks(restartRunnable);
        resetOffsets();
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!running) {
            return;
        }

        drawRipples(canvas);

        // frame runs from 0 to 30, so 31 frames are drawn, about 1.5 s at 50 ms apart, before a
        // one-second pause.
        if (frame >= 30) { //30次后重新开始
            reset();
            postDelayed(restartRunnable, 1000);
        } else {
            postInvalidateDelayed(50);
            frame++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Leaves room for rippleCount rings of rippleSpacing on each side of the base size. With 2
        // ripples, spacing 16 and viewWidth 40, the wanted width is (32 + 20) * 2 = 104, which
        // resolveSize then fits to the parent spec.
        int width = (rippleCount * rippleSpacing + viewWidth / 2) * 2;
        int height = (rippleCount * rippleSpacing + viewHeight / 2) * 2;

        measuredWidth = View.resolveSize(width, widthMeasureSpec);
        measuredHeight = View.resolveSize(height, heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);

        rippleRange = measuredWidth - viewWidth;
        // Offsets are restaggered on every measure, since the range may have changed.
        resetOffsets();
    }

    private void drawRipples(Canvas canvas) {
        if (null == rippleOffsets) {
            return;
        }

        for (int i : rippleOffsets) {
            if (i >= 0) { //已重置到开始位置
                paint.setStrokeWidth(1);
                // Alpha fades from about 76 at offset 0 toward 0 at the full range; offset 32 of
                // 64 gives (255 - 127) * 0.3 = 38.
                paint.setAlpha((int) (((255 - 255 * i / rippleRange) * 0.3)));

                // The outline is the base rectangle, centred and grown by i/2 on each side, with
                // one extra pixel top and bottom. A corner radius of half the height rounds its
                // ends fully.
                RectF rectF = new RectF(measuredWidth / 2 - viewWidth / 2 - i / 2,
                        measuredHeight / 2 - viewHeight / 2 - i / 2 - 1,
                        measuredWidth / 2 + viewWidth / 2 + i / 2,
                        measuredHeight / 2 + viewHeight / 2 + i / 2 + 1);
                float yRound = rectF.height() / 2;

                canvas.drawRoundRect(rectF, yRound, yRound, paint);
            }

        }


        for (int i = 0; i < rippleOffsets.length; i++) {
            // Every offset, including hidden negative ones, advances 4 px per frame and wraps to 0
            // once it passes rippleRange.
            rippleOffsets[i] = rippleOffsets[i] + 4;

            if (rippleOffsets[i] > rippleRange) {
                rippleOffsets[i] = 0;
            }

        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Hiding resets and stops the loop; start calls this with VISIBLE, which leaves the state
        // unchanged.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            reset();
        }
    }

}
