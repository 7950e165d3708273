package com.peltemex.module.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.db.TraceDatabase;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.testing.AppServerRule;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start sets up analytics: events go into the trace table on the statistics thread; once 20
 * of them are stored they are posted together to the server (651001), oldest first, and the
 * uploaded rows are deleted. A page resume is such an event, and going to the background uploads
 * what is stored.
 */
@RunWith(RobolectricTestRunner.class)
// An upload holds back the next one that the count starts for the upload interval (2 minutes) on
// the app's clock: the batch test runs first, in a sandbox of its own (the extra instrumented
// package), where no other test class has uploaded, and moves the clock past the interval.
@Config(application = HBApplication.class,
        instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility", "com.peltemex.module.statistics"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StatisticsUploadTest {

    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getPath().startsWith("/v3/base/error?")) {
                return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
            }
            return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}");
        }
    });

    /** Counts the stored events on a worker (Room refuses the main thread), first deleting them all if asked. */
    private static int storedEvents(final boolean clearFirst) throws Exception {
        return Executors.newSingleThreadExecutor().submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                TraceDao dao = TraceDatabase.getInstance(AppContext.getContext(), BaseEventHandler.DATABASE_NAME)
                        .traceDao();
                if (clearFirst) {
                    dao.deleteById(Long.MAX_VALUE);
                }
                return dao.countEvents();
            }
        }).get();
    }

    /** Waits for the start to set analytics up, on a background thread, and deletes the stored events. */
    private static void waitForAnalyticsWithNoEventsStored() throws Exception {
        RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            try {
                StatisticsManager.getInstance().getEventHandler();
                break;
            } catch (StatisticsManager.TraceNotInitializedException notYet) {
                Thread.sleep(100);
            }
        }
        // The analytics handler and its database are static: one app start per JVM sandbox creates
        // them, and events stored by tests run before this one in the same sandbox are still there.
        assertEquals(0, storedEvents(true));
    }

    /** The data field of the first upload (651001) the server gets, or null if none comes. */
    private static String uploadedData() throws Exception {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if ("651001".equals(Uri.parse("http://localhost" + r.getPath()).getQueryParameter("pid"))) {
                for (String field : r.getBody().readUtf8().split("&")) {
                    if (field.startsWith("data=")) {
                        return URLDecoder.decode(field.substring(5), "UTF-8");
                    }
                }
            }
        }
        return null;
    }

    /** Waits until the statistics thread has deleted the uploaded rows. */
    private static void waitForNoEventsStored() throws Exception {
        int left = -1;
        for (int i = 0; i < 50 && left != 0; i++) {
            Thread.sleep(100);
            left = storedEvents(false);
        }
        assertEquals(0, left);
    }

    @Test
    public void pageResumeIsStoredAndUploadedWhenTheAppGoesToTheBackground() throws Exception {
        waitForAnalyticsWithNoEventsStored();

        ActivityController<DDShareActivity> page = Robolectric.buildActivity(DDShareActivity.class).setup();
        for (int i = 0; i < 50 && storedEvents(false) == 0; i++) {
            Thread.sleep(100);
        }
        page.pause().stop();

        String data = uploadedData();
        assertNotNull("no upload", data);
        assertTrue(data, data.contains("\"android.CommonLifeCallback\""));
        waitForNoEventsStored();
    }

    @Test
    public void batchOfTwentyEventsIsPostedAndThenDeleted() throws Exception {
        waitForAnalyticsWithNoEventsStored();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        for (int i = 1; i <= 20; i++) {
            Map<String, String> attributes = new HashMap<>();
            attributes.put("index", String.valueOf(i));
            StatisticsFacade.trackEvent("pay.click", attributes);
        }

        String data = uploadedData();
        assertNotNull("no upload", data);
        JSONArray batch = new JSONArray(data);
        assertEquals(20, batch.length());
        JSONObject first = batch.getJSONObject(0);
        assertEquals("android.pay.click", first.getString("eventId"));
        assertEquals("1", first.getJSONObject("eventAttr").getString("index"));
        assertEquals("20", batch.getJSONObject(19).getJSONObject("eventAttr").getString("index"));

        // The delete runs on the statistics thread after the upload reports back.
        waitForNoEventsStored();
    }
}
