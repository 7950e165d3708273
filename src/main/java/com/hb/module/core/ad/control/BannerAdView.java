/*
 * Shows a list of image URLs as banner pages, one page per string, on top of BannerView. setData
 * wraps the list in a delegate whose holders inflate hb_item_ad_banner. Each bound URL is loaded
 * through GlideImageLoader, with hb_ad_empty as both the placeholder and the error image, and the
 * current imageLoadListener is passed along.
 */
package com.hb.module.core.ad.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.peltemex.common.base.Converter;
import com.peltemex.module.R;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.widget.banner.BannerView;
import com.peltemex.widget.banner.holder.BannerDelegate;
import com.peltemex.widget.banner.holder.BannerViewHolder;

import java.util.List;

public class BannerAdView extends BannerView<String>
{
    private Converter<String, Drawable> imageLoadListener;

    public BannerAdView(Context context)
    {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setData(List<String> data)
    {
        setData(new BannerDelegate<String>()
        {
            @Override
            public BannerViewHolder<String> createViewHolder(View view)
            {
                return new BannerViewHolder<String>(view)
                {
                    ImageView imageView;

                    @Override
                    protected void initView(View view)
                    {
                        // The cast requires the item layout's root view to be an ImageView.
                        imageView = (ImageView) view;
                    }


                    @Override
                    public void bindData(String data)
                    {
                        // The listener field is read at bind time, so a listener set after setData
                        // still applies to pages bound later.
                        GlideImageLoader.getInstance().showImageWithPlaceholder(data, imageView,
                                R.drawable.hb_ad_empty, R.drawable.hb_ad_empty, imageLoadListener);
                    }
                };
            }

            @Override
            public int getLayoutId()
            {
                return R.layout.hb_item_ad_banner;
            }
        }, data);
    }

    /**
     * Passed to the image loader on every bind; a null value is passed through as is.
     */
    public void setImageLoadListener(Converter<String, Drawable> imageLoadListener)
    {
        this.imageLoadListener = imageLoadListener;
    }
}
