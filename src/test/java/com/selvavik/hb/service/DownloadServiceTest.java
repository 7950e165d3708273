package com.selvavik.hb.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.hb.module.config.entity.VersionUp;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.update.AppUpdateUtil;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Accepting an update starts the download service, which saves the new APK under its version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class DownloadServiceTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = ServerOnThisMachineRule.clearedAfterTheClass();

    @Test
    public void updateIsDownloadedIntoTheApkOfItsVersion() throws Exception {
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            VersionUp versionUp = new VersionUp();
            versionUp.setVersionName("9.9.9");
            versionUp.setUrl(server.url("/app/hb-9.9.9.apk").toString());
            AppUpdateUtil.startDownloadService(app, versionUp);

            Intent intent = shadowOf(app).getNextStartedService();
            assertNotNull(intent);
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull("the download never asked the server", request);
            assertEquals("/app/hb-9.9.9.apk", request.getPath());
            File file = new File(AppUpdateUtil.getApkPath("9.9.9"));
            for (int i = 0; i < 100 && !AppUpdateUtil.isApkDownloaded("9.9.9"); i++) {
                Thread.sleep(100);
            }
            assertTrue(file.getPath(), file.exists());
            byte[] saved = new byte[apk.length];
            FileInputStream in = new FileInputStream(file);
            assertEquals(apk.length, in.read(saved));
            in.close();
            assertArrayEquals(apk, saved);
        } finally {
            server.shutdown();
        }
    }
}
