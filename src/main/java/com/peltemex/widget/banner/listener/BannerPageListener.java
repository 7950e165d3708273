/*
 * Callbacks forwarded from the banner's RecyclerView: scroll state changes, raw scroll deltas, and
 * the data index of the page once scrolling stops.
 */
package com.peltemex.widget.banner.listener;

import android.support.v7.widget.RecyclerView;

public interface BannerPageListener {
    void onPageScrollStateChanged(RecyclerView recyclerView, int newState);

    void onPageScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);
}
