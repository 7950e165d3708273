/*
 * Splits vertical nested scrolling between an outer RecyclerView and an inner one, using a header
 * view's top offset to decide which list moves. setTarget comes first: it obtains a shared
 * HbNestedViewModel from the activity or fragment and observes it, so the header and inner-list
 * fields fill in once that model publishes them. setRootList and setScrollTop supply the outer
 * list and the docking offset. onNestedPreScroll then routes each pre-scroll to
 * dispatchChildScroll when the outer list starts it and to dispatchRootScroll otherwise. The
 * dispatch methods write the consumed y distance and report the header state to an optional
 * listener.
 */
package com.selvavik.control.hpg;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.selvavik.httpdata.hpg.HbNestedViewModel;

/**
 * 将两个列表嵌套，在上层列表与子列表之间分配嵌套滚动
 * 使用步骤如下
 * 1.setTarget()传入所在的FragmentActivity或Fragment
 * 2.setRootList()传入上层列表
 * 3.setScrollTop(int scrollY)设置标题停靠的位置
 */
public class HbNestedScrollLayout extends FrameLayout implements NestedScrollingParent2 {

    private RecyclerView rootList;

    private RecyclerView childList;

    /**
     * This is the header whose getTop() is compared with scrollTop; while it is null,
     * onNestedPreScroll consumes nothing.
     */
    private View targetView;

    private HbNestedViewModel viewModel;

    //如果标题位于scrollTop位置，交给子列表滚动消费，否则由父列表滚动消费
    private int scrollTop;

    //滚动方向
    private int scrollAxes;

    //标题状态变化时的回调
    private HideLineListener hideLineListener;

    public HbNestedScrollLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        try {
            // Any Throwable from the framework's pre-fling handling is swallowed and reported as
            // consumed, so that fling is dropped.
            return super.onNestedPreFling(target, velocityX, velocityY);
        } catch (Throwable e) {
            return true;
        }
    }

    public void setHideLine(HideLineListener onSetHideLine) {
        hideLineListener = onSetHideLine;
    }

    public interface HideLineListener {
        /**
         * Receives 0 while the header sits at scrollTop during an outer-list scroll, and 1 while
         * it is elsewhere.
         */
        void onStateChanged(int state);
    }

    //传入这个View的上层列表
    public void setRootList(RecyclerView rootView) {
        rootList = rootView;
    }

    public void setScrollTop(int scrollY) {
        scrollTop = scrollY;
    }

    //设置View所在的上层容器
    public void setTarget(LifecycleOwner target) {
        if (target instanceof FragmentActivity) {
            // ViewModelProviders returns one model per owner, so views that publish the header and
            // inner list through the same owner reach this layout.
            viewModel = ViewModelProviders.of((FragmentActivity) target).get(HbNestedViewModel.class);
        } else if (target instanceof Fragment) {
            viewModel = ViewModelProviders.of((Fragment) target).get(HbNestedViewModel.class);
        } else {
            throw new IllegalArgumentException("target must be FragmentActivity or Fragment");
        }
        //订阅标题View，变化时将其设置给对应字段
        viewModel.getViewLiveData().observe(target, new Observer<View>() {
            @Override
            public void onChanged(@Nullable View view) {
                targetView = view;
            }
        });
        //订阅内层需要滚动的列表，设置对应字段
        viewModel.getRecyclerLiveData().observe(target, new Observer<RecyclerView>() {
            @Override
            public void onChanged(@Nullable RecyclerView view) {
                childList = view;
            }
        });
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Only a purely vertical scroll is accepted; a mask that combines axes fails the equality.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // The axes are kept so getNestedScrollAxes reports them until onStopNestedScroll clears
        // them.
        scrollAxes = axes;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        scrollAxes = View.SCROLL_AXIS_NONE;
    }

    /**
     * 主要的滚动消费方法，当目标View不空时
     *
     * @param target   嵌套滚动子视图，此处按subTarget是否位于scrollTop将滑动分为两种情况
     * @param dxUsed   本次待分发的x轴滚动距离
     * @param dyUsed   本次待分发的y轴滚动距离
     * @param consumed 本方法向其中设置已消费的y增量
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dxUsed, int dyUsed, @NonNull int[] consumed, int type) {
        View subTarget = targetView;
        if (subTarget == null) {
            return;
        }
        //上层列表发起的滚动
        if (target == rootList) {
            // getTop() is relative to the header's parent and is compared as-is with scrollTop, so
            // both values are in those coordinates.
            int scrollY = subTarget.getTop();
            dispatchChildScroll(scrollY, dyUsed, consumed);
        } else {
            //其他列表发起的滚动
            int scrollY = subTarget.getTop();
            dispatchRootScroll(scrollY, dyUsed, consumed);
        }
    }


    //由子级消耗滚动
    private void dispatchChildScroll(int scrollY, int dyUsed, int[] consumed) {
        // Exceptions are swallowed, and consumed keeps whatever was written before the throw.
        try {
            // The header counts as docked only on exact equality with scrollTop.
            if (scrollY == scrollTop) {
                if (hideLineListener != null) {
                    hideLineListener.onStateChanged(0);
                }
                //向上滑动时由子列表消费，否则仅在子列表还能滚动时由子列表消费
                if (dyUsed > 0 && childList != null) {
                    // Positive dy goes straight to the inner list, and because consumed[1] is set
                    // to the full dy, the outer list does not move.
                    childList.scrollBy(0, dyUsed);
                    consumed[1] = dyUsed;
                } else {
                    if (childList != null && childList.canScrollVertically(dyUsed)) {
                        consumed[1] = dyUsed;
                        childList.scrollBy(0, dyUsed);
                    }
                }
            } else {
                if (hideLineListener != null) {
                    hideLineListener.onStateChanged(1);
                }
                // Example: with a header top of 30 and dy of 50, consumed becomes 20, leaving 30
                // for the outer list, which is exactly the header's distance to the top.
                if (scrollY < dyUsed) {
                    consumed[1] = dyUsed - scrollY;
                }
            }
        } catch (Throwable e) {
        }
    }

    //由父级消耗滚动
    private void dispatchRootScroll(int scrollY, int dyUsed, int[] consumed) {
        try {
            if (scrollY == scrollTop) {
                //如果消费的是负数，且子列表已无法继续滚动，则由父级消费
                if (dyUsed < 0 && !childList.canScrollVertically(dyUsed)) {
                    consumed[1] = dyUsed;
                    // An upward drag beyond the inner list's top moves the outer list, and it is
                    // marked fully consumed so the inner list does not also scroll.
                    rootList.scrollBy(0, dyUsed);
                }
            } else {
                //如果消费的是非负数且标题位置不超过偏移量，则父级只滚动到标题位置
                if (dyUsed >= 0 && scrollY <= dyUsed) {
                    consumed[1] = dyUsed;
                    // The outer list scrolls only scrollY: with a header top of 40 and dy of 100
                    // it moves 40, yet all 100 is reported consumed, so the inner list stays put.
                    rootList.scrollBy(0, scrollY);
                } else {
                    //否则由父级消费全部偏移
                    consumed[1] = dyUsed;
                    rootList.scrollBy(0, dyUsed);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public int getNestedScrollAxes() {
        return scrollAxes;
    }
}
