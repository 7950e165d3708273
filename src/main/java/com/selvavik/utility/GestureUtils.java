package com.selvavik.utility;

import com.peltemex.widget.gesturelocker.DotPainter;
import com.peltemex.widget.gesturelocker.GestureLockerView;

import java.util.List;

/**
 * Helpers of the gesture password screens.
 */
public final class GestureUtils {

    private GestureUtils() {
    }

    /**
     * Makes a locker ready for a new pattern: the drawn pattern is cleared. A painter, when
     * given, draws the dots.
     */
    public static void resetLocker(GestureLockerView locker, DotPainter painter) {
        if (locker == null) {
            return;
        }
        if (painter != null) {
            locker.setDotPainter(painter);
        }
        locker.clearPattern();
    }

    /** The pattern as the server keeps it: the dot indexes in drawing order, e.g. "0125". */
    public static String patternToString(List<Integer> pattern) {
        StringBuilder builder = new StringBuilder();
        if (pattern != null) {
            for (Integer index : pattern) {
                builder.append(index);
            }
        }
        return builder.toString();
    }
}
