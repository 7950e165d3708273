/*
 * SplitTextView subclass that passes hide indices 5 and 14 and getMaxLenth 200 to the superclass
 * hooks, and switches hideEnabled off.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.util.AttributeSet;

public class DimensionalCodeView extends SplitTextView {
    public DimensionalCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned after super returns, so any value the superclass constructor left in
        // hideEnabled is replaced.
        hideEnabled = false;
    }

    @Override
    public int getStartHideIndex() {
        return 5;
    }

    @Override
    public int getEndHideIndex() {
        return 14;
    }

    @Override
    public int getMaxLenth() {
        return 200;
    }
}
