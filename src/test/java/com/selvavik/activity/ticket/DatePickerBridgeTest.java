package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.JrpcDispatcher;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A page's "selectDate" bridge call opens the calendar with the title the page asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class DatePickerBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void selectDateOpensTheCalendarWithItsTitle() {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("title", "选择出发日期");
        param.put("currentdate", "2026-12-20");
        new NativeApiHandler(page).selectDate(param, null);

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(DatePickerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("选择出发日期", opened.getStringExtra(DatePickerActivity.INTENT_EXTRA_TITLE));

        DatePickerActivity calendar = Robolectric.buildActivity(DatePickerActivity.class, opened).create().start().resume().get();
        assertEquals("选择出发日期", ((TextView) calendar.findViewById(R.id.route_text)).getText().toString());
    }

    @Test
    public void selectDateTimePickerIsTakenWithoutAnError() {
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        JrpcDispatcher dispatcher = new JrpcDispatcher(page);
        dispatcher.prepare();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("title", "选择用车时间");
        param.put("currentdate", "2026-12-20 09:30");
        final Map<String, Object> errors = new HashMap<>();
        assertTrue(dispatcher.dispatch(page, "selectDateTimePicker", param, new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                if (error != null) {
                    errors.putAll(error);
                }
            }
        }));
        assertNull(errors.get("error"));
    }
}
