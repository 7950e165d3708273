/*
 * SecurityTextView subclass that is single-line with hideEnabled on, leaves masking off, and
 * passes hide indices 7 and 14 and getMaxLenth 999 to the superclass hooks.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.util.AttributeSet;

public class IdentificationCardTextView extends SecurityTextView {

    public IdentificationCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both settings are applied after super returns, so they replace whatever the superclass
        // constructor set.
        setSingleLine(true);
        hideEnabled = true;
    }

    @Override
    public boolean isMasked() {
        return false;
    }

    @Override
    public int getStartHideIndex() {
        return 7;
    }

    @Override
    public int getEndHideIndex() {
        return 14;
    }

    @Override
    public int getMaxLenth() {
        return 999;
    }
}
