package com.peltemex.common.base;

import android.widget.ImageView;

/**
 * Told how loading the image for one source (T: url or other model) into a resource (R: Bitmap,
 * Drawable, ...) ended. The resource type chosen here also picks what the loader decodes.
 */
public interface Converter<T, R> {

    void onLoadSuccess(R resource, ImageView view, T source);

    void onLoadFailed(Exception e, T source);
}
