/*
 * Supplies a ListView as the pull-to-refresh child, keeps scrolling allowed while a refresh runs,
 * and makes the header, footer and current-mode accessors public. The inner list routes
 * setEmptyView to the enclosing view, while its onClick applies the empty view to the list itself.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * 下拉刷新带listview文件
 */
public class PullToRefreshListView extends
        PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides the base default so the list can still scroll during a refresh.
        this.setDisableScrollingWhileRefreshing(false);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast holds because createRefreshableView here always builds an InternalListView. A
        // subclass that builds another type needs its own override, as
        // RefreshablePinnedHeaderListView has.
        return ((InternalListView) getRefreshableView()).getContextMenuInfo();
    }

    @Override
    public int getCurrentMode() {
        return super.getCurrentMode();
    }

    @Override
    public RefreshHeaderView getFooterLayout() {
        return super.getFooterLayout();
    }

    @Override
    public RefreshHeaderView getHeaderLayout() {
        return super.getHeaderLayout();
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new InternalListView(context, attrs);

        // Set it to this so it can be used in ListActivity/ListFragment
        lv.setId(android.R.id.list);

        return lv;
    }

    class InternalListView extends ListView implements ViewClickListener {
        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onClick(View v) {
            super.setEmptyView(v);

        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }

        @Override
        public void setEmptyView(View emptyView) {
            PullToRefreshListView.this.setEmptyView(emptyView);
        }
    }
}
