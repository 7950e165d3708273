package app.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.peltemex.common.app.AppContext;
import com.selvavik.pushtask.tool.PlatFormType;
import com.selvavik.pushtask.tool.PushTokenStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.push.handler.AdMessageHandler;
import app.push.handler.OnlineServiceHandler;
import app.push.handler.RefreshMessageHandler;
import app.push.handler.RouterMessageHandler;
import app.push.handler.TripMessageHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushDispatcherTest {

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
}
