/*
 * An implementation that stores nothing. It has no root and no files, every save or remove returns
 * false, and opening any key throws FileNotFoundException.
 */
package com.peltemex.common.tool.storage;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class EmptyCacheStorage implements CacheStorage {

    @Override
    public String getRoot() {
        return null;
    }

    @Override
    public File fileOf(String key) {
        return null;
    }

    @Override
    public InputStream openStream(String key) throws IOException {
        // Throws instead of returning null, so callers reach their missing-entry handling for
        // every key.
        throw new FileNotFoundException();
    }

    @Override
    public void setFilter(FileFilter filter) {
    }

    @Override
    public boolean save(String key, InputStream in) {
        return false;
    }

    @Override
    public boolean saveWithMode(String key, InputStream in, int mode) {
        return false;
    }

    @Override
    public boolean remove(String key) {
        return false;
    }
}
