package com.selvavik.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.httpdata.ShareData;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.json.JSONObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void aSharedPassengerLinkCarriesNoAuthCode() throws Exception {
        // the served config with the mini-program paths of the passenger share
        String bundled = ParseUtils.readStream(RuntimeEnvironment.getApplication().getAssets().open("config.json"));
        JSONObject served = new JSONObject(bundled).put("weixinPath", new JSONObject()
                .put("passengerPath", "pages/ps?code=%s&uid=%s&sign=%s&type=%s")
                .put("passengerIdPath", "pages/ps/edit?code=%s&uid=%s&psid=%s&sign=%s&back=%s"));
        FlightCommonConfigManager config = FlightCommonConfigManager.getInstance();
        try {
            config.save(served.toString());
            config.init();
            User user = new User();
            user.setUserid("42");
            user.setAuthcode("a1b2c3");
            UserPreferences.saveCurrentUser(user);

            String list = ShareCardRenderer.buildPassengerUrl(RuntimeEnvironment.getApplication(), "domestic");
            String edit = ShareCardRenderer.buildPassengerIdUrl(RuntimeEnvironment.getApplication(), "P1", "domestic");
            assertFalse(list, list.contains("a1b2c3"));
            assertFalse(edit, edit.contains("a1b2c3"));
            assertTrue(list, list.startsWith("pages/ps?code=&uid=42&sign="));
            assertTrue(edit, edit.startsWith("pages/ps/edit?code=&uid=42&psid=P1&sign="));
        } finally {
            config.save(bundled);
            config.init();
        }
    }
}
