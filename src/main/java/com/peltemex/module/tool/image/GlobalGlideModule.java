/*
 * Glide configuration for the whole app: fixed sizes for the memory cache, bitmap pool and an
 * internal disk cache, no manifest module parsing, and GlideUrl loading routed through
 * OkHttpUrlLoader.
 */
package com.peltemex.module.tool.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.peltemex.common.app.AppContext;

import java.io.InputStream;

public class GlobalGlideModule extends com.bumptech.glide.module.AppGlideModule
{

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder)
    {
        if (builder == null)
        {
            return;
        }

        // Byte sizes: 20 * 1024 * 1024 = 20,971,520 for the resource memory cache and 10 * 1024 *
        // 1024 = 10,485,760 for the bitmap pool.
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(20 * 1024 * 1024));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(10 * 1024 * 1024));
        // The disk cache is a glideCache folder in the internal cache directory, capped at 50 *
        // 1024 * 1024 = 52,428,800 bytes; it uses AppContext instead of the context parameter.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(AppContext.getContext(), "glideCache", 50 * 1024 * 1024));

    }

    //是否 清单中的xml呢 为配置
    @Override
    public boolean isManifestParsingEnabled()
    {
        // Returning false makes Glide skip modules declared in the manifest, so only this module
        // configures it.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
                                   @NonNull Registry registry)
    {
        // replace removes the registered GlideUrl-to-InputStream loaders and installs the OkHttp
        // factory, so network URL fetches go through it.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());

    }
}
