/*
 * A list that draws an extra header view over its rows and moves it according to what the adapter
 * reports for the first visible position. The adapter must implement SectionHeaderUpdater, because
 * setAdapter casts it and keeps it as the source of header states and configuration. onMeasure
 * sizes the header, onLayout places it and calls updatePinnedHeader, and dispatchDraw paints it
 * after the rows when the last update marked it visible. Exceptions thrown while laying out,
 * drawing or handling touches are caught and dropped.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.peltemex.widget.layout.NestedListView;

public class PinnedHeaderListView extends NestedListView {

    private SectionHeaderUpdater listener;

    private View pinnedHeaderView;
    private boolean pinnedVisible;
    private int headerHeight;
    private int headerWidth;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement SectionHeaderUpdater fails this cast. A null adapter
        // leaves the listener null, which makes updatePinnedHeader return early.
        listener = (SectionHeaderUpdater) adapter;
    }

    public void updatePinnedHeader(int firstPosition) {
        if (pinnedHeaderView == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        int section = firstPosition;
        // Any state other than 0, 1 or 2 leaves visibility and position as they were.
        int state = listener.getPinnedHeaderState(section);
        switch (state) {
            case 0: // header hidden
                pinnedVisible = false;
                break;
            case 1: // header shown at the top
                listener.configurePinnedHeader(pinnedHeaderView, firstPosition, 255);
                if (pinnedHeaderView.getTop() != 0) {
                    pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                }
                pinnedVisible = true;
                break;
            case 2: // header pushed up by the next section
                View firstView = getChildAt(0);
                // With no child rows the method returns before touching pinnedVisible, so the
                // previous visibility stays.
                if (firstView == null) {
                    return;
                }
                int bottom = firstView.getBottom();
                int height = pinnedHeaderView.getHeight();
                int yOffset = 0;
                int alpha = 255;
                // A first row with bottom 30 and a header height of 50 give yOffset -20 and alpha
                // 30 * 255 / 50 = 153. At bottom 50 or more the header stays at 0, fully opaque.
                if (bottom < height) {
                    yOffset = bottom - height;
                    alpha = (height + yOffset) * 255 / height;
                }
                listener.configurePinnedHeader(pinnedHeaderView, firstPosition, alpha);

                // Laying out again only when the top differs skips the layout call when the offset
                // has not changed.
                if (pinnedHeaderView.getTop() != yOffset) {
                    pinnedHeaderView.layout(0, yOffset, headerWidth, headerHeight + yOffset);
                }
                pinnedVisible = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
            if (pinnedVisible) {
                // Drawn after the rows so the header covers the ones beneath it.
                drawChild(canvas, pinnedHeaderView, getDrawingTime());
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            if (pinnedHeaderView != null) {
                // Resets the header to the top, using the size cached in onMeasure, before
                // updatePinnedHeader may move it again.
                pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
                int firstPosition = getFirstVisiblePosition();
                updatePinnedHeader(firstPosition);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // The header is measured with the list's own measure specs, and its size is cached for
            // the layout calls.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Throwable t) {
        }
        // false is returned only when the inherited handling threw.
        return false;
    }

    public void setPinnedHeaderView(View view) {
        pinnedHeaderView = view;
        if (pinnedHeaderView != null) {
            // Fading edges are turned off while a header is set, and clearing the header does not
            // restore them. requestLayout runs measure and layout so the header gets a size before
            // it is drawn.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public interface SectionHeaderUpdater {
        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position, int alpha);
    }
}
