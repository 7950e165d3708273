/*
 * A ScrollView that leaves horizontal drags to its children instead of taking them as vertical
 * scrolls, and passes scroll changes to one listener. onInterceptTouchEvent records the down
 * point. Once a move passes the touch slop with more horizontal than vertical travel, it marks the
 * gesture horizontal and stops intercepting until up or cancel clears the mark. onScrollChanged
 * forwards every scroll offset to the ScrollListener set through setOnVerticalScrollChanged.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class TkScrollView extends ScrollView {

    private float downX, downY;
    private int touchSlop;
    private boolean isHorizontalDrag;
    private ScrollListener scrollListener;


    public interface ScrollViewListener {
    }

    public TkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        // The scaled touch slop is how far, in pixels, a touch may move before it counts as a
        // drag.
        touchSlop = conf.getScaledTouchSlop();
    }

    public TkScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal, its later moves are not intercepted even if
                // they turn vertical.
                if (isHorizontalDrag) return false;
                float moveY = ev.getY();
                float moveX = ev.getX();
                float dx = Math.abs(moveX - downX);
                float dy = Math.abs(moveY - downY);
                // With a slop of 16 px, dx 20 and dy 10 marks the gesture horizontal; dx 20 and dy
                // 25 falls through to ScrollView's own check.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) scrollListener.onScrolled(l, t, oldl, oldt);
    }

    public void setOnVerticalScrollChanged(ScrollListener l) {
        // Holds a single listener: a new call replaces the old one, and null stops the callbacks.
        this.scrollListener = l;
    }

    public void setScrollViewListener(ScrollViewListener l) {
    }

    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
