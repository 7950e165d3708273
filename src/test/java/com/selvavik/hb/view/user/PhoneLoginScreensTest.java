package com.selvavik.hb.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltemex.module.tool.Util;
import com.selvavik.hb.HBApplication;
import com.selvavik.hltmc.R;
import com.selvavik.utility.login.AuthManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Phone login: the number screen as Loading opens it, and the code screen as the number screen
 * opens it once a code was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PhoneLoginScreensTest {

    @BeforeClass
    public static void serverOnThisMachine() {
        System.setProperty("hb.server.host", "http://localhost:9");
    }

    private HBLoginActivity openLogin(String loginType) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HBLoginActivity.class).putExtra("Login_Type", loginType);
        return Robolectric.buildActivity(HBLoginActivity.class, intent).setup().get();
    }

    @Test
    public void weChatLoginIsOfferedOnlyOnTheGeneralLogin() {
        assertEquals(View.VISIBLE, openLogin(AuthManager.LOGIN_GENERAL_TYPE).findViewById(R.id.btn_wx_login).getVisibility());
        // Confirming the phone of a profile is done by SMS only.
        assertEquals(View.GONE, openLogin(SelectLoginActivity.PROFILE_TEL_TAG).findViewById(R.id.btn_wx_login).getVisibility());
    }

    @Test
    public void codeScreenNamesTheMaskedPhoneAndCountsDownTheResend() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputIdentifyCode.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, "13812345678");
        intent.putExtra("Login_Type_Verify", AuthManager.LOGIN_GENERAL_TYPE);
        intent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, 60);
        InputIdentifyCode screen = Robolectric.buildActivity(InputIdentifyCode.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = screen.findViewById(R.id.phone_hint_text);
        assertTrue(hint.getText().toString().contains(Util.maskPhone("13812345678")));
        TextView resend = screen.findViewById(R.id.resend_button);
        assertEquals("重新获取(60s)", resend.getText().toString());
        assertFalse(resend.isEnabled());
    }
}
