package com.selvavik.hb.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Looper;

import com.selvavik.hb.HBApplication;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.pushtask.tool.PlatFormType;
import com.selvavik.pushtask.tool.PushTokenStore;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.login.AuthManager;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Logging off drops this device's push token for the user on the server (4109, action logoff);
 * the local login, and what H5 pages kept on the device for the user, are cleared only when the
 * server agrees. A login on another device registers the token again (action login).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility", shadows = ShadowHBEncrypt.class)
public class LogoffTest {

    private static volatile int code;

    @ClassRule
    public static final AppServerRule server = AppServerRule.forTheWholeClass(new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getPath().startsWith("/v3/base/error?")) {
                return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
            }
            return new MockResponse().setBody("{\"res\":{\"\":{\"code\":" + code + "}}}");
        }
    });

    private static RecordedRequest logoff() throws Exception {
        LogoffTask task = new LogoffTask(RuntimeEnvironment.getApplication(), false);
        task.safeExecute();
        RecordedRequest request = tokenRequest();
        // let the task's result reach the main thread
        for (int i = 0; i < 500 && task.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    private static RecordedRequest tokenRequest() throws Exception {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if ("4109".equals(Uri.parse("http://localhost" + r.getPath()).getQueryParameter("pid"))) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void logoffAgreedByTheServerClearsTheLogin() throws Exception {
        TestSetup.logInUser("u100");
        assertTrue(AuthManager.isLoggedIn());
        // an H5 page keeps a value on the device for the user
        TestSetup.openWebPageBridge("https://m.alpha-site.example/trip.html").sendToNative(
                "{\"jsonrpc\":\"2.0\",\"id\":\"1\",\"method\":\"diskStorage\",\"params\":{\"action\":\"save\",\"key\":\"trip\",\"value\":\"PEK\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PEK", NativeValueStore.getPreferenceValue("trip"));

        code = 0;
        RecordedRequest refused = logoff();
        assertNotNull(refused);
        assertEquals("logoff", Uri.parse("http://localhost" + refused.getPath()).getQueryParameter("action"));
        assertTrue(AuthManager.isLoggedIn());
        assertEquals("PEK", NativeValueStore.getPreferenceValue("trip"));

        code = 1;
        assertNotNull(logoff());
        assertFalse(AuthManager.isLoggedIn());
        assertEquals("", NativeValueStore.getPreferenceValue("trip"));
    }

    @Test
    public void loginOnAnotherDeviceRegistersThePushTokenAgain() throws Exception {
        TestSetup.logInUser("u100");
        PushTokenStore.saveToken(RuntimeEnvironment.getApplication(), "mi-token", PlatFormType.MI_SYSTEM);
        PushTokenStore.saveTokenSuccess(RuntimeEnvironment.getApplication(), false);
        code = 1;

        // sent by GeneralDataProcessor when the server names another uid; ReviewReceiver takes it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.selvavik.action.ACTION_LOGOUT_OR_LOGIN_DEVICE"));
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest login = tokenRequest();
        assertNotNull(login);
        // let the task's result reach the main thread
        for (int i = 0; i < 500 && !PushTokenStore.isTokenSuccess(RuntimeEnvironment.getApplication()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Uri query = Uri.parse("http://localhost" + login.getPath());
        assertEquals("login", query.getQueryParameter("action"));
        assertEquals("mi-token", query.getQueryParameter("token"));
        assertTrue(PushTokenStore.isTokenSuccess(RuntimeEnvironment.getApplication()));
    }
}
