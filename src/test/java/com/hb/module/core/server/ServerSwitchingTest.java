package com.hb.module.core.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.hb.module.config.entity.ServerGroup;
import com.hb.module.core.http.ApiUrlBuilder;
import com.hb.module.core.prefs.server.ServerConfigStore;
import com.peltemex.common.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSwitchingTest {

    private static final String LOCAL = "http://localhost:18089";

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // the setting is asked only when no test host is set for the whole run
        System.clearProperty("hb.server.host");
    }

    @After
    public void tearDown() {
        ApiUrlBuilder.setOverrideHost("");
    }

    @Test
    public void hostOverrideSettingSendsEveryRequestToOneServer() {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit().putString("preference_host_override", LOCAL).commit();

        ServerRouter router = ServerRouter.initWithType(2);

        assertEquals(LOCAL, router.getDomain("pay"));
        // 4022 has a fixed host of its own in DefaultApiConfig; the override still wins.
        assertTrue(router.getServerName(4022).startsWith(LOCAL));
        assertEquals(2, ServerConfigStore.getLastServerType());
    }

    @Test
    public void switchedServerGroupSetsTheHostOfEachKey() {
        ServerRouter router = ServerRouter.initWithType(2);
        ServerGroup group = new ServerGroup();
        group.setTicketDomain("http://ticket.test");
        group.setCheckinDomain("http://checkin.test");
        group.setPaymentDomain("http://pay.test");
        group.setDynamicDomain("http://dynamic.test");
        group.setFinanceDomain("http://finance.test");
        group.setPayGatewayDomain("http://gateway.test");

        router.onServerChanged(group);

        assertEquals("http://ticket.test", router.getDomain("ticket"));
        assertEquals("http://checkin.test", router.getDomain("check"));
        assertEquals("http://pay.test", router.getDomain("pay"));
        assertEquals("http://finance.test", router.getDomain("finance"));
        assertEquals("http://gateway.test", router.getDomain("payGatewayDomain"));
        assertEquals("", router.getDomain("unknown"));
    }
}
