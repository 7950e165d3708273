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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolUtil;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeApiHandler;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start as a tap on the icon makes it: HBApplication, then the launcher Loading, which asks
 * for the user protocol; agreeing leads on to the login screen of a user not yet logged in, and
 * loads the app's bundled data (the country codes a page lists).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class LoadingStartTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    @Test
    public void agreeingToTheProtocolOpensTheLoginScreen() {
        assertFalse(UserProtocolUtil.isProtocolAgreed());
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();

        Dialog protocol = ShadowDialog.getLatestDialog();
        assertNotNull(protocol);
        assertTrue(protocol.isShowing());
        assertNull(shadowOf(loading).getNextStartedActivity());
        printScreen("Loading, protocol dialog", protocol.getWindow().getDecorView());

        protocol.findViewById(R.id.submit_text).performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserProtocolUtil.isProtocolAgreed());
        assertFalse(protocol.isShowing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HBLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AuthManager.LOGIN_GENERAL_TYPE, next.getStringExtra("Login_Type"));
        assertTrue(loading.isFinishing());
        HBLoginActivity login = Robolectric.buildActivity(HBLoginActivity.class, next).setup().get();
        printScreen("HBLoginActivity", login.getWindow().getDecorView());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void afterTheFirstStartAPageListsTheCountryCodes() {
        Robolectric.buildActivity(Loading.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_text).performClick(); // 同意
        shadowOf(Looper.getMainLooper()).idle();

        OrderAuthShareExplainActivity page = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        final Map<String, Object> answer = new HashMap<>();
        assertTrue(new NativeApiHandler(page).handle("getCountryAreacode", new HashMap<String, Object>(), new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                answer.putAll((Map<String, Object>) ((Map<?, ?>) back.get("result")).get("value"));
            }
        }));
        List<?> all = (List<?>) answer.get("normalList");
        assertEquals(4, all.size());
        assertEquals("中国", ((Map<?, ?>) all.get(0)).get("n"));
        assertEquals("81", ((Map<?, ?>) all.get(3)).get("phonecode"));
        assertEquals(3, ((List<?>) answer.get("hotList")).size());
    }

    /** Prints the texts that the screen shows, as the README's start command promises. */
    private static void printScreen(String title, View root) {
        System.out.println("== " + title);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
