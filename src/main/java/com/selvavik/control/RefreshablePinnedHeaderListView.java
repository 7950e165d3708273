/*
 * Works like PullToRefreshListView, but the wrapped child is an InternalPinnedHeaderListView, a
 * PinnedHeaderListView subclass. setAdapter and setPinnedHeaderView pass straight to that child,
 * and its setEmptyView and onClick are routed the same way as in the parent class.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 带悬浮标题的listview
 *
 */
public class RefreshablePinnedHeaderListView extends PullToRefreshListView {

    public RefreshablePinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Overridden because the parent's cast to InternalListView would not match the list built
        // here.
        return ((InternalPinnedHeaderListView) getRefreshableView())
                .getContextMenuInfo();
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    /**
     * 设置固定头文件
     * @param view
     */
    public void setPinnedHeaderView(View view) {
        ((InternalPinnedHeaderListView) getRefreshableView()).setPinnedHeaderView(view);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // Replaces the parent's InternalListView; the getContextMenuInfo override and the
        // setPinnedHeaderView cast depend on this type.
        ListView lv = new InternalPinnedHeaderListView(context, attrs);

        // Set it to this so it can be used in ListActivity/ListFragment
        lv.setId(android.R.id.list);

        return lv;
    }

    class InternalPinnedHeaderListView extends PinnedHeaderListView implements ViewClickListener {
        public InternalPinnedHeaderListView(Context context, AttributeSet attrs) {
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
            RefreshablePinnedHeaderListView.this.setEmptyView(emptyView);
        }
    }
}
