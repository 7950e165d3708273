/*
 * Lets the user confirm a phone number, either by typing an SMS code or, when fromSource is 1 and
 * gesture mode is on, by drawing a gesture pattern with a limited number of attempts.
 * onViewCreated reads the intent extras into fields, binds the views and starts the resend
 * countdown; countdownRunnable then ticks once per second on the shared handler, driven by
 * countdownSeconds. A code typed to full length goes to submitCode, which either posts a
 * phone-binding request through HttpExecutor or runs a VerifyCodeTask through RequestController,
 * while SendCodeTask and requestVerifyCode ask for new codes. A successful verification updates
 * the stored user phone, broadcasts ACTION_CHANGE_PHONE and finishes. onDestroy cancels the tasks
 * and removes pending countdown ticks.
 */
package com.selvavik.hb.view.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.http.HttpExecutor;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.request.callback.ActionCallbackHandler;
import com.hb.module.core.request.callback.ResultCallback;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.http.model.HttpMethod;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.click.DebounceClickListener;
import com.peltemex.widget.gesturelocker.GestureLockerView;
import com.peltemex.widget.gesturelocker.OnPatternChangedListener;
import com.selvavik.activity.base.ActivityDelegate;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hb.main.personal.control.VerifyCodeEditText;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.parser.user.UserLoginParser;
import com.selvavik.utility.GestureUtils;
import com.selvavik.utility.method.Method3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HLActivityConfig(
        isDefaultShowTitle = false
)
public class AccountVerifyActivity extends BaseActivity {
    /**
     * Intent extra keys. Each one is built in the static block near the end by putting
     * Constants.PACKAGE_PREFIX in front of a ProfileChangePhoneNumber-scoped name.
     */
    public static final String INTENT_EXTRA_PHONE;
    public static final String ACTION_CHANGE_PHONE;
    public static final String INTENT_EXTRA_VERIFYCODE_LENGTH;
    public static final String FROM_SOURCE;
    public static final String INTENT_EXTRA_VERIFY_TYPE;
    public static final String TEL_LOGIN_COUNTDOWN;
    public static final String INTERNATIONAL_TEL_CODE;
    public static final String PROCESS_LOGIN_TYPE;
    public static final String GESTURE_PW_LOGIN;
    public static final String GESTURE_PW_TIMES;
    public static final String TEL_VERIFY_CODE_OBJ;
    /**
     * Serialises the send and verify AsyncTasks. One instance lives as long as the activity and is
     * cancelled in onDestroy.
     */
    private AccountVerifyActivity.RequestController requestController = new AccountVerifyActivity.RequestController();
    /**
     * Number being verified, taken from INTENT_EXTRA_PHONE and sent with every request. While it
     * is empty, the resend button shows an error instead of sending.
     */
    protected String phone = "";
    /**
     * Copied from the account_security_flag extra and forwarded in the ACTION_CHANGE_PHONE
     * broadcast only when non-empty.
     */
    private String securityFlag = "";
    /**
     * Number of digits expected in the code. It starts at 4, the intent extra can override it, and
     * so can the length a send response reports; afterTextChanged compares the typed length
     * against it to decide when to submit.
     */
    private int codeLength = 4;
    /**
     * Filled from ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE. When it is non-empty and
     * fromSource is 1, submitCode takes the binding path and sends this token as the code
     * parameter.
     */
    private String verifyToken = "";
    /**
     * Defaults to 1 when the extra is missing. A value of 2 switches the layout to phone
     * verification and makes both send requests pass "1" instead of "0" as their third argument.
     */
    private int fromSource = 1;
    /**
     * Set when the view is created. switchToSmsVerify subtracts it from the current time to find
     * how much of an earlier code window remains.
     */
    private long startTime = 0L;
    protected String verifyType = "";
    /**
     * When this is true and fromSource is 1, the gesture layout replaces the SMS layout and
     * startCountdown does nothing.
     */
    protected Boolean gestureLoginMode = false;
    /**
     * Passed in under TEL_VERIFY_CODE_OBJ. It holds the remaining gesture attempts and the timing
     * of the last code, and the gesture and SMS-switch logic skips its work while it is null.
     */
    protected TelVerifyCodeObj telVerifyCodeObj;
    private TextView tipTitleText;
    private View smsLayout;
    private VerifyCodeEditText codeEditText;
    private TextView phoneHintText;
    private TextView resendButton;
    /**
     * Runs countdownRunnable on the main thread. It is created in onViewCreated, so no countdown
     * can start before that point.
     */
    private Handler handler;
    /**
     * Seconds left before resending is allowed. countdownRunnable lowers it once per tick and
     * re-enables the button when it reaches 0.
     */
    private int countdownSeconds;
    private View gestureLayout;
    private TextView gestureTipText;
    private GestureLockerView gestureLocker;
    private TextView useSmsText;
    /**
     * Debounced resend handler. An empty phone shows an error and no network shows a resource
     * error message; otherwise it asks the send task for a new code and restarts the countdown at
     * 60 seconds.
     */
    private DebounceClickListener resendClickListener = new DebounceClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (TextUtils.isEmpty(AccountVerifyActivity.this.phone)) {
                SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(), "手机号不能为空");
            } else if (NetworkUtils.isNetworkAvailable(AccountVerifyActivity.this.getSelfContext())) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DensityUtils.showKeyboard(AccountVerifyActivity.this.getSelfContext());
                    }
                }, 500L);
                AccountVerifyActivity.this.sendCode();
                // Reset before posting, so the first tick displays 60s and disables the button at
                // once.
                AccountVerifyActivity.this.countdownSeconds = 60;
                AccountVerifyActivity.this.handler.post(AccountVerifyActivity.this.countdownRunnable);
            } else {
                SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.getResources().getString(2131624072));
            }
        }
    };
    /**
     * While seconds remain, each tick reschedules itself one second later, disables the button,
     * shows the remaining time and then decrements. Example: starting at 60, the label runs from
     * 60s down to 1s; the next tick finds 0 and restores the enabled button, its normal colour and
     * the resend listener, and hides the keyboard.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (AccountVerifyActivity.this.countdownSeconds > 0) {
                // The next tick is queued before the decrement, so the chain stops only when a
                // tick finds 0.
                AccountVerifyActivity.this.handler.postDelayed(this, 1000L);
                AccountVerifyActivity.this.resendButton.setClickable(false);
                AccountVerifyActivity.this.resendButton.setEnabled(false);
                AccountVerifyActivity.this.resendButton.setText(String.format("重新获取(%s)", AccountVerifyActivity.this.countdownSeconds + "s"));
                AccountVerifyActivity.this.resendButton.setTextColor(Color.parseColor("#999999"));
                --AccountVerifyActivity.this.countdownSeconds;
            } else {
                AccountVerifyActivity.this.resendButton.setText("重新获取");
                AccountVerifyActivity.this.resendButton.setTextColor(AccountVerifyActivity.this.getResources().getColor(2131099788));
                AccountVerifyActivity.this.resendButton.setClickable(true);
                AccountVerifyActivity.this.resendButton.setEnabled(true);
                AccountVerifyActivity.this.resendButton.setOnClickListener(AccountVerifyActivity.this.resendClickListener);
                Method3.setKeyboardIsHide(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.resendButton);
            }

        }
    };

    /**
     * Overridable hook used by the resend button. It goes through RequestController, so a second
     * tap while a send is running is ignored.
     */
    protected void sendCode() {
        this.requestController.startSendTask();
    }

    /**
     * Hook called just before the screen finishes when the user leaves through the status view or
     * the title-bar back. It does nothing here.
     */
    protected void onVerifyCancelled() {
    }

    /**
     * Returns the raw text of the code field. The verify and binding requests read
     * codeEditText.getContent instead.
     */
    protected String getInputCode() {
        return this.codeEditText.getText().toString();
    }

    // With a binding token from the phone-change flow the code is submitted directly, otherwise it is verified.
    protected void submitCode() {
        if (!TextUtils.isEmpty(this.verifyToken) && this.fromSource == 1) {
            this.submitPhoneBinding();
        } else {
            this.requestController.startVerifyTask();
        }

    }

    /**
     * Uses up one gesture attempt: lowers the count in telVerifyCodeObj, refreshes the tip and
     * passes the object to Method3.saveUserPhone. Example: 3 left becomes 2 and the red tip is
     * formatted with 2; reaching 0 disables the locker and offers SMS. Without a telVerifyCodeObj
     * nothing happens.
     */
    protected void useGestureAttempt() {
        if (this.telVerifyCodeObj != null) {
            this.telVerifyCodeObj.setVerifyTimes(this.telVerifyCodeObj.getVerifyTimes() - 1);
            this.updateVerifyTimesHint(this.telVerifyCodeObj.getVerifyTimes());
            Method3.saveUserPhone(this.getSelfContext(), this.telVerifyCodeObj);
        }

    }

    /**
     * Leaves gesture mode, shows the SMS layout, then decides whether a new code is needed. The
     * flag must be cleared first, because startCountdown refuses to run in gesture mode. A
     * timed-out telVerifyCodeObj always requests a new code; otherwise the elapsed time is
     * compared with the object's window. Example: with a window of 60 opened 25 s ago the
     * countdown resumes at 35, while 70 s ago requests a fresh code.
     */
    protected void switchToSmsVerify() {
        this.gestureLoginMode = false;
        this.updateViewsForMode();
        if (this.telVerifyCodeObj != null) {
            if (this.telVerifyCodeObj.isTimeout()) {
                this.requestVerifyCode();
            } else {
                // Integer division drops the fraction, so 25.9 s counts as 25 and the resumed
                // countdown errs one second long.
                int elapsedSeconds = (int)((System.currentTimeMillis() - this.startTime) / 1000L);
                boolean isTimeout = elapsedSeconds >= this.telVerifyCodeObj.getSeconds();
                if (isTimeout) {
                    this.requestVerifyCode();
                } else {
                    this.countdownSeconds = this.telVerifyCodeObj.getSeconds() - elapsedSeconds;
                    this.startCountdown();
                }
            }
        }

    }

    /**
     * Receives the locker's password string each time a pattern is detected. It does nothing here,
     * so a subclass decides how the pattern is checked and when useGestureAttempt is called.
     */
    protected void onGesturePassword(String password) {
    }

    @Override
    protected int getLayoutId() {
        return 2131427395;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels running tasks and removes any queued countdown tick. Each tick reposts itself,
        // so removing the pending one ends the chain.
        this.requestController.cancelAll();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.countdownRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * At 0 attempts the tip turns red, the pattern is cleared, the locker stops accepting input
     * and the SMS dialog opens. Above 0, the red tip shows the remaining count. A negative count
     * changes nothing.
     */
    private void updateVerifyTimesHint(int verifyTimes) {
        if (verifyTimes == 0) {
            this.gestureTipText.setText(this.getResources().getString(2131624052));
            this.gestureTipText.setTextColor(Color.parseColor("#FF3E4A"));
            this.gestureLocker.clearPattern();
            this.gestureLocker.disableInput();
            this.showUseSmsDialog();
        } else if (verifyTimes > 0) {
            this.gestureLocker.clearPattern();
            this.gestureTipText.setTextColor(Color.parseColor("#FF3E4A"));
            this.gestureTipText.setText(this.getResources().getString(2131624053, new Object[]{Integer.valueOf(verifyTimes)}));
        }

    }

    private void showUseSmsDialog() {
        // The message is formatted with 5 and converted to half-width characters. Confirming the
        // dialog switches to SMS verification.
        DialogUtils.showConfirmDialog(this, StringUtils.toHalfWidth(this.getResources().getString(2131624054, new Object[]{Integer.valueOf(5)})), "", "使用短信登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountVerifyActivity.this.switchToSmsVerify();
            }
        });
    }

    /**
     * Requests a fresh login code through startMultipleRequest, showing a progress message. On
     * code 1 it stores a telLogin TelVerifyCodeObj with a 60-second window and the current attempt
     * count, applies any length the server reports and starts a 60-second countdown; any other
     * result shows the response description. It is called only from switchToSmsVerify after
     * telVerifyCodeObj was checked non-null, which the attempt-count copy depends on.
     */
    private void requestVerifyCode() {
        this.startMultipleRequest(new BackgroundTaskCallback<Entity<VerifyCodeStatus>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(Entity<VerifyCodeStatus> result) {
                if (result != null && result.getCode() == 1) {
                    TelVerifyCodeObj obj = new TelVerifyCodeObj();
                    obj.setTelphone(AccountVerifyActivity.this.phone);
                    obj.setSeconds(60);
                    obj.setTimeout(true);
                    obj.setTimestamp(System.currentTimeMillis());
                    obj.setVerifyCodeType("telLogin");
                    obj.setVerifyTimes(AccountVerifyActivity.this.telVerifyCodeObj.getVerifyTimes());
                    Method3.saveUserPhone(AccountVerifyActivity.this.getSelfContext(), obj);
                    if (result.getData() != null) {
                        AccountVerifyActivity.this.codeLength = result.getData().getVerifyCodeLength();
                        AccountVerifyActivity.this.setCodeLength(AccountVerifyActivity.this.codeLength);
                    }

                    AccountVerifyActivity.this.countdownSeconds = 60;
                    AccountVerifyActivity.this.startCountdown();
                    SnackBarUtil.showInfo(AccountVerifyActivity.this.getSelfContext(), "验证码已成功发送，请查收！");
                } else {
                    SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(), result.getDesc());
                }

            }

            @Override
            public Entity<VerifyCodeStatus> doInBackground() {
                return ApiRequests.sendVerifyCode(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.phone, AccountVerifyActivity.this.fromSource == 2?"1":"0");
            }
        }, "正在请求验证码……");
    }

    /**
     * Does nothing in gesture mode or when no seconds remain. Otherwise it posts the first tick at
     * once and, half a second later, shows the keyboard and focuses the code field.
     */
    private void startCountdown() {
        if (this.countdownSeconds > 0 && !this.gestureLoginMode) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.showKeyboard(AccountVerifyActivity.this.getSelfContext());
                    AccountVerifyActivity.this.codeEditText.requestFocus();
                }
            }, 500L);
            this.handler.post(this.countdownRunnable);
        }

    }

    /**
     * Posts the token, the phone and the typed code to the user gateway. UserLoginParser reads the
     * data field into a User. On failure the server description is shown and the screen stays
     * open, so the user can edit the code.
     */
    private void submitPhoneBinding() {
        // Repeats the submitCode check, so a direct call with no token sends nothing.
        if (TextUtils.isEmpty(this.verifyToken)) return;

        // The loading page returned by ModuleManager is cast to ButtonDialogCallback and passed to
        // ActionCallbackHandler together with the result callback.
        ButtonDialogCallback dialogFragmentCallBack = (ButtonDialogCallback)ModuleManager.getInstance().openPage(" 正在加载", true, getSelfContext(), true, ActivityDelegate.class);
        Map<String, String> params = new HashMap<>();
        params.put("code", this.verifyToken);
        params.put("phone", this.phone);
        params.put("phoneCode", this.codeEditText.getContent());

        UserLoginParser parser = new UserLoginParser("data");
        RequestConfig.Builder builder = new RequestConfig.Builder();
        builder.setMethod(HttpMethod.POST);
        builder.setFields("uid,pid");
        builder.setTag("ticket");
        builder.setUrl("/gateway/api/user?");
        builder.addParam("pid", String.valueOf(102022));
        builder.setParams(params);
        builder.setResultHolder(parser);
        HttpExecutor.executeAsync(builder,
                ActionCallbackHandler.create(dialogFragmentCallBack, new ResultCallback<Entity<User>, User>() {
                    @Override
                    public void onStart(Request<Entity<User>, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Entity<User> entity) {

                    }

                    @Override
                    public void onFailure(Entity<User> entity) {
                    SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(),entity.getDesc() );
                    }

                    @Override
                    public void onDataReady(User user) {
                        // A successful binding returns RESULT_OK to the caller and closes this
                        // screen. onSuccess does nothing.
                        setResult(RESULT_OK);
                        finish();
                    }
                }).setRequestBuilder(builder));
    }

    /**
     * Looks up every view, configures the code field from the current codeLength and wires both
     * exit paths. It must run after the extras are read, because codeLength, fromSource, phone and
     * gestureLoginMode decide what is shown. It ends by calling updateViewsForMode to choose the
     * layout.
     */
    private void bindViews() {
        this.smsLayout = ViewUtil.findView(this.getSelfContext(), 2131297158);
        this.codeEditText = ViewUtil.findView(this.getSelfContext(), 2131296800);
        // The figure count and the LengthFilter both use codeLength; with 6, for example, the
        // field shows six figures and rejects a seventh digit.
        this.codeEditText.setFigures(this.codeLength);
        this.codeEditText.setCursorVisible(false);
        this.codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeLength)});
        this.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submission fires as soon as the typed length reaches codeLength. The
                // LengthFilter set above is replaced by setCodeLength when the length changes.
                if (s != null && s.length() >= AccountVerifyActivity.this.codeLength) {
                    // Each edit that leaves the field full calls submitCode again. On the verify
                    // path, RequestController ignores the call while a verify is already running.
                    AccountVerifyActivity.this.submitCode();
                }

            }
        });
        this.resendButton = (TextView)this.findViewById(2131296492);
        this.resendButton.setOnClickListener(this.resendClickListener);
        this.tipTitleText = ViewUtil.findView(this, 2131298053);
        this.phoneHintText = ViewUtil.findView(this.getSelfContext(), 2131298049);
        this.gestureLayout = ViewUtil.findView(this.getSelfContext(), 2131297134);
        this.gestureTipText = ViewUtil.findView(this.getSelfContext(), 2131297906);
        this.gestureLocker = (GestureLockerView)this.findViewById(2131296862);
        this.useSmsText = ViewUtil.findView(this.getSelfContext(), 2131298041);
        PressFeedback.bindPressFeedback(this.useSmsText);
        this.useSmsText.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                AccountVerifyActivity.this.switchToSmsVerify();
            }
        });
        View statusView = ViewUtil.findView(this.getSelfContext(), 2131297047);

        // Any exception while casting the status view's layout params or setting it up is
        // swallowed. The view then keeps its original margin and has no close handler.
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)statusView.getLayoutParams();
            lp.topMargin = DensityUtils.getStatusBarHeight(AppContext.getContext());
            // Tapping the status view runs the cancel hook, hides the keyboard and finishes the
            // screen.
            statusView.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSafeClick(View v) {
                    AccountVerifyActivity.this.onVerifyCancelled();
                    Method3.setKeyboardIsHide(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.getTitleBar());
                    AccountVerifyActivity.this.finish();
                }
            });
        } catch (Exception ignored) {
        }

        // Back from the title bar does the same as the status view: it runs the cancel hook, hides
        // the keyboard and finishes, then returns false.
        this.getTitleBar().setBackIcon(2131230881).setBackInterceptor(new HBTitleBar.BackInterceptor() {
            @Override
            public boolean canGoBack() {
                AccountVerifyActivity.this.onVerifyCancelled();
                Method3.setKeyboardIsHide(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.getTitleBar());
                AccountVerifyActivity.this.finish();
                return false;
            }
        });
        ImmersionBar immersionBar = this.getImmersionBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.init();
        // The title bar is hidden, although updateViewsForMode still sets its title and style.
        this.getTitleBar().setVisibility(View.GONE);
        this.updateViewsForMode();
    }

    /**
     * Chooses the visible sections by fromSource and gesture mode. Source 1 in gesture mode shows
     * the locker and the use-SMS link and sets up the locker. Source 1 otherwise shows the SMS
     * input with a masked phone hint. Source 2 shows the phone-verification text, formatting an
     * empty string when phone is empty. Any other source leaves the views as laid out.
     */
    private void updateViewsForMode() {
        if (this.fromSource == 1) {
            if (this.gestureLoginMode) {
                this.gestureLayout.setVisibility(View.VISIBLE);
                this.useSmsText.setVisibility(View.VISIBLE);
                this.smsLayout.setVisibility(View.GONE);
                this.getTitleBar().setTitle("手势密码登录");
                this.getTitleBar().setOptionVisibility(View.GONE).setTitleStyle(1, true);
                this.initGestureLocker();
            } else {
                this.smsLayout.setVisibility(View.VISIBLE);
                this.gestureLayout.setVisibility(View.GONE);
                this.useSmsText.setVisibility(View.GONE);
                this.tipTitleText.setText("输入验证码");
                String key = this.phone;
                this.phoneHintText.setText(this.getResources().getString(2131624078, new Object[]{Util.maskPhone(key)}));
                this.getTitleBar().setTitle("短信验证码").setTitleStyle(1, true);
                this.getTitleBar().getTitleView().setVisibility(View.GONE);
                this.getTitleBar().setOptionVisibility(View.GONE);
            }
        } else if (this.fromSource == 2) {
            this.tipTitleText.setText("手机验证");
            this.getTitleBar().setTitle("手机验证");
            this.getTitleBar().getTitleView().setVisibility(View.GONE);
            this.getTitleBar().setOptionVisibility(View.GONE);
            this.getTitleBar().setTitleStyle(1, true);
            if (!TextUtils.isEmpty(this.phone)) {
                this.phoneHintText.setText(this.getResources().getString(2131624079, new Object[]{Util.maskPhone(this.phone)}));
            } else {
                this.phoneHintText.setText(this.getResources().getString(2131624079, new Object[]{""}));
            }
        }

    }

    /**
     * Sets the starting tip from telVerifyCodeObj. With 0 attempts left, the exhausted state and
     * the SMS dialog appear at once; otherwise a grey prompt is shown. It then resets the locker
     * and routes each detected pattern to onGesturePassword, and it runs every time gesture mode
     * is displayed.
     */
    private void initGestureLocker() {
        if (this.telVerifyCodeObj != null) {
            if (this.telVerifyCodeObj.getVerifyTimes() == 0) {
                this.updateVerifyTimesHint(this.telVerifyCodeObj.getVerifyTimes());
            } else {
                this.gestureTipText.setText("请绘制手势密码");
                this.gestureTipText.setTextColor(Color.parseColor("#666666"));
            }
        }

        GestureUtils.resetLocker(this.gestureLocker, null);
        this.gestureLocker.setOnPatternChangedListener(new OnPatternChangedListener() {
            @Override
            public void onPatternStart(GestureLockerView view) {
            }

            @Override
            public void onPatternCellAdded(GestureLockerView gestureLockerView, List<Integer> gesturePasswordList) {
            }

            @Override
            public void onPatternDetected(GestureLockerView gestureLockerView, List<Integer> gesturePasswordList) {
                // Logs the list of cells before passing the locker's password string to the hook.
                LoggerTool.d(gesturePasswordList.toString());
                AccountVerifyActivity.this.onGesturePassword(AccountVerifyActivity.this.gestureLocker.getPassWord());
            }

            @Override
            public void onPatternCleared(GestureLockerView view) {
            }
        });
    }

    /**
     * The number of figures shown in the input and its LengthFilter are both updated here.
     */
    public void setCodeLength(int codeLength) {
        // The value is stored even while the view is null.
        this.codeLength = codeLength;
        // Before bindViews runs, the field does not exist yet; bindViews then applies the stored
        // length when it builds the field.
        if (this.codeEditText != null) {
            this.codeEditText.setFigures(this.codeLength);
            this.codeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeLength)});
        }

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // Recorded first, so switchToSmsVerify measures from the moment the screen was created.
        this.startTime = System.currentTimeMillis();
        Intent intent = this.getIntent();
        // All setup, including view binding and the countdown, needs extras. An intent without any
        // closes the screen at once, and no views are bound.
        if (intent.getExtras() != null) {
            if (intent.hasExtra(INTENT_EXTRA_PHONE)) {
                this.phone = this.getIntent().getStringExtra(INTENT_EXTRA_PHONE);
            }

            if (intent.hasExtra("account_security_flag")) {
                this.securityFlag = intent.getStringExtra("account_security_flag");
            }

            if (intent.hasExtra(INTENT_EXTRA_VERIFY_TYPE)) {
                this.verifyType = intent.getStringExtra(INTENT_EXTRA_VERIFY_TYPE);
            }

            if (intent.hasExtra(FROM_SOURCE)) {
                this.fromSource = intent.getIntExtra(FROM_SOURCE, 1);
            }

            if (intent.hasExtra(INTERNATIONAL_TEL_CODE)) {
                intent.getStringExtra(INTERNATIONAL_TEL_CODE);
            }

            if (intent.hasExtra(GESTURE_PW_LOGIN)) {
                this.gestureLoginMode = intent.getBooleanExtra(GESTURE_PW_LOGIN, false);
            }

            if (intent.hasExtra(GESTURE_PW_TIMES)) {
                intent.getIntExtra(GESTURE_PW_TIMES, 5);
            }

            if (intent.hasExtra(TEL_VERIFY_CODE_OBJ)) {
                this.telVerifyCodeObj = (TelVerifyCodeObj)intent.getParcelableExtra(TEL_VERIFY_CODE_OBJ);
            }

            if (intent.hasExtra(INTENT_EXTRA_VERIFYCODE_LENGTH)) {

                // Read before bindViews, so the field is built with this length. A missing extra
                // keeps 4.
                this.codeLength = intent.getIntExtra(INTENT_EXTRA_VERIFYCODE_LENGTH, 4);
            }

            if (intent.hasExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE)) {
                this.verifyToken = intent.getStringExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE);
            }

            this.bindViews();
            this.handler = new Handler();
            // Without this extra countdownSeconds stays 0, and startCountdown then starts no
            // countdown.
            if (intent.hasExtra(TEL_LOGIN_COUNTDOWN)) {
                this.countdownSeconds = intent.getIntExtra(TEL_LOGIN_COUNTDOWN, 60);
            }

            this.startCountdown();
        } else {
            SnackBarUtil.showInfo(this.getSelfContext(), "数据错误。");
            this.finish();
        }

    }

    @Override
    protected void onViewClicked(View view) {
    }

    static {
        // Every key shares the ProfileChangePhoneNumber namespace under Constants.PACKAGE_PREFIX,
        // so senders must use these constants to match what this screen reads.
        INTENT_EXTRA_PHONE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.INTENT_EXTRA_PHONE";
        String replaceTelLoginTimeStr = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.REPLACE_INTERNATIONAL_TEL";
        ACTION_CHANGE_PHONE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.ACTION_CHANGE_PHONE";
        INTENT_EXTRA_VERIFYCODE_LENGTH = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.INTENT_EXTRA_VERIFYCODE_LENGTH";
        FROM_SOURCE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.FROM_SOURCE";
        INTENT_EXTRA_VERIFY_TYPE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.INTENT_EXTRA_VERIFY_TYPE";
        TEL_LOGIN_COUNTDOWN = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.TEL_LOGIN_COUNTDOWN";
        String replaceInternationalTip = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.IS_INTERNATIONAL_TEL";
        INTERNATIONAL_TEL_CODE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.INTERNATIONAL_TEL_CODE";
        PROCESS_LOGIN_TYPE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.PROCESS_LOGIN_TYPE";
        GESTURE_PW_LOGIN = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.GESTURE_PW_LOGIN";
        GESTURE_PW_TIMES = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.GESTURE_PW_TIMES";
        TEL_VERIFY_CODE_OBJ = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.TEL_VERIFY_CODE_OBJ";
    }

    // The names callers put the extras under; they must come after the static block that sets the keys.
    public static final String EXTRA_PHONE = INTENT_EXTRA_PHONE, EXTRA_PHONE_NUM = INTENT_EXTRA_PHONE;
    /**
     * Each pair points to the same string, so for example EXTRA_VERIFY_TYPE and EXTRA_VERIFY_TAG
     * can be used interchangeably.
     */
    public static final String EXTRA_VERIFY_TYPE = INTENT_EXTRA_VERIFY_TYPE, EXTRA_VERIFY_TAG = INTENT_EXTRA_VERIFY_TYPE;
    public static final String EXTRA_SECONDS = TEL_LOGIN_COUNTDOWN, EXTRA_TEL_LOGIN_COUNTDOWN = TEL_LOGIN_COUNTDOWN;
    public static final String EXTRA_FROM_SOURCE = FROM_SOURCE, EXTRA_GESTURE_PW_LOGIN = GESTURE_PW_LOGIN;
    public static final String EXTRA_VERIFY_TIMES = GESTURE_PW_TIMES, EXTRA_VERIFY_CODE_OBJ = TEL_VERIFY_CODE_OBJ;
    public static final String EXTRA_VERIFY_CODE_LENGTH = INTENT_EXTRA_VERIFYCODE_LENGTH, EXTRA_INPUT_TYPE = PROCESS_LOGIN_TYPE;
    public static final String EXTRA_SMS_TYPE = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.SMS_TYPE";
    public static final String EXTRA_SHOW_DIALOG = Constants.PACKAGE_PREFIX + ".ProfileChangePhoneNumber.SHOW_DIALOG";

    // Keeps at most one verify task and one send task running at a time.
    private class RequestController {
        /**
         * Null when no task of that kind is running. The task's own onPostExecute or cancelAll
         * clears it.
         */
        private AccountVerifyActivity.VerifyCodeTask verifyTask;
        private AccountVerifyActivity.SendCodeTask sendTask;
        /**
         * Guards that the start methods read and set on the main thread before launching a task.
         */
        private boolean verifying = false;
        private boolean sending = false;

        public RequestController() {
        }

        /**
         * Both tasks are cancelled and both flags reset together. A finished task releases only its
         * own guard.
         */
        public void cancelAll() {
            if (this.verifyTask != null) {
                this.verifyTask.cancel(true);
                this.verifyTask = null;
            }

            this.verifying = false;
            if (this.sendTask != null) {
                this.sendTask.cancel(true);
                this.sendTask = null;
            }

            this.sending = false;
        }

        /**
         * The verifying flag blocks a second verify request while one is running. It is only
         * cleared when the verify task finishes, or through cancelAll, which each task's
         * onCancelled calls.
         */
        public void startVerifyTask() {
            if (!this.verifying) {
                this.verifying = true;
                this.verifyTask = AccountVerifyActivity.this.new VerifyCodeTask();
                this.verifyTask.safeExecute(new Void[0]);
            }
        }

        /**
         * The sending flag blocks a second send request in the same way until cancelAll or the end
         * of the send clears it.
         */
        public void startSendTask() {
            if (!this.sending) {
                this.sending = true;
                this.sendTask = AccountVerifyActivity.this.new SendCodeTask();
                this.sendTask.safeExecute(new Void[0]);
            }
        }
    }

    /**
     * Sends a code for the phone-change flow. doInBackground first stores a changeTel
     * TelVerifyCodeObj with a 60-second window, then calls the API. onPostExecute applies any
     * reported code length and shows either the success message or the error description.
     */
    private class SendCodeTask extends SafeAsyncTask<Void, Void, Entity<VerifyCodeStatus>> {
        public SendCodeTask() {
            super(AccountVerifyActivity.this);
        }

        @Override
        protected void onPostExecute(Entity<VerifyCodeStatus> verifyCodeStatusEntity) {
            super.onPostExecute(verifyCodeStatusEntity);
            // The send guard is released before the result is handled, so another send can start
            // right after this one. A running verify task is left alone.
            AccountVerifyActivity.this.requestController.sendTask = null;
            AccountVerifyActivity.this.requestController.sending = false;
            if (verifyCodeStatusEntity.getCode() == 1) {
                if (verifyCodeStatusEntity.getData() != null) {
                    AccountVerifyActivity.this.codeLength = verifyCodeStatusEntity.getData().getVerifyCodeLength();
                    AccountVerifyActivity.this.setCodeLength(AccountVerifyActivity.this.codeLength);
                }

                SnackBarUtil.showInfo(AccountVerifyActivity.this.getSelfContext(), "验证码已成功发送，请查收！");
            } else {
                SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(), verifyCodeStatusEntity.getDesc());
            }

        }

        @Override
        protected Entity<VerifyCodeStatus> doInBackground(Void... voids) {
            TelVerifyCodeObj obj = new TelVerifyCodeObj();
            obj.setTelphone(AccountVerifyActivity.this.phone);
            obj.setSeconds(60);
            obj.setTimeout(true);
            obj.setTimestamp(System.currentTimeMillis());
            obj.setVerifyCodeType("changeTel");
            Method3.saveUserPhone(AccountVerifyActivity.this.getSelfContext(), obj);
            return ApiRequests.sendVerifyCode(AccountVerifyActivity.this.getSelfContext(), AccountVerifyActivity.this.phone, AccountVerifyActivity.this.fromSource == 2?"1":"0");
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AccountVerifyActivity.this.requestController.cancelAll();
        }

        /**
         * After the base SafeAsyncTask handling of a client code, both verify and voice start a
         * new send through the controller, which skips it while a send is still marked as running.
         */
        @Override
        public void verify(String clientCode) {
            super.verify(clientCode);
            AccountVerifyActivity.this.requestController.startSendTask();
        }

        @Override
        public void voice(String clientCode) {
            super.voice(clientCode);
            AccountVerifyActivity.this.requestController.startSendTask();
        }
    }

    /**
     * Checks the typed code through ApiRequests.verifyPhoneCode. On code 1 the stored user gets
     * the new phone, the contact phone is saved, ACTION_CHANGE_PHONE is broadcast with the phone,
     * and the screen closes. Any other code shows the description and keeps the screen open.
     */
    private class VerifyCodeTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {
        public VerifyCodeTask() {
            super(AccountVerifyActivity.this);
        }

        @Override
        protected void onPostExecute(Entity<BaseData> baseDataEntity) {
            super.onPostExecute(baseDataEntity);
            // The verify guard is released before the result is handled, so a failed verification
            // lets the user type the code again and retry. A running send is left alone.
            AccountVerifyActivity.this.requestController.verifyTask = null;
            AccountVerifyActivity.this.requestController.verifying = false;
            if (baseDataEntity.getCode() == 1) {
                User user = UserPreferences.loadUser(AccountVerifyActivity.this);
                user.setPhone(AccountVerifyActivity.this.phone);
                UserPreferences.saveCurrentUser(user);
                // Spaces and dashes are removed for the contact phone only; "12 34-56", for
                // example, is saved as "123456", while the user record and the broadcast keep the
                // phone as it was entered.
                UserPreferences.saveContactPhone(AccountVerifyActivity.this, AccountVerifyActivity.this.phone.replaceAll(" ", "").replaceAll("-", ""));
                Intent intent = new Intent(AccountVerifyActivity.ACTION_CHANGE_PHONE);
                intent.putExtra(AccountVerifyActivity.INTENT_EXTRA_PHONE, AccountVerifyActivity.this.phone);
                if (!TextUtils.isEmpty(AccountVerifyActivity.this.securityFlag)) {
                    intent.putExtra("account_security_flag", AccountVerifyActivity.this.securityFlag);
                }

                AccountVerifyActivity.this.sendBroadcast(intent);
                AccountVerifyActivity.this.finish();
            } else {
                SnackBarUtil.showError(AccountVerifyActivity.this.getSelfContext(), baseDataEntity.getDesc());
            }

        }

        @Override
        protected Entity<BaseData> doInBackground(Void... voids) {
            return ApiRequests.verifyPhoneCode(AccountVerifyActivity.this, AccountVerifyActivity.this.phone, AccountVerifyActivity.this.codeEditText.getContent());
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AccountVerifyActivity.this.requestController.cancelAll();
        }

        /**
         * Follows the same pattern as the send task: after the base handling, a new verify task
         * starts unless one is already marked as verifying.
         */
        @Override
        public void verify(final String clientCode) {
            super.verify(clientCode);
            AccountVerifyActivity.this.requestController.startVerifyTask();
        }

        @Override
        public void voice(String clientCode) {
            super.voice(clientCode);
            AccountVerifyActivity.this.requestController.startVerifyTask();
        }
    }
}
