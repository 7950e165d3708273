/*
 * Places children left to right and wraps to a new row when the next child would pass the right
 * padding. onMeasure walks the visible children to find the widest row and the total height,
 * reporting each wrap to an OnLineFeedListener. onLayout repeats the same walk with the measured
 * sizes to position the children. The two spacing values set the gap between children in a row and
 * the gap between rows.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.widget.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 可实现自动换行的layout
 *
 */

public class FlowLayout extends ViewGroup {
    private int horizontalSpacing;
    /**
     * Index of the child that started the latest row, counting GONE children too. It is
     * overwritten on every wrap in each measure pass.
     */
    private int lineFeedIndex = 0;
    private OnLineFeedListener lineFeedListener = null;
    private int verticalSpacing;

    public interface OnLineFeedListener {
        void onLineFeed(int i);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            this.horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_spacing, 5);
            this.verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vertical_spacing, 5);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int measuredHeight;
        int measuredWidth;
        int myWidth = r - l;
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int myRight = getPaddingRight();
        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measuredHeight = child.getMeasuredHeight();
                measuredWidth = child.getMeasuredWidth();
                // Wrapping test: the child's right edge plus the right padding must fit within
                // this view's width.
                if (childLeft + measuredWidth + myRight > myWidth) {
                    childLeft = getPaddingLeft();
                    // The new row starts below the tallest child of the row just ended, plus
                    // verticalSpacing.
                    childTop += this.verticalSpacing + maxHeight;
                    maxHeight = measuredHeight;
                }
                maxHeight = Math.max(measuredHeight, maxHeight);
                child.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
                childLeft += this.horizontalSpacing + measuredWidth;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 gives the spec size only for EXACTLY; for AT_MOST and UNSPECIFIED it
        // gives 0. A width of 0 means rows wrap at the parent-derived width and the final width is
        // the widest row.
        int specWidth = ViewGroup.resolveSize(0, widthMeasureSpec);
        int parentWidth = 0;
        if (getParent() != null && (getParent() instanceof ViewGroup)) {
            ViewGroup parent = (ViewGroup) getParent();
            // Fallback row width when the spec gives none: the parent's measured width minus the
            // paddings of the parent and of this view.
            parentWidth = (((parent.getMeasuredWidth() - parent.getPaddingLeft()) - parent.getPaddingRight()) - this.getPaddingLeft()) - this.getPaddingRight();
        }
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int myRight = getPaddingRight();
        int myBottom = getPaddingBottom();
        int myHeight = 0;
        List<Integer> maxWidths = new ArrayList<Integer>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int width = specWidth == 0 ? parentWidth : specWidth;
                if (childLeft + childWidth + myRight > width) {
                    // The row width is recorded without the spacing added after its last child,
                    // and it includes the left padding. Example: padding 0, spacing 5, width 100
                    // and children of width 40, 40, 40. The third child gives 90 + 40 > 100, so 85
                    // is recorded and the next row begins.
                    maxWidths.add(childLeft - this.horizontalSpacing);
                    childTop += this.verticalSpacing + myHeight;
                    this.lineFeedIndex = i;
                    // The listener is called for every wrap on every measure pass, so it may
                    // receive the same index more than once.
                    if (this.lineFeedListener != null) {
                        this.lineFeedListener.onLineFeed(this.lineFeedIndex);
                    }
                    myHeight = childHeight;
                    // The wrapped child already sits at the start of the new row, so childLeft
                    // moves past it. In the example this gives 0 + 5 + 40 = 45.
                    childLeft = getPaddingLeft() + this.horizontalSpacing + childWidth;
                } else {
                    childLeft += this.horizontalSpacing + childWidth;
                }
                myHeight = Math.max(childHeight, myHeight);
            }
        }
        // The last row's width is recorded after all children have been placed.
        if (childLeft > getPaddingLeft()) {
            // In the example this records 45 - 5 = 40. With no visible children, childLeft stays
            // at the left padding and nothing is added.
            maxWidths.add(childLeft - this.horizontalSpacing);
        }
        int maxWidth = 0;
        if (maxWidths.size() > 0) {
            // Sorted largest first, so element 0 is the widest row (85 in the example).
            Collections.sort(maxWidths, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    if (lhs > rhs) {
                        return -1;
                    }
                    if (lhs < rhs) {
                        return 1;
                    }
                    return 0;
                }
            });
            maxWidth = maxWidths.get(0);
        }
        // The height is the top of the last row plus its tallest child and the bottom padding,
        // still bounded by the height spec.
        setMeasuredDimension(specWidth == 0 ? maxWidth : specWidth, ViewGroup.resolveSize(childTop + myHeight + myBottom, heightMeasureSpec));
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        // Changing the spacing does not request a layout; the new value takes effect at the next
        // measure and layout.
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setLineFeedListener(OnLineFeedListener lineFeedListener) {
        this.lineFeedListener = lineFeedListener;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
