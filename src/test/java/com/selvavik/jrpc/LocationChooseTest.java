package com.selvavik.jrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.SearchAnswer;
import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.POIAddress;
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

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An H5 page asks, through the NativeAPI bridge, to show a place on the map: once the user
 * protocol is agreed, the location page opens at that place. A page that asks to pick a place
 * gets the chooser: the map loads, the nearby places come from the server, and the place picked
 * and confirmed goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class LocationChooseTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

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

    @Test
    public void searchMapReturnsThePlacePickedFromTheNearbyList() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("4841".equals(Uri.parse("http://localhost" + request.getPath()).getQueryParameter("pid"))) {
                    return new MockResponse().setBody("<res><hd><code>1</code></hd><bd><page><num>1</num><total>1</total></page><pl>"
                            + "<p><name>T2 航站楼</name><address>机场大道1号</address><location><lat>30.78</lat><lon>114.21</lon></location></p>"
                            + "<p><name>T3 航站楼</name><address>机场大道3号</address><location><lat>30.79</lat><lon>114.22</lon></location></p>"
                            + "</pl></bd></res>");
                }
                return new MockResponse().setBody("{}");
            }
        });
        Address here = new Address(Locale.CHINA);
        here.setAddressLine(0, "湖北省武汉市黄陂区机场大道");
        here.setAdminArea("湖北省");
        here.setLocality("武汉市");
        here.setSubLocality("黄陂区");
        shadowOf(SearchAnswer.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(here));
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.grantCameraContactsAndLocationPermissions();
        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        final Map<String, Object> answer = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("lat", "30.5");
        params.put("lng", "114.2");
        params.put("source", "server");

        new LocationJsHandler(page).handle("searchMap", params, new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                answer.putAll(back);
            }
        });
        Intent opened = TestSetup.waitForStartedActivity(RuntimeEnvironment.getApplication(), 200, 10);
        assertEquals(HBLocationChooseActivity.class.getName(), opened.getComponent().getClassName());
        HBLocationChooseActivity chooser = Robolectric.buildActivity(HBLocationChooseActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user asks for the places around where he stands; the nearby search starts half a
        // second after the map has moved there.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.78);
        fix.setLongitude(114.21);
        shadowOf((LocationManager) chooser.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        View locateButton = chooser.findViewById(R.id.img_map_point);
        assertEquals(View.VISIBLE, locateButton.getVisibility());
        locateButton.performClick();
        ListView nearby = chooser.findViewById(R.id.list_content);
        // The page listed the places around its first point when it opened; the search around the
        // fix has answered once the title names the fix's city.
        TextView city = chooser.findViewById(R.id.txt_title);
        for (int i = 0; i < 100 && (nearby.getCount() - nearby.getFooterViewsCount() < 2 || city.getText().length() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(2, nearby.getCount() - nearby.getFooterViewsCount());

        nearby.performItemClick(nearby.getChildAt(1), 1, 1);
        chooser.findViewById(R.id.layout_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(page).receiveResult(opened, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        Map<?, ?> picked = (Map<?, ?>) answer.get("result");
        assertEquals("T3 航站楼", picked.get("name"));
        assertEquals(30.79, (Double) picked.get("lat"), 1e-9);
        assertEquals(114.22, (Double) picked.get("lng"), 1e-9);
        assertEquals("湖北省", picked.get("province"));
    }

    /** A keyword typed while the search for the one before is still waiting for its answer is searched. */
    @Test
    public void keywordTypedWhileASearchWaitsIsSearched() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String key = Uri.parse("http://localhost" + request.getPath()).getQueryParameter("key");
                if ("机场".equals(key)) {
                    return new MockResponse().setHeadersDelay(3, TimeUnit.SECONDS).setBody("<res><hd><code>1</code></hd><bd>"
                            + "<page><num>1</num><total>1</total></page><pl><p><name>T2 航站楼</name></p></pl></bd></res>");
                }
                if ("酒店".equals(key)) {
                    return new MockResponse().setBody("<res><hd><code>1</code></hd><bd>"
                            + "<page><num>1</num><total>1</total></page><pl><p><name>机场酒店</name></p></pl></bd></res>");
                }
                return new MockResponse().setBody("{}");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeMapPoiSearchActivity.class);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, false);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_CITY, "武汉");
        NativeMapPoiSearchActivity search = Robolectric.buildActivity(NativeMapPoiSearchActivity.class, intent).setup().get();
        EditText keyword = search.findViewById(R.id.etContent);

        keyword.setText("机场");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        boolean asked = false;
        for (RecordedRequest request; !asked && (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            asked = request.getPath().contains("pid=4841");
        }
        assertTrue(asked);
        keyword.setText("酒店");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView results = search.findViewById(R.id.list_content);
        for (int i = 0; i < 100 && results.getCount() - results.getFooterViewsCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("机场酒店", ((POIAddress) results.getItemAtPosition(0)).getName());
    }
}
