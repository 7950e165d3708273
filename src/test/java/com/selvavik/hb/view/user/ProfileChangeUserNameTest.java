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
 * Changing the user name: the new name goes to the server, and once it took it the account keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility",
        shadows = ShadowHBEncrypt.class)
public class ProfileChangeUserNameTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    @Test
    public void theNewNameIsSentAndKept() throws Exception {
        // the screen's request gets the answer; the app's other background requests get none
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("pid=4131&")
                        ? new MockResponse().setBody("<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>1</code></hd></res>") : new MockResponse().setResponseCode(404);
            }
        });

        User user = new User();
        user.setUserid("42");
        user.setName("张三");
        UserPreferences.saveCurrentUser(user);

        ProfileChangeUserNameActivity screen = Robolectric.buildActivity(ProfileChangeUserNameActivity.class).setup().get();
        EditText name = screen.findViewById(R.id.user_name_input_view);
        assertEquals("张三", name.getText().toString());
        name.setText("李四");
        screen.findViewById(R.id.my_title_bar_confirm_button).performClick();

        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getPath().contains("pid=4131&"));
        assertEquals("POST", request.getMethod());
        assertTrue(URLDecoder.decode(request.getBody().readUtf8(), "UTF-8").contains("name=李四"));
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("李四", UserPreferences.getCurrentUser().getName());
    }
}
