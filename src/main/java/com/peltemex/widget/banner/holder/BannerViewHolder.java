/*
 * Base holder for a banner page: subclasses find their child views in initView, which runs from
 * the constructor, and fill them from one data item in bindData.
 */
package com.peltemex.widget.banner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BannerViewHolder<T> extends RecyclerView.ViewHolder {
    public BannerViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindData(T t);
}
