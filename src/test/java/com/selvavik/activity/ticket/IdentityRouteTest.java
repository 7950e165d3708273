package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.ModuleManager;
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
 * 实名认证 opened by its route key: the name and ID number from the link are filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class IdentityRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void idcardIdentityRouteFillsTheForm() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        User user = new User();
        user.setUserid("42");
        UserPreferences.saveCurrentUser(user); // the route wants a logged-in user
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme(
                "hlsl://start?type=idcardIdentity&name=张三&idcard=110101199001011234", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(IdentityAuthenticationActivity.class.getName(), opened.getComponent().getClassName());

        IdentityAuthenticationActivity form = Robolectric.buildActivity(IdentityAuthenticationActivity.class, opened).setup().get();
        assertEquals("张三", ((TextView) form.findViewById(R.id.name_input)).getText().toString());
        assertEquals("110101199001011234", ((TextView) form.findViewById(R.id.idcard_input)).getText().toString());
    }
}
