/*
 * Runs on the UI thread to put a bitmap decoded by a PngDecodeTask into that task's ImageView.
 */
package com.peltemex.weex.image;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {
    final PngDecodeTask decodeTask;
    final Bitmap bitmap;

    SetBitmapTask(PngDecodeTask decodeTask, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.bitmap = bitmap;
    }

    public void run() {
        decodeTask.imageView.setImageBitmap(bitmap);
    }
}
