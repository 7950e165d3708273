/*
 * Measures itself as a square within the parent's size limits and falls back to ImageView
 * measurement when both sizes are 0.
 */
package com.peltemex.widget.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形图片
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dimenWidth = MeasureSpec.getSize(widthMeasureSpec);
        int dimenHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The side is the smaller spec size; when that is 0, as with 300 by 0, the larger one
        // (300) is used, and when both are 0 ImageView measures normally.
        int dimenSize = dimenWidth > dimenHeight ? dimenHeight : dimenWidth;
        if(dimenSize<= 0) {
            dimenSize = dimenWidth > dimenHeight ? dimenWidth : dimenHeight;
        }
        if(dimenSize > 0) {
            int simenMeasure = MeasureSpec.makeMeasureSpec(dimenSize, MeasureSpec.EXACTLY);
            setMeasuredDimension(simenMeasure, simenMeasure);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
