package com.selvavik.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selvavik.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Wheel that can be filled straight from an array of items, and that can be told to select an item
 * by an index that is then kept inside the items.
 */
public class CustomWheelView extends WheelView {
    private Object[] source;

    public CustomWheelView(Context context) {
        super(context);
    }

    public CustomWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the items the wheel stands for and shows them with a plain array adapter; a later
     * setViewAdapter replaces only how they are shown.
     */
    public void setSource(Object[] items) {
        source = items;
        setViewAdapter(new ArrayWheelAdapter<Object>(getContext(), items));
    }

    /** The source item at the current position, or null without one. */
    public Object getCurrentDataItem() {
        int index = getCurrentItem();
        return source != null && index >= 0 && index < source.length ? source[index] : null;
    }

    /** Selects the item at index, moved to the first or last item when it lies outside. */
    public void selectItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        setCurrentItem(Math.max(0, Math.min(index, count - 1)), animated);
    }
}
