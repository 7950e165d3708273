package com.peltemex.widget.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewParent;

/**
 * ViewPager inside a CoordinatorLayout: when another page is selected it asks its parents to lay
 * out again, so a behavior (such as a bottom sheet) picks up the scrolling view of the new page.
 */
public class NestedViewPager extends ViewPager {

    public NestedViewPager(Context context) {
        this(context, null);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestLayout();
                }
            }
        });
    }
}
