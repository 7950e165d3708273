/*
 * Lets the banner's user pick the page layout and wrap each inflated page view in their own
 * holder.
 */
package com.peltemex.widget.banner.holder;

import android.view.View;

public interface BannerDelegate<T> {
    int getLayoutId();

    BannerViewHolder<T> createViewHolder(View v);
}
