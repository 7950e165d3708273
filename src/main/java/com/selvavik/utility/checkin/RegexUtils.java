package com.selvavik.utility.checkin;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Regular expression helpers of the check-in rule engine. A null text, an empty or invalid
 * pattern gives no match.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /** The first match of regex in text, or null. */
    public static String matchFirst(String text, String regex) {
        Matcher matcher = matcher(text, regex);
        return matcher != null && matcher.find() ? matcher.group() : null;
    }

    /** Every match of regex in text, in order; empty when there is none. */
    public static List<String> matchAll(String text, String regex) {
        List<String> result = new ArrayList<>();
        Matcher matcher = matcher(text, regex);
        if (matcher != null) {
            while (matcher.find()) {
                result.add(matcher.group());
            }
        }
        return result;
    }

    private static Matcher matcher(String text, String regex) {
        if (text == null || TextUtils.isEmpty(regex)) {
            return null;
        }
        try {
            return Pattern.compile(regex).matcher(text);
        } catch (PatternSyntaxException e) {
            return null;
        }
    }
}
