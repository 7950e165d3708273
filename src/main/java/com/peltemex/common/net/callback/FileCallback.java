package com.peltemex.common.net.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.model.RequestProgress;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.tool.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the response body into a file (destDir/fileName, the last path segment of the url
 * when no name is given) and reports progress. Downloads are never cached.
 */
public abstract class FileCallback implements HttpCallback<File> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String destDir;
    private final String fileName;

    public FileCallback(String destDir, String fileName) {
        this.destDir = destDir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(destDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        long total = body.contentLength();
        long current = 0;
        InputStream in = body.byteStream();
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            IoUtils.closeQuietly(in);
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                final RequestProgress progress = new RequestProgress(current, total);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
            out.flush();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
        }
        return file;
    }

    @Override
    public void saveCache(Headers headers, Request<File, ? extends Request> request, File value) {
    }

    @Override
    public boolean intercept(HttpResult<File> result) {
        return false;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(HttpResult<File> result) {
        onSuccess(result);
    }

    @Override
    public void onError(HttpResult<File> result) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(RequestProgress progress) {
    }

    @Override
    public void downloadProgress(RequestProgress progress) {
    }
}
