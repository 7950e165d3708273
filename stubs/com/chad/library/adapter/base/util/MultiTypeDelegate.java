// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, BRVAH; not served): small working replacement,
// maps items to view types and view types to layouts.
package com.chad.library.adapter.base.util;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    protected abstract int getItemType(T item);

    public abstract int getLayoutId(int viewType);

    public final int getDefItemViewType(List<T> data, int position) {
        return data == null || position >= data.size() ? 0 : getItemType(data.get(position));
    }
}
