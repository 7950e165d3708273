package com.peltemex.widget.floatingview;

/**
 * Tap on the floating button (a tap, not the end of a drag).
 */
public interface FloatingClickListener {
    void onClick(FloatingMagnetView magnetView);
}
