package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.module.ModuleManager;
import com.selvavik.hb.HBApplication;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.selvavik.hltmc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 添加证件 opened by its route key: the passenger document form, with the asked-for document type
 * already chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PaperDocumentRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void addCardRouteOpensTheFormWithTheDocumentType() {
        User user = new User();
        user.setUserid("42");
        UserPreferences.saveCurrentUser(user); // the route wants a logged-in user
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("card", "0,身份证,all;1,护照,all").commit();
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme("hlsl://start?type=addCard&idtype=1", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(PapersAddorEditPassenge.class.getName(), opened.getComponent().getClassName());

        PapersAddorEditPassenge form = Robolectric.buildActivity(PapersAddorEditPassenge.class, opened).setup().get();
        ViewGroup detail = (ViewGroup) form.findViewById(R.id.detailview);
        // name, document type, document number, phone, save
        assertEquals("护照", ((TextView) detail.getChildAt(1)).getText().toString());
    }
}
