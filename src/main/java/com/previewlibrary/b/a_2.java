package com.previewlibrary.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public interface a_2 {
    void a(@NonNull Context context);

    void a(@NonNull Fragment fragment);

    /**
     * Implementations must call back through callback with the loaded Bitmap.
     */
    void a(@NonNull Fragment fragment, @NonNull String url, @NonNull b_2<Bitmap> callback);
}
