package com.selvavik.hb.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selvavik.hb.HBApplication;
import com.talvonia.utility.ShadowHBEncrypt;
import com.selvavik.hb.R;
import com.selvavik.network.ApiRequests;
import com.selvavik.testing.AppServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * An answer of the server that carries an ad ("at") is broadcast as showadvertisement; the
 * AdvertisementReceiver loads the ad page and shows it in an overlay window once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility",
        shadows = {ShadowHBEncrypt.class, AdvertisementReceiverTest.RecordingWebView.class})
public class AdvertisementReceiverTest {

    /** Keeps the last web view that was asked to load a page. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        static WebView last;
        @RealObject
        WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            last = real;
        }
    }

    private static final String AD = "http://localhost:9/ad/summer.html";

    /** An ad in every answer, also in those to requests that work of an earlier test still sends here. */
    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            return new MockResponse().setBody(
                    "{\"res\":{\"\":{\"code\":1},\"bd\":{\"data\":{\"at\":{\"imgurl\":\"" + AD + "\"}}}}}");
        }
    });

    @Test
    public void adOfAServerAnswerIsShownInAWindowAndClosed() throws Exception {
        // requests run off the main thread, as in the app
        Thread request = new Thread() {
            @Override
            public void run() {
                ApiRequests.registerPushToken(RuntimeEnvironment.getApplication(), "login");
            }
        };
        request.start();
        request.join(20000);
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = RecordingWebView.last;
        assertNotNull("the ad broadcast never reached AdvertisementReceiver", page);
        assertEquals(AD, shadowOf(page).getLastLoadedUrl());
        assertFalse(page.isAttachedToWindow());

        // the page has loaded
        shadowOf(page).getWebViewClient().onPageFinished(page, AD);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isAttachedToWindow());

        View close = page.getRootView().findViewById(R.id.ib_advertisement_page_close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAttachedToWindow());
    }
}
