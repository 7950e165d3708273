/*
 * Draws a TextView's content rotated 90 degrees clockwise about a pivot at two-fifths of its
 * measured width and height, while its measurement stays unrotated.
 */
package com.selvavik.control.face;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onDraw(Canvas canvas) {
        // Integer math: a 250x100 view pivots at (100, 40).
        canvas.rotate(90, this.getMeasuredWidth() * 10 / 25, this.getMeasuredHeight() * 10 / 25);
        super.onDraw(canvas);
    }

}
