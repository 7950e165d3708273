/*
 * Abstracts opening a named file as an InputStream that may fail with IOException.
 */
package com.peltemex.module.stream;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamLoader {
    InputStream open(String fileName) throws IOException;
}
