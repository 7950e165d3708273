package com.selvavik.control.hpg;

/**
 * A clickable option of the low-price filter (a month or a weekday): its name, and a click state
 * where 0 is not selected.
 */
public interface LowPriceFilterOption {
    String getName();

    int getClick();

    void setClick(int click);
}
