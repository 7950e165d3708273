package com.peltemex.module.tool.image;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp client that Glide downloads images with.
 */
public class OkHttpClientFactory {

    public static OkHttpClient create() {
        return new OkHttpClient();
    }
}
