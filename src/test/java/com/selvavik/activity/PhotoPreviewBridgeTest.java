package com.selvavik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.jrpc.JSNativeBridge;
import com.selvavik.jrpc.MediaController;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

/**
 * An H5 page asks, through the NativeAPI bridge, to preview its images: the preview pages through
 * each of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PhotoPreviewBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void previewImageShowsEveryImage() throws Exception {
        UserProtocolPrefs.saveLastAllowVersion("3");
        JSNativeBridge nativeApi = TestSetup.openWebPageBridge("https://m.alpha-site.example/trip/photos.html");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"4\",\"method\":\"previewImage\",\"params\":{\"urls\":"
                + "[\"http://localhost:9/a.jpg\",\"http://localhost:9/b.jpg\"],\"current\":\"http://localhost:9/b.jpg\"}}");
        Intent opened = TestSetup.waitForStartedActivity(RuntimeEnvironment.getApplication(), 200, 10);
        assertNotNull(opened);
        assertEquals(PhotoPreviewActivity.class.getName(), opened.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, opened).setup().get();
        assertEquals(2, preview.getViewPager().getAdapter().getCount());
        assertEquals(1, preview.getViewPager().getCurrentItem());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageInfoOfAnUnreadableImageAnswersCodeZero() throws Exception {
        Activity page = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("imageurl", "/sdcard/none/missing.jpg");
        final Map<String, Object> answer = new HashMap<>();
        new MediaController(page).handle("getImageInfo", params, new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                answer.putAll(back);
            }
        });
        for (int i = 0; i < 100 && answer.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0", ((Map<?, ?>) answer.get("result")).get("code"));
    }
}
