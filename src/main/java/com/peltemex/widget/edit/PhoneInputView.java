package com.peltemex.widget.edit;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * Mobile number field: up to 11 digits.
 */
public class PhoneInputView extends InputView {

    public PhoneInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public String getPhoneNumber() {
        return getRealText();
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
