package com.selvavik.hltmc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.peltemex.widget.floatingview.FloatingMagnetView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hb.view.Loading;
import com.selvavik.hltmc.R;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.push.PushDispatcher;

/**
 * The start of a user who agreed to the protocol and is logged in: Loading goes straight on to
 * Main, which shows its three Weex tabs; a link opened while the app runs goes to its page. A
 * guest in Main who agrees to the protocol gets the push messages held until then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class MainStartTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    private static void loggedInUser() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("10001");
    }

    @Test
    public void loadingOpensMainWithThreeTabs() {
        loggedInUser();
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());

        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.main_vp_viewpager);
        assertEquals(3, tabs.getTabCount());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aDeepLinkIntoTheRunningAppOpensItsPage() {
        loggedInUser();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hlsl://open?type=personalmain"));
        ActivityController<Loading> controller = Robolectric.buildActivity(Loading.class, link);
        shadowOf(controller.get()).setIsTaskRoot(false);
        Loading loading = controller.create().get();
        ShadowLooper.idleMainLooper();

        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("INTENT_EXTRA_TAB_INDEX", -1));
    }

    @Test
    public void aDeepLinkHandedToTheRunningMainOpensItsPage() {
        loggedInUser();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what Main's own start opened
        }

        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), Main.class)
                .putExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK", "hlsl://open?type=personalmain"));
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Main.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("INTENT_EXTRA_TAB_INDEX", -1));
    }

    @Test
    public void agreeingToTheProtocolInMainSendsOutThePushMessagesHeldUntilThen() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        ShadowLooper.idleMainLooper();
        PushDispatcher.handleMessage(main, "{\"type\":\"1\",\"u\":\"hlsl://open?type=personalmain\"}", "Trip", "");
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what Main's own start opened
        }

        // The guest taps the floating login button and agrees to the protocol it asks for.
        ViewGroup content = main.findViewById(android.R.id.content);
        FloatingMagnetView loginButton = (FloatingMagnetView) content.getChildAt(content.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        loginButton.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        loginButton.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_text).performClick();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Main.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("INTENT_EXTRA_TAB_INDEX", -1));
    }
}
