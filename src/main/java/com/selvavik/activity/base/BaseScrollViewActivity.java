/*
 * Hosts subclass content inside a CustomScrollView wrapped by a SwipeRefreshLayout. onViewCreated
 * inflates getContentLayoutId into the scroll view, enables title fading and calls applyLayout.
 * Each vertical scroll change goes to onContentScrolled and then to scrollListener when one is
 * set.
 */
package com.selvavik.activity.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.layout.CustomScrollView;
import com.selvavik.utility.method.Method;
import com.selvavik.hltmc.R;

public abstract class BaseScrollViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private CustomScrollView scrollView;

    private CustomScrollView.OnVerticalScrollListener scrollListener;

    public boolean isRefreshEnabled() {
        return true;
    }

    public int getTopPadding() {
        return isImmersionBarEnabled() ? Method.getBarHeight() : 0;
    }

    public int getBottomPadding() {
        return DensityUtils.dpToPxInt(getSelfContext(), 100);
    }

    @Override
    protected int getMaxScrollDistance() {
        // 60 dp converted to px, so the title fade ends 60 dp into the scroll.
        return DensityUtils.dpToPxInt(getSelfContext(), 60);
    }

    @CallSuper
    public void applyLayout() {
        int barHeight = Method.getBarHeight();
        int bottomPadding = getBottomPadding();
        // Under full immersion the navigation bar height is added, so the last content is not left
        // under that bar.
        bottomPadding = isFullImmersion() ? bottomPadding + DensityUtils.getNavigationBarHeight(getSelfContext()) : bottomPadding;
        scrollView.setPadding(0, getTopPadding(), 0, bottomPadding);
        if (isRefreshEnabled()) {
            // The refresh spinner starts at the bar height and ends 128 dp below it, e.g. density
            // 2 and a 48 px bar give 48 to 304 px.
            swipeRefreshLayout.setProgressViewOffset(false, barHeight, DensityUtils.dpToPxInt(getSelfContext(), 64) * 2 + barHeight);
            swipeRefreshLayout.setOnRefreshListener(this);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @CallSuper
    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        getTitleBar();
        // Turns on the flag isScrollTitleActive checks; applyLayout runs only after both views are
        // found below.
        setScrollTitleEnabled(true);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        scrollView = findViewById(R.id.content_view);
        scrollView.setOnVerticalScrollChanged(innerScrollListener);

        View.inflate(getSelfContext(), getContentLayoutId(), scrollView);

        applyLayout();
    }

    private CustomScrollView.OnVerticalScrollListener innerScrollListener = new CustomScrollView.OnVerticalScrollListener() {
        @Override
        public void onVerticalScrollChanged(int l, int t, int oldl, int oldt) {
            BaseScrollViewActivity.this.onContentScrolled(t);
            if (scrollListener != null) {
                scrollListener.onVerticalScrollChanged(l, t, oldl, oldt);
            }
        }
    };

    public abstract @LayoutRes
    int getContentLayoutId();

    @Override
    public final void showLoading(boolean show) {
        // While the pull-to-refresh spinner is showing, the loading view is not shown on top of
        // it.
        if (!swipeRefreshLayout.isRefreshing()) {
            super.showLoading(show);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_scroll_base;
    }
}
