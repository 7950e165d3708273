package com.peltemex.weex.image;

import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.n.g;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.image.GlideHelper;

/**
 * Loads the raw GIF bytes through Glide with the application context, so the activity is not held.
 */
class GifLoadTask implements Runnable {
    final GifDecodeTask decodeTask;
    final byte[] decodeBytes;

    GifLoadTask(GifDecodeTask decodeTask, byte[] decodeBytes) {
        this.decodeTask = decodeTask;
        this.decodeBytes = decodeBytes;
    }

    public void run() {
        g options = g.b(i.a).d();
        GlideHelper.with(AppContext.getContext()).load(decodeBytes).a(options).a(decodeTask.imageView);
    }
}
