package com.selvavik.activity.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hb.module.core.util.Constants;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The test page opened by its route key: its route demo entry runs the sample pay route.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class TestInfoRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void routeDemoRunsThePayRouteOnce() {
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=androidtest", TestInfoActivity.class);
        TestInfoActivity page = Robolectric.buildActivity(TestInfoActivity.class, opened).setup().get();

        page.findViewById(R.id.test_info_rn_demo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the pay route tells the order screens once for each time it runs
        int runs = 0;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Constants.BOOK_ORDER_SUCCESS_ACTION.equals(sent.getAction())) {
                runs++;
            }
        }
        assertEquals(1, runs);
    }
}
