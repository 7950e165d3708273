/*
 * SecurityTextView subclass that leaves masking off and passes start 3, end 7 and getMaxLenth 11
 * to the superclass hooks.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.util.AttributeSet;

public class PhoneTextView extends SecurityTextView {
    public PhoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isMasked() {
        return false;
    }

    @Override
    public int getStartHideIndex() {
        return 3;
    }

    @Override
    public int getEndHideIndex() {
        return 7;
    }

    @Override
    public int getMaxLenth() {
        return 11;
    }
}
