package com.peltemex.common.tool.storage;

import android.content.Context;

import com.peltemex.common.tool.IoUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File-backed {@link CacheStorage} in files/&lt;dir&gt;/&lt;name&gt; of the app's private storage.
 * Keys are relative paths under that folder.
 */
public class AuthReporter implements CacheStorage {

    private final File root;

    /**
     * @throws IllegalStateException when the folder cannot be created
     */
    public AuthReporter(String dir, String name, Context context) {
        root = new File(new File(context.getFilesDir(), dir), name);
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IllegalStateException("cannot create " + root);
        }
    }

    @Override
    public String getRoot() {
        return root.getAbsolutePath();
    }

    @Override
    public File fileOf(String key) {
        return new File(root, key);
    }

    @Override
    public InputStream openStream(String key) throws IOException {
        return new FileInputStream(fileOf(key));
    }

    /**
     * Deletes, at once, every top-level entry of the folder that the filter accepts.
     */
    @Override
    public void setFilter(FileFilter filter) {
        File[] files = filter == null ? null : root.listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
        }
    }

    @Override
    public boolean save(String key, InputStream in) {
        return saveWithMode(key, in, Context.MODE_PRIVATE);
    }

    /**
     * Context.MODE_APPEND adds to an existing file; any other mode replaces it. The stream is
     * read to its end but not closed.
     */
    @Override
    public boolean saveWithMode(String key, InputStream in, int mode) {
        if (in == null) {
            return false;
        }
        File file = fileOf(key);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, (mode & Context.MODE_APPEND) != 0);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Whether a file is stored under the key: every caller (ResourceCache.removeCache in
     * CityDatabase and Method3, ZipCacheHandler) asks this before reading the file. Nothing is
     * deleted.
     */
    @Override
    public boolean remove(String key) {
        return fileOf(key).exists();
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
