package com.selvavik.jrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An H5 page asks, through the NativeAPI bridge, to show a place on the map: once the user
 * protocol is agreed, the location page opens at that place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class LocationChooseTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void showMapCallOpensTheLocationPage() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        JSNativeBridge nativeApi = TestSetup.openWebPageBridge("https://m.alpha-site.example/car/pickup.html");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"2\",\"method\":\"showMap\",\"params\":"
                + "{\"name\":\"Terminal 2\",\"address\":\"Airport Road 1\",\"lat\":\"30.5\",\"lng\":\"114.2\"}}");
        // The protocol check runs on a worker thread before the page is opened on the main thread.
        Intent opened = TestSetup.waitForStartedActivity(RuntimeEnvironment.getApplication(), 200, 10);
        assertNotNull(opened);
        assertEquals(HBLocationChooseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(30.5, opened.getDoubleExtra(AbstractLocationChooseActivity.EXTRA_LAT, 0), 1e-9);

        HBLocationChooseActivity map = Robolectric.buildActivity(HBLocationChooseActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.isFinishing());
        assertEquals("Terminal 2", ((TextView) map.findViewById(R.id.txt_addressname)).getText().toString());
    }
}
