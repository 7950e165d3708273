package com.selvavik.hltmc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hb.view.Loading;
import com.selvavik.hltmc.R;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The start of a user who agreed to the protocol and is logged in: Loading goes straight on to
 * Main, which shows its three Weex tabs; a link opened while the app runs goes to its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class MainStartTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Before
    public void loggedInUser() {
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = new User();
        user.setUserid("10001");
        UserPreferences.saveCurrentUser(user);
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void loadingOpensMainWithThreeTabs() {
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
}
