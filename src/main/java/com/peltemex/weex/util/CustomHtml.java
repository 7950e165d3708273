package com.peltemex.weex.util;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * Turns HTML markup into styled text whose links report their url to a ClickCallback instead of
 * opening a browser.
 */
public final class CustomHtml {

    /**
     * Where the markup comes from. WEEX markup keeps its line breaks as raw newlines.
     */
    public enum Type {
        WEEX
    }

    private CustomHtml() {
    }

    public static Spanned fromHtml(String source, Type type, final ClickCallback callback) {
        if (TextUtils.isEmpty(source)) {
            return new SpannableStringBuilder();
        }
        String markup = type == Type.WEEX ? source.replace("\r\n", "<br>").replace("\n", "<br>") : source;
        Spanned parsed = Html.fromHtml(markup);
        SpannableStringBuilder text = new SpannableStringBuilder(parsed);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        callback.onClick(url);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
