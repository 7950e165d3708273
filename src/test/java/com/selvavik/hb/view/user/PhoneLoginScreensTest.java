package com.selvavik.hb.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.tool.Util;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.hb.HBApplication;
import com.selvavik.hb.main.personal.control.VerifyCodeEditText;
import com.selvavik.hltmc.R;
import com.selvavik.testing.AppServerRule;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.utility.ShadowEncrypt;
import com.selvavik.utility.login.AuthManager;
import com.talvonia.utility.ShadowHBEncrypt;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Phone login: the number screen as Loading opens it, with its agreement and privacy links, and
 * the code screen as the number screen opens it once a code was sent, or as the phone-change
 * screen opens it to bind the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class, instrumentedPackages = {"com.talvonia.utility", "com.selvavik.utility"},
        shadows = {ShadowHBEncrypt.class, ShadowEncrypt.class})
public class PhoneLoginScreensTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Rule
    public final AppServerRule server = AppServerRule.startedInTheTest();

    private HBLoginActivity openLogin(String loginType) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, HBLoginActivity.class).putExtra("Login_Type", loginType);
        return Robolectric.buildActivity(HBLoginActivity.class, intent).setup().get();
    }

    /** The code screen as the number screen opens it once a code was sent to 13812345678. */
    private InputIdentifyCode openCodeScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputIdentifyCode.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, "13812345678");
        intent.putExtra("Login_Type_Verify", AuthManager.LOGIN_GENERAL_TYPE);
        intent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, 60);
        InputIdentifyCode screen = Robolectric.buildActivity(InputIdentifyCode.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void weChatLoginIsOfferedOnlyOnTheGeneralLogin() {
        assertEquals(View.VISIBLE, openLogin(AuthManager.LOGIN_GENERAL_TYPE).findViewById(R.id.btn_wx_login).getVisibility());
        // Confirming the phone of a profile is done by SMS only.
        assertEquals(View.GONE, openLogin(SelectLoginActivity.PROFILE_TEL_TAG).findViewById(R.id.btn_wx_login).getVisibility());
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        HBLoginActivity login = openLogin(AuthManager.LOGIN_GENERAL_TYPE);
        login.findViewById(R.id.tv_user_agreement_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost/agreement.html", agreement.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_URL));

        // The same screen takes a second page opened within half a second for a double tap.
        login = openLogin(AuthManager.LOGIN_GENERAL_TYPE);
        login.findViewById(R.id.tv_hotel_user_agreement_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://localhost/privacy.html", privacy.getStringExtra(WebViewBaseActivity.INTENT_EXTRA_URL));
    }

    @Test
    public void codeScreenNamesTheMaskedPhoneAndCountsDownTheResend() {
        InputIdentifyCode screen = openCodeScreen();

        TextView hint = screen.findViewById(R.id.phone_hint_text);
        assertTrue(hint.getText().toString().contains(Util.maskPhone("13812345678")));
        TextView resend = screen.findViewById(R.id.resend_button);
        assertEquals("重新获取(60s)", resend.getText().toString());
        assertFalse(resend.isEnabled());
    }

    @Test
    public void theRightCodeLogsTheUserIn() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("pid=4107&") && request.getPath().contains("code=1234")) {
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"bd\":{\"authcode\":\"a1\","
                            + "\"userinfo\":{\"puserid\":\"42\",\"phone\":\"13812345678\"}}}}}");
                }
                // the push token is registered for the new login
                return request.getPath().contains("pid=4109&")
                        ? new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}") : new MockResponse().setResponseCode(404);
            }
        });

        InputIdentifyCode screen = openCodeScreen();

        // the code is sent as soon as all its digits are typed
        ((EditText) screen.findViewById(R.id.code_edit_text)).setText("1234");
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertTrue(AuthManager.isLoggedIn());
        assertEquals("13812345678", UserPreferences.getCurrentUser().getPhone());
    }

    @Test
    public void aResentSixDigitCodeCanBeTypedInFull() throws Exception {
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the resent code has six digits
                if (request.getPath().contains("pid=4122&")) {
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"data\":6}}}");
                }
                if (request.getPath().contains("pid=4107&") && request.getPath().contains("code=123456")) {
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"bd\":{\"authcode\":\"a1\","
                            + "\"userinfo\":{\"puserid\":\"42\",\"phone\":\"13812345678\"}}}}}");
                }
                return request.getPath().contains("pid=4109&")
                        ? new MockResponse().setBody("{\"res\":{\"\":{\"code\":1}}}") : new MockResponse().setResponseCode(404);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputIdentifyCode.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, "13812345678");
        intent.putExtra("Login_Type_Verify", AuthManager.LOGIN_GENERAL_TYPE);
        InputIdentifyCode screen = Robolectric.buildActivity(InputIdentifyCode.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.resend_button).performClick();
        VerifyCodeEditText code = screen.findViewById(R.id.code_edit_text);
        for (int i = 0; i < 300 && code.getFigures() != 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, code.getFigures());

        code.setText("123456");
        assertEquals("123456", code.getText().toString());
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AuthManager.isLoggedIn());
    }

    @Test
    public void theOtherLoginLinkAsksACodeForTheTypedNumber() throws Exception {
        final boolean[] loginAsked = new boolean[1];
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.contains("pid=4107&")) {
                    loginAsked[0] = true;
                    return new MockResponse().setResponseCode(404);
                }
                if (path.contains("pid=102304&")) { // no gesture password for this number
                    return new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"bd\":{\"data\":\"false\"}}}}");
                }
                if (path.contains("pid=4123&")) {
                    return new MockResponse().setBody("<res><hd><code>1</code></hd></res>");
                }
                return path.contains("pid=4122&")
                        ? new MockResponse().setBody("{\"res\":{\"\":{\"code\":1,\"data\":4}}}") : new MockResponse().setResponseCode(404);
            }
        });
        HBLoginActivity login = openLogin(AuthManager.LOGIN_GENERAL_TYPE);
        ((EditText) login.findViewById(R.id.verify_phone)).setText("13812345678");
        login.findViewById(R.id.tv_other_login).performClick();

        Intent codeScreen = null;
        for (int i = 0; i < 300 && codeScreen == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            codeScreen = shadowOf(login).getNextStartedActivity();
        }
        assertFalse(loginAsked[0]);
        assertEquals(InputIdentifyCode.class.getName(), codeScreen.getComponent().getClassName());
        assertEquals("13812345678", codeScreen.getStringExtra(AccountVerifyActivity.EXTRA_PHONE_NUM));
    }

    @Test
    public void theServersVerifyButtonSendsThePhoneBindingAgain() throws Exception {
        final List<String> bindings = new CopyOnWriteArrayList<>();
        server.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String sent = request.getPath() + "&" + request.getBody().readUtf8();
                if (!sent.contains("pid=102022")) {
                    return new MockResponse().setResponseCode(404);
                }
                bindings.add(sent);
                // the server asks the user to confirm the binding before it makes it
                return new MockResponse().setBody(sent.contains("verify=true") ? "{\"res\":{\"\":{\"code\":1}}}"
                        : "{\"res\":{\"\":{\"code\":-2,\"desc\":\"该手机号已绑定其他账号\",\"error\":{\"button\":\"继续绑定\",\"action\":\"verify\"}}}}");
            }
        });
        // the phone-change screen opens the code screen with the WeChat binding code
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountVerifyActivity.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, "13812345678");
        intent.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE, "wx-code");
        intent.putExtra(AccountVerifyActivity.EXTRA_FROM_SOURCE, 1);
        AccountVerifyActivity screen = Robolectric.buildActivity(AccountVerifyActivity.class, intent).setup().get();

        ((EditText) screen.findViewById(R.id.code_edit_text)).setText("1234");
        Dialog confirm = null;
        for (int i = 0; i < 300 && (confirm == null || confirm.findViewById(R.id.btn_confirm) == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowDialog.getLatestDialog();
        }
        TextView button = confirm.findViewById(R.id.btn_confirm);
        assertEquals("继续绑定", button.getText().toString());
        button.performClick();
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(2, bindings.size());
        assertTrue(bindings.get(1), bindings.get(1).contains("phoneCode=1234"));
    }
}
