/*
 * A LinearLayoutManager whose smooth scrolls use an inner scroller that stops with the target
 * item's bottom edge on the bottom of the RecyclerView's box, shifted by extraOffset. Plain
 * scrollToPosition is left to the superclass.
 */
package com.peltemex.widget.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class HLBottomLinearLayoutManager extends LinearLayoutManager {

    private int extraOffset;

    public HLBottomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        BottomSmoothScroller smoothScroller = new BottomSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }


    class BottomSmoothScroller extends LinearSmoothScroller {

        BottomSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. The result is the distance that moves the view's end onto
            // the box's end, e.g. box end 1000 and view end 1200 give -200, plus extraOffset.
            return boxEnd - viewEnd + extraOffset;
        }

    }

}
