package com.selvavik.activity.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug page opened by its route key: the "showuid" command shows the app's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class AppInfoRouteTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void showUidCommandShowsTheParameters() {
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "hlsl://start?type=appinfo_detail", AppInfoActivity.class);

        AppInfoActivity page = Robolectric.buildActivity(AppInfoActivity.class, opened).setup().get();
        ((EditText) page.findViewById(R.id.inputEdit)).setText("showuid");
        page.findViewById(R.id.activity_start_run).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("参数", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_info)).getText().toString().startsWith("uid="));
    }
}
