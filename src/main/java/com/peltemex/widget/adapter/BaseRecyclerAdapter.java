/*
 * Adds last-clicked tracking to BaseQuickAdapter and hands each bind's payload list to the holder.
 * Every constructor installs an item-click listener. That listener reports the clicked position
 * and the previous one to an optional OnItemChangeListener, then records the new position.
 */
package com.peltemex.widget.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends ExtendBaseViewHolder> extends BaseQuickAdapter<T, H> {

    /**
     * -1 means no row has been clicked yet. It is the previous position reported by the first
     * change.
     */
    private int lastClickedPosition = -1;
    private OnItemChangeListener itemChangeListener;


    public interface OnItemChangeListener <T>{
        void onItemChanged(BaseQuickAdapter adapter, View view, int position, int lastPosition);
    }

    public void setItemChangeListener(OnItemChangeListener listener) {
        this.itemChangeListener = listener;
    }

    @Override
    public void onBindViewHolder(H holder, int position, List<Object> payloads) {
        // Payloads are stored on the holder before the two-argument bind, so convert code can read
        // them from holder.payloads.
        holder.payloads = payloads;
        super.onBindViewHolder(holder, position);
    }

    public BaseRecyclerAdapter(int layoutResId, @Nullable List<T> data){
        super(layoutResId, data);
        // Clicks on rows 2 then 5 report onItemChanged with (2, -1) and then (5, 2). Calling
        // setOnItemClickListener later replaces this listener and stops the tracking.
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChangeListener != null) {
                    itemChangeListener.onItemChanged(adapter, view, position, lastClickedPosition);
                }
                lastClickedPosition = position;
            }
        });
    }

    public BaseRecyclerAdapter(@Nullable List<T> data) {
        super(data);
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChangeListener != null) {
                    itemChangeListener.onItemChanged(adapter, view, position, lastClickedPosition);
                }
                lastClickedPosition = position;
            }
        });
    }

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChangeListener != null) {
                    itemChangeListener.onItemChanged(adapter, view, position, lastClickedPosition);
                }
                lastClickedPosition = position;
            }
        });
    }

    public int getLastClickedPosition() {
        return lastClickedPosition;
    }

    /**
     * Lets callers preset or clear the position passed as lastPosition on the next click.
     */
    public void setLastClickedPosition(int lastClickedPosition) {
        this.lastClickedPosition = lastClickedPosition;
    }
}
