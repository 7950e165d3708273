package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.activity.ticket.SearchCityActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.jrpc.TicketBridgeHandler;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge calls that pick a city or an airport open their pickers with the title the page
 * asked for (or the default one).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class CityPickBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Before
    public void protocolAgreed() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
    }

    private OrderAuthShareExplainActivity page() {
        return Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
    }

    private static <T extends BaseActivity> T open(Activity page, Class<T> screen) {
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        T picker = Robolectric.buildActivity(screen, opened).setup().get();
        assertFalse(picker.isFinishing());
        return picker;
    }

    private static String title(BaseActivity screen) {
        return ((TextView) screen.getTitleBar().getTitleView()).getText().toString();
    }

    @Test
    public void nextTripChangeCityOpensTheCityList() {
        OrderAuthShareExplainActivity page = page();
        assertTrue(new TicketBridgeHandler(page).handle("nextTripChangeCity", new HashMap<String, Object>(), null));
        assertEquals("选择城市", title(open(page, SelectCityActivity.class)));
    }

    @Test
    public void selectCityOpensTheCitySearchWithItsTitle() {
        OrderAuthShareExplainActivity page = page();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("title", "选择目的地");
        assertTrue(new NativeApiHandler(page).handle("selectHBCity", param, null));
        assertEquals("选择目的地", title(open(page, SearchCityActivity.class)));
    }

    @Test
    public void selectAirportOpensTheAirportSearch() {
        OrderAuthShareExplainActivity page = page();
        assertTrue(new NativeApiHandler(page).handle("selectAirport", new HashMap<String, Object>(), null));
        assertEquals("选择机场", title(open(page, AirportSearchActivity.class)));
    }
}
