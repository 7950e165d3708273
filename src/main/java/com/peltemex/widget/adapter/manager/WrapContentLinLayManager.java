/*
 * A GridLayoutManager whose layout pass catches any error it throws.
 */
package com.peltemex.widget.adapter.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class WrapContentLinLayManager extends GridLayoutManager {

    public WrapContentLinLayManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WrapContentLinLayManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WrapContentLinLayManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Throwable from the grid layout, errors included, is printed and dropped, so it never
        // reaches the caller of onLayoutChildren.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
