/*
 * Connects OkHttp to Glide for GlideUrl models. Factory supplies an OkHttpClient, build wraps it
 * in a loader, and buildLoadData pairs each URL with a new OkHttpDataFetcher that performs the
 * download. handles returns true, so this loader accepts every GlideUrl. The no-argument Factory
 * constructor shares one lazily created client across all factories built that way.
 */
package com.peltemex.module.tool.image;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide OkHttp 图片下载 Loader
 */

public class OkHttpUrlLoader implements ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(com.bumptech.glide.load.model.GlideUrl model, int width, int height, com.bumptech.glide.load.Options options) {
        // The GlideUrl serves as the load's source key; width, height and options are not used
        // here.
        return new ModelLoader.LoadData<>(model, new OkHttpDataFetcher(client, model));
    }

    @Override
    public boolean handles(com.bumptech.glide.load.model.GlideUrl glideUrl) {
        return true;
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<com.bumptech.glide.load.model.GlideUrl, InputStream> {
        /**
         * Created once by createDefaultClient with double-checked locking; volatile lets other
         * threads see the finished client.
         */
        private static volatile OkHttpClient defaultClient;
        private OkHttpClient client;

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
        public void teardown() {
            // Do nothing.
        }

        @Override
        public ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader from this factory wraps the same client object, so they share its
            // configuration.
            return new OkHttpUrlLoader(client);
        }
    }
}
