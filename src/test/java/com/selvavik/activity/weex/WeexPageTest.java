package com.selvavik.activity.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.peltemex.module.bridge.WeexPageExtras;
import com.selvavik.contract.presenter.WeexNativeBridgePresenter;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.view.user.HBLoginActivity;
import com.selvavik.hb.weex.HBGJHLOneApi;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.weex.component.WeexTextarea;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * A Weex page opens from its route key (showtype=weex) and the page's "HLOneApi" module, as the
 * page script calls it, reaches the page's native handler (updateTitle sets the title bar) and
 * the native handlers an H5 page has; the title bar's back and close buttons leave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class WeexPageTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    private CommonWeexActivity page;
    private HBGJHLOneApi api;

    @Test
    public void weexRouteOpensPageAndHLOneApiUpdatesItsTitle() throws Exception {
        openWeexPage();

        Map<String, Object> reply = call("updateTitle", "{\"title\":\"My orders\"}");

        assertEquals("My orders", ((TextView) page.findViewById(R.id.title_view)).getText().toString());
        assertTrue(reply.toString(), ((Map<?, ?>) reply.get("result")).isEmpty());
    }

    @Test
    public void hlOneApiAnswersTheNativeMethodsOfAnH5PageAndRejectsAnUnknownOne() throws Exception {
        openWeexPage();

        assertEquals("OK", result(call("storage", "{\"action\":\"set\",\"key\":\"city\",\"value\":\"PEK\"}")).get("value"));
        assertEquals("PEK", result(call("storage", "{\"action\":\"get\",\"key\":\"city\"}")).get("value"));
        assertEquals("hlsl", result(call("getDeviceInfo", "{}")).get("module"));
        assertEquals(-32601, ((Map<?, ?>) call("noSuchMethod", "{}").get("error")).get("code"));

        // A user not logged in gets the login screen; the page's answer comes when it closes.
        Map<String, Object>[] loginReply = send("login", "{}");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(HBLoginActivity.class.getName(), login.getComponent().getClassName());
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", result(loginReply[0]).get("value"));
    }

    /** A value the page sets on a textarea is shown in the field. */
    @Test
    public void aTextareaShowsTheValueThePageSets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeexTextarea textarea = new WeexTextarea(new WXSDKInstance(activity), null, false, null);
        textarea.setValue("靠窗座位");
        assertEquals("靠窗座位", textarea.getHostView().getText().toString());
    }

    @Test
    public void theTitleBarsBackAndCloseButtonsLeaveThePage() throws Exception {
        openWeexPage();
        page.findViewById(R.id.base_close_button_left).performClick();
        assertTrue(page.isFinishing());

        openWeexPage();
        page.findViewById(R.id.button_left).performClick();
        // The page does not answer its back call, so it closes after the half second it is given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(page.isFinishing());
    }

    /** A page opened by module and entry loads them from the cache even when it has no options. */
    @Test
    public void aPageWithModuleAndEntryButNoOptionsLoadsFromTheModuleCache() throws Exception {
        Intent opened = new Intent(Intent.ACTION_VIEW);
        opened.putExtra(WeexPageExtras.EXTRA_MODULE, "orders");
        opened.putExtra(WeexPageExtras.EXTRA_ENTRY, "list.js");
        opened.putExtra(WeexPageExtras.EXTRA_OPTIONS, new HashMap<String, String>());

        page = Robolectric.buildActivity(CommonWeexActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Field presenter = CommonWeexActivity.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);

        assertTrue(((WeexNativeBridgePresenter) presenter.get(page)).isCacheMode());
    }

    private void openWeexPage() throws Exception {
        Activity host = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "https://m.alpha-site.example/orders/list.js?showtype=weex", CommonWeexActivity.class);

        page = Robolectric.buildActivity(CommonWeexActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WXSDKInstance instance = null;
        for (WXSDKInstance live : WXSDKManager.getInstance().getAllInstances()) {
            if (live.getContext() == page) {
                instance = live;
            }
        }
        assertNotNull(instance);
        api = (HBGJHLOneApi) WXSDKEngine.createModule("HLOneApi", instance);
    }

    /** Sends a command as the page script does and gives the one answer it got at once. */
    private Map<String, Object> call(String method, String params) {
        Map<String, Object> reply = send(method, params)[0];
        assertNotNull(method + " got no answer", reply);
        return reply;
    }

    /** Sends a command as the page script does; the slot takes the answer whenever it comes. */
    private Map<String, Object>[] send(String method, String params) {
        @SuppressWarnings("unchecked")
        final Map<String, Object>[] reply = new Map[1];
        api.sendToNative("{\"method\":\"" + method + "\",\"id\":\"1\",\"params\":" + params + "}", new JSCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void invoke(Object data) {
                reply[0] = (Map<String, Object>) data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                invoke(data);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    private static Map<?, ?> result(Map<String, Object> reply) {
        assertNotNull(reply);
        return (Map<?, ?>) reply.get("result");
    }
}
