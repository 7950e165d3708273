package com.peltemex.module.tool.image;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.peltemex.common.base.AppContext;

import java.io.InputStream;

public class GlobalGlideModule extends com.bumptech.glide.l.a_2
{

    @Override
    public void applyOptions(Context context, com.bumptech.glide.e builder)
    {
        // A null builder leaves every option at its default.
        if (builder == null)
        {
            return;
        }

        // The sizes are 20 MiB (20971520 bytes), 10 MiB, and 50 MiB on disk under "glideCache".
        builder.a(new com.bumptech.glide.load.engine.z.h(20 * 1024 * 1024));
        builder.a(new com.bumptech.glide.load.engine.y.k(10 * 1024 * 1024));
        builder.a(new com.bumptech.glide.load.engine.z.f(AppContext.getContext(), "glideCache", 50 * 1024 * 1024));

    }

    //是否 清单中的xml呢 为配置
    @Override
    public boolean isManifestParsingEnabled()
    {
        // Returning false means modules declared in the manifest are not read.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.d_2 glide,
                                   @NonNull Registry registry)
    {
        // Registers OkHttpUrlLoader.Factory to produce InputStream data for this model class.
        registry.b(com.bumptech.glide.load.j.g.class, InputStream.class, new OkHttpUrlLoader.Factory());

    }
}
