package com.selvavik.activity.helpcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feedback page opened by its route key: the signed-in user's phone number is filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class FeedbackRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void messageRouteOpensFeedbackWithTheUsersPhone() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = new User();
        user.setUserid("42");
        user.setPhone("13800000000");
        UserPreferences.saveCurrentUser(user);
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=message", HelpFeedbackActivity.class);

        HelpFeedbackActivity feedback = Robolectric.buildActivity(HelpFeedbackActivity.class, opened).setup().get();
        assertEquals("13800000000", ((EditText) feedback.findViewById(R.id.edit_phone)).getText().toString());
    }
}
