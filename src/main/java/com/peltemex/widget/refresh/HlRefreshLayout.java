package com.peltemex.widget.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards onLoadMore(RefreshLayout) to onLoadMore and onRefresh(RefreshLayout) to onRefresh. Either listener may be null, and then the
 * event is dropped.
 */
public class HlRefreshLayout extends SmartRefreshLayout implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public HlRefreshLayout(Context context) {
        // A null AttributeSet means the flag calls below set the starting configuration alone.
        this(context, null);
    }

    public HlRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setEnableAutoLoadMore(false);
        setEnableLoadMore(false);
        setEnableOverScrollBounce(false);
        setEnableRefresh(true);
        setEnableOverScrollDrag(false);
        // The cast selects the refresh-listener overload, since this class also implements
        // OnLoadMoreListener.
        setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return loadMoreListener;
    }

    public OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    /**
     * Only 1 picks MaterialHeader. Every other value, including 0 and negatives, uses
     * HLRefreshClassicsHeader.
     */
    public void setRefreshStyle(int type) {
        switch (type) {
            case 1:
                setRefreshHeader(new MaterialHeader(getContext()));
                break;
            default:
                setRefreshHeader(new HLRefreshClassicsHeader(getContext()));
                break;
        }

    }

    public void applyRefreshState(boolean hasMore, boolean isLoading) {
        // While loading, hasMore only feeds setNoMoreData as its negation. When not loading, hasMore
        // picks finishRefresh() and no more picks finishRefreshWithNoMoreData().
        if (isLoading) {
            finishLoadMore();
            setNoMoreData(!hasMore);
        } else {
            if (hasMore) {
                finishRefresh();
            } else {
                finishRefreshWithNoMoreData();
            }
        }
    }

    /**
     * Uses the same finishLoadMore() and finishRefresh() pair as applyRefreshState: empty picks
     * finishLoadMore(), otherwise finishRefresh().
     */
    public void applyLoadState(boolean isEmpty) {
        if (isEmpty) {
            finishLoadMore();
        } else {
            finishRefresh();
        }
    }

    public interface OnRefreshListener {
        public void onRefresh();
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
