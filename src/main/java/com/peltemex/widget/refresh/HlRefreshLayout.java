package com.peltemex.widget.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.c.d_2;

/**
 * Forwards a(j) to onLoadMore and b(j) to onRefresh. Either listener may be null, and then the
 * event is dropped.
 */
public class HlRefreshLayout extends SmartRefreshLayout implements d_2, com.scwang.smartrefresh.layout.c.b_2 {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public HlRefreshLayout(Context context) {
        // A null AttributeSet means the flag calls below set the starting configuration alone.
        this(context, null);
    }

    public HlRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        f(false);
        c(false);
        a(false);
        h(true);
        g(false);
        // The cast selects the a overload declared for d_2, since this class also implements b_2.
        a((d_2) this);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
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
                a(new MaterialHeader(getContext()));
                break;
            default:
                a(new HLRefreshClassicsHeader(getContext()));
                break;
        }

    }

    public void applyRefreshState(boolean hasMore, boolean isLoading) {
        // While loading, hasMore only feeds i as its negation. When not loading, hasMore picks b()
        // and no more picks c().
        if (isLoading) {
            d();
            i(!hasMore);
        } else {
            if (hasMore) {
                b();
            } else {
                c();
            }
        }
    }

    /**
     * Uses the same d() and b() pair as applyRefreshState: empty picks d(), otherwise b().
     */
    public void applyLoadState(boolean isEmpty) {
        if (isEmpty) {
            d();
        } else {
            b();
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
