package com.peltemex.widget.text;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SecurityTextView that shows its text split into groups of four (codes, card numbers).
 */
public class SplitTextView extends SecurityTextView {

    public SplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isMasked() {
        return true;
    }
}
