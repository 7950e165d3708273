package com.selvavik.hb.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.config.AppConfig;

import com.peltemex.module.tool.log.LoggerTool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class ClientInfoProvider extends ContentProvider {

    /*
     * Always return true, indicating that the
     * provider loaded correctly.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    /*
     * getType() always throws an exception
     */
    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /*
     * query() always throws an exception
     */
    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /*
     * insert() always throws an exception
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /*
     * delete() always throws an exception
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /*
     * update() always throws an exception
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /**
     * Writes getcver.js with the client version into the files directory and opens it read-only.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        LoggerTool.v("ClientInfoProvider", "uri.getPath():" + uri.getPath());
        String path = uri.getPath();

        File file = null;
        if (!TextUtils.isEmpty(path)) {
            if (path.contains("getcver.js")) {
                try {
                    LoggerTool.v("ClientInfoProvider", "getContext().getFilesDir():" + getContext().getFilesDir().getAbsolutePath());
                    File dir = new File(getContext().getFilesDir(), "javascript");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    file = new File(dir, "getcver.js");

                    BufferedWriter bw = new BufferedWriter(new FileWriter(file));

                    StringBuffer buf = new StringBuffer();
                    buf.append("function getcver(){ return '").append(AppConfig.emptyValue).append("'; }");
                    bw.write(buf.toString());
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Create and return a ParcelFileDescriptor for the file
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
