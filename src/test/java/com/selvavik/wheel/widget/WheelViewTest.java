package com.selvavik.wheel.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.selvavik.wheel.widget.adapters.ArrayWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Wheel selection: index changes are reported, invalid indexes are ignored or clamped, a drag moves rows. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private static WheelView wheelOf(WheelView wheel, final List<String> changes) {
        wheel.setViewAdapter(new ArrayWheelAdapter<>(RuntimeEnvironment.getApplication(), new String[]{"A", "B", "C", "D"}));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        return wheel;
    }

    @Test
    public void selectionChangesAreReportedAndOutOfRangeIndexesHandled() {
        List<String> changes = new ArrayList<>();
        WheelView wheel = wheelOf(new WheelView(RuntimeEnvironment.getApplication()), changes);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(7);
        wheel.setCurrentItem(-1);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[0>2]", changes.toString());

        CustomWheelView custom = (CustomWheelView) wheelOf(new CustomWheelView(RuntimeEnvironment.getApplication()), changes);
        custom.selectItem(9, false);
        assertEquals(3, custom.getCurrentItem());

        // The source items answer which value the wheel stands on, e.g. the card's expiry month.
        custom.setSource(new Object[]{"01", "02", "03"});
        custom.selectItem(1, false);
        assertEquals("02", custom.getCurrentDataItem());
    }

    @Test
    public void draggingUpByTwoRowsSelectsTwoItemsFurtherAndStopsAtTheEnd() {
        List<String> changes = new ArrayList<>();
        WheelView wheel = wheelOf(new WheelView(RuntimeEnvironment.getApplication()), changes);
        int row = wheel.getItemHeight();
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - 2 * row, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - 2 * row, 0));
        assertEquals(2, wheel.getCurrentItem());

        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - 10 * row, 0));
        assertEquals(3, wheel.getCurrentItem());
        assertEquals("[0>2, 2>3]", changes.toString());
    }
}
