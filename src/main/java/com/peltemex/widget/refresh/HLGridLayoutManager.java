/*
 * A GridLayoutManager whose smooth scrolls use an inner scroller that brings the target row to the
 * top of the list. Per pixel it moves faster than the default scroller, and it takes its direction
 * from the enclosing manager.
 */
package com.peltemex.widget.refresh;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class HLGridLayoutManager extends GridLayoutManager {

    public HLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        GridSmoothScroller smoothScroller = new GridSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class GridSmoothScroller extends LinearSmoothScroller {

        GridSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Snapping to start lines the target row's top up with the list's top, whether the
            // scroll goes up or down.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is in milliseconds per pixel. Dividing by density keeps the speed
            // constant in dp across screens, e.g. density 2 gives 0.05 ms per pixel.
            return 0.1f / displayMetrics.density;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return HLGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
