/*
 * Declares a pager adapter whose pages expose a scroll view, a header view, the vertical scroll
 * offset, a switchable scrolling flag and a sparse array of page views, leaving all of it to
 * subclasses.
 */
package com.selvavik.widget.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.widget.ScrollView;

public abstract class ScrollPageHolder<T> extends PagerAdapter {
    
    public abstract int getPosition();
    
    public abstract int getScrollY();
    
    public abstract View getHeaderView();
    
    public abstract ScrollView getScrollView();
    
    public abstract boolean isScrollable();
    
    public abstract void setScrollable(boolean canScroll);
    
    public abstract SparseArray<View> getViews();
    
}
