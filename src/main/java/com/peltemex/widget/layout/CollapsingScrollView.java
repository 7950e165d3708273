/*
 * Turns the first collapseHeight pixels of vertical scroll into a collapse effect. onScrollChanged
 * records the scroll direction and reports progress or the collapsed state to a ScrollListener. On
 * release, onTouchEvent snaps the scroll fully open or fully collapsed, based on that direction
 * and how far the scroll got. Both need setCollapsingView to have supplied a view and a non-zero
 * height, and setMultiTouch(true) turns off only the snapping.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 添加折叠效果的scrollview
 */

public class CollapsingScrollView extends ScrollView {
    /**
     * Direction of the latest scroll inside the collapse range. It is set in onScrollChanged and
     * read when the finger lifts.
     */
    private boolean scrollingDown;
    private View collapsingView;
    private float collapseHeight;
    /**
     * When true, onTouchEvent leaves every event to ScrollView, so releases never snap.
     */
    private boolean multiTouch;
    private ScrollListener scrollListener;

    public CollapsingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollapsingScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setFillViewport(true);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (collapsingView == null || collapseHeight == 0f) {
            return;
        }
        float progress;
        // At or beyond either end, only the state is reported, and this happens on every scroll
        // change there, not only when crossing an end. The state is true once t reaches
        // collapseHeight and false at 0.
        if (t <= 0 || t >= collapseHeight) {
            if (scrollListener != null)
                scrollListener.onCollapseChanged(t >= collapseHeight);
            return;
        }
        // 判断滑动方向
        if (t - oldt > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
        // Example: collapseHeight 200 and t 50 give progress 0.25.
        progress = t / collapseHeight;
        if (scrollListener != null)
            scrollListener.onCollapseProgress(progress, scrollingDown);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (collapsingView == null || collapseHeight == 0f || multiTouch)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            // After a downward scroll the snap favours collapsing, and after an upward one it
            // favours expanding. Releases that do not snap fall through to default.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 根据手指最后的位置 自动折叠、展开或处于中间状态
                if (scrollingDown) {
                    // With collapseHeight 200, a downward release at 40 or less expands back to 0,
                    // and one between 40 and 200 collapses to 200.
                    if (getScrollY() <= collapseHeight / 5) {
                        if (getScrollY() > 0) {
                            // The cast requires the collapsing view's layout params to be
                            // MarginLayoutParams. The top margin is cleared before scrolling back
                            // to the top.
                            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) collapsingView.getLayoutParams();
                            margin.topMargin = 0;
                            collapsingView.setLayoutParams(margin);
                            smoothScrollTo(0, 0);
                            // Returning true keeps ScrollView from processing this release, so its
                            // own release handling does not run alongside the snap.
                            return true;
                        }
                    } else if (getScrollY() < collapseHeight) {
                        smoothScrollTo(0, (int) collapseHeight);
                        return true;
                    }
                } else {
                    // With collapseHeight 200, an upward release at 150 or more finishes
                    // collapsing, and one below 150 but above 0 expands to 0.
                    if (getScrollY() >= 3 * collapseHeight / 4) {
                        if (getScrollY() < collapseHeight) {
                            smoothScrollTo(0, (int) collapseHeight);
                            return true;
                        }
                    } else if (getScrollY() > 0) {
                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) collapsingView.getLayoutParams();
                        margin.topMargin = 0;
                        collapsingView.setLayoutParams(margin);
                        smoothScrollTo(getScrollX(), 0);
                        return true;
                    }
                }
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Sets the view that collapses and the scroll distance over which it collapses; both are
     * needed before progress is reported or a release snaps.
     */
    public void setCollapsingView(View collapsingView, float collapseHeight) {
        this.collapsingView = collapsingView;
        // A height of 0 makes both onScrollChanged and onTouchEvent fall back to plain ScrollView
        // behaviour.
        this.collapseHeight = collapseHeight;
    }

    /**
     * 是否多指操作，多指操作时不做自动折叠、展开
     *
     * @param isMutil 是否多指
     */
    public void setMultiTouch(boolean multiTouch) {
        this.multiTouch = multiTouch;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        void onCollapseProgress(float progress, boolean down);

        void onCollapseChanged(boolean isCollapsed);
    }

}
