/*
 * Measures itself so that the area inside its padding matches a width-to-height ratio set through
 * setAspectRatio. It keeps the given width and derives the height from it. While no positive ratio
 * is set, FrameLayout does all of the measuring.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 自适应比例的 frameLayout
 */
public class AspectFrameLayout extends FrameLayout {

    /**
     * Width divided by height for the inner area. It is -1 until setAspectRatio is called, and any
     * value not above zero turns the ratio off in onMeasure.
     */
    private double aspectRatio = -1;

    public AspectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            // 需要计算Padding值
            int horizontalPadding = this.getPaddingLeft() + this.getPaddingRight();
            int verticalPadding = this.getPaddingTop() + this.getPaddingBottom();
            int childWidth = specWidth - horizontalPadding;
            int childHeight = specHeight - verticalPadding;
            // 按比例计算实际宽高
            double viewRatio = childWidth / (double) childHeight;
            // Relative gap between the wanted ratio and the offered one. A child height of 0 makes
            // viewRatio infinite, so out is 1 and the height is recomputed.
            double out = Math.abs(aspectRatio / viewRatio - 1);
            // 当比值小于0.01认为已经是期望的宽高比，直接显示
            if (out >= 0.01) {
                // Example: inner width 1000, height 800 and ratio 16/9 (about 1.778) give
                // viewRatio 1.25 and out about 0.42, so the height becomes (int)(1000 / 1.778) =
                // 562.
                childHeight = (int) (childWidth / aspectRatio);
            }
            specWidth = childWidth + horizontalPadding;
            specHeight = childHeight + verticalPadding;
            // Both specs become EXACTLY, so FrameLayout and its children get this size rather than
            // the parent's limits.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(specWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0) {
            throw new IllegalArgumentException("ratio < 0");
        }

        // Setting the same ratio again skips the relayout. A ratio of 0 is accepted and switches
        // the ratio off.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            this.requestLayout();
        }
    }

}
