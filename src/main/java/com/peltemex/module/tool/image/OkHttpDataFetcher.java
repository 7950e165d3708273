/*
 * Fetches image bytes for Glide over OkHttp. loadData builds a request from the GlideUrl's address
 * and headers and runs it asynchronously. It then reports either a stream over the response body
 * or a failure to Glide's callback. The stream and body are saved in fields during the response,
 * so cleanup, called by Glide after it has read the data, can close both. getDataSource labels
 * every result as remote.
 */
package com.peltemex.module.tool.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpDataFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final com.bumptech.glide.load.model.GlideUrl glideUrl;
    private InputStream stream;
    private ResponseBody responseBody;

    public OkHttpDataFetcher(OkHttpClient client, com.bumptech.glide.load.model.GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void loadData(Priority priority, final com.bumptech.glide.load.data.DataFetcher.DataCallback<? super InputStream> callback) {

        // Every header carried by the GlideUrl is copied onto the request, so per-image headers
        // reach the server.
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());

        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // enqueue returns at once; the callback runs later on an OkHttp thread. Each outcome calls
        // either onDataReady or onLoadFailed.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoggerTool.e("glide",e.getMessage());
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is kept in a field so cleanup() can close it after Glide has consumed the
                // stream.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    long contentLength = responseBody.contentLength();
                    // The stream is wrapped with the body's declared length, which OkHttp reports
                    // as -1 when the server gives none.
                    stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    callback.onDataReady(stream);
                } else {
                    // Responses outside the 2xx range become an HttpException carrying the status
                    // message and code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                }
            }
        });
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body; an IOException from closing the stream is printed
        // and does not prevent the body from being closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
