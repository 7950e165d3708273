package com.selvavik.activity.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.peltemex.module.ModuleManager;
import com.selvavik.hb.HBApplication;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hltmc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 银行卡管理 opened by its route key: the saved-card list, whose bind button leads on to the
 * choice of how to bind an ID.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class BankCardListRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void routeOpensTheCardListWhichOffersBinding() {
        User user = new User();
        user.setUserid("42");
        UserPreferences.saveCurrentUser(user); // the route wants a logged-in user
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme("hlsl://start?type=bankcardslist", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(BindingCardListActivity.class.getName(), opened.getComponent().getClassName());

        BindingCardListActivity list = Robolectric.buildActivity(BindingCardListActivity.class, opened).setup().get();
        list.findViewById(R.id.right_btn).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProfileBindingCredentialPromptActivity.class.getName(), next.getComponent().getClassName());
    }
}
