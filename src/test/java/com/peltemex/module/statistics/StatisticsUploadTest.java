package com.peltemex.module.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.statistics.Entity.EventUploader;
import com.peltemex.module.tool.db.TraceDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Events go into the trace table on the statistics thread; once minBatchCount of them are stored
 * they are uploaded together through the app's uploader, oldest first, and the uploaded rows are
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {

    @Test
    public void storedEventsAreUploadedAsOneBatchAndThenDeleted() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        final List<String> uploads = new CopyOnWriteArrayList<>();
        final CountDownLatch uploaded = new CountDownLatch(1);
        StatisticsOptions.Builder builder = new StatisticsOptions.Builder();
        builder.setQueryLimit(100);
        builder.setMinBatchCount(3);
        builder.setUploadInterval(TimeUnit.MINUTES.toMillis(2));
        builder.setAppName("app");
        builder.setAppVersion("1");
        builder.setHttpAdapter(new EventUploader() {
            @Override
            public boolean upload(String content) {
                uploads.add(content);
                uploaded.countDown();
                return true;
            }
        });
        builder.setCommonParamsProvider(new StatisticsOptions.CommonParamsProvider() {
            @Override
            public Map<String, String> getCommonParams() {
                return Collections.singletonMap("source", "test");
            }
        });
        StatisticsFacade.init(builder.build());

        for (int i = 1; i <= 3; i++) {
            Map<String, String> attributes = new HashMap<>();
            attributes.put("index", String.valueOf(i));
            StatisticsFacade.trackEvent("pay.click", attributes);
        }

        assertTrue("no upload", uploaded.await(10, TimeUnit.SECONDS));
        JSONArray batch = new JSONArray(uploads.get(0));
        assertEquals(3, batch.length());
        JSONObject first = batch.getJSONObject(0);
        assertEquals("android.pay.click", first.getString("eventId"));
        assertEquals("1", first.getJSONObject("eventAttr").getString("index"));
        assertEquals("test", first.getJSONObject("user").getString("source"));
        assertEquals("3", batch.getJSONObject(2).getJSONObject("eventAttr").getString("index"));

        // The delete runs on the statistics thread after the upload reports back.
        int left = -1;
        for (int i = 0; i < 50 && left != 0; i++) {
            Thread.sleep(100);
            left = Executors.newSingleThreadExecutor().submit(new Callable<Integer>() {
                @Override
                public Integer call() {
                    return TraceDatabase.getInstance(AppContext.getContext(), BaseEventHandler.DATABASE_NAME)
                            .traceDao().countEvents();
                }
            }).get();
        }
        assertEquals(0, left);
    }
}
