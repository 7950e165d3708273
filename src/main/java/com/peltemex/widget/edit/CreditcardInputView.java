/*
 * Single-line input for a card number that accepts only ASCII digits and letters while reporting a
 * number input type, and returns the entered text without spaces. The overrides pass fixed
 * settings to the InputView base: card format on, a length value of 999, and hide indices 7 and
 * 14.
 */
package com.peltemex.widget.edit;

import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;

public class CreditcardInputView extends InputView {

    public CreditcardInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSingleLine(true);
        String allowedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        final char[] accepted = new char[allowedChars.length()];
        for (int i = 0; i < accepted.length; i++) {
            accepted[i] = allowedChars.charAt(i);
        }
        this.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return accepted;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });
    }

    public String getCardNumber() {
        // Trims, then removes every space, e.g. " 1234 5678 " gives "12345678".
        String string = getText().toString().trim();
        string = string.replace(" ", "");
        return string;
    }

    @Override
    public boolean isCardFormat() {
        return true;
    }

    @Override
    public int getEndHideIndex() {
        return 14;
    }

    @Override
    public int getMaxLenth() {
        return 999;
    }

    @Override
    public int getStartHideIndex() {
        return 7;
    }

}
