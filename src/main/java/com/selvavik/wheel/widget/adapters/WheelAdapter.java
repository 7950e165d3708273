package com.selvavik.wheel.widget.adapters;

/**
 * Items shown by a wheel: how many there are and the text of each.
 */
public interface WheelAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    /** Text size in sp. */
    void setTextSize(int textSize);

    int getTextSize();
}
