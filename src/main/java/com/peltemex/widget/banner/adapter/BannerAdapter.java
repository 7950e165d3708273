/*
 * Supplies the banner's pages to a RecyclerView, building each page's view and holder through a
 * BannerDelegate and binding the data item its position maps to. When looping it reports three
 * copies of the list, so positions near either end still map to real items by taking the
 * remainder. A click listener, if set at bind time, is attached to each bound page and reports the
 * data index, not the adapter position.
 */
package com.peltemex.widget.banner.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.widget.banner.holder.BannerDelegate;
import com.peltemex.widget.banner.holder.BannerViewHolder;
import com.peltemex.widget.banner.listener.BannerClickListener;

import java.util.List;

public class BannerAdapter<T> extends RecyclerView.Adapter<BannerViewHolder<T>> {

    private BannerDelegate<T> delegate;
    private BannerClickListener itemClickListener;
    protected List<T> items;
    private boolean loop;

    public BannerAdapter(BannerDelegate<T> delegate, List<T> items, boolean loop) {
        this.delegate = delegate;
        this.items = items;
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        // E.g. 4 items give 12 positions, 0 to 11, with looping, and 4 without.
        return loop ? items.size() * 3 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder<T> holder, int i) {

        // Maps any adapter position into the data list: position 9 with 4 items binds item 1.
        i %= items.size();
        holder.bindData(items.get(i));
        if (itemClickListener != null) {
            // Attached only when a listener is set at bind time; pages bound earlier keep whatever
            // click listener they had.
            holder.itemView.setOnClickListener(new ItemClickListener(i));
        }

    }

    @NonNull
    @Override
    public BannerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layoutId = delegate.getLayoutId();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        // Sizes each page to the RecyclerView's width at creation time, so one page fills the
        // view.
        layoutParams.width = viewGroup.getWidth();
        v.setLayoutParams(layoutParams);
        return delegate.createViewHolder(v);
    }

    public int getDataSize() {
        return items != null ? items.size() : 0;
    }

    public void setOnItemClickListener(BannerClickListener l) {
        itemClickListener = l;
    }

    class ItemClickListener implements View.OnClickListener {
        private int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The adapter's listener is read at click time, so setting it to null silences pages
            // that were already bound.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        }
    }
}
