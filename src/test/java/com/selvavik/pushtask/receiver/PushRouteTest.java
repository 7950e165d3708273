package com.selvavik.pushtask.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tapped Xiaomi notification of the router type opens its route: with the app not running,
 * the launcher Loading starts with the route as its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PushRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = ServerOnThisMachineRule.clearedAfterTheClass();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    private static MiPushMessage message(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setTitle("航班动态");
        message.setDescription("点击查看");
        message.setContent(content);
        return message;
    }

    @Test
    public void routerMessageOpensItsRouteThroughLoading() {
        Application app = RuntimeEnvironment.getApplication();
        UserProtocolPrefs.saveLastAllowVersion("3");
        String route = "hlsl://open?type=messagemain";

        new XiaoMiPushMessageReceiver().onNotificationMessageClicked(app,
                message("{\"type\":\"1\",\"u\":\"" + route + "\"}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.selvavik.hb.view.Loading", started.getComponent().getClassName());
        assertEquals(route, started.getDataString());

        // A message of an unknown type without a route opens nothing.
        new XiaoMiPushMessageReceiver().onNotificationMessageClicked(app, message("{\"type\":\"99\"}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
