/*
 * Adds one extra view to the list page. When getAnchorView returns a view, the extra view sits
 * hidden in the header frame, and a scroll listener shows it once the anchor reaches the top of
 * the RecyclerView. Otherwise it goes at the start of the footer frame and is shown at once.
 * onViewCreated is final and runs the list setup first, then the refresh style, initExtraData and
 * initExtraView in that order.
 */
package com.selvavik.activity.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.http.entity.HttpResponse2;

public abstract class BaseRecyclerViewExtendActivity<ListItem extends ButtonEntity, Holder extends BaseViewHolder, TResult extends HttpResponse2> extends BaseRecyclerViewActivity<ListItem, Holder, TResult> {
    protected View stickyView;
    protected View anchorView;

    @Override
    protected final void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        setRefreshStyle(1);
        initExtraData();
        initExtraView();
    }

    protected View getAnchorView() {
        return null;
    }

    private void initExtraView() {
        anchorView = getAnchorView();
        boolean isHeader = anchorView != null;

        // With attachToRoot false the inflated root is returned, and the chosen frame only
        // supplies layout params; the view is added explicitly below.
        stickyView = LayoutInflater.from(getSelfContext()).inflate(getExtraLayoutId(), isHeader ? headerLayout : footerLayout, false);

        if (stickyView == null) {
            return;
        }

        bindExtraView(getExtraLayoutId(), stickyView);

        if (isHeader) {
            headerLayout.addView(stickyView);
            ViewUtil.makeInvisible(stickyView);
            recyclerView.addOnScrollListener(scrollListener);
        } else {
            // Index 0 puts it ahead of any views already in the footer frame.
            footerLayout.addView(stickyView, 0);
            ViewUtil.show(stickyView);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateStickyVisibility();
        }
    };

    private void updateStickyVisibility() {
        if (stickyView==null||anchorView== null){
            return;
        }
        int topSafeRegionOffset = getTopOffset(anchorView);
        // Zero or negative means the anchor's top is at or above the list's top, so the sticky
        // view shows; e.g. anchor top 40 in an item at -60 gives -20. The -1 from an anchor cut
        // off from the RecyclerView also shows it.
        if (topSafeRegionOffset <= 0) {
            ViewUtil.show(stickyView);
        } else {
            ViewUtil.makeInvisible(stickyView);
        }
    }

    // 累加各级父布局的 top，直到 RecyclerView；未找到则返回 -1
    private int getTopOffset(View view) {
        int totalOffset = view.getTop();
        for (ViewParent parent = view.getParent(); !(parent instanceof RecyclerView); parent = parent.getParent()) {
            if (parent == null) {
                return -1;
            }
            View parentView = (View) parent;
            totalOffset += parentView.getTop();
        }

        return totalOffset;
    }

    protected abstract int getExtraLayoutId();

    protected abstract void initExtraData();

    protected abstract void bindExtraView(int layoutId,View stickyView);

}
