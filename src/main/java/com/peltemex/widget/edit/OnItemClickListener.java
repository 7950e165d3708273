package com.peltemex.widget.edit;

/**
 * Tap on the piece at the given index of a list shown as one text.
 */
public interface OnItemClickListener {
    void onItemClick(int index);
}
