package com.selvavik.utility.method;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * Watches the phone's pictures while the main screen is up and notes a new screenshot: a
 * picture whose name or folder says "screenshot", added in the last ten seconds.
 */
public class ScreenshotContentObserver extends ContentObserver {
    private static final long RECENT_SECONDS = 10;
    private static ScreenshotContentObserver observer;

    private final Context context;
    private String lastScreenshot;

    private ScreenshotContentObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    public static synchronized void startObserve() {
        if (observer != null) {
            return;
        }
        Context context = AppContext.getContext();
        observer = new ScreenshotContentObserver(context);
        try {
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (SecurityException e) {
            observer = null;
        }
    }

    public static synchronized void stopObserve() {
        if (observer != null) {
            observer.context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    /** Whether a picture is a screenshot taken just now (dateAdded in seconds). */
    static boolean isRecentScreenshot(String path, long dateAddedSeconds, long nowMillis) {
        return path != null && path.toLowerCase().contains("screenshot")
                && Math.abs(nowMillis / 1000 - dateAddedSeconds) <= RECENT_SECONDS;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (isRecentScreenshot(path, cursor.getLong(1), System.currentTimeMillis())
                        && !path.equals(lastScreenshot)) {
                    lastScreenshot = path;
                    LoggerTool.d("screenshot taken: " + path);
                }
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
