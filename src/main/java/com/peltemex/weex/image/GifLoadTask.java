/*
 * Runs on the UI thread with the bytes decoded by a GifDecodeTask and loads them through Glide
 * into that task's ImageView.
 */
package com.peltemex.weex.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.image.GlideHelper;

class GifLoadTask implements Runnable {
    final GifDecodeTask decodeTask;
    final byte[] decodeBytes;

    GifLoadTask(GifDecodeTask decodeTask, byte[] decodeBytes) {
        this.decodeTask = decodeTask;
        this.decodeBytes = decodeBytes;
    }

    public void run() {
        // The ALL strategy caches both the source and the decoded result, and dontTransform draws
        // the image as decoded.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL).dontTransform();
        GlideHelper.with(AppContext.getContext()).load(decodeBytes).apply(options).into(decodeTask.imageView);
    }
}
