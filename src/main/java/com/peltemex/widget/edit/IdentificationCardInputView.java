package com.peltemex.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Identity card number field: up to 18 characters, in one line.
 */
public class IdentificationCardInputView extends InputView {

    public IdentificationCardInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    @Override
    public int getStartHideIndex() {
        return 6;
    }

    @Override
    public int getEndHideIndex() {
        return 14;
    }

    @Override
    public int getMaxLenth() {
        return 18;
    }
}
