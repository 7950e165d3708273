/*
 * Shared image loader over Glide that turns a model (a URL string or another object Glide accepts)
 * and placeholder, error, size or corner options into a request bound to an ImageView, or
 * submitted with no view. Except for the rounded-corner load, the load paths pick a disk cache
 * strategy from the URL scheme, turn off animation for non-GIF strings and meet in loadInternal,
 * which drops requests for finishing, destroyed or unregistered activities. buildRequest reads the
 * converter's generic result type to pick bitmap, GIF, file or drawable decoding, and LoadListener
 * reports each outcome to that converter. isCached and loadBitmap keep a separate md5-named file
 * cache for blocking downloads.
 */
package com.peltemex.module.tool.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.Md5Util;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.tool.ToolConfig;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GlideImageLoader extends BasePresenter implements ImageLoader
{

    /**
     * Volatile so double-checked creation in getInstance publishes a fully built loader.
     */
    private static volatile GlideImageLoader instance;

    private GlideImageLoader()
    {
        // ToolConfig.init runs once, when the single instance is created.
        ToolConfig.init();
    }

    /**
     * The unlocked check skips synchronisation after the first call; the second check under the
     * class lock keeps concurrent first callers from building two instances.
     */
    public static GlideImageLoader getInstance()
    {
        if (null == instance)
        {
            synchronized (GlideImageLoader.class)
            {
                if (null == instance)
                {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public <T, R> void showImageWithCallback(T url, ImageView imageView, Converter<T, R> callback)
    {
        // Passing -1 for both images means no placeholder and no error image is set further down.
        showImageWithPlaceholder(url, imageView, -1, -1, callback);
    }

    @Override
    public <T> void showImage(T url, ImageView imageView, int radius, int defaultImage,
                              int errorImage)
    {
        load(url, imageView, radius, null, defaultImage, errorImage);
    }

    public <T> void load(T url, ImageView imageView, int radius, boolean[] corners,
                         int defaultImage, int errorImage)
    {
        try
        {
            // Returns at once when isViewValid, inherited from BasePresenter, rejects the view.
            if (!isViewValid(imageView))
            {
                return;
            }

            // DATA stores the fetched source data on disk; here the error and placeholder
            // resources are set without the -1 checks that the other load path makes.
            com.bumptech.glide.request.RequestOptions requestOptions = com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                                                 .error(errorImage)
                                                 .placeholder(defaultImage);
            requestOptions = requestOptions.dontAnimate();
            // Rounded corners apply only to Bitmap resources, using the given radius, a margin of
            // 0 and the corners array exactly as passed, null included.
            requestOptions = requestOptions.transform(Bitmap.class,
                                              new RoundedCornersTransformation(radius, 0, corners));

            // The request manager comes from the application context rather than the view's
            // context, so this path skips the activity checks made in loadInternal.
            GlideHelper.with(AppContext.getContext()).load(url).apply(requestOptions).into(imageView);

        }
        catch (Throwable e)
        {
            LoggerTool.e(e.getMessage());
        }
    }

    @Override
    public <T, R> void showImageWithPlaceholder(T url, ImageView imageView, int defaultImage,
                                                int errorImage, Converter<T, R> callback)
    {
        // Width and height of -1 mean no fixed target size is applied.
        load(url, imageView, defaultImage, errorImage, -1, -1, callback);
    }

    public <T> void load(T url, ImageView imageView, int defaultImage, int errorImage)
    {
        showImageWithPlaceholder(url, imageView, defaultImage, errorImage, null);
    }

    public <T, R> void load(T url, ImageView imageView, int defaultImage, int errorImage, int width,
                            int height, Converter<T, R> converter)
    {
        try
        {
            // String.valueOf catches models whose text is empty, such as an empty string; the null
            // check comes first because String.valueOf(null) gives "null", which is not empty.
            if (null == url || TextUtils.isEmpty(String.valueOf(url)))
            {
                // With no usable model the default image is shown directly, when both a view and a
                // real resource id are given, and no request is made.
                if (imageView != null && defaultImage != -1)
                {
                    imageView.setImageResource(defaultImage);
                }

                return;
            }

            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();

            // #1 优化显示的大小
            if (width != -1 && height != -1)
            {
                // In order for any transformations to work correctly, you almost always should call override() with concrete dimensions.
                requestOptions = requestOptions.override(width, height);
            }

            // #2 placeholder

            if (defaultImage != -1)
            {
                requestOptions = requestOptions.placeholder(defaultImage);
            }

            // #3 error

            if (errorImage != -1)
            {
                requestOptions = requestOptions.error(errorImage);
            }

            // Starts from NONE, so models that are not strings, such as Uri or File objects, are
            // not written to the disk cache.
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;

            // #4 DiskCacheStrategy
            if (url instanceof String)
            {
                Uri uri = Uri.parse(String.valueOf(url));
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(scheme))
                {
                    if (scheme.toLowerCase()
                              .startsWith("http") || scheme.toLowerCase()
                                                           .startsWith("https"))
                    {
                        strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
                    }
                }

                // #5 动图
                if (!url.toString()
                        .endsWith(".gif") && !url.toString()
                                                 .endsWith(".GIF"))
                {
                    requestOptions = requestOptions.dontAnimate();
                }
            }

            // #6 DiskCacheStrategy

            requestOptions = requestOptions.diskCacheStrategy(strategy);
            // The options are complete at this point; activity checks and the choice of resource
            // type happen in loadInternal.
            loadInternal(url, imageView, requestOptions, converter);

        }
        catch (Throwable e)
        {
            LoggerTool.e(e.getMessage());
        }
    }

    private <T, R> void loadInternal(T url, ImageView imageView,
                                     com.bumptech.glide.request.RequestOptions requestOptions, Converter<T, R> converter)
    {
        // The checks below run only when there is a view; a request with no view goes straight on.
        if (imageView != null && imageView.getContext() != null)
        {
            if (((Activity) imageView.getContext()).isFinishing())
            {
                return;
            }

            // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the check is
            // skipped on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                if (((Activity) imageView.getContext()).isDestroyed())
                {
                    return;
                }
            }

            // The request is dropped unless AppManager.hasClassName recognises the class name of
            // the view's context.
            if (!AppManager.getInstance()
                           .hasClassName(imageView.getContext()
                                                  .getClass()
                                                  .getName()))
            {
                return;
            }
        }

        // Without a view, getRequestManager falls back to the application context.
        final com.bumptech.glide.RequestManager requestManager = getRequestManager(imageView == null ? null : imageView.getContext());

        // buildRequest picks asBitmap, asGif, asFile or asDrawable from the converter's result
        // type, and asDrawable when there is no converter.
        com.bumptech.glide.RequestBuilder builder = buildRequest(converter, requestManager);

        if (null == builder)
        {
            builder = requestManager.load(url).apply(requestOptions);
        }
        else
        {
            builder = builder.load(url).apply(requestOptions);
        }

        // The listener is added only when there is a converter to notify.
        if (null != converter)
        {
            builder = builder.addListener(new LoadListener(imageView, converter, url));
        }

        // With a view, Glide loads into it and ties the request to that target.
        if (null != imageView)
        {
            builder.into(imageView);
        }
        else
        {
            // Without a view, the request is started with submit() and not bound to any target.
            builder.submit();
        }
    }

    // 构建请求
    private <T, K> com.bumptech.glide.RequestBuilder<K> buildRequest(Converter<T, K> converter, com.bumptech.glide.RequestManager manager)
    {
        // The builder is chosen from the second type argument of the converter's first generic
        // interface, for example Converter<String, Bitmap> gives asBitmap(). Any other type keeps the
        // asDrawable() default.
        com.bumptech.glide.RequestBuilder builder = manager.asDrawable();
        if (null == converter)
        {
            return builder;
        }
        else
        {
            try
            {
                // The converter's class is read at runtime, so the result type can only be found
                // when that class or its superclass names Converter with concrete type arguments.
                Class<?> clazz = converter.getClass();
                Type[] types = clazz.getGenericInterfaces();
                if (types.length == 0)
                {
                    // A class with no interfaces of its own, such as a subclass of a class that
                    // implements Converter, is looked up through its direct superclass.
                    Class<?> superclass = clazz.getSuperclass();
                    types = superclass.getGenericInterfaces();
                }
                else
                {
                    // A raw Converter interface carries no type arguments, so the default
                    // asDrawable builder is kept.
                    if (types[0].equals(Converter.class))
                    {
                        return builder;
                    }
                }

                // Assumes the first interface is the parameterised Converter; if the class lists
                // another interface first, its arguments are read instead.
                ParameterizedType pt = (ParameterizedType) types[0];
                Type[] genericType = pt.getActualTypeArguments();
                if (genericType != null)
                {
                    if (genericType.length > 1)
                    {
                        // Index 1 is the result type R of Converter<T, R>; it must equal the class
                        // exactly, for example Converter<String, File> gives asFile().
                        Type type = genericType[1];
                        if (type.equals(Bitmap.class))
                        {
                            builder = manager.asBitmap();
                        }
                        else
                        {
                            if (type.equals(com.bumptech.glide.load.resource.gif.GifDrawable.class))
                            {
                                builder = manager.asGif();
                            }
                            else
                            {
                                if (type.equals(File.class))
                                {
                                    builder = manager.asFile();
                                }
                                else
                                {
                                    if (type.equals(Drawable.class))
                                    {
                                        builder = manager.asDrawable();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure in the lookup, such as an empty interface array or an interface that
                // is not parameterised, is logged and the asDrawable default is returned.
                LoggerTool.d(e.getMessage());
            }
        }
        return builder;
    }

    @Override
    @Deprecated
    public <T, R> void loadWithCallback(T url, Converter<T, R> callback)
    {
        // Runs only on the main thread; a call from another thread does nothing.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            try
            {
                showImageWithCallback(url, null, callback);
            }
            catch (Throwable e)
            {

            }
        }
    }

    public <T> void load(T url, ImageView imageView)
    {
        // Loads with no placeholder, no error image and no converter.
        showImageWithCallback(url, imageView, null);
    }

    public <T> void load(T url, ImageView imageView, com.bumptech.glide.request.RequestOptions requestOptions,
                         Converter<T, Object> converter)
    {
        // Without options this overload does nothing, and unlike the other load path it also shows
        // no default image for an empty model.
        if (null == requestOptions)
        {
            return;
        }

        try
        {
            // Same rule for an empty model as in the main load path, but no placeholder is shown.
            if (null == url || TextUtils.isEmpty(String.valueOf(url)))
            {
                return;
            }

            com.bumptech.glide.load.engine.DiskCacheStrategy strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;

            // #4 DiskCacheStrategy
            if (url instanceof String)
            {
                Uri uri = Uri.parse(String.valueOf(url));
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(scheme))
                {
                    if (scheme.toLowerCase()
                              .startsWith("http") || scheme.toLowerCase()
                                                           .startsWith("https"))
                    {
                        strategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
                    }
                }

                // #5 动图
                if (!url.toString()
                        .endsWith(".gif") && !url.toString()
                                                 .endsWith(".GIF"))
                {
                    requestOptions = requestOptions.dontAnimate();
                }
            }

            // #6 DiskCacheStrategy

            requestOptions = requestOptions.diskCacheStrategy(strategy);

            if (null != imageView && imageView.getContext() != null)
            {
                if (((Activity) imageView.getContext()).isFinishing())
                {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                {
                    if (((Activity) imageView.getContext()).isDestroyed())
                    {
                        return;
                    }
                }

                // This overload checks the Activity instance with containsActivity; loadInternal
                // then checks again for finishing or destroyed activities and for the class name.
                if (!AppManager.getInstance()
                        .containsActivity(((Activity)imageView.getContext()))){

                    return;
                }

            }

            // The caller's options, changed only by dontAnimate and the disk cache strategy, go to
            // loadInternal.
            loadInternal(url, imageView, requestOptions, converter);

        }
        catch (Throwable e)
        {
            LoggerTool.e(e.getMessage());
        }
    }

    private static com.bumptech.glide.RequestManager getRequestManager(Context context)
    {
        try
        {
            // A null context falls back to the application context.
            return GlideHelper.with(context == null ? AppContext.getContext() : context);
        }
        catch (Exception e)
        {
            LoggerTool.e("Glide的Context错误:" + e.getMessage());
        }
        // Null is returned when Glide rejects the context; the failure is only logged.
        return null;
    }

    public boolean isCached(String url, File cacheDir)
    {
        if (TextUtils.isEmpty(url))
        {
            return false;
        }

        try
        {
            // The cache file name is md5(url) plus .jpg inside cacheDir, the same name loadBitmap
            // writes, so this reports whether loadBitmap already stored that URL.
            String md5 = Md5Util.md5(url);
            String fileName = md5 + ".jpg";
            File localFile = new File(cacheDir, fileName);

            return FileUtil.exists(localFile);

        }
        catch (Exception e)
        {

        }

        return false;
    }

    /**
     * 从网络上加载图片到本地 如果是主线程, 返回null(不要在主线程调用这个方法，避免阻塞UI) 所以, 必须在子线程中调用这个方法
     */
    public Bitmap loadBitmap(String urlOfImage)
    {
        Context context = AppContext.getContext();

        if (context == null)
        {
            return null;
        }

        // Uses the application cache directory, the same one isCached should be given to match.
        return loadBitmap(urlOfImage, context.getCacheDir());
    }

    /**
     * 从网络上加载图片到本地 如果是主线程, 返回null(不要在主线程调用这个方法，避免阻塞UI) 所以, 必须在子线程中调用这个方法
     */
    public Bitmap loadBitmap(String urlOfImage, File cacheDir)
    {
        // Returns null on the main thread because the download below blocks until Glide finishes.
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            return null;
        }

        try
        {
            String md5 = Md5Util.md5(urlOfImage);
            String fileName = md5 + ".jpg";
            File localFile = new File(cacheDir, fileName);

            // A file already cached under the md5 name is decoded without any network call.
            if (FileUtil.exists(localFile))
            {
                return BitmapFactory.decodeFile(localFile.getAbsolutePath());
            }
            else
            {
                // downloadOnly().submit().get() blocks until Glide has the source file on disk;
                // FileUtil.copy then writes it to the md5-named file so later calls hit the branch
                // above.
                FileUtil.copy(getRequestManager(AppContext.getContext()).downloadOnly()
                                                                                       .load(urlOfImage)
                                                                                       .submit()
                                                                                       .get(),
                                                                        localFile,
                                                                        null);
            }

            // BitmapFactory.decodeFile returns null when the file cannot be decoded as an image.
            return BitmapFactory.decodeFile(localFile.getAbsolutePath());
        }
        catch (Exception e)
        {
            LoggerTool.e(e.getMessage());
            // Any failure while hashing, downloading, copying or decoding is logged and gives
            // null.
            return null;
        }
    }

    /**
     * Passes Glide's success and failure events to a Converter, handing it the original model
     * given at construction instead of the model argument Glide supplies.
     */
    private static class LoadListener<Z, K> implements com.bumptech.glide.request.RequestListener<K>
    {

        private Z model;

        private Converter callback;

        private ImageView imageView;

        public LoadListener(ImageView imageView, Converter converter, Z model)
        {
            this.imageView = imageView;
            this.callback = converter;
            this.model = model;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    com.bumptech.glide.request.target.Target<K> target,
                                    boolean isFirstResource)
        {
            if (null != callback)
            {
                // The callback receives the exception, which may be null, and the model this
                // listener was built with.
                this.callback.onLoadFailed(e, this.model);
            }

            // Returning false lets Glide go on and show the error image on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(K resource, Object model,
                                   com.bumptech.glide.request.target.Target<K> target,
                                   DataSource dataSource, boolean isFirstResource)
        {
            if (null != callback)
            {
                // The view passed to the callback is null for requests made without a view.
                this.callback.onLoadSuccess(resource, imageView, this.model);
            }

            return false;
        }
    }
}
