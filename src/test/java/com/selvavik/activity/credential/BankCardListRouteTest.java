package com.selvavik.activity.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selvavik.hb.HBApplication;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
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
 * 银行卡管理 opened by its route key: the saved-card list, whose bind button leads on to the
 * choice of how to bind an ID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class BankCardListRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void routeOpensTheCardListWhichOffersBinding() {
        TestSetup.logInUser("42"); // the route wants a logged-in user
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=bankcardslist", BindingCardListActivity.class);

        BindingCardListActivity list = Robolectric.buildActivity(BindingCardListActivity.class, opened).setup().get();
        list.findViewById(R.id.right_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProfileBindingCredentialPromptActivity.class.getName(), next.getComponent().getClassName());
    }
}
