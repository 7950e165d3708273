/*
 * Maps a library code to an ImageLoader: code 2 returns the shared GlideImageLoader, and any other
 * value throws IllegalArgumentException.
 */
package com.peltemex.module.tool.image;

/**
 * 图片加载策略工厂
 */
public class ImageLoaderFactory {

    /**
     * 获取当前图片加载策略
     *
     * @param imageLoadLibrary 图片加载库
     * @return 图片加载策略
     */
    public static ImageLoader getImageLoader(int imageLoadLibrary) {
        switch (imageLoadLibrary) {
            case 2:
                return GlideImageLoader.getInstance();
            default:
                throw new IllegalArgumentException();
        }
    }

}
