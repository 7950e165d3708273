/*
 * SecurityTextView subclass that turns masking on, passes start 5, end 14 and getMaxLenth 100 to
 * the superclass hooks, and returns the shown text as a number without spaces.
 */
package com.peltemex.widget.text;

import android.content.Context;
import android.util.AttributeSet;

public class CreditCardTextView extends SecurityTextView {

    public CreditCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public String getCardNumber(){
        // Trims the ends, then drops every inner space, so " 1234 5678 9012 " gives
        // "123456789012".
        return getText().toString().trim().replace(" ", "");
    }

    @Override
    public boolean isMasked() {
        return true;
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
        return 100;
    }
}
