// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, BRVAH; not served): small working replacement, an item with a view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
