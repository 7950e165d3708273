package com.selvavik.widget.adapter;

/**
 * Callbacks CompositeAdapter uses to keep a single selection across its sections.
 */
public interface Selectable {
    
    void onSelectionCleared();
    
    /**
     * Called with the position of the selected item within this adapter.
     * 
     * @param position
     *        position of the item in this adapter
     */
    void onItemSelected(int position);
}
