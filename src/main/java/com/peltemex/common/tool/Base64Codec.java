/*
 * Encodes bytes to standard Base64 text using '+', '/' and '=' padding, and decodes that text back
 * to bytes. The static initializer builds the 64-character alphabet and a 128-entry reverse table,
 * and both directions read only these tables, which class loading fills before any method runs.
 * The String helpers wrap the char-array core: encoding first turns text into UTF-8 bytes, and
 * decoding returns raw bytes or a String built from them.
 */
package com.peltemex.common.tool;

public class Base64Codec {
    /**
     * The index is the 6-bit value: 0–25 are 'A'–'Z', 26–51 are 'a'–'z', 52–61 are the digits, 62
     * is '+' and 63 is '/'.
     */
    private static char alphabet[] = new char[64];

    /**
     * The reverse of alphabet, indexed by char code below 128, with -1 for every character outside
     * the alphabet, including '='.
     */
    private static byte decodeTable[];

    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++) {
            alphabet[i++] = c;
        }

        for (char c = 'a'; c <= 'z'; c++) {
            alphabet[i++] = c;
        }

        for (char c = '0'; c <= '9'; c++) {
            alphabet[i++] = c;
        }

        alphabet[i++] = '+';
        alphabet[i++] = '/';



        decodeTable = new byte[128];
        // Everything is set to -1 first, so the next loop only overwrites the 64 valid codes and
        // every other code stays marked as illegal.
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }

        for (i = 0; i < 64; i++) {
            decodeTable[alphabet[i]] = (byte) i;
        }
    }

    public static char[] encode(byte src[]) {
        return encode(src, src.length);
    }

    public static String decodeToString(String data) {
        return new String(decode(data));
    }

    public static String encodeToString(String str) throws Exception {
        byte[] buf;
        buf = str.getBytes("UTF-8");
        char[] c = Base64Codec.encode(buf);
        return new String(c);
    }

    public static char[] encode(byte src[], int srcLength) {
        // dstLength counts the significant output characters and dst is rounded up to whole 4-char
        // groups. For example, 5 bytes give dstLength (20+2)/3 = 7 and an array of 8, so the last
        // slot becomes '='. Zero bytes give an empty array.
        int dstLength = (srcLength * 4 + 2) / 3;
        char dst[] = new char[(srcLength + 2) / 3 * 4];
        int i = 0;
        int si = 0;
        while (si < srcLength) {
            // Packs up to three bytes into a 24-bit int and uses zero for missing bytes. The &
            // 0xff stops negative bytes from sign-extending into the higher bits.
            int n = src[si++] & 0xff;
            n <<= 8;
            n |= si < srcLength ? src[si++] & 0xff : 0;
            n <<= 8;
            n |= si < srcLength ? src[si++] & 0xff : 0;
            int bits = n >>> 18 & 0x3f;
            dst[i++] = alphabet[bits];
            bits = n >>> 12 & 0x3f;
            dst[i++] = alphabet[bits];
            bits = n >>> 6 & 0x3f;
            // Slots at or past dstLength exist only because of the rounding to 4, so they get '='
            // instead of a character built from the zero filler.
            dst[i] = i < dstLength ? alphabet[bits] : '=';
            i++;
            bits = n & 0x3f;
            dst[i] = i < dstLength ? alphabet[bits] : '=';
            i++;
        }

        return dst;
    }

    public static byte[] decode(String data) {
        return decode(data.toCharArray());
    }

    public static byte[] decode(char src[]) {
        int srcLength = src.length;
        // The length is checked before the padding is stripped, so "QUI=" passes here. It is then
        // cut to 3 characters and gives dstLength 9/4 = 2.
        if (srcLength % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while (srcLength > 0 && src[srcLength - 1] == '=') {
            srcLength--;
        }
        int dstLength = srcLength * 3 / 4;
        byte dst[] = new byte[dstLength];
        int si = 0;
        int di = 0;
        while (si < srcLength) {

            char sc1 = src[si++];
            char sc2 = src[si++];
            // Characters cut off with the padding are read as 'A', whose value is 0. The group
            // math stays the same, and the dstLength checks below drop the extra bytes.
            char sc3 = si < srcLength ? src[si++] : 'A';
            char sc4 = si < srcLength ? src[si++] : 'A';
            // Any char at or above 128 has a bit inside 0xff80. The check must come before the
            // lookups, because decodeTable has only 128 entries.
            if (((sc1 | sc2 | sc3 | sc4) & 0xff80) != 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int sb1 = decodeTable[sc1];
            int sb2 = decodeTable[sc2];
            int sb3 = decodeTable[sc3];
            int sb4 = decodeTable[sc4];
            // A single -1 entry makes the OR negative, so one test covers all four characters.
            if ((sb1 | sb2 | sb3 | sb4) < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            int bits;
            // Rebuilds the 24-bit group from four 6-bit values. Bytes are written high first.
            bits = sb1 << 18 | sb2 << 12 | sb3 << 6 | sb4;

            dst[di++] = (byte) (bits >> 16 & 0xff);
            if (di < dstLength) {
                dst[di++] = (byte) (bits >> 8 & 0xff);
            }
            if (di < dstLength) {
                dst[di++] = (byte) (bits & 0xff);
            }
        }

        return dst;
    }

    // The name callers use for encodeToString; UTF-8 is always there, so it cannot fail.
    public static String encode(String str) {
        try {
            return encodeToString(str);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
