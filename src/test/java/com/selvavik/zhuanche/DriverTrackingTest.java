package com.selvavik.zhuanche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.JSNativeBridge;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The car-service order page asks, through the NativeAPI bridge or a route link, to track its
 * driver: the driver tracking map opens for that order, loads the route, the driver's position and the unread
 * messages from the server, and lets the passenger call the driver or open the chat with him.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class DriverTrackingTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    private static Intent openDriverMap() throws InterruptedException {
        UserProtocolPrefs.saveLastAllowVersion("3");
        JSNativeBridge nativeApi = TestSetup.openWebPageBridge("https://m.alpha-site.example/car/order.html");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"3\",\"method\":\"showMapTracking\",\"params\":{\"trackid\":\"ORD-42\"}}");
        // The protocol check runs on a worker thread before the map is opened on the main thread.
        Intent opened = TestSetup.waitForStartedActivity(RuntimeEnvironment.getApplication(), 200, 10);
        assertNotNull(opened);
        assertEquals(DriverLocationActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void showMapTrackingOpensTheDriverMapForTheOrder() throws Exception {
        Intent opened = openDriverMap();
        assertEquals("ORD-42", opened.getStringExtra(DriverLocationExtras.orderIdExtra));

        DriverLocationActivity map = Robolectric.buildActivity(DriverLocationActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.isFinishing());
    }

    @Test
    public void carDriverLocationLinkOpensTheDriverMapForTheOrder() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        Activity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(page, "hlsl://start?type=HLCarDriverLocation&orderId=ORD-42", DriverLocationActivity.class);
        assertEquals("ORD-42", opened.getStringExtra(DriverLocationExtras.orderIdExtra));
    }

    @Test
    public void driverMapShowsTheDriverFromTheServerAndDialsHim() throws Exception {
        final Set<String> asked = new CopyOnWriteArraySet<>();
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data = "{}";
                if (path.startsWith("/car/route?") && path.contains("orderId=ORD-42")) {
                    data = "{\"title\":\"司机正在赶来\",\"status\":20,\"routeTag\":\"R1\",\"refreshRealtimePoint\":1,"
                            + "\"depPoint\":{\"position\":\"T2\",\"latitude\":30.78,\"longitude\":114.21},"
                            + "\"arrPoint\":{\"position\":\"汉口站\",\"latitude\":30.61,\"longitude\":114.25},"
                            + "\"driverInfo\":{\"driverName\":\"王师傅\",\"carNumber\":\"鄂A12345\",\"showContactDriver\":1,"
                            + "\"driverPhone\":\"13800000000\",\"showChat\":1}}";
                } else if (path.startsWith("/car/driver/location?") && path.contains("routeTag=R1")) {
                    data = "{\"validPoint\":1,\"latitude\":30.77,\"longitude\":114.2,\"bearing\":90,\"refreshInterval\":60}";
                } else if (path.startsWith("/car/message/count?")) {
                    data = "{\"newMsgCount\":2}";
                }
                asked.add(path.substring(0, path.indexOf('?')));
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1},\"bd\":{\"data\":" + data + "}}}");
            }
        });
        DriverLocationActivity map = Robolectric.buildActivity(DriverLocationActivity.class, openDriverMap()).setup().get();
        TextView unread = map.findViewById(R.id.unreadCount);
        List<Marker> markers = ((MapView) map.findViewById(R.id.cccMapView)).getMap().getMapScreenMarkers();
        // The route is asked for once the map has loaded; the driver's position and the unread
        // count follow it.
        for (int i = 0; i < 250 && (markers.size() < 2 || !"2".equals(unread.getText().toString())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            markers = ((MapView) map.findViewById(R.id.cccMapView)).getMap().getMapScreenMarkers();
        }
        assertTrue(asked.toString(), asked.contains("/car/route") && asked.contains("/car/driver/location")
                && asked.contains("/car/message/count"));
        assertEquals("王师傅", ((TextView) map.findViewById(R.id.driverName)).getText().toString());
        assertEquals(2, markers.size());
        assertEquals(30.77, markers.get(1).getPosition().latitude, 1e-9);
        assertEquals("2", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());

        map.findViewById(R.id.contactDriver).performClick();
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        map.findViewById(R.id.chatWithDriver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals("http://localhost/car/message.html?orderId=ORD-42", chat.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_URL));
        assertEquals(View.GONE, unread.getVisibility());
    }
}
