package com.selvavik.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The route-planning page opened by its route key from the airport: the airport is the start and
 * the user is asked for a destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class RouteNavigationTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void routeFromTheAirportAsksForADestination() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host,
                "hlsl://start?type=routenavigation&destname=首都机场&destcity=北京&navigationtype=2", HbRouteActivity.class);

        HbRouteActivity route = Robolectric.buildActivity(HbRouteActivity.class, opened).setup().get();
        assertEquals("首都机场", ((TextView) route.findViewById(R.id.start_addr_text)).getText().toString());
        assertEquals("请输入目的地", ((TextView) route.findViewById(R.id.end_addr_text)).getText().toString());
    }
}
