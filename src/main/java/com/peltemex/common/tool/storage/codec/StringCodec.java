package com.peltemex.common.tool.storage.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringCodec {

    /** URL-encodes the text in the charset; null gives "", an unknown charset the text itself. */
    public static String encode(String text, String charset) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, charset);
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
