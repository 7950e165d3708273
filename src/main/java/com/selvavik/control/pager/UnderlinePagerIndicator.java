package com.selvavik.control.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A line split into one segment per page; the segment of the current page is drawn and slides with
 * the pager's scroll. With fading on, the line fades out a while after the pager stops.
 */
public class UnderlinePagerIndicator extends PagerIndicatorBase {
    private static final long FADE_DELAY = 300;
    private static final int FADE_STEPS = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fades = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!fades) {
                return;
            }
            int alpha = Math.max(0, paint.getAlpha() - 0xFF / FADE_STEPS);
            paint.setAlpha(alpha);
            invalidate();
            if (alpha > 0) {
                handler.postDelayed(this, FADE_DELAY / FADE_STEPS);
            }
        }
    };

    public UnderlinePagerIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setFades(boolean fades) {
        if (this.fades == fades) {
            return;
        }
        this.fades = fades;
        handler.removeCallbacks(fadeRunnable);
        if (fades) {
            handler.postDelayed(fadeRunnable, FADE_DELAY);
        } else {
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (fades && state == ViewPager.SCROLL_STATE_IDLE) {
            handler.postDelayed(fadeRunnable, FADE_DELAY);
        } else if (state != ViewPager.SCROLL_STATE_IDLE) {
            handler.removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = (int) (2 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(line + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float segment = width / count;
        float left = getPaddingLeft() + (currentPage + pageOffset) * segment;
        canvas.drawRect(left, getPaddingTop(), left + segment, getHeight() - getPaddingBottom(), paint);
    }
}
