/*
 * A vertical ScrollView that forwards overscroll and scroll changes to optional listeners. After
 * each scroll change it also tells an OnScrollBoundaryListener whether the view is at the bottom,
 * at the top or in between. setCanScroll(false) stops touch events from reaching ScrollView, while
 * scrolling from code still reaches the listeners.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.peltemex.module.tool.log.LoggerTool;

public class CustomScrollView extends ScrollView {
    /**
     * Read in onTouchEvent and true by default.
     */
    private boolean canScroll = true;
    private OnOverScrollListener overScrollListener;
    private OnVerticalScrollListener verticalScrollListener;

    public interface OnOverScrollListener {
        void onOverScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public interface OnVerticalScrollListener {
        void onVerticalScrollChanged(int l, int t, int oldl, int oldt);
    }
    private OnScrollBoundaryListener scrollBoundaryListener;

    public CustomScrollView(Context context) {
        this(context, null);
    }
    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnOverScrollListener getOnOverScrolled() {
        return this.overScrollListener;
    }

    public OnVerticalScrollListener getOnVerticalScrollChanged() {
        return this.verticalScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Forwards the overscroll position and clamp flags after ScrollView has handled them.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        LoggerTool.d("onOverScrolled");
        if (this.overScrollListener != null) {
            this.overScrollListener.onOverScroll(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.verticalScrollListener != null) {
            this.verticalScrollListener.onVerticalScrollChanged(l, t, oldl, oldt);
        }
        // Requires a first child, because getChildAt(0) returns null otherwise. The bottom check
        // runs first, so content shorter than the view is reported as bottom even at scroll 0.
        // Example: height 800, child height 2000 and t 1200 give 2000 >= 2000, which counts as the
        // bottom.
        if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            LoggerTool.d("onScrollToBottom");
            if (this.scrollBoundaryListener != null) {
                this.scrollBoundaryListener.onScrollToBottom();
                return;
            }
            return;
        }
        if (getScrollY() <= 0) {
            LoggerTool.d("onScrollToStart");
            if (this.scrollBoundaryListener != null) {
                this.scrollBoundaryListener.onScrollToStart();
                return;
            }
            return;
        }
        // Called on every scroll change strictly between the two ends, not only when entering the
        // middle.
        if (this.scrollBoundaryListener != null) {
            this.scrollBoundaryListener.onScrollMiddle();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnOverScrolled(OnOverScrollListener l) {
        this.overScrollListener = l;
    }

    public void setOnVerticalScrollChanged(OnVerticalScrollListener l) {
        this.verticalScrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling switched off, touch events are reported as unhandled and never reach
        // ScrollView.
        if (this.canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setScrollToStart(boolean scrollToStart) {
    }

    public void setScrollListener(OnScrollBoundaryListener l) {
        this.scrollBoundaryListener = l;
    }

    public interface OnScrollBoundaryListener {
        void onScrollToBottom();

        void onScrollToStart();
        void onScrollMiddle();
    }
}
