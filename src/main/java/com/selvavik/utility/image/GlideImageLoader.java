/*
 * Connects the preview library's media loader interface to Glide. displayImage loads a URL as a
 * Bitmap and hands it to the library's callback, or reports that the load failed. onStop and
 * clearMemory pass lifecycle and memory events straight to Glide for the given fragment or
 * context.
 */
package com.selvavik.utility.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.selvavik.hltmc.R;

public class GlideImageLoader implements IZoomMediaLoader {


    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull final MySimpleTarget<Bitmap> callback) {
        // When the fragment or its activity is missing, the method returns without calling the
        // callback, so the caller gets neither success nor failure.
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }

        // Hardware bitmaps are disallowed so the receiver can read and draw the pixels. DATA
        // caches only the downloaded source on disk, not the fit-centred result, and the grey logo
        // shows until the load ends.
        RequestOptions options = RequestOptions.fitCenterTransform()
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_logo_grey);

        Glide.with(fragment)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);

                        callback.onLoadFailed();
                    }

                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The transition is ignored, so the bitmap is handed over at once.
                        callback.onResourceReady(resource);
                    }
                });
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses Glide requests tied to this fragment.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }
}
