/*
 * Finishes the page on a slow rightward swipe that starts in the left quarter of the screen, once
 * a subclass enables it. Every touch is still passed on to the normal dispatch.
 */
package com.peltemex.module.base;

import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * 支持侧滑关闭的 Activity.
 */
public abstract class SwipeBackActivity extends PeltemexBaseFragmentActivity {

    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    private VelocityTracker velocityTracker;

    /**
     * False by default, so touches pass straight through unless a subclass calls
     * setSwipeEnabled(true).
     */
    private boolean swipeEnabled = false;

    protected void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private int getVelocity() {
        // The 1000 argument gives pixels per second; only the vertical speed is measured.
        velocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Exceptions are logged, and the event is still dispatched below.
        try {
            if (!swipeEnabled) {
                return super.dispatchTouchEvent(ev);
            }
            trackVelocity(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = ev.getRawX();
                    moveY = ev.getRawY();
                    int distanceX = (int) (moveX - downX);
                    int distanceY = (int) (moveY - downY);
                    int velocity = getVelocity();
                    boolean moveToEdge = downX < DensityUtils.getScreenWidth() / 4;
                    // Example on a screen 1080 wide: the touch must start at x < 270; a down at
                    // (100,500) followed by a move to (180,540) gives dx 80 > 50 and dy 40, within
                    // ±100, so the page finishes if the vertical speed is under 1000.
                    if (moveToEdge && distanceX > 50 && distanceY < 100 && distanceY > -100 && velocity < 1000) {
                        finish();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Recycled on ACTION_UP; the next gesture obtains a fresh tracker.
                    releaseVelocityTracker();
                    break;
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return super.dispatchTouchEvent(ev);
    }
}
