package com.selvavik.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.hb.module.core.http.ApiUrlBuilder;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.server.ServerRouter;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.ModuleDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Each request goes to the path its request code names, with its fields, on a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestsTest {
    private MockWebServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
        server = new MockWebServer();
        // every request is answered, also those that work of an earlier test still sends here
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        installHost();
        // the first good answer would start the base ticket load, which asks this server too
        ServerManager.serverChecking = true;
        ServerRouter.initWithType(2);
        String host = server.url("/").toString();
        ApiUrlBuilder.setOverrideHost(host.substring(0, host.length() - 1));
    }

    /**
     * The app's host answers the module layer; here every question gets an empty answer and a
     * request signature is the fixed text "SID".
     */
    private static void installHost() throws Exception {
        Object host = Proxy.newProxyInstance(ApiRequestsTest.class.getClassLoader(),
                new Class<?>[]{com.peltemex.module.host.ModuleManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        Class<?> type = method.getReturnType();
                        if (method.getName().equals("joinParams")) {
                            return "SID";
                        } else if (type == String.class) {
                            return "";
                        } else if (type == boolean.class) {
                            return false;
                        } else if (type == int.class) {
                            return 0;
                        } else if (type == long.class) {
                            return 0L;
                        }
                        return null;
                    }
                });
        Field config = ModuleManager.class.getDeclaredField("moduleConfig");
        config.setAccessible(true);
        config.set(ModuleManager.getInstance(), new com.peltemex.module.ModuleConfig.Builder(RuntimeEnvironment.getApplication())
                .setUiCore((com.peltemex.module.host.ModuleManager) host).build());
        Field delegate = ModuleManager.class.getDeclaredField("delegate");
        delegate.setAccessible(true);
        delegate.set(ModuleManager.getInstance(), new ModuleDelegate((com.peltemex.module.host.ModuleManager) host));
    }

    /** The next request to the path; others (such as error reports of a failed parse) are passed over. */
    private RecordedRequest next(String path) throws InterruptedException {
        return next(path, "");
    }

    /**
     * The next request to the path whose body holds text; others are passed over, such as error
     * reports that work of an earlier test, still running, sends to this server.
     */
    private RecordedRequest next(String path, String text) throws InterruptedException {
        for (RecordedRequest request; (request = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().startsWith(path) && request.getBody().clone().readUtf8().contains(text)) {
                return request;
            }
        }
        throw new AssertionError("no request reached " + path);
    }

    @After
    public void tearDown() throws Exception {
        ApiUrlBuilder.setOverrideHost("");
        server.shutdown();
    }

    private static String query(RecordedRequest request, String name) {
        return Uri.parse("http://localhost" + request.getPath()).getQueryParameter(name);
    }

    @Test
    public void smsCodeAndWeixinBindAreSignedGets() throws Exception {
        ApiRequests.sendVerifyCode(context, "13800000000", "0");
        RecordedRequest sms = next("/v3/user/login?");
        assertEquals("GET", sms.getMethod());
        assertTrue(sms.getPath(), sms.getPath().startsWith("/v3/user/login?"));
        assertEquals("13800000000", query(sms, "phone"));
        assertEquals("0", query(sms, "type"));
        assertEquals("SID", query(sms, "sid"));

        ApiRequests.weiXinBind(context, "wx-code", null);
        RecordedRequest bind = next("/gateway/user/weixinbind?");
        assertTrue(bind.getPath(), bind.getPath().startsWith("/gateway/user/weixinbind?"));
        assertEquals("wx-code", query(bind, "code"));
    }

    @Test
    public void errorReportAndUploadArePosts() throws Exception {
        ApiRequests.reportError(context, "crash", "NullPointerException at Main", "k1");
        RecordedRequest report = next("/v3/base/error?", "extra=k1");
        assertEquals("POST", report.getMethod());
        assertTrue(report.getPath(), report.getPath().startsWith("/v3/base/error?"));
        String form = report.getBody().readUtf8();
        assertTrue(form, form.contains("type=crash"));
        assertTrue(form, form.contains("extra=k1"));
        assertTrue(form, form.contains("sid=SID"));

        File image = new File(context.getCacheDir(), "upload.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write(new byte[]{1, 2, 3});
        out.close();
        ApiRequests.uploadImage(context, image.getAbsolutePath(), "img");
        RecordedRequest upload = next("/gateway/upload?");
        assertTrue(upload.getPath(), upload.getPath().startsWith("/gateway/upload?"));
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("name=\"suffix\""));
        assertTrue(body.contains("filename=\"upload.jpg\""));
    }
}
