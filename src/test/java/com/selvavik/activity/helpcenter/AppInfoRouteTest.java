package com.selvavik.activity.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.module.ModuleManager;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug page opened by its route key: the "showuid" command shows the app's parameters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class AppInfoRouteTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    @Test
    public void showUidCommandShowsTheParameters() {
        // Any page of the app can follow a link; a plain Activity is no page, so nothing would open.
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        assertTrue(ModuleManager.getInstance().canHandleScheme("hlsl://start?type=appinfo_detail", host));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AppInfoActivity.class.getName(), opened.getComponent().getClassName());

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
