package com.peltemex.common.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IoUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, UTF_8);
    }

    public static InputStream toInputStream(String text) {
        return new ByteArrayInputStream(text == null ? new byte[0] : text.getBytes(UTF_8));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try {
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
