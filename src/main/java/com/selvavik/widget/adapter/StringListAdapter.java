/*
 * Shows a list of strings, one per row, in a single text view inflated from a fixed layout.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.widget.adapter.holder.ConvertViewHolder;

import java.util.ArrayList;
import com.selvavik.hltmc.R;

public class StringListAdapter extends BaseAdapter {
    
    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount
     * treats null as empty.
     */
    private ArrayList<String> items = new ArrayList<String>(); // 内容数组列表
    
    private Context context;
    
    public StringListAdapter(ArrayList<String> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }
    
    @Override
    public int getCount() {
        
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        
        // Called only for positions below getCount, which is 0 for a null list.
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
        }
        // The text view is found through a cached lookup on each bind, instead of a holder kept by
        // this class.
        TextView textView = (TextView)ConvertViewHolder.findCachedView(convertView, R.id.city_name);
        textView.setText((String)(getItem(position)));
        return convertView;
    }
    
    @Override
    public boolean isEnabled(int position) {
        
        // Returns false for every row, so the list treats all of them as disabled and they are
        // display-only.
        return false;
    }
    
}
