/*
 * Implements Weex's image-loader hook. Each setImage call moves to the UI thread, is checked
 * against the view's layout params, and is then routed by URL prefix. PNG and GIF data URIs are
 * decoded on a new thread per request by PngDecodeTask or GifDecodeTask, which post their results
 * back to the UI thread. Any other URL goes through GlideImageLoader, with a disk-cache strategy
 * chosen by whether it is a file URL.
 */
package com.peltemex.weex.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageLoaderAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(final String url, final ImageView view, WXImageQuality quality, final WXImageStrategy strategy) {
        //主线程执行
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without layout params the size check below cannot run, so the request is
                // dropped.
                if (view == null || view.getLayoutParams() == null) {
                    return;
                }
                // An empty or null URL clears the view rather than leaving the previous image in
                // place.
                if (TextUtils.isEmpty(url)) {
                    view.setImageBitmap(null);
                    return;
                }
                // Views whose width or height is zero or negative, such as MATCH_PARENT (-1) or
                // WRAP_CONTENT (-2), are never loaded.
                if(view.getLayoutParams().width <= 0 || view.getLayoutParams().height <= 0){
                    return ;
                }

                if (url.startsWith("data:image/png;base64,")) {
                    startPngDecode(url, view);
                } else if (url.startsWith("data:image/gif;base64,")) {
                    startGifDecode(url, view);
                } else {
                    try {
                        // file URLs and other URLs get different RequestOptions; the logged URL is the
                        // same in both branches.
                        if(url.startsWith("file://")){
                            LoggerTool.d(url);
                            // Local files skip the disk cache entirely.
                            loadImage(url, view, RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE), strategy);
                        }else {
                            LoggerTool.d(url);
                            loadImage(url, view, RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL), strategy);
                        }
                    } catch (IllegalStateException e) {
                        // An IllegalStateException from the first load triggers one retry that
                        // caches only the decoded resource; any other exception is just logged.
                        loadImage(url, view, RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE), strategy);
                    } catch (Exception e) {
                        LoggerTool.d(e);
                    }
                }
            }
        }, 0);
    }

    private void startPngDecode(String url, ImageView view) {
        // Each data URI gets its own new thread; the task posts its result back itself.
        new Thread(new PngDecodeTask(this, url, view)).start();
    }

    private void startGifDecode(String url, ImageView view) {
        new Thread(new GifDecodeTask(this, url, view)).start();
    }

    /**
     * 加载图片
     */
    private void loadImage(final String url, final ImageView imageView, RequestOptions options, WXImageStrategy strategy) {
        // ARGB_8888 is forced on whichever cache options the caller chose.
        GlideImageLoader.getInstance().load(url, imageView, options.format(DecodeFormat.PREFER_ARGB_8888), null);
    }
}
