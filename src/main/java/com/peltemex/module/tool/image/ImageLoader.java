package com.peltemex.module.tool.image;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.peltemex.common.base.Converter;

/**
 * 图片加载接口
 */
public interface ImageLoader {

    /**
     * 图片加载方法
     *
     * @param data        参数
     * @param view        图片显示到哪个ImageView
     * @param placeholder 占位图片
     * @param error       错误图片
     * @param reqWH       加载的图片大小
     */
    <T> void showImage(T data, ImageView view, int placeholder, int error, int reqWH);

    /**
     * 图片加载方法(带占位图片)
     *
     * @param data        参数
     * @param view        图片显示到哪个ImageView
     * @param placeholder 占位图片
     * @param error       错误图片
     * @param converter   图片转换
     */
    <T, R> void showImageWithPlaceholder(T data, ImageView view, @DrawableRes int placeholder, @DrawableRes int error, Converter<T, R> converter);

    /**
     * 图片加载方法
     *
     * @param data      参数
     * @param view      图片显示到哪个ImageView
     * @param converter 图片转换
     */
    <T, R> void showImageWithCallback(T data, ImageView view, Converter<T, R> converter);

    /**
     * 加载图片
     *
     * @param data      参数
     * @param converter 图片转换
     */
    <T, R> void loadWithCallback(T data, Converter<T, R> converter);
}
