package com.peltemex.module.tool;

import android.content.Context;
import android.os.Environment;

import com.peltemex.common.app.AppContext;

import java.io.File;

/**
 * The app's own storage folders: on external storage when it is mounted, in internal storage
 * otherwise. Each folder is created when asked for.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The root of the app's files, without a trailing separator.
     */
    public static String getRootPath() {
        Context context = AppContext.getContext();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        root.mkdirs();
        return root.getAbsolutePath();
    }

    /**
     * The folder for images the app writes (shares, attachments); with cache true, the one in the
     * cache that the system may clear.
     */
    public static String getImageDirPath(boolean cache) {
        File base = cache ? AppContext.getContext().getCacheDir() : new File(getRootPath());
        File dir = new File(base, "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The folder for downloads (app updates), with a trailing separator.
     */
    public static String getDownloadDir() {
        File dir = new File(getRootPath(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
