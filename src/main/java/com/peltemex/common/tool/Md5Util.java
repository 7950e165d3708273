/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 upper-case hex characters, two per
 * byte, via toHex and byteToHex. md5 fixes the charset to UTF-8, and any failure yields null.
 */
package com.peltemex.common.tool;

import java.security.MessageDigest;

public class Md5Util {

    private static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "A", "B", "C", "D", "E", "F"};

    public static String md5(String origin) {
        return md5WithCharset(origin, "utf-8");
    }

    public static String md5WithCharset(String origin, String charsetName) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset encodes with the platform default. An unknown charset name
            // throws, and the method returns null, as it does for a null origin.
            if (charsetName == null || "".equals(charsetName))
                resultString = toHex(md.digest(resultString.getBytes()));
            else
                resultString = toHex(md.digest(resultString
                        .getBytes(charsetName)));
        } catch (Exception exception) {
            return null;
        }
        return resultString;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buffer.append(byteToHex(bytes[i]));
        }
        return buffer.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so -1 becomes 255 before being split into two hex digits: 255 /
        // 16 = 15 and 255 % 16 = 15 give "FF".
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
