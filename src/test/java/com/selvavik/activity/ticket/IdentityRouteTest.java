package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.selvavik.activity.CredentialAuthActivity;
import com.selvavik.activity.credential.BindingCredentialWXSuccessActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.testing.AppServerRule;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 实名认证 opened by its route key: the name and ID number from the link are filled in; the
 * identity check of a kept passenger's document ends on the success screen with that document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class IdentityRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void idcardIdentityRouteFillsTheForm() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42"); // the route wants a logged-in user
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host,
                "hlsl://start?type=idcardIdentity&name=张三&idcard=110101199001011234", IdentityAuthenticationActivity.class);

        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, opened).setup().get();
        assertEquals("张三", ((TextView) form.findViewById(R.id.name_input)).getText().toString());
        assertEquals("110101199001011234", ((TextView) form.findViewById(R.id.idcard_input)).getText().toString());
    }

    @Test
    public void authenticatedDocumentReachesTheSuccessScreen() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // pay status 0: the document is authenticated without paying
                return new MockResponse().setBody("<res><hd><code>1</code></hd><bd><code>0</code></bd></res>");
            }
        });
        UserProtocolPrefs.saveLastAllowVersion("3");
        TestSetup.logInUser("42");
        TestSetup.installWeChat(); // the check is paid through WeChat
        NativeValueStore.putCacheValue("cardBindAuthenticatePassengerInfo", "{\"psid\":\"P1\",\"name\":\"张三\",\"papers\":"
                + "{\"paper\":[{\"cdid\":\"C1\",\"idtype\":\"0\",\"itn\":\"身份证\",\"idcard\":\"110101199001011234\"}]}}");
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=cardbindauthenticate&currentCardId=0",
                CredentialAuthActivity.class);
        CredentialAuthActivity check = Robolectric.buildActivity(CredentialAuthActivity.class, opened).setup().get();
        check.findViewById(R.id.tv_binding).performClick();
        Intent success = TestSetup.waitForStartedActivity(check, 250, 20);
        assertEquals(BindingCredentialWXSuccessActivity.class.getName(), success.getComponent().getClassName());

        final Map<String, Object>[] identity = new Map[1];
        ComponentManager.getInstance().register("MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY", new ComponentEventListener() {
            @Override
            public void onEvent(Message msg, ComponentEvent event) {
                identity[0] = event.getParams();
            }
        });
        BindingCredentialWXSuccessActivity done = Robolectric.buildActivity(BindingCredentialWXSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", identity[0].get("bindname"));
        assertEquals("110101199001011234", identity[0].get("bindcardno"));
    }

    @Test
    public void anIdNumberTypedInGroupsIsSubmittedWithoutItsSpacesAndBothAreReturned() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // other requests get an empty answer: the app leaves an error answer's connection in use
                return request.getPath().contains("pid=102201&")
                        ? new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}") : new MockResponse();
            }
        });
        TestSetup.logInUser("42");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IdentityAuthenticationActivity.class)
                .putExtra("name", "张三").putExtra("idcard", "110101 19900101 1234").putExtra("notneedauth", "1");
        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, open).setup().get();
        form.findViewById(R.id.complete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_text).performClick(); // 确认正确

        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getPath().contains("pid=102201&"));
        assertTrue(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8").contains("\"idcard\":\"110101199001011234\""));
        for (int i = 0; i < 200 && !form.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent result = shadowOf(form).getResultIntent();
        assertEquals("张三", result.getStringExtra("bindname"));
        assertEquals("110101199001011234", result.getStringExtra("bindcardno"));
    }
}
