package com.selvavik.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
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

    /** The signing certificate of the WeChat app, which the WeChat OpenSDK checks before it talks to WeChat. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private TestSetup() {
    }

    /** Installs WeChat on this phone, as the WeChat OpenSDK finds it (package and signature). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_SIGNATURE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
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
