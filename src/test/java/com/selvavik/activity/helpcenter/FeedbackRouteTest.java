package com.selvavik.activity.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The feedback page opened by its route key: the signed-in user's phone number is filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class FeedbackRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void messageRouteOpensFeedbackWithTheUsersPhone() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = new User();
        user.setUserid("42");
        user.setPhone("13800000000");
        UserPreferences.saveCurrentUser(user);
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme("hlsl://start?type=message", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HelpFeedbackActivity.class.getName(), opened.getComponent().getClassName());

        HelpFeedbackActivity feedback = Robolectric.buildActivity(HelpFeedbackActivity.class, opened).setup().get();
        assertEquals("13800000000", ((EditText) feedback.findViewById(R.id.edit_phone)).getText().toString());
    }
}
