/*
 * Base list adapter over a Group of entities. It holds the current items and the context that
 * subclasses use to inflate rows, and leaves getView to subclasses.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;

public abstract class GroupAdapter<T extends ButtonEntity> extends BaseAdapter {
    
    /**
     * Package-private so subclasses here can assign it directly, as BankCardAdapter.setItems does.
     * A null group counts as zero items.
     */
    Group<T> items = null;
    
    protected Context context;
    
    public GroupAdapter(Context context) {
        super();
        this.context = context;
    }
    
    public void setItems(Group<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
    
    public void removeItem(int position) {
        if (items != null) {
            items.remove(position);
            this.notifyDataSetChanged();
        }
    }
    
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    public boolean isEmpty() {
        return items == null ? true : items.isEmpty();
    }
    
    /**
     * Any exception from the lookup, such as the one thrown for a null group, yields null instead.
     */
    public T getItem(int position) {
        try {
            return items.get(position);
        } catch (Exception ex) {
            return null;
        }
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public boolean hasStableIds() {
        return true;
    }
}
