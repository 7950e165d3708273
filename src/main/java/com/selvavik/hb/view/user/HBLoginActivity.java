/*
 * Takes a phone number, asks the server whether that number has a gesture password, then either
 * reuses a cached SMS-code countdown or sends a new code before opening a code-entry screen.
 * loginType (an inherited field) picks the route: the gesture-reset tag goes to
 * VerifySmsCodeActivity through openVerifyPage, and every other type goes to InputIdentifyCode
 * through startInputIdentifyCode. Per-number send records live as a JSON list in shared
 * preferences, so a repeat inside the 60-second window can skip the network. LoginCodeController
 * gates the two SafeAsyncTask subclasses so that each kind runs once at a time, and a
 * package-restricted close broadcast ends this screen.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.HttpHeaderCommonData;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.launchad.AdStateHolder;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.AppManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.cache.WeexCacheRegistry;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.click.DebounceClickListener;
import com.peltemex.widget.edit.EditTextDelete;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.credential.CardCache;
import com.selvavik.activity.pay.VerifySmsCodeActivity;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.activity.Main;
import com.selvavik.httpdata.GesturePWIsUse;
import com.selvavik.httpdata.TelVerifyCodeList;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.jrpc.NativeValueStore;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.dynamic.DynamicMessageUtil;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.login.LoginManager;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.method.SharedPreferencesHelper;
import app.startup.AppExitHelper;
import app.db.MessageDao;
import app.base.task.async.SafeAsyncTask;

/**
 * 登录业务Activity
 */
public class HBLoginActivity extends SelectLoginActivity {

    /**
     * Extra key carrying the verify/login type. parseIntentExtras copies it into loginType only
     * when the extra is present.
     */
    public static final String INTENT_EXTRA_VERIFY_TYPE = Constants.PACKAGE_PREFIX
            + ".InputTeleNum.INTENT_EXTRA_VERIFY_TYPE";
    // 关闭登录注册页面
    public static final String ACTION_CLOSE_REGISTER_ACTION = Constants.PACKAGE_PREFIX
            + ".InputTeleNum.ACTION_CLOSE_REGISTER";
    private View nextButton;
    private EditTextDelete phoneInput;
    /**
     * Trimmed input captured at click time. The background tasks read this field, not the
     * EditText, so every request in one flow uses the same number.
     */
    private String phoneNum;
    /**
     * One controller shared by SendCodeTask and LoginTask. Its running flags are the only thing
     * that stops a second task of the same kind from starting.
     */
    private LoginCodeController taskController = new LoginCodeController();
    /**
     * Stays empty unless the gesture-reset path supplies the extra. openVerifyPage branches on it
     * to choose the verification tag.
     */
    private String poseType = "";// 手势密码二级页面传不同跳转参数
    /**
     * Set in parseIntentExtras. On the gesture-reset path it is "pose" or empty, and otherwise it
     * is a payment string from getSmsType. It is forwarded to InputIdentifyCode.
     */
    private String smsType = "";
    /**
     * Rebuilt on every requestVerifyCode call. SendCodeTask writes the server's code length into
     * it from its background method.
     */
    private TelVerifyCodeObj verifyCodeObj = null;// 当前手机号对应的验证码对象
    /**
     * Result of the most recent cache lookup. SendCodeTask sends a code only while this is false.
     */
    private boolean telUserExist = false;
    private View otherLoginView;
    // 注册开关; nothing in the app turns it off, so phone registration stays open
    private boolean registerAllowed = true;
    /**
     * Reacts to ACTION_CLOSE_REGISTER_ACTION, which LoginTask sends on success. For general or
     * overtime logins it sets RESULT_OK if Main is already in the activity stack. Otherwise it
     * starts Main, passing deepLink along. Whichever branch runs, the screen finishes at the end.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (loginType.equals(AuthManager.LOGIN_GENERAL_TYPE) || loginType.equals(AuthManager.LOGIN_OVERTIME_TYPE)) {
                if (AppManager.getInstance().hasClassName(Main.class.getName())) {
                    HBLoginActivity.this.setResult(Activity.RESULT_OK);
                } else {
                    // Main is not running, so it is launched here so the user is not left without
                    // a screen once this one closes. The parameter variable is reassigned to this
                    // new intent.
                    intent = new Intent(getSelfContext(), Main.class);

                    // 如果深度跳转字符串不为空, 则跳转到深度页面
                    if (!TextUtils.isEmpty(deepLink)) {
                        intent.putExtra("Main.INTENT_EXTRA_KEY_DEEP_LINK", deepLink);
                    }

                    startActivity(intent);
                }
            }
            // For the profile-phone flow, the current intent variable is handed back to the caller
            // as result data.
            if (loginType.equals(PROFILE_TEL_TAG)) {
                HBLoginActivity.this.setResult(Activity.RESULT_OK, intent);
            }
            HBLoginActivity.this.finish();
        }
    };

    /**
     * With no extra, loginType, poseType and smsType keep their defaults. Example: a gesture-reset
     * loginType with an extra of VERIFY_TYPE_BOARDING gives poseType VERIFY_TYPE_BOARDING and
     * smsType "pose". Example: loginType LOGIN_PAYTYPE_BALANCE_HOTEL skips the pose lookup and
     * gives smsType "balance_hotel".
     */
    private void parseIntentExtras() {
        if (getIntent().hasExtra(INTENT_EXTRA_VERIFY_TYPE)) {
            loginType = getIntent().getStringExtra(INTENT_EXTRA_VERIFY_TYPE);
            if (loginType.equals(RESET_GESTURE_PASSWORD_TAG)) {
                if (getIntent().hasExtra(VerifyGesturePasswordActivity.EXTRA_VERIFY_TYPE)) {
                    poseType = getIntent().getStringExtra(VerifyGesturePasswordActivity.EXTRA_VERIFY_TYPE);
                }
                smsType = getPoseType(poseType);
            } else {
                smsType = getSmsType(loginType);
            }

        }
    }

    /**
     * Must run before initListeners, which attaches the click handler to nextButton.
     */
    private void initViews() {
        nextButton = findViewById(R.id.btn_next);
        PressFeedback.bindPressFeedback(nextButton);
        phoneInput = (EditTextDelete) findViewById(R.id.verify_phone);
        otherLoginView = findViewById(R.id.tv_other_login);
        // The other-login link simply re-fires nextButton, so both entry points run the same
        // validation and network check.
        otherLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextButton.performClick();
            }
        });
    }

    /**
     * Registers the close receiver with RECEIVER_NOT_EXPORTED on API 33+, so only this app's
     * broadcasts reach it; older releases use the two-argument form. onDestroy unregisters it.
     */
    private void initListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE_REGISTER_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE_REGISTER_ACTION));
        }
        nextButton.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Empty input only moves focus and opens the keyboard. When registration is
                // disallowed, a dialog is shown instead. Otherwise the gesture-password check
                // starts.
                phoneNum = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    phoneInput.requestFocus();
                    DensityUtils.showKeyboard(phoneInput);
                } else if (!registerAllowed) {
                    DialogUtils.showConfirmDialog(getSelfContext(), getString(R.string.dialog_msg_account_forbid_used_register_hint), null, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                } else {
                    // 这个接口用来判断此手机号是否使用手势密码
                    startMultipleRequest(new BackgroundTaskCallback<Entity<GesturePWIsUse>>() {

                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public Entity<GesturePWIsUse> doInBackground() {
                            return ApiRequests.checkGesturePassword(getSelfContext(), phoneNum, "0");
                        }

                        @Override
                        public void onPostExecute(Entity<GesturePWIsUse> app) {
                            // A response code of 1 means success. Data true means security
                            // verification is on for this number, and that is passed down as
                            // isIgnoreDialog=true. A null response shows an empty message.
                            if (app != null && app.getCode() == 1) {
                                if (app.getData() != null && app.getData().isData()) {
                                    requestVerifyCode(true);
                                } else {
                                    requestVerifyCode(false);
                                }
                            } else {
                                SnackBarUtil.showInfo(getSelfContext(), app != null ? app.getDesc() : "");
                            }
                        }
                    }, getResources().getString(R.string.code_send_loading));
                }
            }
        });
    }


    /**
     * Maps a payment login type to the SMS type string sent with the code. Unknown or null input
     * falls through to the empty string, because equals is called on the constants. Example:
     * LOGIN_PAYTYPE_CORP_HOTEL_DUP gives "corp_other".
     */
    private String getSmsType(String poseType) {
        String smsType = "";
        if (AuthManager.LOGIN_PAYTYPE_CORP_TICKET.equals(poseType)) {
            smsType = "corp_ticket";
        } else if (AuthManager.LOGIN_PAYTYPE_CORP_HOTEL.equals(poseType)) {
            smsType = "corp_hotel";
        } else if (AuthManager.LOGIN_PAYTYPE_CORP_HOTEL_DUP.equals(poseType)) {
            smsType = "corp_other";
        } else if (AuthManager.LOGIN_PAYTYPE_BALANCE_TICKET.equals(poseType)) {
            smsType = "balance_ticket";
        } else if (AuthManager.LOGIN_PAYTYPE_BALANCE_HOTEL.equals(poseType)) {
            smsType = "balance_hotel";
        } else if (AuthManager.LOGIN_PAYTYPE_BALANCE_OTHER.equals(poseType)) {
            smsType = "balance_other";
        }
        return smsType;
    }


    /**
     * The unregister call pairs with the registration in initListeners. After it, both
     * LoginManager flags are reset so a later login screen starts from a cleared state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
        LoginManager.getInstance().setLoginStateFlag(false);
        LoginManager.getInstance().setLoadingActivity(false);
    }


    /**
     * The back key tears down app-wide state before finishing: pending tasks, the native memory
     * cache, stored permission-denial prefs, snackbars, open activities, the message database,
     * cached pages, shown ad ids and app data. Any exception is swallowed so finish() still runs,
     * and the event is still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 当前按下的是否是BACK键
            try {
                TaskExecutor.getInstance().shutdown();

                //清空 memoryCache
                NativeValueStore.memoryCache.clear();
                //清空存储的权限
                PrefsStore.getPrefs("setting_permission_denied")
                        .edit().clear().apply();
                SnackBarUtil.dismissByContext(getSelfContext());

                AppManager.getInstance().exit();

                MessageDao.getInstance().close();

                WeexCacheRegistry.releaseAll();
                PrefsStore.clearCache();
                // The shown-ad-id set can be null, so it is only cleared when present.
                if (AdStateHolder.getInstance().shownIds != null) {
                    AdStateHolder.getInstance().shownIds.clear();
                }

                AppExitHelper.resetAppData();
            } catch (Exception e) {
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only delegates to super; no screen state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns "pose" when verifyType is any of the listed verification types, and an empty string
     * otherwise (including null). Example: VERIFY_TYPE_COMMON_PASSENGER gives "pose", while a
     * payment login type gives "".
     */
    private String getPoseType(String verifyType) {
        String poseType = "";
        if (AuthManager.VERIFY_TYPE_CORP_TICKET.equals(verifyType)
                || (AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_CORP_OTHER.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType))
                || (AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(verifyType))) {
            poseType = "pose";
        }
        return poseType;
    }


    /**
     * 发送手机验证码交互
     *
     * @param isIgnoreDialog 安全验证是否开启，是的话忽略弹窗
     */
    protected void requestVerifyCode(boolean isIgnoreDialog) {
        // Cached per-number send records. When this list is null, the method does nothing: no
        // request is made and no screen opens.
        final TelVerifyCodeList telVerifyCodeList = Method3.getTelVerifyCodeList(getSelfContext());
        // A fresh record stamped with the current time and a 60-second countdown. The timeout flag
        // starts true, so the reuse branch below runs only if isTelUserExist clears it.
        verifyCodeObj = new TelVerifyCodeObj();
        verifyCodeObj.setTelphone(phoneNum);
        verifyCodeObj.setTimestamp(System.currentTimeMillis());
        verifyCodeObj.setSeconds(60);
        verifyCodeObj.setTimeout(true);
        // The record's type separates gesture-reset codes from login codes.
        if (loginType.equals(RESET_GESTURE_PASSWORD_TAG)) {
            verifyCodeObj.setVerifyCodeType("resetGesturePW");
        } else {
            verifyCodeObj.setVerifyCodeType("telLogin");
        }
        if (telVerifyCodeList != null) {
            // The 60 passed here is the same window as setSeconds above.
            telUserExist = Method3.isTelUserExist(telVerifyCodeList.getTelVerifyCodeObjList(), verifyCodeObj, 60);
            if (telUserExist) {//存在当前手机号在已缓存的列表中
                // The cached path applies when security verification is off, and always on gesture
                // reset. When verification is on and this is not a reset, InputIdentifyCode opens
                // with the dialog flag and no code is sent here.
                if (!isIgnoreDialog || loginType.equals(RESET_GESTURE_PASSWORD_TAG)) {
                    // The earlier countdown is still running, so no new code is requested; the
                    // existing record is reused for navigation.
                    if (!verifyCodeObj.isTimeout()) {
                        LoggerTool.v("", "保存过的用户倒计时没有走完不用获取验证码:" + verifyCodeObj.getVerifyCodeType() + ",smsType:" + smsType);
                        if (!RESET_GESTURE_PASSWORD_TAG.equals(loginType)) {//手势密码二级页面 跳转
                            startInputIdentifyCode(verifyCodeObj);
                        } else {
                            openVerifyPage(verifyCodeObj);
                        }
                    } else {//存在当前手机号并且也超过控制时间的需要重新获取验证码
                        // The cached window has expired, so a code is sent directly. Only the
                        // non-reset route records the returned code length before navigating.
                        startMultipleRequest(new BackgroundTaskCallback<Entity<VerifyCodeStatus>>() {

                            @Override
                            public void onPreExecute() {

                            }

                            @Override
                            public Entity<VerifyCodeStatus> doInBackground() {
                                return ApiRequests.sendVerifyCode(getSelfContext(), phoneNum, "0");
                            }

                            @Override
                            public void onPostExecute(Entity<VerifyCodeStatus> httpHeaderCommonData) {
                                if (httpHeaderCommonData != null && httpHeaderCommonData.getCode() == 1 && httpHeaderCommonData.getData() != null) {
                                    if (!RESET_GESTURE_PASSWORD_TAG.equals(loginType)) {//手势密码二级页面 跳转
                                        verifyCodeObj.setVerifyCodeLength(httpHeaderCommonData.getData().getVerifyCodeLength());
                                        startInputIdentifyCode(verifyCodeObj);
                                    } else {
                                        openVerifyPage(verifyCodeObj);
                                    }
                                } else {
                                    // A null response shows an empty message, and a failed
                                    // response shows the server's description.
                                    SnackBarUtil.showInfo(getSelfContext(), httpHeaderCommonData != null ? httpHeaderCommonData.getDesc() : "");
                                }
                            }
                        }, "正在提交手机号码……");
                    }
                } else {
                    //安全验证
                    startInputIdentifyCode(verifyCodeObj, true);
                }
            } else {// 不存在当前用户
                // Number not cached: SendCodeTask first checks the phone and then sends.
                // setCallback comes after startSendCode, but the callback is read only in
                // SendCodeTask.onPostExecute. There it appends the record and saves the list, so a
                // retry inside 60 seconds hits the cached branch.
                if (!isIgnoreDialog || loginType.equals(RESET_GESTURE_PASSWORD_TAG)) {
                    taskController.startSendCode();
                    taskController.setCallback(new LoginCallback() {
                        @Override
                        public void onCompleted() {
                            // 插入此次用户信息并存储
                            LoggerTool.v("", "国内手机号登录时全新用户获取验证码:" + verifyCodeObj.getVerifyCodeType() + ",smsType:" + smsType);
                            telVerifyCodeList.getTelVerifyCodeObjList().add(verifyCodeObj);
                            SharedPreferencesHelper.setTelLoingJsonObj(getSelfContext(), new Gson().toJson(telVerifyCodeList));
                        }
                    });
                } else {
                    //安全验证
                    telVerifyCodeList.getTelVerifyCodeObjList().add(verifyCodeObj);
                    SharedPreferencesHelper.setTelLoingJsonObj(getSelfContext(), new Gson().toJson(telVerifyCodeList));
                    startInputIdentifyCode(verifyCodeObj, true);

                }

            }
        }
    }


    /**
     * Every caller here reaches this only when loginType is the gesture-reset tag, so the top
     * intent is always built. It is used only when poseType is empty, and then started with
     * request code 1. A non-empty poseType builds a separate intent whose verify tag depends on
     * the type. Each intent carries the phone number and the record's countdown seconds.
     */
    private void openVerifyPage(TelVerifyCodeObj telVerifyCodeObj) {
        Intent intent = null;
        /**手势密码第一个页面**/
        if (RESET_GESTURE_PASSWORD_TAG.equals(loginType)) {
            intent = new Intent(getSelfContext(), VerifySmsCodeActivity.class);
            intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                    VerifySmsCodeActivity.GESTURE_PASSWORD_TAG);
            intent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
            /**把倒计时传给下一个页面**/
            if (telVerifyCodeObj != null) {
                intent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
            }
        }

        /**手势密码二级页面传不同跳转 **/
        if (!TextUtils.isEmpty(poseType)) {
            Intent poseTypeIntent = new Intent(getSelfContext(), VerifySmsCodeActivity.class);
            if (AuthManager.VERIFY_TYPE_CORP_TICKET.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.CORP_PAY_RESET_TICKET_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);


            } else if (AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.CORP_PAY_RESET_HOTEL_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_CORP_OTHER.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.CORP_PAY_RESET_OTHERS_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.BALANCE_PAY_RESET_TICKET_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);

            } else if (AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.BALANCE_PAY_RESET_HOTEL_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.BALANCE_PAY_RESET_OTHERS_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.FLY_PAY_RESET_OTHERS_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.FLY_PAY_RESET_HOTEL_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.FLY_PAY_RESET_TICKET_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(poseType)) {
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.CHANGE_GESTURE_PASSWORD_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivityForResult(poseTypeIntent, 1);
            } else if (AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(poseType) || (AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_BOARDING.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(poseType))
                    || (AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(poseType))) {
                // The account-information group opens without a result request and closes this
                // screen. In contrast, the payment and gesture-change branches above wait for a
                // result with request code 1 and keep this screen.
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TAG,
                        VerifySmsCodeActivity.SAFE_VERIFY_TAG);
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivity(poseTypeIntent);
                finish();

            } else {
                // A poseType outside the known groups opens the SMS screen with no verify tag and
                // keeps this screen open.
                poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
                if (telVerifyCodeObj != null) {
                    poseTypeIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
                }
                startActivity(poseTypeIntent);
            }

        } else {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * initViews must precede initListeners, which uses nextButton. parseIntentExtras sets
     * loginType and smsType before any click can read them.
     */
    @Override
    protected void onViewCreated(Bundle state, View rootView) {
        super.onViewCreated(state, rootView);
        initViews();
        parseIntentExtras();
        initListeners();
        updateWxLoginEntry();

    }

    /**
     * Convenience overload with the dialog flag set to false.
     */
    private void startInputIdentifyCode(TelVerifyCodeObj telVerifyCodeObj) {
        startInputIdentifyCode(telVerifyCodeObj, false);
    }

    /**
     * Passes the input type 1, the phone, loginType under "Login_Type_Verify", smsType and the
     * dialog flag. When a record is given, it also passes its countdown, its verify count, the
     * record itself and its code length. The length is only updated from a successful send
     * response.
     */
    private void startInputIdentifyCode(TelVerifyCodeObj telVerifyCodeObj, boolean isShowDialog) {
        Intent verifyIntent = new Intent(this, InputIdentifyCode.class);
        verifyIntent.putExtra(AccountVerifyActivity.EXTRA_INPUT_TYPE, 1);
        verifyIntent.putExtra(AccountVerifyActivity.EXTRA_PHONE_NUM, phoneNum);
        verifyIntent.putExtra("Login_Type_Verify", loginType);
        verifyIntent.putExtra(AccountVerifyActivity.EXTRA_SMS_TYPE, smsType);
        if (telVerifyCodeObj != null) {
            verifyIntent.putExtra(AccountVerifyActivity.EXTRA_SECONDS, telVerifyCodeObj.getSeconds());
            verifyIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TIMES, telVerifyCodeObj.getVerifyTimes());
            verifyIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_CODE_OBJ, telVerifyCodeObj);
        }
        verifyIntent.putExtra(AccountVerifyActivity.EXTRA_SHOW_DIALOG, isShowDialog);
        verifyIntent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_CODE_LENGTH, telVerifyCodeObj.getVerifyCodeLength());
        startActivity(verifyIntent);
    }

    /**
     * One-shot hook that SendCodeTask runs after a successful send.
     */
    private interface LoginCallback {
        void onCompleted();
    }


    /**
     * The running flags are cleared only by cancelLogin and cancelSendCode, which the tasks call
     * from onPostExecute and onCancelled. A task that never finishes therefore blocks any rerun of
     * its kind.
     */
    private class LoginCodeController {
        boolean loginRunning = false;

        boolean sendCodeRunning = false;

        private LoginCallback callback;

        private LoginTask loginTask;

        private SendCodeTask sendCodeTask;

        public void setCallback(LoginCallback listener) {
            callback = listener;
        }

        public void cancelLogin() {
            if (loginTask != null) {
                loginTask.cancel(true);
                loginTask = null;
            }
            loginRunning = false;
        }

        public LoginCallback getCallback() {
            return callback;
        }

        /**
         * No-op while a login task is flagged as running.
         */
        public void startLogin() {
            if (!loginRunning) {
                loginRunning = true;
                loginTask = new LoginTask();
                loginTask.safeExecute();
            }
        }

        /**
         * No-op while a send is flagged as running, so double clicks do not send two codes.
         */
        public void startSendCode() {
            if (!sendCodeRunning) {
                sendCodeRunning = true;
                sendCodeTask = new SendCodeTask("正在提交手机号码……");
                sendCodeTask.safeExecute();
            }
        }

        /**
         * Also clears the login state, so a finished or cancelled send resets both flags.
         */
        public void cancelSendCode() {
            if (sendCodeTask != null) {
                sendCodeTask.cancel(true);
                sendCodeTask = null;
            }
            cancelLogin();
            sendCodeRunning = false;
        }
    }

    /**
     * Checks that the phone is acceptable and, if it is not cached, sends a code. The result is
     * reported as one HttpResponse2 whose code 1 means the flow may continue.
     */
    private class SendCodeTask extends SafeAsyncTask<Void, Void, HttpResponse2> {

        public SendCodeTask(String msg) {
            super(HBLoginActivity.this, msg);
        }

        @Override
        protected HttpResponse2 doInBackground(Void... params) {

            HttpHeaderCommonData app = ApiRequests.checkPhone(HBLoginActivity.this, phoneNum);

            // A failed phone check is returned as-is, so its code and description reach
            // onPostExecute.
            if (app != null && app.getCode() == 1 && !telUserExist) {// 如果没有此用户信息才进行发送操作

                Entity<VerifyCodeStatus> entity = ApiRequests.sendVerifyCode(getSelfContext(), phoneNum, "0");
                if (entity == null) {

                    // A null send response is turned into a failure (code 0, empty description) by
                    // reusing the phone-check object.
                    app.setCode(0);
                    app.setDesc("");
                    return app;

                } else if (entity.getCode() == 1 && entity.getData() != null && verifyCodeObj != null) {
                    verifyCodeObj.setVerifyCodeLength(entity.getData().getVerifyCodeLength());
                } else {
                    // A send that failed or returned no data yields its own header, so the user
                    // sees the send error rather than the phone-check result.
                    return entity.getHeader();
                }

            }
            return app;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskController.cancelSendCode();
        }

        /**
         * Resets the controller first so the user can retry. On success, the callback stores the
         * record, then navigation follows the gesture-reset split. On failure, the server
         * description is shown, or a default message when there is no result.
         */
        @Override
        protected void onPostExecute(HttpResponse2 result) {
            super.onPostExecute(result);
            taskController.cancelSendCode();
            if (result != null && result.getCode() == 1) {

                if (taskController.getCallback() != null) {
                    taskController.getCallback().onCompleted();
                }

                if (!RESET_GESTURE_PASSWORD_TAG.equals(loginType)) {
                    startInputIdentifyCode(verifyCodeObj);
                } else {
                    openVerifyPage(verifyCodeObj);
                }

            } else {
                String msg = "验证手机号码失败!";
                if (result != null) {
                    msg = result.getDesc();
                }
                SnackBarUtil.showInfo(getSelfContext(), msg);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * After the superclass handles the appSign, a new send is requested through the
         * controller. It only starts if the send flag has been cleared.
         */
        @Override
        public void verify(String appSign) {
            super.verify(appSign);
            taskController.startSendCode();
        }

        @Override
        public void voice(String appSign) {
            super.voice(appSign);
            taskController.startSendCode();
        }
    }

    /**
     * 此异步任务用于进行登录任务
     */
    private class LoginTask extends SafeAsyncTask<Void, Void, Entity<User>> {
        /**
         * Uses the superclass constructor without a progress message, unlike SendCodeTask.
         */
        public LoginTask() {
            super(HBLoginActivity.this);
        }

        /**
         * On code 1 with a non-empty loginType, saves the user and card types, then registers the
         * push token. If registration fails, it wipes the saved user and contact fields and
         * returns null, so onPostExecute shows an empty message. Otherwise it stores the gesture
         * password, or marks safePose "0" and clears it. Infosafe "1" turns security verification
         * on.
         */
        @Override
        protected Entity<User> doInBackground(Void... params) {
            Entity<User> entity = ApiRequests.requestPhoneUser("", "1234", "0");
            if (entity.getCode() == 1) {
                if (!TextUtils.isEmpty(loginType)) {
                    UserPreferences.saveCurrentUser(entity.getData());
                    CardCache.saveCardTypes(entity.getData().getUnbindingCards());

                    if (ApiRequests.registerPushToken(getSelfContext(), "login").getCode() != 1) {
                        // 如果注册不成功，删除已经保存的用户信息并返回失败信号
                        UserPreferences.clearUser(getSelfContext());
                        UserPreferences.saveContactName(getSelfContext(), "");
                        UserPreferences.saveContactPhone(getSelfContext(), "");
                        return null;
                    } else {
                        if (entity.getData() != null) {
                            if (!TextUtils.isEmpty(entity.getData().getSafePose())) {
                                UserPreferences.saveGesturePassword(entity.getData().getSafePose());
                            } else {
                                // The user is re-read through AuthManager after the save above,
                                // then persisted again with safePose "0".
                                User u = AuthManager.getCurrentUser();
                                u.setSafePose("0");
                                UserPreferences.saveCurrentUser(u);
                                SharedPreferencesHelper.clearGesturePassword(getSelfContext());
                            }

                            if ("1".equals(entity.getData().getInfosafe())) {
                                SharedPreferencesHelper.setSafeVerifyOpen(getSelfContext(), true);
                            } else {
                                SharedPreferencesHelper.setSafeVerifyOpen(getSelfContext(), false);
                            }
                        }
                    }

                }
            }
            return entity;
        }

        /**
         * On success, general and overtime logins resync dynamic messages. The close broadcast is
         * limited to this package and is picked up by closeReceiver. The screen then returns
         * RESULT_OK and finishes. Failure shows the server description, or an empty message for
         * null.
         */
        @Override
        protected void onPostExecute(Entity<User> result) {
            super.onPostExecute(result);
            taskController.cancelLogin();
            if (result != null && result.getCode() == 1) {
                if (loginType.equals(AuthManager.LOGIN_OVERTIME_TYPE) || loginType.equals(AuthManager.LOGIN_GENERAL_TYPE)) {
                    DynamicMessageUtil.resetAndSync();
                }
                sendBroadcast(new Intent(ACTION_CLOSE_REGISTER_ACTION).setPackage(getPackageName()));// 关闭登录注册界面
                HBLoginActivity.this.setResult(Activity.RESULT_OK);
                HBLoginActivity.this.finish();
            } else {
                if (result != null) {
                    SnackBarUtil.showInfo(getSelfContext(), result.getDesc());
                } else {
                    SnackBarUtil.showInfo(getSelfContext(), "");
                }

            }
        }

        /**
         * Clears the login flag so a cancelled login can be started again.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskController.cancelLogin();
        }

        /**
         * After the superclass handles the appSign, a new login is requested through the
         * controller. It only starts when no login is flagged as running.
         */
        @Override
        public void verify(String appSign) {
            super.verify(appSign);
            taskController.startLogin();
        }

        @Override
        public void voice(String appSign) {
            super.voice(appSign);
            taskController.startLogin();
        }
    }


}
