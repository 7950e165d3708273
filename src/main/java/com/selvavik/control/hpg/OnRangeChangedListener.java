package com.selvavik.control.hpg;

/**
 * Told when a {@link RangeSeekBar} range changes and when the user starts and stops dragging a thumb.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTouch(RangeSeekBar view, boolean isLeft);

    void onStopTouch(RangeSeekBar view, boolean isLeft);
}
