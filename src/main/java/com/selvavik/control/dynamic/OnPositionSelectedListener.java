/*
 * Callback that receives the picker's selected position; SelectionNotifier calls it.
 */
package com.selvavik.control.dynamic;

public interface OnPositionSelectedListener {
    void onPositionSelected(int selectPosition);
}
