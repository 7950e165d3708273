package com.selvavik.jrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.share.view.ShareDialog;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.login.AuthManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * An H5 page of the app's own site, opened by its https link, asks native code through the
 * NativeAPI bridge to dial a number (the dialer opens with it) or to log the user out; once it
 * has given its share info, its share button opens the share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class NativeWebViewBridgeTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void theShareButtonOfAPageWithShareInfoOpensTheShare() throws Exception {
        Activity host = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "https://m.alpha-site.example/act/summer.html", JSNativeWebViewActivity.class);
        JSNativeWebViewActivity page = Robolectric.buildActivity(JSNativeWebViewActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The page script gives its share info (title, image, text, link, weibo image, success text,
        // platforms: WeChat and QQ) through window.JSBridge.
        Object jsBridge = shadowOf(page.getWebView()).getJavascriptInterface("JSBridge");
        Method fetchWebShareInfo = jsBridge.getClass().getMethod("fetchWebShareInfo", String.class, String.class,
                String.class, String.class, String.class, String.class, String.class);
        fetchWebShareInfo.setAccessible(true);
        fetchWebShareInfo.invoke(jsBridge, "Summer fares", "", "Fly for less", "https://m.alpha-site.example/act/summer.html",
                "", "", "33");
        for (int i = 0; i < 50 && page.getBtnShare().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, page.getBtnShare().getVisibility());

        page.getBtnShare().performClick();
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ShareDialog); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageCallOfMakePhoneCallOpensTheDialer() {
        // The link is opened from an app page (the router starts pages only from the app's own
        // page hosts); DDShareActivity is one without views of its own.
        Activity host = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "https://m.alpha-site.example/help.html", JSNativeWebViewActivity.class);

        JSNativeWebViewActivity page = Robolectric.buildActivity(JSNativeWebViewActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JSNativeBridge nativeApi = (JSNativeBridge) shadowOf(page.getWebView()).getJavascriptInterface("NativeAPI");
        assertNotNull(nativeApi);

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"1\",\"method\":\"makePhoneCall\",\"params\":{\"number\":\"10086\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void pageCallOfLogoutLogsTheUserOut() {
        TestSetup.logInUser("10001");
        assertTrue(AuthManager.isLoggedIn());
        JSNativeBridge nativeApi = TestSetup.openWebPageBridge("https://m.alpha-site.example/user/center.html");

        nativeApi.sendToNative("{\"jsonrpc\":\"2.0\",\"id\":\"1\",\"method\":\"logout\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AuthManager.isLoggedIn());
    }

    @Test
    public void pageHeadRequestGetsTheServersStatus() throws Exception {
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setResponseCode(200));
        web.start();
        try {
            Activity page = Robolectric.buildActivity(DDShareActivity.class).setup().get();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("url", web.url("/fares").toString());
            params.put("method", "HEAD");
            final Map<String, Object> answer = new HashMap<>();
            assertTrue(new JsBridgeHandler(page).handle("createHttpRequest", params, new ResultCallback() {
                @Override
                public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
                }

                @Override
                public void onResult(Map<String, Object> back, Map<String, Object> error) {
                    answer.putAll(back);
                }
            }));
            for (int i = 0; i < 100 && answer.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("200", ((Map<?, ?>) answer.get("result")).get("statusCode"));
        } finally {
            web.shutdown();
        }
    }
}
