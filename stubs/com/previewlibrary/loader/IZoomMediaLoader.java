// Stand-in for the preview library's com.previewlibrary.loader.IZoomMediaLoader: the app-supplied image loader.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

public interface IZoomMediaLoader {
    void displayImage(Fragment fragment, String url, MySimpleTarget<Bitmap> callback);

    void onStop(Fragment fragment);

    void clearMemory(Context context);
}
