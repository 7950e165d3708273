package com.selvavik.hb.view.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.utility.login.AuthManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * WeChat login on the login screen: it first asks for the agreement, and on a phone without
 * WeChat it says so instead of calling WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class WeChatLoginTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean latestDialogShows(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void asksForTheAgreementThenTellsWeChatIsMissing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HBLoginActivity.class)
                .putExtra("Login_Type", AuthManager.LOGIN_GENERAL_TYPE);
        HBLoginActivity screen = Robolectric.buildActivity(HBLoginActivity.class, intent).setup().get();

        screen.findViewById(R.id.btn_wx_login).performClick();
        assertTrue(latestDialogShows(screen.getString(R.string.user_agreement_hint)));
        ShadowDialog.getLatestDialog().dismiss();

        screen.findViewById(R.id.ll_agreement_check).performClick();
        Thread.sleep(1100); // the button ignores a second tap within a second
        screen.findViewById(R.id.btn_wx_login).performClick();
        assertTrue(latestDialogShows("还未安装微信"));
    }
}
