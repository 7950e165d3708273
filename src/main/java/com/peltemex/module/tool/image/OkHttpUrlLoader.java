package com.peltemex.module.tool.image;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.j.n;
import com.bumptech.glide.load.j.o;
import com.bumptech.glide.load.j.r;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide OkHttp 图片下载 Loader
 */

public class OkHttpUrlLoader implements n<com.bumptech.glide.load.j.g, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Nullable
    @Override
    public n.a_2<InputStream> a(com.bumptech.glide.load.j.g model, int width, int height, com.bumptech.glide.load.e options) {
        // A new fetcher per request, since each fetcher holds its own stream and body state.
        return new n.a_2<>(model, new OkHttpDataFetcher(client, model));
    }

    @Override
    public boolean a(com.bumptech.glide.load.j.g glideUrl) {
        // Claims every Glide URL, so this loader handles all network image requests it is
        // registered for.
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements o<com.bumptech.glide.load.j.g, InputStream> {
        /**
         * Shared by every Factory built without a client; created once under double-checked
         * locking, with volatile making the published instance visible to other threads.
         */
        private static volatile OkHttpClient defaultClient;
        private OkHttpClient client;

        /**
         * The default constructor reuses the shared client instead of creating a new one per
         * factory.
         */
        public Factory() {
            this(createDefaultClient());
        }

        private static OkHttpClient createDefaultClient() {
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    if (defaultClient == null) {
                        defaultClient = OkHttpClientFactory.create();
                    }
                }
            }
            return defaultClient;
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public void a() {
            // Do nothing.
        }

        @Override
        public n<com.bumptech.glide.load.j.g, InputStream> a(r multiFactory) {
            return new OkHttpUrlLoader(client);
        }
    }
}
