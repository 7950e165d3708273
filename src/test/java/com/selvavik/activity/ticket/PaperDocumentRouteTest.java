package com.selvavik.activity.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 添加证件 opened by its route key: the passenger document form, with the asked-for document type
 * already chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PaperDocumentRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void addCardRouteOpensTheFormWithTheDocumentType() {
        TestSetup.logInUser("42"); // the route wants a logged-in user
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putString("card", "0,身份证,all;1,护照,all").commit();
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=addCard&idtype=1", PapersAddorEditPassenge.class);

        PapersAddorEditPassenge form = Robolectric.buildActivity(PapersAddorEditPassenge.class, opened).setup().get();
        ViewGroup detail = (ViewGroup) form.findViewById(R.id.detailview);
        // name, document type, document number, phone, save
        assertEquals("护照", ((TextView) detail.getChildAt(1)).getText().toString());
    }
}
