package com.peltemex.widget.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for card, phone, id and similar numbers. The text set on it is shown cut to
 * getMaxLenth() characters, with the characters from getStartHideIndex() up to (not including)
 * getEndHideIndex() replaced by '*' while hideEnabled is on. When isMasked() is true the shown text
 * is grouped in fours, as card numbers are. When isDigitsOnly() is true, spaces in the given text
 * are dropped first. getRealText() gives the text as it was set.
 */
public class SecurityTextView extends TextView {

    protected boolean hideEnabled = true;

    private CharSequence realText;

    public SecurityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilled(false);
    }

    public SecurityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilled(false);
    }

    public int getStartHideIndex() {
        return 0;
    }

    public int getEndHideIndex() {
        return 0;
    }

    public int getMaxLenth() {
        return Integer.MAX_VALUE;
    }

    public boolean isMasked() {
        return false;
    }

    public boolean isDigitsOnly() {
        return true;
    }

    /**
     * Filled: the whole value is shown; not filled: the hidden range is masked.
     */
    public void setFilled(boolean filled) {
        this.hideEnabled = !filled;
        if (realText != null) {
            setText(realText);
        }
    }

    public CharSequence getRealText() {
        return realText == null ? "" : realText;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        realText = text;
        super.setText(format(text), type);
    }

    /**
     * The shown form of a text, by the rules above.
     */
    public String format(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String value = text.toString();
        if (isDigitsOnly()) {
            value = value.replace(" ", "");
        }
        if (value.length() > getMaxLenth()) {
            value = value.substring(0, getMaxLenth());
        }
        if (hideEnabled) {
            int start = Math.max(0, getStartHideIndex());
            int end = Math.min(value.length(), getEndHideIndex());
            if (start < end) {
                StringBuilder masked = new StringBuilder(value);
                for (int i = start; i < end; i++) {
                    masked.setCharAt(i, '*');
                }
                value = masked.toString();
            }
        }
        if (isMasked()) {
            StringBuilder grouped = new StringBuilder();
            for (int i = 0; i < value.length(); i++) {
                if (i > 0 && i % 4 == 0) {
                    grouped.append(' ');
                }
                grouped.append(value.charAt(i));
            }
            value = grouped.toString();
        }
        return value;
    }
}
