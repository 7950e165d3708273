/*
 * TextView that drops its text size to 12 sp after any layout in which the text wraps onto more
 * than one line.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ResizedTextView extends AppCompatTextView {
    public ResizedTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        getTextSize();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Checked after super lays out, so the line count is current. setTextSize(float) is in sp,
        // and the smaller size stays even if the text later fits on one line.
        if (getLineCount() > 1) {
            setTextSize(12);
        }
    }
}
