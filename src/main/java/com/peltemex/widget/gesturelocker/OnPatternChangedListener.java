package com.peltemex.widget.gesturelocker;

import java.util.List;

/**
 * Events of a GestureLockerView. Patterns are lists of cell indices 0..8, row by row.
 */
public interface OnPatternChangedListener {

    void onPatternStart(GestureLockerView view);

    void onPatternCellAdded(GestureLockerView view, List<Integer> pattern);

    /**
     * The finger was lifted after at least one cell.
     */
    void onPatternDetected(GestureLockerView view, List<Integer> pattern);

    void onPatternCleared(GestureLockerView view);
}
