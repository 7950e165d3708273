/*
 * Runs a login screen whose only sign-in route is WeChat authorization, gated by an agreement
 * checkbox. onViewCreated binds the views and creates the WeChat API handle, then copies the login
 * type and deep link from the launching intent. A WeChat button tap first checks the agreement
 * flag and whether WeChat is installed, then asks for an auth code. LoginTask sends that code to
 * the server in the background. On success it either opens Main, passing the deep link on, or
 * first sends the user through phone verification and opens Main only once that reports success.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.network.ApiRequests;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method3;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import app.base.task.async.SafeAsyncTask;

@HLActivityConfig(isDefaultDarkFont = false, isDefaultShowTitle = false)
public class SelectLoginActivity extends BaseActivity {
    /**
     * When the launching intent's Login_Type equals either tag, isWxLoginHidden returns true and
     * updateWxLoginEntry hides the WeChat entry. The tag value is the class simple name plus a
     * suffix, e.g. "SelectLoginActivity_Login_Profile_Tel".
     */
    public static final String PROFILE_TEL_TAG = SelectLoginActivity.class.getSimpleName() + "_Login_Profile_Tel";
    public static final String RESET_GESTURE_PASSWORD_TAG = SelectLoginActivity.class.getSimpleName() + "_Reset_Gesture_Password";
    TextView privacyPolicyView;
    protected View loginHeaderView;
    /**
     * Both start empty so the equals and isEmpty checks below still work when the intent lacks
     * these extras.
     */
    protected String loginType = "";
    protected String deepLink = "";
    /**
     * Toggled by the checkbox row. The WeChat button refuses to proceed while it is false, and it
     * starts false, so the user must tick it once before logging in.
     */
    protected boolean agreementChecked = false;
    protected View wxLoginButton;
    protected View loginHintView;
    protected View loginDivider;
    private ImageView agreementCheckImage;
    /**
     * Assigned at the end of bindViews and read by isWxAppInstalled, so it is set before any
     * button click can reach it.
     */
    private IWXAPI wxApi;
    private TextView userAgreementView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_login;
    }

    /**
     * Overwrites a default only when the key is present. The deep-link key is the same literal
     * that LoginTask puts on the Main intent, so the link is forwarded unchanged.
     */
    private void readExtras() {
        if (getIntent().hasExtra("Login_Type")) {
            loginType = getIntent().getStringExtra("Login_Type");
        }
        if (getIntent().hasExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK")) {
            deepLink = getIntent().getStringExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK");
        }
    }

    private void bindViews() {
        View hotelLayoutSecondSwitch = findViewById(R.id.ll_agreement_check);
        agreementCheckImage = findViewById(R.id.iv_agreement_check);

        // Flips the flag and the icon together, so the image always matches agreementChecked.
        hotelLayoutSecondSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementChecked) {
                    agreementCheckImage.setImageResource(R.drawable.icon_login_uncheck);
                    agreementChecked = false;
                } else {
                    agreementCheckImage.setImageResource(R.drawable.selected);
                    agreementChecked = true;
                }
            }
        });

        final View agreementTextView = ViewUtil.findView(getSelfContext(), R.id.tv_corporation_agreement);
        agreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the corporate agreement URL from config at tap time. A null or empty value
                // makes the tap do nothing.
                String corpUrl = WeexUrlConfigManagerNew.getInstance().getConfig().getCorpUrl();
                if (!TextUtils.isEmpty(corpUrl)) {
                    UrlHelper.openWebUrl(new StringBuffer(corpUrl).append("").toString(), getSelfContext());
                }
            }
        });
        PressFeedback.bindPressFeedback(agreementTextView);

        wxLoginButton = ViewUtil.findView(getSelfContext(), R.id.btn_wx_login);
        loginDivider = ViewUtil.findView(getSelfContext(), R.id.login_divider_view);
        PressFeedback.bindPressFeedback(wxLoginButton);
        wxLoginButton.setOnClickListener(wxLoginClickListener);

        loginHintView = ViewUtil.findView(getSelfContext(), R.id.login_divider_view);

        /*登录页免责声明*/
        userAgreementView = (TextView) ViewUtil.findView(getSelfContext(), R.id.tv_user_agreement_hint);
        View goConver = findViewById(R.id.tv_conservative_hint);
        PressFeedback.bindPressFeedback(userAgreementView);
        /*隐私协议*/
        privacyPolicyView = (TextView) ViewUtil.findView(getSelfContext(), R.id.tv_hotel_user_agreement_hint);
        PressFeedback.bindPressFeedback(privacyPolicyView);

        // The privacy link uses a plain listener, while the user agreement below uses
        // DebounceClickListener to drop rapid repeat taps. Both hand a configured scheme to
        // ModuleManager and ignore the boolean it returns.
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                /*隐私协议*/
                ModuleManager.getInstance().canHandleScheme(FlightCommonConfigManager.getInstance().getConfig().getPrivacyPolicy(), getSelfContext());
            }
        });

        userAgreementView.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(final View v) {
                /*用户协议*/
                ModuleManager.getInstance().canHandleScheme(FlightCommonConfigManager.getInstance().getAgreementUrl(), getSelfContext());
            }
        });

        // Blanks the title, makes the bar transparent and hides its option button, so only the
        // layout's own content shows.
        getTitleBar().setTitle("");
        getTitleBar().setTitleColor(R.color.color1E1E1E);
        getTitleBar().setTitleBackgroundColor(getResources().getColor(R.color.transparentBg));
        getTitleBar().setOptionVisibility(View.GONE);
        setScrollTitleEnabled(false);

        getTitleBar().setBackIcon(R.drawable.icon_back_dark); // 设置 icon
        ImmersionBar immersionBar = getImmersionBar();
        immersionBar.keyboardEnable(false);
        immersionBar.init();
        // Pressing back hides the soft keyboard, finishes the activity directly, and returns
        // false.
        getTitleBar().setBackInterceptor(new HBTitleBar.BackInterceptor() {
            @Override
            public boolean canGoBack() {
                Method3.setKeyboardIsHide(getSelfContext(), getTitleBar());
                finish();
                return false;
            }
        });

        getTitleBar().setBackVisibility(View.GONE);

        wxApi = ThirdPartyPayShareManager.createWxApi(1);

    }

    private View.OnClickListener wxLoginClickListener = new DebounceClickListener() {
        @Override
        public void onSafeClick(final View v) {
            // Without agreement, shows the hint dialog and stops. The dialog's listener is empty,
            // so the user must tick the box and tap again.
            if (!agreementChecked) {
                DialogUtils.showConfirmDialog(getSelfContext(), getString(R.string.user_agreement_hint), null, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                return;
            }
            // The listener is attached only to the WeChat button, and the id check keeps the flow
            // limited to it.
            if (v.getId() == R.id.btn_wx_login) {
                if (isWxAppInstalled()) {
                    ThirdPartyPayShareManager.getInstance().authWeChat(new ThirdPartyPayShareManager.PayResultCallback() {

                        @Override
                        public void onResult(int payType, Map<String, Object> params, Activity activity) {
                            // An empty code, or the literal text "null", is treated as no code, so
                            // no login request is sent.
                            String code = MapUtil.getStringValue(params, "WeiXin_Binding_Code");
                            if (TextUtils.isEmpty(code) || TextUtils.equals("null", code)) {
                                return;
                            }

                            // Starts a mode-1 task with an empty binding source that cannot be
                            // cancelled. The code becomes params[0] in doInBackground.
                            new LoginTask(getSelfContext(), "", false).safeExecute(code);
                        }
                    });
                } else {
                    DialogUtils.showConfirmDialog(getSelfContext(), "抱歉，发现您还未安装微信，请安装后再试", null, "", null, 1);
                }
            }
        }
    };

    private boolean isWxAppInstalled() {
        return Util.isWxAppInstalled(wxApi);
    }

    /**
     * bindViews runs before readExtras, so view setup does not depend on loginType or deepLink.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        bindViews();
        readExtras();
    }

    @Override
    protected void onViewClicked(View view) {

    }

    /**
     * Only the two tag values hide the entry. Any other loginType, including the empty default,
     * keeps it visible.
     */
    private boolean isWxLoginHidden() {
        if (loginType.equals(PROFILE_TEL_TAG) || loginType.equals(RESET_GESTURE_PASSWORD_TAG)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置入口
     */
    protected void updateWxLoginEntry() {
        // All three views are made visible first and then hidden if needed, so repeated calls
        // always reflect the current loginType.
        wxLoginButton.setVisibility(View.VISIBLE);
        loginHintView.setVisibility(View.VISIBLE);
        loginDivider.setVisibility(View.VISIBLE);
        if (isWxLoginHidden()) {
            wxLoginButton.setVisibility(View.GONE);
            loginHintView.setVisibility(View.GONE);
            loginDivider.setVisibility(View.GONE);
        }
    }

    /**
     * mode records which constructor built the task (1 without a user, 2 with one), so verify and
     * voice can rebuild the same kind of task.
     */
    private class LoginTask extends SafeAsyncTask<String, Void, Entity<User>> {
        private Context context;
        private String bindingCode = "";
        private User user;
        private boolean cancelable;
        private String bindingSource = "";
        private Entity<User> loginResult;
        private int mode = 0;

        public LoginTask(Context context, String bindingSource, boolean cancelable) {
            super(context, bindingSource, cancelable);
            this.context = context;
            this.bindingSource = bindingSource;
            this.cancelable = cancelable;
            mode = 1;
        }

        /**
         * Chains to the three-argument constructor, which sets mode to 1. It then stores the user
         * and overrides mode to 2.
         */
        public LoginTask(Context context, User user, String bindingSource, boolean cancelable) {
            this(context, bindingSource, cancelable);
            this.user = user;
            this.context = context;
            this.bindingSource = bindingSource;
            this.cancelable = cancelable;
            mode = 2;
        }

        @Override
        protected Entity<User> doInBackground(String... params) {
            // The code is kept in a field so retries and the phone-verification screen can reuse
            // it.
            bindingCode = params[0];
            loginResult = ApiRequests.loginByAuthCode(bindingCode);

            return loginResult;
        }

        /**
         * After the superclass handling, starts a fresh task with the same context, source,
         * cancelable flag, user mode and saved code.
         */
        @Override
        public void verify(String source) {
            super.verify(source);
            if (mode == 1) {
                new LoginTask(context, bindingSource, cancelable).safeExecute(bindingCode);
            } else if (mode == 2) {
                new LoginTask(context, user, bindingSource, cancelable).safeExecute(bindingCode);
            }
        }

        @Override
        public void voice(String source) {
            super.voice(source);
            if (mode == 1) {
                new LoginTask(context, bindingSource, cancelable).safeExecute(bindingCode);
            } else if (mode == 2) {
                new LoginTask(context, user, bindingSource, cancelable).safeExecute(bindingCode);
            }
        }

        @Override
        protected void onPostExecute(Entity<User> data) {
            super.onPostExecute(data);
            // A null result, a code other than 1, or a missing user all count as failure, and an
            // error snackbar with empty text is shown.
            if (data == null || data.getCode() != 1 || data.getData() == null) {
                SnackBarUtil.showError(getSelfContext(), "");
                return;
            }
            // A false user state sends the WeChat code and verify type 1 to
            // ChangePhoneGetVerifyCodeActivity. Main is opened only if that screen reports
            // success; otherwise the user stays here.
            if (!data.getData().getState()) {
                Intent intent = new Intent(getSelfContext(), ChangePhoneGetVerifyCodeActivity.class);
                intent.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE, bindingCode);
                intent.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_VERIFY_TYPE, 1);
                ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, Intent data, int resultCode) {
                        if (isSuccess) {
                            Intent intent = new Intent(getSelfContext(), Main.class);
                            if (!TextUtils.isEmpty(deepLink)) {
                                intent.putExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK", deepLink);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }
                }, intent, 1);
                return;
            }
            // With a true state, Main is opened only while ModuleManager reports isLoginRequired;
            // otherwise an error snackbar is shown instead.
            if (ModuleManager.getInstance().isLoginRequired()) {
                Intent intent = new Intent(getSelfContext(), Main.class);
                if (!TextUtils.isEmpty(deepLink)) {
                    intent.putExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK", deepLink);
                }
                startActivity(intent);
                finish();
            } else {
                SnackBarUtil.showError(getSelfContext(), "");
            }
        }
    }
}
