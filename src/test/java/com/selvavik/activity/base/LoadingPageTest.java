package com.selvavik.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.ModuleManager;
import com.selvavik.activity.ticket.OrderAuthShareExplainActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The loading page that a request shows while it runs, opened as the phone-binding screen opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class LoadingPageTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void aLoadingPageMadeNotCancelableStillShows() {
        Activity host = Robolectric.buildActivity(OrderAuthShareExplainActivity.class).setup().get();
        ButtonDialogCallback page = (ButtonDialogCallback) ModuleManager.getInstance()
                .openPage(" 正在加载", true, host, true, ActivityDelegate.class);
        page.setCancelable(false);
        page.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(" 正在加载", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        page.dismiss();
        assertFalse(dialog.isShowing());
    }
}
