package com.selvavik.control.calendarpicker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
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

    @Test
    public void refundFeeListInTheFirstWeekStillEndsTwelveMonthsAhead() {
        DayPickerListView list = new DayPickerListView(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isFirstWeekToday() {
                return true;
            }
        };
        list.setIntent(new Intent().putExtra("from_refund_fee", true));
        SimpleMonthAdapter adapter = new SimpleMonthAdapter(RuntimeEnvironment.getApplication(), null, list.mTypedArray, list);
        TextView header = new TextView(RuntimeEnvironment.getApplication());
        header.setId(R.id.title);
        adapter.configurePinnedHeader(header, adapter.getCount() - 1, 0);

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 12);
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", header.getText().toString());
    }
}
