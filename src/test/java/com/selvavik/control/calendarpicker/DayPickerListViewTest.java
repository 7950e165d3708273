package com.selvavik.control.calendarpicker;

import static org.junit.Assert.assertEquals;

import com.selvavik.hb.HBApplication;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** The calendar's rows are months counted from this month (a year back when picking a refund fee). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class DayPickerListViewTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void aDateElevenMonthsAheadMapsToRowEleven() {
        DayPickerListView list = new DayPickerListView(RuntimeEnvironment.getApplication());
        Calendar date = Calendar.getInstance();
        date.add(Calendar.MONTH, 11);
        date.set(Calendar.DAY_OF_MONTH, 15);
        assertEquals(11, list.getPositionForDate(date));
    }
}
