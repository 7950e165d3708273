package com.peltemex.common.tool;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class StringUtils {

    /**
     * Full-width characters (U+FF01..U+FF5E) and the ideographic space become their ASCII forms,
     * so mixed Chinese text lines up. Null stays null.
     */
    public static String toHalfWidth(String input) {
        if (input == null) {
            return null;
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Formats only when arguments are given, so a lone text with a '%' in it is returned as is.
     */
    public static String formatIfArgs(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    /**
     * Joins the two parts with the separator; an empty part is left out with its separator.
     */
    public static String joinNonEmpty(CharSequence first, CharSequence second, CharSequence separator) {
        if (TextUtils.isEmpty(first)) {
            return TextUtils.isEmpty(second) ? "" : second.toString();
        }
        if (TextUtils.isEmpty(second)) {
            return first.toString();
        }
        return first + (separator == null ? "" : separator.toString()) + second;
    }

    public static String joinFormatted(CharSequence first, CharSequence second, CharSequence separator) {
        return joinNonEmpty(first, second, separator);
    }

    public static String joinWithSpace(CharSequence first, CharSequence second) {
        return joinNonEmpty(first, second, " ");
    }

    public static String concatNonEmpty(CharSequence first, CharSequence second) {
        return joinNonEmpty(first, second, "");
    }

    /**
     * Removes every part that starts with {@code open} and runs to the next {@code close}, both
     * marks included. An open mark without a close one is kept.
     */
    public static String stripSegments(String text, String open, String close) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(open) || TextUtils.isEmpty(close)) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text);
        int start;
        while ((start = sb.indexOf(open)) >= 0) {
            int end = sb.indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            sb.delete(start, end + close.length());
        }
        return sb.toString();
    }

    /**
     * Hides the middle of a phone number: 13812345678 becomes 138****5678. Texts shorter than
     * eight characters are returned as they are.
     */
    public static String maskMiddle(String text) {
        if (text == null || text.length() < 8) {
            return text;
        }
        return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        String source = html == null ? "" : html;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
