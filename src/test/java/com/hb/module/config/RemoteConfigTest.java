package com.hb.module.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hb.module.config.entity.DataCache;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void cacheConfigIsFetchedFromTheConfigServerAndApplied() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"versionCode\":3,\"cacheEnable\":true,\"cacheItmes\":{\"4028\":{\"t\":\"30\"}}}"));
        AppSettings.setCommonConfigUrl(server.url("/cfg/").toString());

        assertTrue(DataCacheManager.getInstance().update());

        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath().endsWith("/datacacheconfig.json"));
        DataCache config = DataCacheManager.getInstance().getConfig();
        assertTrue(config.isCanCache("4028"));
        assertFalse(config.isCanCache("4029"));
        assertEquals(30 * 60 * 1000L, config.getExpiredTime("4028"));
    }
}
