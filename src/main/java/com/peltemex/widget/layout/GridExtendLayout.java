/*
 * A GridLayout that builds its cells from a data list. setDataList trims or inflates children
 * until there is one per item, then binds each item to its child through the subclass's bindView.
 * It also wires a click that hands the item to an OnItemClickListener. Subclasses supply the item
 * layout and the binding.
 */
package com.peltemex.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.peltemex.common.tool.CollectionUtils;

import java.util.List;

public abstract class GridExtendLayout<T> extends GridLayout {
    public abstract void bindView(T item, View view);

    public abstract int getItemLayoutId();

    private OnItemClickListener<T> listener = null;

    private LayoutInflater inflater;

    public GridExtendLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridExtendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataList(final List<T> dataList) {
        // A list that CollectionUtils.isEmpty reports as empty returns at once, leaving the
        // current children and their bindings in place.
        if (CollectionUtils.isEmpty(dataList))
            return;
        int dataSize = dataList.size();
        if (getChildCount() > dataSize) {
            // Children beyond the list size are removed from the end, so the earlier views are
            // reused.
            removeViews(dataSize, getChildCount() - dataSize);
        } else if (getChildCount() < dataSize) {
            if (inflater == null)
                inflater = LayoutInflater.from(getContext());
            while (getChildCount() < dataSize) {
                // Attaching to this layout adds the inflated item as a child, which is what moves
                // the loop towards dataSize.
                inflater.inflate(getItemLayoutId(), GridExtendLayout.this, true);
            }
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (dataSize > i) {
                View child = getChildAt(i);
                final T item = dataList.get(i);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so a listener set after binding
                        // still receives clicks.
                        if (listener != null)
                            listener.onItemClick(item);
                    }
                });
                bindView(item, child);
            }
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T t);
    }
}
