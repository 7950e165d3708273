/*
 * Gives the image a fixed aspect ratio: once both sizes are set, the height follows the width the
 * parent passes in; otherwise ImageView measures normally.
 */
package com.peltemex.widget.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.peltemex.common.tool.ParseUtils;

/**
 * 只是规定了图片的尺寸
 *
 */
public class SizeImageView extends AppCompatImageView {

    private float widthSize;//宽度
    private float heightSize;//高度

    public SizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes start at 0, so standard measurement applies until both setters have been
        // called with non-zero values.
        if (widthSize == 0 || heightSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int measureWidthSize = widthMeasureSpec;
            int measureSize = MeasureSpec.getSize(widthMeasureSpec);
            // Height is the width times heightSize / widthSize, truncated; a width of 300 with
            // sizes 16 and 9 gives 168.
            int measureHeightSize = MeasureSpec.makeMeasureSpec((int) (measureSize * heightSize / widthSize), MeasureSpec.EXACTLY);
            setMeasuredDimension(measureWidthSize, measureHeightSize);
        }

    }

    /**
     * The setters do not request layout, so a new ratio takes effect at the next measure.
     */
    public void setHeightSize(float heightSize) {
        this.heightSize = heightSize;
    }

    public void setHeightSize(String heightSize) {
        setHeightSize(ParseUtils.parseFloat(heightSize));
    }

    public void setWidthSize(float widthSize) {
        this.widthSize = widthSize;
    }

    public void setWidthSize(String widthSize) {
        setWidthSize(ParseUtils.parseFloat(widthSize));
    }
}
