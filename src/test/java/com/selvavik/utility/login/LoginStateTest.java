package com.selvavik.utility.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.request.ticket.BaseTicketApi;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;
import com.selvavik.hb.bridge.WebViewJsBridge;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.network.ApiRequests;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.selvavik.hb.HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class LoginStateTest {

    /** The pids of the requests the server got, in order; the session's renewals among them. */
    private static final BlockingQueue<String> pids = new LinkedBlockingQueue<>();
    /** Whether the next SMS code check (4121) is refused for an expired auth code. */
    private static final AtomicBoolean refuseNextCodeCheck = new AtomicBoolean();

    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String pid = Uri.parse("http://localhost" + request.getPath()).getQueryParameter("pid");
            pids.add(String.valueOf(pid));
            int code = "4121".equals(pid) && refuseNextCodeCheck.getAndSet(false) ? -402 : 1;
            return new MockResponse().setBody("{\"res\":{\"\":{\"code\":" + code + "}}}");
        }
    });

    /** The pids among these that reach the server within a few seconds, in order. */
    private static List<String> requestsOf(List<String> wanted, int count) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (String pid; seen.size() < count && (pid = pids.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (wanted.contains(pid)) {
                seen.add(pid);
            }
        }
        return seen;
    }

    /** Lets a running renewal of the auth codes end, so the next test starts its own. */
    private static void renewalEnds() throws InterruptedException {
        for (int i = 0; i < 100 && AuthTaskManager.getInstance().getStatus().running; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Requests that work of an earlier test still sends while its user is logged in start a
     * renewal of their own, which may still run when the next test begins: it ends first.
     */
    @Before
    public void anEarlierRenewalEnds() throws InterruptedException {
        renewalEnds();
    }

    private static class Recorder implements ResponseCallback {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onResponse(HttpResponse2 response) {
            events.add(response);
        }
    }

    @Test
    public void aRenewalTellsEveryWaiterOnce() {
        AuthTaskManager tasks = new AuthTaskManager();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        tasks.getStatus().running = true;
        // while a renewal runs, callers only join it
        tasks.startTask(first);
        tasks.startTask(second);
        assertTrue(tasks.getStatus().running);

        tasks.finish(true, null);
        assertFalse(tasks.getStatus().running);
        assertTrue(tasks.getStatus().succeeded);
        assertEquals(1, first.events.size());
        assertEquals("success", second.events.get(0));

        Entity<BaseData> refused = new Entity<>();
        refused.setCode(-401);
        tasks.getStatus().running = true;
        Recorder third = new Recorder();
        tasks.startTask(third);
        tasks.finish(false, refused);
        assertFalse(tasks.getStatus().succeeded);
        assertEquals(refused, third.events.get(0));
        assertEquals(1, first.events.size());
    }

    @Test
    public void theLoginPromptStateIsClearedForTheNextTimeout() {
        LoginManager login = LoginManager.getInstance();
        login.setLoginStateFlag(true);
        login.setLoadingActivity(true);
        assertTrue(login.getAuth().isLoginInProgress());
        assertTrue(login.getAuth().isLoadingActivity());
        login.clear();
        assertFalse(login.getAuth().isLoginInProgress());
        assertFalse(login.getAuth().isLoadingActivity());
    }

    @Test
    public void aTimeoutOnTheLoginScreenLeavesItOpen() {
        LoginManager.getInstance().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HBLoginActivity.class)
                .putExtra("Login_Type", AuthManager.LOGIN_GENERAL_TYPE);
        HBLoginActivity login = Robolectric.buildActivity(HBLoginActivity.class, intent).setup().get();

        LoginManager.getInstance().getAuth().launchLoginActivity();
        assertFalse(login.isFinishing());
    }

    @Test
    public void pendingFollowsTheRenewal() {
        AuthTaskManager.getInstance().getStatus().running = true;
        assertTrue(LoginManager.getInstance().isPending());
        AuthTaskManager.getInstance().finish(false, null);
        assertFalse(LoginManager.getInstance().isPending());
    }

    @Test
    public void anAppRequestOverOkHttpStartsTheRenewalOfAnExpiredAuthCode() throws Exception {
        User user = TestSetup.logInUser("u100");
        // an auth code of the new scheme whose expiry is not known counts as expired
        user.setAuthcode("A1");
        UserPreferences.saveCurrentUser(user);
        pids.clear();

        // the base ticket load goes through OkHttp, off the main thread as the app sends it
        Thread load = new Thread() {
            @Override
            public void run() {
                BaseTicketApi.loadBaseTicket();
            }
        };
        load.start();

        assertEquals(Collections.singletonList("41011"), requestsOf(Collections.singletonList("41011"), 1));
        renewalEnds();
    }

    @Test
    public void aRequestRefusedForAnExpiredAuthCodeIsSentAgainAfterTheRenewal() throws Exception {
        pids.clear();
        refuseNextCodeCheck.set(true);

        Thread check = new Thread() {
            @Override
            public void run() {
                ApiRequests.verifyPhoneCode(RuntimeEnvironment.getApplication(), "13800000000", "123456");
            }
        };
        check.start();

        assertEquals(Arrays.asList("4121", "41011", "41012", "4121"),
                requestsOf(Arrays.asList("4121", "41011", "41012"), 4));
        renewalEnds();
    }

    @Test
    public void aPageAskingForTheUserWhileOfflineHasTheAuthCodesRenewedFirst() throws Exception {
        User user = TestSetup.logInUser("u100");
        // an H5 auth code that is still good
        user.setTempAuthToken("T1");
        user.setTempAuthTokenExpiretime("2099-01-01 00:00:00");
        UserPreferences.saveCurrentUser(user);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pids.clear();
        final BlockingQueue<Map<String, Object>> answers = new LinkedBlockingQueue<>();

        // the H5 page's getUserInfo, as its NativeAPI bridge hands it on
        new WebViewJsBridge((Activity) null).handle("getUserInfo", new HashMap<String, Object>(), new ResultCallback() {
            @Override
            public void onStreamResult(Map<String, Object> back, Map<String, Object> error) {
            }

            @Override
            public void onResult(Map<String, Object> back, Map<String, Object> error) {
                answers.add(back);
            }
        });

        assertEquals(Arrays.asList("41011", "41012"), requestsOf(Arrays.asList("41011", "41012"), 2));
        assertTrue(answers.poll(10, TimeUnit.SECONDS) != null);
        renewalEnds();
    }
}
