package com.selvavik.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.JSNativeBridge;
import com.selvavik.jrpc.JSNativeWebViewActivity;
import com.selvavik.utility.UrlHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The car-service order page asks, through the NativeAPI bridge, to track its driver: the driver
 * tracking map opens for that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class DriverTrackingTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void showMapTrackingOpensTheDriverMapForTheOrder() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        String url = "https://m.alpha-site.example/car/order.html";
        Intent open = UrlHelper.createWebIntent(RuntimeEnvironment.getApplication(), url);
        open.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        JSNativeWebViewActivity page = Robolectric.buildActivity(JSNativeWebViewActivity.class, open).setup().get();
        JSNativeBridge nativeApi = (JSNativeBridge) shadowOf(page.getWebView()).getJavascriptInterface("NativeAPI");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"3\",\"method\":\"showMapTracking\",\"params\":{\"trackid\":\"ORD-42\"}}");
        Intent opened = null;
        // The protocol check runs on a worker thread before the map is opened on the main thread.
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(opened);
        assertEquals(DriverLocationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ORD-42", opened.getStringExtra(DriverLocationExtras.orderIdExtra));

        DriverLocationActivity map = Robolectric.buildActivity(DriverLocationActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.isFinishing());
    }
}
