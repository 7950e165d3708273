/*
 * Shows a horizontally paged, optionally looping carousel of items in a RecyclerView with an
 * indicator, and can page forward on a timer. setData builds a BannerAdapter, hands the start
 * position to a PageScroller and attaches it, and the scroller reports each settled page back so
 * the indicator follows it. Auto paging runs as a Runnable posted on this view's message queue; it
 * reads the shared running flag and interval on every tick and reposts itself. Touch and window
 * visibility pause and resume that timer, but only after startAutoTurning has set autoTurning.
 * setData must run before setOnItemClickListener, since the adapter is created there.
 */
package com.peltemex.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.IndicatorView;
import com.peltemex.widget.R;
import com.peltemex.widget.banner.adapter.BannerAdapter;
import com.peltemex.widget.banner.holder.BannerDelegate;
import com.peltemex.widget.banner.listener.BannerClickListener;
import com.peltemex.widget.banner.listener.BannerPageListener;
import com.peltemex.widget.banner.scroll.PageScroller;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerView<T> extends RelativeLayout {
    private RecyclerView recyclerView;
    private IndicatorView indicatorView;

    private BannerAdapter<T> adapter;
    private PageScroller pageScroller;

    private List<T> items;
    private AutoTurnTask autoTurnTask;
    /**
     * Delay in milliseconds between automatic pages; -1, from the default or the autoTurningTime
     * attribute, starts no timer because startAutoTurning ignores negative values.
     */
    private long interval = -1;
    /**
     * Set once startAutoTurning runs with a non-negative interval and never cleared by
     * stopAutoTurning, so touches and visibility changes can resume the timer later.
     */
    private boolean autoTurning = false;
    /**
     * Whether the adapter repeats the data three times for wrap-around; setData forces it off for
     * fewer than two items.
     */
    private boolean loop = true;
    /**
     * AutoTurnTask only pages and reposts itself while this is true.
     */
    private boolean running;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        loop = t.getBoolean(R.styleable.BannerView_canLoop, true);
        interval = t.getInteger(R.styleable.BannerView_autoTurningTime, -1);
        t.recycle();

        initView(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // A finger going down pauses auto paging so it does not fight the drag; lifting,
        // cancelling or leaving restarts it with the last interval, which also restarts the delay
        // from a full interval.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoTurning) startAutoTurning(interval);
                break;
            case MotionEvent.ACTION_DOWN:
                if (autoTurning) stopAutoTurning();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public int getCurrentItem() {
        return pageScroller.getCurrentItem();
    }

    public IndicatorView getIndicatorView() {
        return indicatorView;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE and GONE change the timer; INVISIBLE leaves it as it is.
        switch (visibility) {
            case VISIBLE:
                if (autoTurning) {
                    LoggerTool.d("BannerView", "恢复自动翻页");
                    startAutoTurning(interval);
                }
                break;
            case INVISIBLE:
                break;
            case GONE:
                if (autoTurning) {
                    LoggerTool.d("BannerView", "停止自动翻页");
                    stopAutoTurning();
                }
                break;
        }
    }

    private void initView(Context context) {
        // Inflates the banner layout into this view, so the RecyclerView and indicator are then
        // found by id among its children.
        RelativeLayout.inflate(getContext(), R.layout.hl_view_banner, this);
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        indicatorView = findViewById(R.id.indicator_view);
        pageScroller = new PageScroller();
        // The task reaches this view through a weak reference and does nothing once that reference
        // has been cleared.
        autoTurnTask = new AutoTurnTask(this);
    }

    public BannerView setData(BannerDelegate<T> delegate, List<T> t) {
        // With one item or none, looping is turned off, so the items appear once and the start
        // position is 0; otherwise the start is items.size(), the first item of the middle copy,
        // e.g. 4 items start at position 4 of 12.
        this.items = t;
        if (CollectionUtils.isEmpty(items) || items.size() < 2) {
            loop = false;
        }
        adapter = new BannerAdapter<>(delegate, items, loop);
        recyclerView.setAdapter(adapter);
        pageScroller.setPendingPosition(loop ? items.size() : 0);
        // Must follow setAdapter and setPendingPosition, since attach schedules the jump to the
        // pending position on the next layout and reads the adapter whenever scrolling stops.
        pageScroller.attach(recyclerView);
        // The indicator counts real items, not the tripled adapter positions.
        indicatorView.setCount(items == null ? 0 : items.size());
        pageScroller.setScrollListener(new BannerPageListener() {
            @Override
            public void onPageSelected(int position) {
                // PageScroller has already reduced the position modulo the data size, so this is a
                // data index.
                indicatorView.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(RecyclerView rv, int newState) {
            }

            @Override
            public void onPageScrolled(RecyclerView rv, int deltaX, int deltaY) {
            }
        });

        return this;
    }

    public BannerView setOnItemClickListener(BannerClickListener listener) {
        if (listener == null) {
            adapter.setOnItemClickListener(null);
            return this;
        }
        adapter.setOnItemClickListener(listener);
        return this;
    }

    /**
     * A negative interval returns without touching any state, so a running timer keeps going. When
     * running, the pending tick is removed first, so two ticks are not queued at once.
     */
    public BannerView startAutoTurning(long interval) {
        if (interval < 0) {
            return this;
        }
        if (running) {
            stopAutoTurning();
        }
        autoTurning = true;
        this.interval = interval;
        running = true;
        postDelayed(autoTurnTask, interval);
        return this;
    }

    /**
     * Clears running and drops any pending tick but leaves autoTurning set, so a later touch
     * release or VISIBLE can restart the timer.
     */
    public void stopAutoTurning() {
        running = false;
        removeCallbacks(autoTurnTask);
    }

    static class AutoTurnTask implements Runnable {
        private final WeakReference<BannerView> viewRef;

        AutoTurnTask(BannerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {

            BannerView bannerView = viewRef.get();
            if (bannerView != null && bannerView.recyclerView != null && bannerView.running) {
                // Pages to one past the currently snapped position, e.g. snapped on 5 it
                // smooth-scrolls to 6; with looping the scroller moves back into the middle copy
                // after the scroll settles.
                int next = bannerView.pageScroller.findSnapPosition() + 1;
                bannerView.pageScroller.scrollToItem(next, true);
                // Reposts with the interval read at this moment, so a new value from
                // startAutoTurning takes effect from the next tick.
                bannerView.postDelayed(bannerView.autoTurnTask, bannerView.interval);
            }
        }
    }
}
