package com.selvavik.app.router;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.hb.module.config.WeexUrlConfigManagerNew;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.activity.weex.CommonWeexActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The passenger list of an order opened by its route key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class OrderPassengerRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @After
    public void keepTheBundledPageConfigAgain() throws Exception {
        // the manager outlives this test, so later tests see the bundled config again
        WeexUrlConfigManagerNew.getInstance().save(ParseUtils.readStream(
                RuntimeEnvironment.getApplication().getAssets().open("weex_url_config_new.json")));
        WeexUrlConfigManagerNew.getInstance().init();
    }

    @Test
    public void passengerListOpensWhenThePageConfigHasNoPagesForThisServer() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        // a kept page config that names no pages
        WeexUrlConfigManagerNew.getInstance().save("{\"versionCode\":1}");
        WeexUrlConfigManagerNew.getInstance().init();
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();

        Intent opened = TestSetup.followLink(host, "hlsl://start?type=ticketorderpassenger&orderid=O1", CommonWeexActivity.class);
        assertEquals("https://jp.config.example/config/weex/modules/ticket/detail/orderpassenger/main.js?showtype=weex&orderid=O1",
                opened.getStringExtra("com.peltemex.module.BaseWXPageActivity.INTENT_EXTRA_RENDER_URL"));
    }
}
