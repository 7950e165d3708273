/*
 * On a worker thread, turns a PNG data URI into a Bitmap and posts a SetBitmapTask to the UI
 * thread to display it.
 */
package com.peltemex.weex.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.taobao.weex.WXSDKManager;

import java.io.ByteArrayInputStream;

class PngDecodeTask implements Runnable {
    final String url;
    final ImageView imageView;

    PngDecodeTask(ImageLoaderAdapter imageLoaderAdapter, String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        byte[] mDecodeBytes;
        try {
            mDecodeBytes = Base64.decode(url.replace("data:image/png;base64,", ""), Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return;
        }
        ByteArrayInputStream mInputStream = new ByteArrayInputStream(mDecodeBytes);
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        // ARGB_8888 keeps full alpha, matching the format forced on Glide loads in
        // ImageLoaderAdapter.
        mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeStream(mInputStream, null, mOptions);
        // decodeStream returns null for bytes it cannot decode as an image; in that case nothing
        // is posted.
        if (bitmap != null) {
            WXSDKManager.getInstance().postOnUiThread(new SetBitmapTask(this, bitmap), 0);
        }

    }
}
