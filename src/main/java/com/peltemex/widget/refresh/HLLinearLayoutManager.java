/*
 * A LinearLayoutManager whose smooth scrolls use an inner scroller that brings the target item to
 * the top of the list. Per pixel it moves faster than the default scroller, and it takes its
 * direction from the enclosing manager.
 */
package com.peltemex.widget.refresh;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class HLLinearLayoutManager extends LinearLayoutManager {

    public HLLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearTopSmoothScroller smoothScroller = new LinearTopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    class LinearTopSmoothScroller extends LinearSmoothScroller {

        LinearTopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Snapping to start aligns the target item's top with the list's top, whether the
            // scroll goes up or down.
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is in milliseconds per pixel. Dividing by density keeps the speed the
            // same in dp on every screen, e.g. density 3 gives about 0.033 ms per pixel.
            return 0.1f / displayMetrics.density;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return HLLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
