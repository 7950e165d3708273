package com.selvavik.hb.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.widget.gesturelocker.GestureLockerView;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.pay.GesturePasswordHelper;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Setting a gesture password as 支付安全 opens it: draw, draw the same again, the server takes it
 * and the account has a gesture password from then on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = "com.talvonia.utility",
        shadows = ShadowHBEncrypt.class)
public class GesturePasswordSettingTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    private static void draw(GestureLockerView locker, int... cells) {
        float cell = Math.min(locker.getWidth(), locker.getHeight()) / 3f;
        float left = (locker.getWidth() - cell * 3) / 2f;
        float top = (locker.getHeight() - cell * 3) / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + cell * (cells[i] % 3 + 0.5f);
            float y = top + cell * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            locker.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == cells.length - 1) {
                locker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void drawTwiceAndTheServerKeepsThePassword() throws Exception {
        // the screen's request gets the answer; the app's other background requests get none
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().contains("pid=4133&")
                        ? new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}") : new MockResponse().setResponseCode(404);
            }
        });

        TestSetup.logInUser("42");
        assertFalse(GesturePasswordHelper.isGestureEnabled());

        // the intent the 支付安全 row starts when no gesture password is set
        Intent intent = GesturePasswordHelper.createGestureIntent(RuntimeEnvironment.getApplication(), 0x0b);
        SetGesturePasswordActivity screen = Robolectric.buildActivity(SetGesturePasswordActivity.class, intent)
                .setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        GestureLockerView locker = screen.findViewById(R.id.locker_view);
        TextView message = screen.findViewById(R.id.tv_message);

        draw(locker, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", message.getText().toString());
        draw(locker, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", message.getText().toString());
        draw(locker, 0, 1, 2, 5);

        RecordedRequest request;
        do {
            request = server.takeRequest(10, TimeUnit.SECONDS);
        } while (!request.getPath().contains("pid=4133&"));
        assertEquals("POST", request.getMethod());
        assertTrue(request.getBody().readUtf8().contains("pwd=0125"));
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(GesturePasswordHelper.isGestureEnabled());
        assertEquals("0125", SharedPreferencesHelper.getLocalGesturePassword(screen));
        assertEquals("42", UserPreferences.getCurrentUser().getUserid());
    }
}
