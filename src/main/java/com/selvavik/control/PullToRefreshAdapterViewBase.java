package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Pull to refresh around a list: pulling down is allowed when the list shows its first row at the
 * top, pulling up when it shows its last row at the bottom; an empty list allows both. An empty
 * view set here is placed beside the list and shown by the list while it has no rows.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {
    private View emptyView;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the view shown instead of the list when it has no rows; null removes the current one.
     * A list that routes setEmptyView back here (ViewClickListener) gets the view through onClick.
     */
    public void setEmptyView(View newEmptyView) {
        if (emptyView != null && emptyView.getParent() == this) {
            removeView(emptyView);
        }
        emptyView = newEmptyView;
        if (newEmptyView != null && newEmptyView.getParent() == null) {
            addViewInternal(newEmptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        }
        T list = getRefreshableView();
        if (list instanceof ViewClickListener) {
            ((ViewClickListener) list).onClick(newEmptyView);
        } else {
            list.setEmptyView(newEmptyView);
        }
    }

    private boolean isEmpty() {
        Adapter adapter = getRefreshableView().getAdapter();
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected boolean isReadyForPullDown() {
        T list = getRefreshableView();
        if (isEmpty()) {
            return true;
        }
        if (list.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = list.getChildAt(0);
        return first == null || first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        T list = getRefreshableView();
        if (isEmpty()) {
            return true;
        }
        int last = list.getCount() - 1;
        if (list.getLastVisiblePosition() < last) {
            return false;
        }
        View lastChild = list.getChildAt(list.getChildCount() - 1);
        return lastChild == null || lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
