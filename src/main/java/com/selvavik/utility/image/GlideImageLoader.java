package com.selvavik.utility.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.d_2;
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.n.g;
import com.bumptech.glide.n.k.f;
import com.previewlibrary.loader.a_2;
import com.previewlibrary.loader.b_2;

public class GlideImageLoader implements a_2 {


    @Override
    public void a(@NonNull Fragment fragment, @NonNull String url, @NonNull final b_2<Bitmap> callback) {
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }

        g options = g.L()
                .b()
                .a(i.c)
                .a(R.drawable.app_logo_grey);

        d_2.a(fragment)
                .b()
                .a(url)
                .a(options)
                .a(new f<Bitmap>() {
                    @Override
                    public void b(Drawable errorDrawable) {
                        super.b(errorDrawable);

                        callback.a();
                    }

                    @Override
                    public void a(@NonNull final Bitmap resource, @Nullable com.bumptech.glide.n.l.b_2<? super Bitmap> transition) {
                        callback.a(resource);
                    }
                });
    }

    @Override
    public void a(@NonNull Fragment fragment) {
        d_2.a(fragment).onStop();
    }

    @Override
    public void a(@NonNull Context context) {
        d_2.b(context).a();
    }
}
