/*
 * Stacks several adapters into one list in the order they were added. A position is mapped by
 * walking the sections and subtracting each section's count until the position falls inside one.
 * Every added adapter registers a shared observer that re-notifies this adapter, so a change in
 * any section refreshes the whole list. View types are offset per section so that recycled views
 * stay within their own section. Rows from SelectableAdapter sections get a click handler that
 * selects within that section and clears selection in the others.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompositeAdapter extends BaseAdapter {
    
    /**
     * Insertion-ordered, so sections appear in the order they were added. Putting an existing name
     * replaces that section but keeps its original place.
     */
    public final Map<String, BaseAdapter> adapters = new LinkedHashMap<String, BaseAdapter>();
    
    /**
     * Forwards a change in any section to this adapter's own observers.
     */
    private DataSetObserver observer = new DataSetObserver() {
        
        public void onChanged() {
            notifyDataSetChanged();
        }
    };
    
    public CompositeAdapter(Context context) {
    }
    
    public void addAdapter(String name, BaseAdapter adapter) {
        adapters.put(name, adapter);
        adapter.registerDataSetObserver(observer);
    }
    
    /**
     * Returning false makes the list ask isEnabled for each row.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }
    
    public int getViewTypeCount() {
        // Starts at one and adds each section's own count, so the total covers the offset ranges
        // that getItemViewType hands out.
        int viewTypeCount = 1;
        for (Adapter adapter : adapters.values()) {
            viewTypeCount += adapter.getViewTypeCount();
        }
        return viewTypeCount;
    }
    
    @Override
    public int getCount() {
        int count = 0;
        for (Adapter adapter : adapters.values()) {
            count += adapter.getCount();
        }
        return count;
    }
    
    @Override
    public Object getItem(int position) {
        // Example: with sections of 3 and 5 items, position 4 is not below 3, so it becomes 1 and
        // the second section's item 1 is returned. Positions past the end give null.
        for (Object adapterName : adapters.keySet()) {
            Adapter adapter = adapters.get(adapterName);
            int size = adapter.getCount();
            if (position < size) {
                return adapter.getItem(position);
            }
            position -= size;
        }
        return null;
    }
    
    /**
     * Returns the section's own type plus the view-type counts of all earlier sections, or -1 past
     * the end. Example: if the first section has 2 types, type 0 in the second section becomes 2.
     */
    public int getItemViewType(int position) {
        int typeOffset = 0;
        int result = -1;
        for (Object adapterName : adapters.keySet()) {
            Adapter adapter = adapters.get(adapterName);
            int size = adapter.getCount();
            if (position < size) {
                result = typeOffset + adapter.getItemViewType(position);
                break;
            }
            position -= size;
            typeOffset += adapter.getViewTypeCount();
        }
        return result;
    }
    
    @Override
    public long getItemId(int position) {
        // Ids are plain positions, which shift as sections grow or shrink; hasStableIds therefore
        // returns false.
        return position;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (final Object adapterName : adapters.keySet()) {
            final BaseAdapter adapter = adapters.get(adapterName);
            int size = adapter.getCount();
            // Holds the position within this section, captured for the click handler.
            final int itemPosition = position;
            if (position < size) {
                if (adapter instanceof SelectableAdapter) {
                    
                    final String key = adapterName.toString();
                    
                    View retView = adapter.getView(position, convertView, parent);
                    
                    // Selecting an item clears the selection in every other section
                    retView.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            
                            ((SelectableAdapter)adapter).onItemSelected(itemPosition);
                            
                            // Every section is cast to SelectableAdapter here, so this handler
                            // relies on all sections being SelectableAdapter instances.
                            for (Object objectName : adapters.keySet()) {
                                
                                SelectableAdapter adapter = (SelectableAdapter)adapters.get(objectName);
                                
                                if (!objectName.equals(key)) {
                                    adapter.onSelectionCleared();
                                }
                            }
                        }
                    });
                    
                    return retView;
                } else {
                    return adapter.getView(position, convertView, parent);
                }
            }
            position -= size;
        }
        
        return null;
    }
    
    public boolean isEmpty() {
        return getCount() == 0;
    }
    
    /**
     * Delegates with the section-local position; positions past the end count as disabled.
     */
    public boolean isEnabled(int position) {
        for (Object adapterName : adapters.keySet()) {
            BaseAdapter adapter = adapters.get(adapterName);
            int size = adapter.getCount();
            if (position < size) {
                return adapter.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }
    
}
