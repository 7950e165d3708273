/*
 * Lays children out in rows of a fixed column count. Each column gets an equal share of the width,
 * each row takes the height of its tallest child, and horizontalSpacing is added between rows.
 * onMeasure sizes the children and the total height. onLayout places them in the same row order
 * from the top-left corner without applying padding.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.widget.R;

public class GridLayout extends ViewGroup {

    /**
     * Columns per row; the attribute default is also 4. If there are any children this must be
     * above 0, because onLayout takes i % columnNum.
     */
    private int columnNum = 4;
    /**
     * When true and there are fewer children than columns, those children share the full width
     * between them.
     */
    private boolean firstLineFill;
    private int horizontalSpacing;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * 读入xml中的参数
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.GridLayout);
        columnNum = a.getInt(R.styleable.GridLayout_gl_column_num, 4);
        firstLineFill = a.getBoolean(R.styleable.GridLayout_gl_is_first_line_fill, true);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.GridLayout_gl_horizontal_spacing, DensityUtils.dip2px(getContext(), 20.0F));
        a.recycle();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Children are measured with the specs passed in unchanged, without subtracting padding or
        // margins.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int rowOffset = 0;
        int rowHeight = 0;
        int colOffset = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            if (i % columnNum == 0) {
                // A new row starts below the previous row's tallest child plus horizontalSpacing,
                // and columns restart at x 0.
                rowOffset += rowHeight;
                if (i != 0) {
                    rowOffset += horizontalSpacing;
                }
                rowHeight = 0;
                colOffset = 0;
            }
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            child.layout(colOffset, rowOffset, colOffset + childWidth, rowOffset + childHeight);
            // No gap is added between columns, so cells sit edge to edge.
            colOffset += childWidth;
            rowHeight = Math.max(childHeight, rowHeight);
        }
    }

    @Override
    protected void onMeasure(int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Example: width 1000, 4 columns and 3 children with firstLineFill give 3 columns of 333
        // each; without firstLineFill each child gets 250.
        int columnNum = (firstLineFill && this.getChildCount() < this.columnNum) ? this.getChildCount() : this.columnNum;
        // Reached with no children while firstLineFill is on, or with a configured count of 0. In
        // either case ViewGroup's default measuring applies.
        if (columnNum == 0) {
            super.onMeasure(parentWidthMeasureSpec, parentHeightMeasureSpec);
            return;
        }
        int parentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        int perWidth = parentWidth / columnNum;
        this.measureChildren(MeasureSpec.makeMeasureSpec(perWidth, MeasureSpec.EXACTLY), parentHeightMeasureSpec);
        int rowHeight = 0;
        int parentHeight = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            // Rows are grouped by the configured column count, as in onLayout, even when the
            // widths above used fewer columns.
            if (i % this.columnNum == 0) {
                rowHeight += parentHeight;
                if (i != 0) {
                    rowHeight += horizontalSpacing;
                }
                parentHeight = 0;
            }
            parentHeight = Math.max(this.getChildAt(i).getMeasuredHeight(), parentHeight);
        }
        // Example: six children, 4 columns, tallest heights of 100 and 120 and spacing 20 give 100
        // + 20 + 120 = 240.
        parentHeight += rowHeight;
        parentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
        this.setMeasuredDimension(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }
}
