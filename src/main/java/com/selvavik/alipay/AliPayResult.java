package com.selvavik.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer to a payment: {@code resultStatus={9000};memo={...};result={...}}.
 * resultStatus 9000 means paid, 8000 still being confirmed, anything else failed.
 */
public class AliPayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /** The text between "key={" and the last "}" of a part; "" when the part is malformed. */
    private static String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf('}');
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return part.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
