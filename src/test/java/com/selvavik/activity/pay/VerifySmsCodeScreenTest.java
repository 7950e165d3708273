package com.selvavik.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.protocol.UserProtocolPrefs;
import com.selvavik.hb.view.user.AccountVerifyActivity;
import com.selvavik.hltmc.R;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SMS check before setting the gesture password, opened as the account-security page opens
 * it: it asks for the code sent to the masked phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class VerifySmsCodeScreenTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void asksForTheCodeSentToTheMaskedPhone() {
        UserProtocolPrefs.saveLastAllowVersion("3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySmsCodeActivity.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.GESTURE_PASSWORD_TAG);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, "13812345678");

        VerifySmsCodeActivity page = Robolectric.buildActivity(VerifySmsCodeActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertEquals("输入验证码", ((TextView) page.findViewById(R.id.tip_title_text)).getText().toString());
        String hint = ((TextView) page.findViewById(R.id.phone_hint_text)).getText().toString();
        assertTrue(hint, hint.contains("138******78"));
    }
}
