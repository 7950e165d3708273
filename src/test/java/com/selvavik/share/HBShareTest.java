package com.selvavik.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.httpdata.ShareData;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing a text (as the pick-up address page does: copy, SMS and mail) shows the share sheet;
 * choosing "copy" puts the text on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class HBShareTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void copyEntryOfTheShareSheetPutsTheTextOnTheClipboard() throws Exception {
        Activity page = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        ShareData data = new ShareData();
        data.setCopyText("Gate 12, Terminal 2");
        data.setSmsText("Gate 12, Terminal 2");
        data.setMailSubject("Pick-up address");
        data.setMailContent("Gate 12, Terminal 2");

        HBShare.share(page, data);
        // The share is built on a background thread and shown on the main thread.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);

        ViewGroup platforms = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.ll_content)).getChildAt(0);
        View copy = null;
        for (int i = 0; i < platforms.getChildCount(); i++) {
            TextView title = platforms.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && "复制".contentEquals(title.getText())) {
                copy = platforms.getChildAt(i);
            }
        }
        assertNotNull(copy);
        copy.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Gate 12, Terminal 2", clipboard.getText().toString());
    }
}
