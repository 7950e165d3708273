package com.selvavik.hb.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 支付安全 opened by its route key: without a gesture password the row offers to set one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class AccountSecurityScreenTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void withoutGesturePasswordTheRowOpensItsSetting() {
        // a link is followed from a page of the app
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "weixinhbgj://start?type=accountsafesetting", AccountSecurityActivity.class);

        AccountSecurityActivity screen = Robolectric.buildActivity(AccountSecurityActivity.class, opened).setup().get();
        assertEquals("手势密码", ((TextView) screen.findViewById(R.id.gesture_password_text)).getText().toString());
        assertEquals("未设置", ((TextView) screen.findViewById(R.id.gesture_password_status)).getText().toString());

        screen.findViewById(R.id.gesture_password_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent setting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(setting);
        assertEquals(SetGesturePasswordActivity.class.getName(), setting.getComponent().getClassName());
    }
}
