package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The route-planning page opened by its route key from the airport: the airport is the start and
 * the user is asked for a destination.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class RouteNavigationTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void routeFromTheAirportAsksForADestination() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = new User();
        user.setUserid("42");
        UserPreferences.saveCurrentUser(user);
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme(
                "hlsl://start?type=routenavigation&destname=首都机场&destcity=北京&navigationtype=2", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HbRouteActivity.class.getName(), opened.getComponent().getClassName());

        HbRouteActivity route = Robolectric.buildActivity(HbRouteActivity.class, opened).setup().get();
        assertEquals("首都机场", ((TextView) route.findViewById(R.id.start_addr_text)).getText().toString());
        assertEquals("请输入目的地", ((TextView) route.findViewById(R.id.end_addr_text)).getText().toString());
    }
}
