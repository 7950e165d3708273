package com.peltemex.module.tool.image;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

/**
 * Typed request builder that narrows each chained call's return type to this class, so chains keep
 * the subclass type without casts at the call site.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.h<TranscodeType> implements Cloneable {
    ImageRequestBuilder(@NonNull com.bumptech.glide.d_2 glide, @NonNull com.bumptech.glide.i requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> b(@Nullable com.bumptech.glide.n.f<TranscodeType> targetListener) {
        // The cast holds because the super method returns this builder instance; a copy would
        // still be made through clone() of this class.
        return (ImageRequestBuilder<TranscodeType>) super.b(targetListener);
    }

    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Cloning keeps the runtime class, so the cast to this type cannot fail.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.n.g requestOptions) {
        // Returns this rather than the super result so the chain keeps the narrowed type.
        super.a(requestOptions);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable com.bumptech.glide.n.f<TranscodeType> requestListener) {
        super.a(requestListener);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable String string) {
        super.a(string);
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> a(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }
}
