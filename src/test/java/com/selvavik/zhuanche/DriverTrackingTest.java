package com.selvavik.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.JSNativeBridge;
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
 * The car-service order page asks, through the NativeAPI bridge, to track its driver: the driver
 * tracking map opens for that order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class DriverTrackingTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void showMapTrackingOpensTheDriverMapForTheOrder() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        JSNativeBridge nativeApi = TestSetup.openWebPageBridge("https://m.alpha-site.example/car/order.html");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"3\",\"method\":\"showMapTracking\",\"params\":{\"trackid\":\"ORD-42\"}}");
        // The protocol check runs on a worker thread before the map is opened on the main thread.
        Intent opened = TestSetup.waitForStartedActivity(RuntimeEnvironment.getApplication(), 200, 10);
        assertNotNull(opened);
        assertEquals(DriverLocationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ORD-42", opened.getStringExtra(DriverLocationExtras.orderIdExtra));

        DriverLocationActivity map = Robolectric.buildActivity(DriverLocationActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.isFinishing());
    }
}
