package com.peltemex.widget.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Waiting animation of the loading dialogs: shows the given drawables one after another in a
 * loop until stopAnimation() is called or the view leaves the window.
 */
public class WaitAniLayout extends FrameLayout {

    private static final long FRAME_DURATION = 300L;

    private final ImageView imageView;
    private final List<Drawable> drawables = new ArrayList<>();
    private int index;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running || drawables.isEmpty()) {
                return;
            }
            index = (index + 1) % drawables.size();
            imageView.setImageDrawable(drawables.get(index));
            postDelayed(this, FRAME_DURATION);
        }
    };

    public WaitAniLayout(Context context) {
        this(context, null);
    }

    public WaitAniLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitAniLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Replaces the frames and starts the loop from the first one. An empty list shows nothing.
     */
    public void setDrawables(List<Drawable> frames) {
        removeCallbacks(nextFrame);
        drawables.clear();
        if (frames != null) {
            drawables.addAll(frames);
        }
        index = 0;
        imageView.setImageDrawable(drawables.isEmpty() ? null : drawables.get(0));
        running = drawables.size() > 1;
        if (running) {
            postDelayed(nextFrame, FRAME_DURATION);
        }
    }

    /**
     * Keeps the current frame on screen and ends the loop.
     */
    public void stopAnimation() {
        running = false;
        removeCallbacks(nextFrame);
    }

    public boolean isAnimating() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
