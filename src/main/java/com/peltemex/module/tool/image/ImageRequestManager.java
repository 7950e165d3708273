package com.peltemex.module.tool.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public class ImageRequestManager extends com.bumptech.glide.i {
    public ImageRequestManager(@NonNull com.bumptech.glide.d_2 glide, @NonNull com.bumptech.glide.manager.h lifecycle, @NonNull com.bumptech.glide.manager.l treeNode, @NonNull Context context) {
        // Builders are created from the shared Glide instance held in the field a and the context
        // held in b, so a(Class) can return the covariant ImageRequestBuilder type.
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> c() {
        return (ImageRequestBuilder<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> d() {
        return (ImageRequestBuilder<File>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<com.bumptech.glide.load.k.f.c_2> e() {
        return (ImageRequestBuilder<com.bumptech.glide.load.k.f.c_2>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> f() {
        return (ImageRequestBuilder<File>) super.f();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Every typed entry point (b, c, d, e, f, a) funnels into this method, which is why the
        // casts in the other overrides hold: they always receive an ImageRequestBuilder.
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        // A named method instead of an override, because a(byte[]) would clash with the Object
        // overload's erasure rules for callers passing null.
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override
    protected void a(@NonNull com.bumptech.glide.n.g requestOptions){
        // Options already of the generated type are passed through unchanged; any other options
        // are wrapped by applying them onto a fresh GlideRequestOptions, so the stored options
        // always have that type.
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().a(requestOptions));
        }
    }
}
