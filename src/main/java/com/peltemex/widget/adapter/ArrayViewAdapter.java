/*
 * Adapts a list to a ListView-style AdapterView: getView fetches or inflates a ConvertViewHolder
 * for the row, then passes it to the subclass's convert with the item at that position.
 */
package com.peltemex.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltemex.widget.adapter.holder.ConvertViewHolder;

import java.util.List;

public abstract class ArrayViewAdapter<T> extends BaseAdapter {

    private List<T> items;

    private int layoutId;

    private Context context;

    public ArrayViewAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * Hook for per-row layouts. The default gives every row the layout passed to the constructor.
     * It only matters when a new row view is inflated, since a recycled convertView keeps its
     * layout.
     */
    public int getItemLayoutId(int position, T item){
        return layoutId;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return items!=null?items.size():0 ;
    }

    @Override
    public T getItem(int position) {
        return items!=null?items.get(position):null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder holder=ConvertViewHolder.get(context,convertView,parent,this.getItemLayoutId(position, getItem(position)),position);
        convert(position, holder,getItem(position));
        return holder.getRootView();
    }

    public abstract void convert(int position, ConvertViewHolder holder, T item);
}
