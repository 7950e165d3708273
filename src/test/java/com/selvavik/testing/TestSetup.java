package com.selvavik.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.jrpc.JSNativeBridge;
import com.selvavik.jrpc.JSNativeWebViewActivity;
import com.selvavik.utility.UrlHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps that many tests of the app take the same way. */
public final class TestSetup {

    private TestSetup() {
    }

    /** Stores a user with this id as the current one, as a login does. */
    public static User logInUser(String userId) {
        User user = new User();
        user.setUserid(userId);
        UserPreferences.saveCurrentUser(user);
        return user;
    }

    /** Grants the permissions that the app's pages ask for before they open a picker. */
    public static void grantCameraContactsAndLocationPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Follows a link from a page of the app, as the router does, and gives the Intent of the
     * screen it opened, which must be expectedScreen.
     */
    public static Intent followLink(Activity host, String link, Class<? extends Activity> expectedScreen) {
        assertTrue(ModuleManager.getInstance().canHandleScheme(link, host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(expectedScreen.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Idles the main looper until starter has started an activity, for work that runs on another
     * thread first: at most attempts times, pauseMillis apart. Gives null if none was started.
     */
    public static Intent waitForStartedActivity(ContextWrapper starter, int attempts, long pauseMillis)
            throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < attempts && started == null; i++) {
            Thread.sleep(pauseMillis);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(starter).getNextStartedActivity();
        }
        return started;
    }

    /** Opens the H5 page at url in the app's web view and gives the page's NativeAPI bridge. */
    public static JSNativeBridge openWebPageBridge(String url) {
        Intent open = UrlHelper.createWebIntent(RuntimeEnvironment.getApplication(), url);
        open.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        JSNativeWebViewActivity page = Robolectric.buildActivity(JSNativeWebViewActivity.class, open).setup().get();
        return (JSNativeBridge) shadowOf(page.getWebView()).getJavascriptInterface("NativeAPI");
    }
}
