/*
 * A ViewFlipper that reads a text size and a gravity choice from XML attributes. It then sets its
 * flip-in and flip-out animations and a 3000 ms flip interval.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ViewFlipper;

import com.peltemex.widget.R;

public class FlipView extends ViewFlipper {

    private static final int[] GRAVITIES = new int[]{Gravity.LEFT, Gravity.CENTER, Gravity.RIGHT};
    /** One flipped entry: its text and text colour. */
    public interface OnFlipListener {
        String getText();

        String getTextColor();
    }
    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = this.getContext().obtainStyledAttributes(attrs, R.styleable.FlipView);
        // The fallback of 18 is used as a raw pixel value, because getDimension returns pixels and
        // does not scale its default.
        float scaledSize = (float)18;
        scaledSize = a.getDimension(R.styleable.FlipView_fv_text_size, scaledSize);
        int gravityIndex = a.getInt(R.styleable.FlipView_fv_text_gravity, 0);
        a.recycle();
        // Index 0, 1 or 2 picks left, center or right. Any other value throws
        // ArrayIndexOutOfBoundsException.
        int gravity = GRAVITIES[gravityIndex];
        setInAnimation(getContext(), R.anim.hl_flip_in);
        setOutAnimation(getContext(), R.anim.hl_flip_out);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setFlipInterval(3000);
    }
}
