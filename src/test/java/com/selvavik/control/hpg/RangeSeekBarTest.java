package com.selvavik.control.hpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Travel-days range: values are whole days inside the range, and the left thumb cannot pass the right one. */
@RunWith(RobolectricTestRunner.class)
public class RangeSeekBarTest {

    @Test
    public void valuesAreRoundedClampedAndOrdered() {
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
        bar.setRange(1.0F, 30.0F);
        bar.setValue(40, 2.6F);
        RangeSeekBar.SeekBarState[] state = bar.getRangeSeekBarState();
        assertEquals(3f, state[0].value, 0f);
        assertEquals(30f, state[1].value, 0f);
        assertTrue(state[1].isMax);
        assertFalse(state[0].isMin);
    }

    @Test
    public void draggingTheLeftThumbStopsAtTheRightOne() {
        final List<String> events = new ArrayList<>();
        RangeSeekBar bar = new RangeSeekBar(RuntimeEnvironment.getApplication());
        bar.setRange(1.0F, 30.0F);
        bar.setValue(5, 10);
        bar.layout(0, 0, 600, 100);
        bar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                events.add((int) leftValue + "-" + (int) rightValue + (isFromUser ? "u" : ""));
            }

            @Override
            public void onStartTouch(RangeSeekBar view, boolean isLeft) {
                events.add(isLeft ? "startL" : "startR");
            }

            @Override
            public void onStopTouch(RangeSeekBar view, boolean isLeft) {
                events.add(isLeft ? "stopL" : "stopR");
            }
        });
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 50, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 599, 50, 0));
        assertEquals("[startL, 10-10u, stopL]", events.toString());
        assertEquals(10f, bar.getRangeSeekBarState()[0].value, 0f);
    }
}
