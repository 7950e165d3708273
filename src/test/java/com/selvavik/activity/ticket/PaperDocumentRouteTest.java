package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.ShadowEncrypt;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * 添加证件 and the document edit opened by their route keys: the passenger document form, with the
 * asked-for document type already chosen, or with the document being edited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class PaperDocumentRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @After
    public void thePageKeepsNoPassenger() {
        NativeValueStore.removeCacheValue("cardBindEditCertInfo"); // a process-wide memory cache
    }

    @Test
    public void addCardRouteOpensTheFormWithTheDocumentType() {
        TestSetup.logInUser("42"); // the route wants a logged-in user
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("card", "0,身份证,all;1,护照,all").commit();
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=addCard&idtype=1", PapersAddorEditPassenge.class);

        PapersAddorEditPassenge form = Robolectric.buildActivity(PapersAddorEditPassenge.class, opened).setup().get();
        ViewGroup detail = (ViewGroup) form.findViewById(R.id.detailview);
        // name, document type, document number, phone, save
        assertEquals("护照", ((TextView) detail.getChildAt(1)).getText().toString());
    }

    @Test
    public void cardBindEditOfAPassportShowsAndSavesThePassport() throws Exception {
        final String[] saved = new String[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=41352&")) {
                    saved[0] = Uri.decode(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
            }
        });
        TestSetup.logInUser("42");
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("card", "0,身份证,all;1,护照,all").commit();
        // the page keeps the passenger; the link names the document being edited
        NativeValueStore.putCacheValue("cardBindEditCertInfo", "{\"psid\":\"P1\",\"name\":\"张三\"}");
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=cardbindedit&cardInfo="
                + Uri.encode("{\"cdid\":\"C2\",\"idtype\":\"1\",\"idcard\":\"E12345678\"}"), PapersAddorEditPassenge.class);

        PapersAddorEditPassenge form = Robolectric.buildActivity(PapersAddorEditPassenge.class, opened).setup().get();
        ViewGroup detail = (ViewGroup) form.findViewById(R.id.detailview);
        assertEquals("护照", ((TextView) detail.getChildAt(1)).getText().toString());
        assertEquals("E12345678", ((TextView) detail.getChildAt(2)).getText().toString());

        detail.getChildAt(4).performClick();
        for (int i = 0; i < 250 && !form.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(form.isFinishing());
        assertTrue(saved[0], saved[0].contains("\"idtype\":\"1\",\"idcard\":\"E12345678\""));
    }
}
