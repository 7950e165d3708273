package app.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.peltemex.common.app.AppContext;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.view.Loading;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.pushtask.tool.PlatFormType;
import com.selvavik.pushtask.tool.PushTokenStore;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.InlineRxSchedulersRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import app.push.handler.AdMessageHandler;
import app.push.handler.OnlineServiceHandler;
import app.push.handler.RefreshMessageHandler;
import app.push.handler.RouterMessageHandler;
import app.push.handler.TripMessageHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDispatcherTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Rule
    public final InlineRxSchedulersRule inlineRxSchedulers = new InlineRxSchedulersRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppContext.init(context);
    }

    @Test
    public void eachMessageTypeGoesToItsHandler() {
        assertTrue(PushDispatcher.createHandler(context, "1", "") instanceof RouterMessageHandler);
        assertTrue(PushDispatcher.createHandler(context, "2", "") instanceof AdMessageHandler);
        assertTrue(PushDispatcher.createHandler(context, "3", "") instanceof TripMessageHandler);
        assertTrue(PushDispatcher.createHandler(context, "4", "") instanceof RouterMessageHandler);
        assertTrue(PushDispatcher.createHandler(context, "5", "") instanceof OnlineServiceHandler);
        assertTrue(PushDispatcher.createHandler(context, "6", "") instanceof RefreshMessageHandler);
        // An unknown type is opened as a route only when it carries one.
        assertTrue(PushDispatcher.createHandler(context, "99", "hlsl://x") instanceof RouterMessageHandler);
        assertNull(PushDispatcher.createHandler(context, "99", ""));
    }

    @Test
    public void onlyATokenOfThisPhonesPlatformIsStoredAndMarkedUnregistered() {
        // The test device is no Huawei, so Xiaomi push is the platform.
        assertEquals(PlatFormType.MI_SYSTEM, PushDispatcher.getPlatFormType());
        PushTokenStore.saveTokenSuccess(context, true);

        PushDispatcher.dispatchToken("hw-token", PlatFormType.HW_SYSTEM);
        assertEquals("android", PushTokenStore.getToken(context));
        assertTrue(PushTokenStore.isTokenSuccess(context));

        PushDispatcher.dispatchToken("mi-token", PlatFormType.MI_SYSTEM);
        assertEquals("mi-token", PushTokenStore.getToken(context));
        assertFalse(PushTokenStore.isTokenSuccess(context));
    }

    @Test
    @Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
            shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
    public void theStartRegistersThePushChannelAndMainSendsTheTokenToTheServer() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}");
            }
        });
        TestSetup.logInUser("10001");
        // The first start: the channel registers once the user agrees to the protocol.
        Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_text).performClick();
        ShadowLooper.idleMainLooper();

        String token = PushTokenStore.getToken(context);
        assertNotEquals("android", token);
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(Main.class, next).setup();

        String sent = null;
        for (RecordedRequest request; sent == null && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            String form = request.getPath() + "&" + request.getBody().readUtf8();
            if (form.contains("pid=4109")) {
                sent = form;
            }
        }
        assertNotNull("no push token request", sent);
        assertTrue(sent, sent.contains("token=" + token));
    }
}
