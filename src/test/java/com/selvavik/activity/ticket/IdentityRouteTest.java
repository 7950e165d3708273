package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
 * 实名认证 opened by its route key: the name and ID number from the link are filled in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class IdentityRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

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
}
