package com.selvavik.hb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hltmc.R;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The start as a tap on the icon makes it: HBApplication, then the launcher Loading, which asks
 * for the user protocol; agreeing leads on to the login screen of a user not yet logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class LoadingStartTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        // Every request of the start goes to this machine, where nothing answers.
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Before
    public void backgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void agreeingToTheProtocolOpensTheLoginScreen() {
        assertFalse(UserProtocolUtil.isProtocolAgreed());
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();

        Dialog protocol = ShadowDialog.getLatestDialog();
        assertNotNull(protocol);
        assertTrue(protocol.isShowing());
        assertNull(shadowOf(loading).getNextStartedActivity());

        protocol.findViewById(R.id.submit_text).performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserProtocolUtil.isProtocolAgreed());
        assertFalse(protocol.isShowing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HBLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthManager.LOGIN_GENERAL_TYPE, next.getStringExtra("Login_Type"));
        assertTrue(loading.isFinishing());
    }
}
