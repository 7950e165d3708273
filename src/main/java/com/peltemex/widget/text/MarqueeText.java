/*
 * TextView that scrolls its own content horizontally with scrollTo, one pixel every 8 ms, by
 * running itself as a Runnable. Scrolling starts only when resume posts it, after which run
 * reposts itself; pause cancels it and moves the text back to the start. The text width is
 * measured on the first draw. After two passes through scroll position 0, the text pauses for a
 * second and then starts again.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {

    private int scrollPosition;
    private boolean paused = false;
    private int textWidth;
    private boolean measured = false;
    private int scrollStep = 1;
    private int loopCount = 0;

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Always reports focus, so any TextView behavior that depends on focus treats this view as
     * focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    private void measureTextWidth() {
        textWidth = (int) getPaint().measureText(getText().toString());

    }

    public void pause() {
        scrollPosition = 0;
        loopCount = 0;
        // Drops queued ticks so the scroll loop stops.
        removeCallbacks(this);
        paused = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollTo(0, 0);
            }
        }, 200);
    }

    public void resume() {
        paused = false;
        loopCount = 0;
        // Removing queued ticks first keeps resume from starting a second tick chain when one is
        // already queued.
        removeCallbacks(this);
        post(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Measured only once; the flag is never reset, so a later text change keeps the first
        // width.
        if (!measured) {
            measureTextWidth();
            measured = true;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        scrollPosition = getWidth();
    }

    @Override
    public void run() {
        // Counts each tick that starts exactly at scroll 0; this relies on the 1 px step, since a
        // larger step may jump over 0.
        if (getScrollX() == 0) {
            loopCount++;
        }
        scrollPosition += scrollStep;
        scrollTo(scrollPosition, 0);

        if (paused) {
            return;
        } else if (loopCount >= 2) {
            pause();
            postDelayed(new Runnable() {
                @Override
                public void run() {

                    resume();
                }
            }, 1000);
        }

        // Once the text has scrolled fully out to the left, the position jumps to minus the view
        // width so the text re-enters from the right edge.
        if (getScrollX() >= textWidth) {
            scrollPosition = -getWidth();
        }
        // At a 1 px step, 8 ms per tick is about 125 px per second.
        postDelayed(this, 8);
    }
}
