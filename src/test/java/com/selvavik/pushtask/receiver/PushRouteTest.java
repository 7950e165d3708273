package com.selvavik.pushtask.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A tapped Xiaomi notification of the router type opens its route: with the app not running,
 * the launcher Loading starts with the route as its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PushRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @AfterClass
    public static void forgetServer() {
        System.clearProperty("hb.server.host");
    }

    @Before
    public void backgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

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
