package com.peltemex.common.net;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Plain GET calls on the shared client, for files and configuration that need no parsing.
 */
public class HttpRequests {

    public static Call create(String url) {
        return NetClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
    }
}
