/*
 * Callback for a tap on a banner page, given the data index of the page's item.
 */
package com.peltemex.widget.banner.listener;

public interface BannerClickListener {
    void onItemClick(int index);
}
