package com.hb.module.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hb.module.config.entity.DataCache;
import com.hb.module.core.prefs.AppSettings;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A module config falls back to its bundled asset, then takes the config server's copy when it
 * is newer.
 */
@RunWith(RobolectricTestRunner.class)
// DataCacheManager, one for the sandbox, reads its config once, when it is first asked for; in a
// sandbox that other test classes share, one of them may have made it before, even before any
// app had set the context it reads with. The extra instrumented package gives this class a
// sandbox of its own, where it is first made in this test, after the app's start.
@Config(instrumentedPackages = "com.hb.module.config")
public class RemoteConfigTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().endsWith("/datacacheconfig.json")) {
                    return new MockResponse().setBody(
                            "{\"versionCode\":3,\"cacheEnable\":true,\"cacheItmes\":{\"4028\":{\"t\":\"30\"}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void cacheConfigIsFetchedFromTheConfigServerAndApplied() throws Exception {
        // Before any fetch the bundled asset answers: nothing is cached.
        assertEquals(0, DataCacheManager.getInstance().getVersionCode());
        assertFalse(DataCacheManager.getInstance().getConfig().isCanCache("4028"));

        AppSettings.setCommonConfigUrl(server.url("/cfg/").toString());
        assertTrue(DataCacheManager.getInstance().update());

        boolean fetched = false;
        for (String path : paths) {
            fetched |= path.startsWith("/cfg/") && path.endsWith("/datacacheconfig.json");
        }
        assertTrue(paths.toString(), fetched);
        DataCache config = DataCacheManager.getInstance().getConfig();
        assertEquals(3, config.getVersionCode());
        assertTrue(config.isCanCache("4028"));
        assertFalse(config.isCanCache("4029"));
        assertEquals(30 * 60 * 1000L, config.getExpiredTime("4028"));
    }
}
