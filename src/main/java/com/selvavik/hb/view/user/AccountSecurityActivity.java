/*
 * Shows the payment-security settings screen, with a gesture-password row and a fingerprint
 * toggle. onViewCreated registers a receiver for the phone-change broadcast and then calls
 * initViews, which styles the title bar, draws the screen through refreshScreen and refreshItems,
 * and starts a background profile fetch that may draw it again. refreshItems wires the row's click
 * action according to whether a gesture password is set, and sends fingerprint toggling through
 * onFingerprintToggleClick, which requires a gesture password. A phone-change broadcast starts
 * SendVerifyCodeTask, which records a code request in shared preferences and opens the SMS-code
 * screen, and onDestroy undoes the registration and the subscription.
 */
package com.selvavik.hb.view.user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.pay.VerifySmsCodeActivity;
import com.selvavik.hb.R;
import com.selvavik.httpdata.TelVerifyCodeList;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.fingerprint.FingerprintManager;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.pay.GesturePasswordHelper;

import app.base.task.async.SafeAsyncTask;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AccountSecurityActivity extends BaseActivity {
    private TextView gesturePasswordText;
    private TextView gesturePasswordStatus;
    private ToggleButton fingerprintToggle; // 指纹验证开关

    /**
     * gesturePasswordItem is visible only while a gesture password is set, while
     * gesturePasswordRow carries the click listener that refreshItems switches between the
     * change-password and the create-password flows.
     */
    private View gesturePasswordItem;
    View fingerprintItem;       // 指纹验证条目
    TextView fingerprintDesc;           // 安全验证说明
    TextView fingerprintTip;  // 指纹验证提示
    private View gesturePasswordRow;  // 手势密码条目
    /**
     * Captured by doOnSubscribe in initViews and disposed in onDestroy, so a profile fetch that
     * finishes after the screen is destroyed does not reach refreshScreen.
     */
    private Disposable profileDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected boolean isDefaultShowTitle() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.transparent;
    }

    @Override
    public boolean isShowLineByScroll() {
        return false;
    }

    /**
     * Left empty because every click on this screen is handled by listeners that refreshItems
     * attaches directly to the views.
     */
    @Override
    protected void onViewClicked(View v) {

    }


    /**
     * refreshScreen is a single entry point for refreshing the screen, used both on first display and
     * after the profile fetch.
     */
    private void refreshScreen() {
        refreshItems();
    }

    /**
     * Every lookup here assumes the layout from getLayoutId is already in place, which is why
     * onViewCreated calls this method last.
     */
    private void initViews() {
        gesturePasswordText = findViewById(R.id.gesture_password_text);
        gesturePasswordStatus = findViewById(R.id.gesture_password_status);
        fingerprintToggle = (ToggleButton) findViewById(R.id.account_fingerprint_toggle);

        gesturePasswordItem = findViewById(R.id.gesture_password_item);
        fingerprintItem = findViewById(R.id.item_fingerprint);
        fingerprintDesc = (TextView) findViewById(R.id.item_fingerprint_desc);
        fingerprintTip = (TextView) findViewById(R.id.item_fingerprint_tip);

        gesturePasswordRow =  findViewById(R.id.gesture_password_row);

        getTitleBar().setBackIcon(R.mipmap.ic_back_title_white);

        getTitleBar().setTitle("支付安全");
        getTitleBar().setTitleColor(R.color.white);
        getTitleBar().setTitleBackgroundColor(getResources().getColor(R.color.transparent));
        getTitleBar().setLineVisibility(View.GONE);

        setScrollTitleEnabled(false);

        // The user profile is fetched off the main thread, while refreshScreen below renders at once
        // from the locally known state. The screen is rendered a second time only when the fetch
        // returns code 1.
        Observable.create(new ObservableOnSubscribe<Entity<User>>() {
            @Override
            public void subscribe(ObservableEmitter<Entity<User>> emitter) throws Exception {
                // Failures are only logged and never passed to the emitter. onError does not fire
                // for them, and the screen stays as the first refreshScreen drew it.
                try {
                    Entity<User> data = ApiRequests.fetchUserInfo(getSelfContext());
                    emitter.onNext(data);
                } catch (Exception e) {
                    LoggerTool.e(e.getMessage());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        profileDisposable = d;
                    }
                })
                .subscribe(new RxObserver<Entity<User>>() {
                    @Override
                    public void onNext(Entity<User> value) {
                        // refreshScreen reads nothing from the returned user. It re-reads
                        // GesturePasswordHelper and UserPreferences, so the second render differs
                        // from the first only if those states changed in the meantime.
                        if (value != null) {
                            if (value.getCode() == 1) {
                                // 获取到最新的用户资料
                                refreshScreen();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }
                });
        // This first render runs on the main thread before the fetch can deliver, because
        // observeOn queues onNext until this method has returned, so the rows are filled at once.
        refreshScreen();
    }


    /**
     * 根据手势密码是否已设置、设备是否支持指纹，刷新各条目的文案、显示与点击事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private void refreshItems() {
        // Each call replaces the row's click listener, so calling refreshItems again after a
        // gesture password is created switches the row from the create flow to the change flow.
        if (GesturePasswordHelper.isGestureEnabled()) {
            gesturePasswordItem.setVisibility(View.VISIBLE);
            gesturePasswordText.setText("修改手势密码");
            gesturePasswordStatus.setText("");

            gesturePasswordRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing an existing password goes through verifyThenRun with the
                    // change-password verify type. On success only a green snackbar is shown and
                    // nothing is redrawn, since a password is still set.
                    GesturePasswordHelper.verifyThenRun(
                            getSelfContext(),
                            AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD,
                            new ActivityResultCallback() {
                                @Override
                                public void onResult(boolean success, Intent data, int requestCode) {
                                    if (success) {
                                        SnackBarUtil.showColored(getSelfContext(), "手势密码修改成功", Color.parseColor("#FF45D66B"));
                                    }
                                }
                            }, 0x1009);
                }
            });
        } else {
            gesturePasswordText.setText("手势密码");
            gesturePasswordStatus.setText("未设置");

            // With no gesture password the item is hidden, but the row keeps a listener that opens
            // gesture setup.
            gesturePasswordItem.setVisibility(View.GONE);

            gesturePasswordRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GesturePasswordHelper.openGestureSettingForResult(
                            getSelfContext(),
                            4130,
                            0x0b,
                            new ActivityResultCallback() {
                                @Override
                                public void onResult(boolean success, Intent data, int requestCode) {
                                    if (success) {
                                        // Redrawing before the snackbar puts the screen into the
                                        // password-set state, so the row switches to the change
                                        // flow and the next fingerprint tap no longer asks for a
                                        // gesture password.
                                        refreshItems();
                                        SnackBarUtil.showColored(getSelfContext(), "手势密码已设置", Color.parseColor("#FF45D66B"));
                                    }
                                }
                            });
                }
            });
        }

        // 判断是否支持指纹
        if (FingerprintManager.getInstance().isAvailable()) {
            fingerprintDesc.setText("设置「手势密码」或启用指纹验证，可用于在订单支付时进行安全验证，提升您账户的安全性。");
            fingerprintTip.setVisibility(View.VISIBLE);
            fingerprintTip.setText("如您开启指纹验证，支付时将优先使用指纹完成验证。");
            fingerprintItem.setVisibility(View.VISIBLE);
            // The toggle is seeded from the stored preference on every refresh, so the preference,
            // not the widget, decides what is shown.
            fingerprintToggle.setChecked(UserPreferences.isFingerprintEnabled());
            // 拦截开关的默认切换，由 onFingerprintToggleClick 决定开关状态
            fingerprintToggle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onFingerprintToggleClick();
                    }
                    // Consuming every touch event keeps the ToggleButton from flipping itself, so
                    // the checked state changes only through onFingerprintToggleClick. Without this the
                    // switch would toggle before the gesture-password check or the preference
                    // write.
                    return true;
                }
            });
        } else {
            fingerprintDesc.setText("设置「手势密码」可用于在订单支付时进行安全验证，提升您账户的安全性。");
            fingerprintTip.setVisibility(View.GONE);
            // In this branch only the description is rewritten, and the item holding the toggle is
            // hidden.
            fingerprintItem.setVisibility(View.GONE);
        }
    }



    /**
     * 处理指纹验证开关的点击
     */
    private void  onFingerprintToggleClick(){
        // The checked state mirrors the stored flag. For example, with a gesture password set and
        // the toggle checked (fingerprint on), a tap opens VerifyGesturePasswordActivity, and on
        // success enabled reads true, so both the preference and the toggle become false. With the
        // toggle unchecked, the flip to true happens at once with no verification.
        if (GesturePasswordHelper.isGestureEnabled()) {
            if (fingerprintToggle.isChecked()) {
                Intent intent = new Intent(AccountSecurityActivity.this,
                        VerifyGesturePasswordActivity.class);
                intent.putExtra(VerifyGesturePasswordActivity.EXTRA_VERIFY_TYPE,
                        AuthManager.VERIFY_TYPE_OPEN_SAFE_VERIFY); // the safety-setting check answers RESULT_OK

                // 关闭指纹验证前需先验证手势密码
                ActivityLauncher.startForResult(getSelfContext(),
                        new ActivityResultCallback() {
                            @Override
                            public void onResult(boolean success, Intent data,
                                                 int requestCode) {
                                if (success) {
                                    // The state is read when the callback runs, not at tap time,
                                    // and the preference is written before the toggle so the two
                                    // stay equal.
                                    boolean enabled = fingerprintToggle.isChecked();
                                    UserPreferences.setFingerprintEnabled(!enabled);
                                    fingerprintToggle.setChecked(!enabled);
                                }
                            }
                        }, intent,
                        3);
            } else {
                // 直接开启
                boolean enabled = fingerprintToggle.isChecked();
                UserPreferences.setFingerprintEnabled(!enabled);
                fingerprintToggle.setChecked(!enabled);
            }
        } else {
            // Without a gesture password the toggle is never changed. The dialog offers gesture
            // setup, and its success callback redraws the screen so that the next tap takes the
            // branch above.
            DialogUtils.showConfirmAndCancelDialog2(
                    getSelfContext(),
                    "请先设置手势密码",
                    "只有设置了手势密码才能启用指纹验证。",
                    "取消",
                    null,
                    "设置手势密码",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GesturePasswordHelper.openGestureSettingForResult(
                                    getSelfContext(),
                                    4130,
                                    0x0b,
                                    new ActivityResultCallback() {
                                        @Override
                                        public void onResult(boolean success, Intent data, int requestCode) {
                                            if (success) {
                                                refreshItems();
                                                SnackBarUtil.showColored(getSelfContext(), "手势密码已设置", Color.parseColor("#FF45D66B"));
                                            }
                                        }
                                    });
                        }
                    },
                    null
            );
        }
    }


    /**
     * Requests an SMS code for the saved user's phone and then opens the code-entry screen.
     * doInBackground ignores its parameters: phone comes from the saved user and type is always
     * "pose".
     */
    private class SendVerifyCodeTask
            extends SafeAsyncTask<String, Void, Entity<VerifyCodeStatus>> {
        private String phone = "";
        private String type = "";

        private TelVerifyCodeObj verifyCodeObj = null;

        public SendVerifyCodeTask(Context context) {
            super(context);
        }

        @Override
        protected Entity<VerifyCodeStatus> doInBackground(String... params) {
            this.phone = UserPreferences.loadUser(AccountSecurityActivity.this).getPhone();
            this.type = "pose";

            // The saved list of earlier code requests decides whether a new request goes out.
            // verifyCodeObj describes this request: the phone, the current time, a 60-second
            // countdown and timeout set to true.
            TelVerifyCodeList phoneList = Method3.getTelVerifyCodeList(AccountSecurityActivity.this.getSelfContext());
            Entity<VerifyCodeStatus> result = null;
            verifyCodeObj = new TelVerifyCodeObj();
            verifyCodeObj.setTelphone(phone);
            verifyCodeObj.setTimestamp(System.currentTimeMillis());
            verifyCodeObj.setSeconds(60);
            verifyCodeObj.setTimeout(true);
            verifyCodeObj.setVerifyCodeType("resetGesturePW");
            if (phoneList != null) {
                // If a matching entry already exists, only the timeout flag that verifyCodeObj
                // holds after isTelUserExist decides whether a code is sent, and if it is false
                // the result stays null. Otherwise a code is sent and the new entry is appended to
                // the list.
                if (Method3.isTelUserExist(phoneList.getTelVerifyCodeObjList(), verifyCodeObj, 60)) {
                    if (verifyCodeObj.isTimeout()) {
                        result = ApiRequests.sendVerifyCode(AccountSecurityActivity.this.getSelfContext(), phone, type);
                    }
                } else {
                    result = ApiRequests.sendVerifyCode(AccountSecurityActivity.this.getSelfContext(), phone, type);
                    phoneList.getTelVerifyCodeObjList().add(verifyCodeObj);
                }
                // The list is saved back as JSON in both branches, so an appended entry is seen by
                // the next request. When the saved list is null, nothing is sent or saved and the
                // task returns null.
                String json = new Gson().toJson(phoneList);
                SharedPreferencesHelper.setTelLoingJsonObj(AccountSecurityActivity.this.getSelfContext(), json);
            }

            return result;
        }

        @Override
        public void safeExecute(String... params) {
            super.safeExecute(params);
        }

        @Override
        public void verify(String message) {
            super.verify(message);
            // verify and voice both start a fresh task after the base handling. The new task
            // reloads phone and type itself, so the arguments passed here are not the ones it
            // uses.
            new SendVerifyCodeTask(AccountSecurityActivity.this.getSelfContext())
                    .safeExecute(phone, type);
        }

        @Override
        public void voice(String message) {
            super.voice(message);
            new SendVerifyCodeTask(AccountSecurityActivity.this.getSelfContext())
                    .safeExecute(phone, type);
        }

        @Override
        protected void onPostExecute(Entity<VerifyCodeStatus> result) {
            super.onPostExecute(result);

            // A null result, meaning no request was sent or no list was saved, still opens the
            // code screen, as does code 1. Any other code shows its description and the user stays
            // on this screen.
            if (result != null) {
                if (result.getCode() == 1) {
                    startVerifySmsCode(phone, verifyCodeObj);
                } else {
                    SnackBarUtil.showInfo(AccountSecurityActivity.this.getSelfContext(), result.getDesc());
                }
            } else {
                startVerifySmsCode(phone, verifyCodeObj);
            }
        }
    }


    /**
     * Registered in onViewCreated for AccountVerifyActivity.ACTION_CHANGE_PHONE, and each
     * broadcast starts a new SendVerifyCodeTask with no arguments.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new SendVerifyCodeTask(AccountSecurityActivity.this)
                    .safeExecute();
        }
    };

    private void startVerifySmsCode(String phone, TelVerifyCodeObj verifyCodeObj) {
        Intent intent = new Intent(this, VerifySmsCodeActivity.class);
        intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.GESTURE_PASSWORD_TAG);
        intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
        // The countdown extra is the request's seconds value, which doInBackground sets to 60
        // unless isTelUserExist changes it. Without an object the extra is omitted.
        if (verifyCodeObj != null) {
            intent.putExtra(AccountVerifyActivity.EXTRA_TEL_LOGIN_COUNTDOWN, verifyCodeObj.getSeconds());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onViewCreated, and disposing the
        // subscription stops a late onNext from redrawing the views of a destroyed activity.
        unregisterReceiver(refreshReceiver);
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);

        // From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Earlier versions use the
        // two-argument call, and in both cases the receiver is registered before initViews runs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(refreshReceiver,
                new IntentFilter(AccountVerifyActivity.ACTION_CHANGE_PHONE), Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(refreshReceiver, new IntentFilter(AccountVerifyActivity.ACTION_CHANGE_PHONE));

        initViews();
    }
}
