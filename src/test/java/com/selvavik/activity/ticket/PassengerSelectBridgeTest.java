package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.selvavik.control.ManagePassengerView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.TicketBridgeHandler;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A booking page's "selectPassenger" bridge call opens the passenger picker for a domestic order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PassengerSelectBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void selectPassengerOpensThePicker() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("countryType", "domestic");
        assertTrue(new TicketBridgeHandler(page).handle("selectPassenger", param, null));

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AddPassenger.class.getName(), opened.getComponent().getClassName());
        assertEquals("order_domestic", opened.getStringExtra(ManagePassengerView.EXTRA_ORDER_TYPE));

        AddPassenger picker = Robolectric.buildActivity(AddPassenger.class, opened).setup().get();
        assertFalse(picker.isFinishing());
        assertEquals("选择乘机人", ((TextView) picker.getTitleBar().getTitleView()).getText().toString());
    }
}
