package com.selvavik.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter over a list; each item shows its toString().
 */
public class ListWheelAdapter<T> implements WheelAdapter {
    protected final Context context;
    private final List<T> items;
    private int textSize = ArrayWheelAdapter.DEFAULT_TEXT_SIZE;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items.get(index) == null) {
            return null;
        }
        return items.get(index).toString();
    }

    @Override
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }
}
