// Stand-in for the preview library's com.previewlibrary.loader.MySimpleTarget: result callback of an image load.
package com.previewlibrary.loader;

public interface MySimpleTarget<T> {
    void onLoadFailed();

    void onResourceReady(T resource);
}
