/*
 * Interface for a file cache addressed by string keys under a root directory: look up a key's
 * file, stream its content, save it from a stream, or remove it.
 */
package com.peltemex.common.tool.storage;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

public interface CacheStorage {

    String getRoot();

    File fileOf(String key);

    InputStream openStream(String key) throws IOException;

    void setFilter(FileFilter filter);

    boolean save(String key, InputStream in);

    boolean saveWithMode(String key, InputStream in, int mode);

    boolean remove(String key);
}
