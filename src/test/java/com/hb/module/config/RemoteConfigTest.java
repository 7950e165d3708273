package com.hb.module.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.config.AppConfig;

import com.hb.module.config.entity.DataCache;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.module.ModuleManager;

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
 * is newer; the version config picks a module's entry by the client's version.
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

    @Test
    public void versionRulesAreMatchedAgainstTheClientVersion() {
        String appKey = ModuleManager.getInstance().getAppKey();
        VersionConfigManager versions = VersionConfigManager.getInstance();
        versions.save("{\"versionCode\":2,\"appVersion\":{\"" + appKey + "\":["
                + "{\"className\":\"com.hb.module.config.AccountConfigManager\",\"clientVersion\":\"5.0.0-5.9.9\",\"fileName\":\"account5.json\"},"
                + "{\"className\":\"com.hb.module.config.AccountConfigManager\",\"clientVersion\":\"6.0.0-6.9.9\",\"fileName\":\"account6.json\"}]}}");
        versions.init();

        String clientVersion = AppConfig.emptyValue;
        try {
            AppConfig.emptyValue = "6.1.0";
            assertEquals("account6.json", versions.getModuleConfig("com.hb.module.config.AccountConfigManager").getFileName());
            AppConfig.emptyValue = "5.4.7";
            assertEquals("account5.json", versions.getModuleConfig("com.hb.module.config.AccountConfigManager").getFileName());
        } finally {
            AppConfig.emptyValue = clientVersion;
        }
    }
}
