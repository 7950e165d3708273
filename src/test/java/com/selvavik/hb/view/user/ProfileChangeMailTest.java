package com.selvavik.hb.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Changing the e-mail: the new address goes to the server, and once it took it the account keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility",
        shadows = ShadowHBEncrypt.class)
public class ProfileChangeMailTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void anAddressWithALongTopLevelDomainIsSentAndKept() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("pid=4132&")
                        ? new MockResponse().setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>1</code></hd></res>") : new MockResponse().setResponseCode(404);
            }
        });

        User user = new User();
        user.setUserid("42");
        UserPreferences.saveCurrentUser(user);

        ProfileChangeMailActivity screen = Robolectric.buildActivity(ProfileChangeMailActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_edit_view)).setText("li@example.travel");
        screen.findViewById(R.id.my_title_bar_confirm_button1).performClick();

        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().contains("pid=4132&"));
        assertTrue("the address was never sent", request != null);
        assertTrue(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8").contains("email=li@example.travel"));
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("li@example.travel", UserPreferences.getCurrentUser().getEmail());
    }
}
