/*
 * A HorizontalScrollView whose touch scrolling can be switched off with setCanScroll. It passes
 * every scroll change on to a single OnScrollChangedListener.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义水平滚动的scrollview
 */

public class CustomHorizontalScrollView extends HorizontalScrollView {
    private boolean canScroll = true;
    private OnScrollChangedListener scrollChangedListener;

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnScrollChangedListener getOnHorizontalScrollChanged() {
        return this.scrollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs for every scroll change, including ones made in code while touch scrolling is
        // switched off.
        if (this.scrollChangedListener != null) {
            this.scrollChangedListener.onHorizontalScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is switched off, every touch event is returned as unhandled and the
        // superclass never sees it.
        if (this.canScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnHorizontalScrollChanged(OnScrollChangedListener l) {
        this.scrollChangedListener = l;
    }

    public interface OnScrollChangedListener {

        void onHorizontalScrollChanged(int l, int t, int oldl, int oldt);
    }
}
