package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The transfer-route map opened by its route key: the departure and arrival codes of the link reach
 * the map screen, which asks for the routes between them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class TransferMapRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void transferMapRouteCarriesBothCitiesToTheMap() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        // Any page of the app can follow a link; a plain Activity is no page.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host,
                "hlsl://start?type=ticketmodel&subtype=tickettransfermap&scty=PEK&ecty=SHA&date=2026-12-20&price=500&depCityName=Beijing&arrCityName=Shanghai", HbRouteRcdActivity.class);
        assertEquals("PEK", opened.getStringExtra("dep"));
        assertEquals("SHA", opened.getStringExtra("arr"));

        HbRouteRcdActivity map = Robolectric.buildActivity(HbRouteRcdActivity.class, opened).setup().get();
        assertFalse(map.isFinishing());
    }
}
