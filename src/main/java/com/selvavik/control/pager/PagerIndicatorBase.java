package com.selvavik.control.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Common part of the page indicators: follows a ViewPager (it is set as the pager's page change
 * listener) and keeps the current page and the scroll offset towards the next page.
 */
abstract class PagerIndicatorBase extends View implements ViewPager.OnPageChangeListener {
    protected ViewPager viewPager;
    protected int currentPage;
    protected float pageOffset;

    PagerIndicatorBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        pageOffset = 0;
        invalidate();
    }

    /** Moves the pager, when set, and the indicator to the page. */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        currentPage = item;
        pageOffset = 0;
        invalidate();
    }

    protected int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
