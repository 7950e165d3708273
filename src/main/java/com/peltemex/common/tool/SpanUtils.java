package com.peltemex.common.tool;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /** The text with the part from start to end in the given size (dp). */
    public static SpannableString buildDefaultSizedSpan(Context context, String text, int start, int end, int sizeDp) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int s = Math.max(0, start);
        int e = Math.min(span.length(), end);
        if (s < e) {
            span.setSpan(new AbsoluteSizeSpan(sizeDp, true), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text with every digit in the color. */
    public static SpannableString colorDigits(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        for (int i = 0; i < span.length(); i++) {
            if (Character.isDigit(span.charAt(i))) {
                span.setSpan(new ForegroundColorSpan(color), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
