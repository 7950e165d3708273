package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {
    void clearMemory(@NonNull Context context);

    void onStop(@NonNull Fragment fragment);

    /**
     * Implementations must call back through callback with the loaded Bitmap.
     */
    void displayImage(@NonNull Fragment fragment, @NonNull String url, @NonNull MySimpleTarget<Bitmap> callback);
}
