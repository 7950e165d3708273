/*
 * Runs off the UI thread: strips the GIF data-URI prefix, Base64-decodes the rest and posts a
 * GifLoadTask with the bytes to the UI thread.
 */
package com.peltemex.weex.image;

import android.util.Base64;
import android.widget.ImageView;

import com.taobao.weex.WXSDKManager;

class GifDecodeTask implements Runnable {

    final String url;
    final ImageView imageView;

    GifDecodeTask(ImageLoaderAdapter imageLoaderAdapter, String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public void run() {
        try {
            final byte[] mDecodeBytes = Base64.decode(url.replace("data:image/gif;base64,", ""), Base64.NO_WRAP);
            WXSDKManager.getInstance().postOnUiThread(new GifLoadTask(this, mDecodeBytes), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
