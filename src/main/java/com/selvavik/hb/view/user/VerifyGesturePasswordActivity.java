/*
 * Shows a gesture-lock screen that checks the drawn pattern with the server and then returns
 * RESULT_OK to the caller or moves on to a password-change screen, depending on the verify type
 * read from the launching intent. Each finished pattern goes to GesturePasswordVerifyTask, which
 * updates the tip text and the error count kept in SharedPreferences, and locks input when no
 * tries remain. The forget button and the lock-out dialog both lead to resetGesturePassword. It
 * sends the user either to login or to an SMS-code screen, and those screens report back through
 * onActivityResult with request codes 3 to 7 that group the verify types. canCreate must run
 * before onViewCreated because the title and the opening tip both depend on verifyType.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.gesturelocker.GestureLockerView;
import com.peltemex.widget.gesturelocker.OnPatternChangedListener;
import com.selvavik.activity.base.BackgroundTaskCallback;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.pay.PayOrderBaseActivity;
import com.selvavik.activity.pay.VerifySmsCodeActivity;
import com.selvavik.hb.session.LogoffTask;
import com.selvavik.httpdata.TelVerifyCodeList;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.GestureUtils;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.pay.GesturePasswordHelper;
import app.base.task.async.SafeAsyncTask;
import app.db.PayOrderDao;

import java.util.List;
import com.selvavik.hltmc.R;

@HLActivityConfig(isImmersionBarEnabled = false)
public class VerifyGesturePasswordActivity extends BaseActivity{
    /**
     * Intent key for the string verify type. Its value picks the title, the action taken on
     * success and the request code used by both reset paths.
     */
    public static final String EXTRA_VERIFY_TYPE = Constants.PACKAGE_PREFIX + ".VerifyGesturePasswordActivity.INTENT_EXTRA_VERIFY_TYPE";
    /**
     * Intent key for a boolean. When it is true and the type is one of the privacy types, a tip
     * dialog is shown on open and again after success.
     */
    public static final String EXTRA_FROM_SRC = Constants.PACKAGE_PREFIX + ".VerifyGesturePasswordActivity.INTENT_EXTRA_FROM_SRC";
    /**
     * Prompt above the locker. After a wrong pattern it switches to the error color and the
     * remaining-tries text.
     */
    private TextView tipText;
    private GestureLockerView gestureLocker;
    private View forgetButton;

    private View backButton;
    private boolean fromSource=false;
    private String verifyType = "";
    /**
     * Tries left before input is locked. initViews replaces the 5 here with 5 minus the error
     * count stored in SharedPreferences.
     */
    private int remainingAttempts = 5;
    /**
     * Set only after a successful check. It is then handed to the caller, or to
     * SetGesturePasswordActivity as the old pattern.
     */
    private String gesturePassword = "";
    /**
     * Filled in the SMS background step from resolvePoseType, either "pose" or an empty string.
     */
    private String poseType ;
    /**
     * Runs logout for the back button's dialog and is released in onDestroy.
     */
    SessionManager sessionManager=new SessionManager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_gesture;
    }


    /**
     * Reads the two extras. When they are missing, verifyType stays empty and fromSource stays
     * false, and an empty type matches no branch later on.
     */
    private void initConfig(){
        if(getIntent().hasExtra(EXTRA_VERIFY_TYPE))
            verifyType = getIntent().getStringExtra(EXTRA_VERIFY_TYPE);
        if(getIntent().hasExtra(EXTRA_FROM_SRC))
            fromSource = getIntent().getBooleanExtra(EXTRA_FROM_SRC,false);

        if(!TextUtils.isEmpty(verifyType)&&verifyType.equals(AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET)){
           }
    }

    private void initViews() {

        try {
            // Any failure from the title-style call is swallowed so the rest of the view setup
            // still runs.
            getTitleBar().setTitleStyle(2, false);
        }catch (Exception e){

        }
        // Both password-change types ask for the old pattern (输入旧密码); every other type gets the
        // generic verification title.
        if(!TextUtils.isEmpty(verifyType) &&(verifyType.equals(AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE)||verifyType.equals(AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD))){
            getTitleBar().setTitle("输入旧密码");
        }
        else {
            getTitleBar().setTitle("手势密码验证");
        }

        tipText = (TextView) findViewById(R.id.text_tip);
        gestureLocker = (GestureLockerView) findViewById(R.id.gesture_locker);
        forgetButton = findViewById(R.id.forget_btn);

        // Bound with press feedback. Its click shows the logout dialog rather than closing the
        // screen.
        backButton=ViewUtil.findView(this, R.id.back);
        PressFeedback.bindPressFeedback(backButton);

        // Example: a stored error count of 2 gives 3 tries. A stored count of 5 or more gives 0 or
        // less, which locks the screen in initGestureLocker.
        remainingAttempts = 5 - SharedPreferencesHelper.getVerifyGesturePasswordErrorTimes(this);
       initGestureLocker();
    }

    private void initGestureLocker() {
        tipText.setText("请绘制手势密码");

        GestureUtils.resetLocker(gestureLocker, null);
        gestureLocker.setOnPatternChangedListener(new OnPatternChangedListener() {
            @Override
            public void onPatternStart(GestureLockerView view) {

            }

            @Override
            public void onPatternCellAdded(GestureLockerView view, List<Integer> chosenPattern) {
            }

            @Override
            public void onPatternDetected(GestureLockerView view, List<Integer> pattern) {

                // Only a finished pattern triggers a check. It is turned into a string and sent on
                // a new task, one per attempt.
                new GesturePasswordVerifyTask(GestureUtils.patternToString(pattern)).safeExecute();
            }

            @Override
            public void onPatternCleared(GestureLockerView view) {
            }
        });

        // Checked after the listener is attached, so a screen opened already locked out accepts no
        // drawing and shows the reset dialog at once.
        if (remainingAttempts <= 0) {
            gestureLocker.disableInput();
            showTooManyErrorsDialog();
        }

        PressFeedback.bindPressFeedback(forgetButton);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgetPasswordDialog();
            }
        });

        // This back view offers logout instead of finishing the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();

            }
        });

    }


    /**
     * Routes a confirmed pattern by verifyType. Payment types return RESULT_OK with the pattern
     * under PayOrderBaseActivity.INTENT_EXTRA_PASSWORD; change types open
     * SetGesturePasswordActivity; privacy and refund types return RESULT_OK without the pattern. A
     * type that matches no branch leaves the screen open.
     */
    private void onVerifySuccess() {
        Intent intent = new Intent();
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD, gesturePassword);
        // The six corporate and balance branches that follow all do the same thing: return
        // RESULT_OK with the pattern and close.
        if(AuthManager.VERIFY_TYPE_CORP_TICKET.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_CORP_OTHER.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(verifyType)||AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(verifyType)||
                AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(verifyType)){
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else if(AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(verifyType)){//修改手势密码
            // Launcher type 1 is passed with the old pattern. This screen finishes right away and
            // does not wait for the change to complete.
            Intent gesture = new Intent(this, SetGesturePasswordActivity.class);
            gesture.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,1);
            gesture.putExtra(GesturePasswordHelper.EXTRA_OLD_GESTURE_PSD,gesturePassword);
            startActivity(gesture);
            finish();
        }else if(AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD.equals(verifyType)){//修改密码
            // Launcher type 12 is passed with the old pattern. Unlike the branch above, this one
            // waits for the change screen.
            Intent gesture = new Intent(this, SetGesturePasswordActivity.class);
            gesture.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,12);
            gesture.putExtra(GesturePasswordHelper.EXTRA_OLD_GESTURE_PSD,gesturePassword);
            // The change screen's outcome is forwarded through ActivityLauncher as this screen's
            // result before finishing, so the caller learns whether the change went through.
            ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
                @Override
                public void onResult(boolean isOk, Intent data, int requestCode) {
                    setResult(isOk?RESULT_OK:RESULT_CANCELED);
                    finish();
                }
            },
                    gesture,
                    4152);

        }else if(AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(verifyType)){
            // No extra is attached for the refund/change-ticket type.
            setResult(Activity.RESULT_OK);
            finish();
        }
        else if(AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_COMMON_INVOICE.equals(verifyType)
                    ||AuthManager.VERIFY_TYPE_OPEN_SAFE_VERIFY.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType)

                ){
            // With fromSource set, the type-1 tip dialog is shown and its confirm button returns
            // RESULT_OK. Without it, the result is returned at once.
            if(fromSource){
                showGestureTip(1);
            }else{
                setResult(Activity.RESULT_OK);
                finish();
            }
        }


    }

    private void showLogoutDialog() {
        // Only the confirm button acts. It calls AuthManager.logout through sessionManager and
        // does not finish this screen here.
        showConfirmAndCancelDialog(null, "您确定要退出登录吗?", "取消", null, "退出登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sessionManager.logout();
            }
        }, null, 3);
    }

    private void showTooManyErrorsDialog() {
        // A single-button dialog whose only action is to start the reset flow, reached when the
        // tries are used up.
        DialogUtils.showConfirmDialog(this,
                StringUtils.toHalfWidth("您输错手势密码的次数已达到5次。手势密码已关闭。请重设手势密码。"),
                "",
                "重设密码",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetGesturePassword();
                    }
                });
    }
    private void showForgetPasswordDialog() {
        // Explains that a reset is confirmed by SMS; the confirm button starts the same reset flow
        // as the lock-out dialog.
        Dialog dialog = DialogUtils.createConfirmAndCancelDialog(this, "",
                StringUtils.toHalfWidth("您可以重设手势密码，重设手势密码将通过短信验证进行。"),
                "取消",
                null,
                "重设密码",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resetGesturePassword();
                    }
                },
                null,
                -1);
        if(dialog!=null) {
            // Outside taps are ignored here and the back key below, so the dialog closes only
            // through its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key, so the dialog stays up; other keys
                    // pass through.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            dialog.show();
        }
    }

    /**
     * Used when no phone number is stored. It opens login in reset-gesture mode and passes the
     * original verifyType along.
     */
    private void goToLogin() {
        Intent intent = new Intent(getSelfContext(), HBLoginActivity.class);
        intent.putExtra(HBLoginActivity.INTENT_EXTRA_VERIFY_TYPE, SelectLoginActivity.RESET_GESTURE_PASSWORD_TAG);
        intent.putExtra(EXTRA_VERIFY_TYPE, verifyType);
        // The request codes match sendResetVerifyCode, so onActivityResult treats both paths
        // alike: 3 for corporate pay, 4 for balance pay, 5 for flypay, 6 for the change types, 7
        // for privacy and refund types.
        if(AuthManager.VERIFY_TYPE_CORP_TICKET.equals(verifyType)){
            startActivityForResult(intent,3);
        }else if(AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(verifyType)){
            startActivityForResult(intent,3);
        }else if(AuthManager.VERIFY_TYPE_CORP_OTHER.equals(verifyType)){
            startActivityForResult(intent,3);
        }else if(AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(verifyType)){
            startActivityForResult(intent,4);
        }else if(AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(verifyType)){
            startActivityForResult(intent,4);
        }else if(AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(verifyType)){
            startActivityForResult(intent,4);
        }else if(AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(verifyType)){
            startActivityForResult(intent,5);
        }else if(AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(verifyType)){
            startActivityForResult(intent,5);
        }else if(AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(verifyType)){
            startActivityForResult(intent,5);
        }
        else if(AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(verifyType)||AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD.equals(verifyType)){
            startActivityForResult(intent,6);
        }
        else if(AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_INVOICE.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(verifyType)

                ){
            startActivityForResult(intent, 7);
        }
        else {
            // Any other type, VERIFY_TYPE_OPEN_SAFE_VERIFY among them, starts login without a
            // request code, so no result returns here.
            startActivity(intent);
        }
    }

    /**
     * An empty or missing phone on the saved user sends the user to login; otherwise an SMS code
     * is requested for that phone.
     */
    private void resetGesturePassword() {
        if (TextUtils.isEmpty(UserPreferences.loadUser(getSelfContext()).getPhone())) {
            goToLogin();
        } else {
            sendResetVerifyCode();
        }
    }

    private void sendResetVerifyCode() {
        final String phone = UserPreferences.loadUser(getSelfContext()).getPhone();

        // A one-element array lets the anonymous callback set the record in the background step
        // and read it in onPostExecute.
        final TelVerifyCodeObj[] telLogin = { null };
        startMultipleRequest(new BackgroundTaskCallback<Entity<VerifyCodeStatus>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Entity<VerifyCodeStatus> doInBackground() {
                // If the stored list is null, no code is sent and nothing is saved. onPostExecute
                // still opens the SMS screen, with a null result.
                TelVerifyCodeList telJsonObj = Method3.getTelVerifyCodeList(getSelfContext());
                telLogin[0] = new TelVerifyCodeObj();
                telLogin[0].setTelphone(phone);
                telLogin[0].setTimestamp(System.currentTimeMillis());
                // A 60-second countdown; the same 60 is the window passed to isTelUserExist below.
                telLogin[0].setSeconds(60);
                telLogin[0].setTimeout(true);
                telLogin[0].setVerifyCodeType("resetGesturePW");
                Entity<VerifyCodeStatus> result = null;
                if (telJsonObj != null) {
                    poseType = resolvePoseType(verifyType);
                    // For a phone already in the list, a code is sent only if the record reports a
                    // timeout after the check. A phone that is not found always gets a code.
                    if (Method3.isTelUserExist(telJsonObj.getTelVerifyCodeObjList(),
                            telLogin[0], 60)) {
                        if (telLogin[0].isTimeout()) {
                            // Both sends pass the same arguments. The result only travels to
                            // onPostExecute, which does not read it.
                            result = ApiRequests.sendVerifyCode(getSelfContext(), phone, "2");
                        }
                    } else {
                        result = ApiRequests.sendVerifyCode(getSelfContext(), phone, "2");
                        // The record is appended only on this branch, where the phone was not
                        // found.
                        telJsonObj.getTelVerifyCodeObjList().add(telLogin[0]);
                    }
                    // The list is written back as JSON whether or not a code was sent.
                    SharedPreferencesHelper.setTelLoingJsonObj(getSelfContext(), new Gson().toJson(telJsonObj));
                }
                return result;
            }

            @Override
            public void onPostExecute(Entity<VerifyCodeStatus> value) {
                // The request result is not inspected. The SMS screen opens in every case,
                // carrying the record's countdown seconds and a tag chosen by verifyType.
                Intent intent = new Intent(VerifyGesturePasswordActivity.this, VerifySmsCodeActivity.class);
                if (telLogin[0] != null) {
                    intent.putExtra(AccountVerifyActivity.EXTRA_TEL_LOGIN_COUNTDOWN, telLogin[0].getSeconds());
                }
                // Each payment type gets its own SMS tag, but the request code groups them as 3, 4
                // or 5, matching goToLogin.
                if(AuthManager.VERIFY_TYPE_CORP_TICKET.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.CORP_PAY_RESET_TICKET_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,3);
                }else if(AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.CORP_PAY_RESET_HOTEL_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,3);
                }else if(AuthManager.VERIFY_TYPE_CORP_OTHER.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.CORP_PAY_RESET_OTHERS_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,3);
                }else if(AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.BALANCE_PAY_RESET_TICKET_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,4);
                }else if(AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.BALANCE_PAY_RESET_HOTEL_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,4);
                }else if(AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.BALANCE_PAY_RESET_OTHERS_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,4);
                }else if(AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.FLY_PAY_RESET_OTHERS_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,5);
                }else if(AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.FLY_PAY_RESET_HOTEL_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,5);
                }else if(AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(verifyType)){
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.FLY_PAY_RESET_TICKET_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,5);
                
                }else if(AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(verifyType)||AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD.equals(verifyType)){
                    // Both change types share one tag and request code 6.
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.CHANGE_GESTURE_PASSWORD_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,6);
                }
                else if(AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_COMMON_INVOICE.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType)
                        ||AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(verifyType)

                        ){
                    // Privacy types and the refund/change-ticket type share the safe-verify tag
                    // and request code 7.
                    intent.putExtra(AccountVerifyActivity.EXTRA_VERIFY_TYPE, VerifySmsCodeActivity.SAFE_VERIFY_TAG);
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivityForResult(intent,7);
                }
                else {
                    // Any other type opens the SMS screen with only the phone and no request code.
                    intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phone);
                    startActivity(intent);
                }
            }
        }, "正在加载...");
    }

    /**
     * An OK from request codes 3 to 7 (login or SMS reset) clears the bank cards in PayOrderDao
     * and returns RESULT_OK. A cancel from any request finishes this screen without setting a
     * result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode  == RESULT_OK){
            if(requestCode==4||requestCode==3||requestCode==5||requestCode==6||requestCode==7){
                new PayOrderDao(this).clearBankCards();
                setResult(Activity.RESULT_OK);
                finish();
            }
        }else if(resultCode==Activity.RESULT_CANCELED){
            finish();
        }
    }

    /**
     * Sends one drawn pattern to the server in the background and applies the outcome on the UI
     * thread.
     */
    private class GesturePasswordVerifyTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {

        private String password = "";

        /**
         * Each attempt gets its own task holding the pattern string from
         * GestureUtils.patternToString.
         */
        public GesturePasswordVerifyTask(String password1) {
            super(getSelfContext());
            this.password = password1;
        }

        @Override
        protected Entity<BaseData> doInBackground(Void... params) {
            // The pattern string is submitted as it is, and the response code drives
            // onPostExecute.
            return ApiRequests.submitUserData(getSelfContext(), password);
        }

        @Override
        protected void onPostExecute(Entity<BaseData> baseDataEntity) {
            super.onPostExecute(baseDataEntity);
            // Code 1 means the server accepted the pattern. It is saved locally and the error
            // count is reset to 0 before routing.
            if(baseDataEntity.getCode()==1){
                SharedPreferencesHelper.setLocalGesturePassword(VerifyGesturePasswordActivity.this,password);
                SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(VerifyGesturePasswordActivity.this,0);
                gesturePassword = password;
                onVerifySuccess();
            }
            else if (baseDataEntity.getCode()==-999){
                if(TextUtils.isEmpty(SharedPreferencesHelper.getLocalGesturePassword(VerifyGesturePasswordActivity.this))){

                    if(!TextUtils.isEmpty(baseDataEntity.getDesc()))
                        SnackBarUtil.showError(getSelfContext(),baseDataEntity.getDesc());
                }else {
                    // An exact string match with the saved pattern counts as success and resets
                    // the error count, just as code 1 does.
                    if (password.equals(SharedPreferencesHelper.getLocalGesturePassword(VerifyGesturePasswordActivity.this))) {
                        SharedPreferencesHelper.setLocalGesturePassword(VerifyGesturePasswordActivity.this,password);
                        SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(VerifyGesturePasswordActivity.this,0);
                        gesturePassword = password;
                        onVerifySuccess();
                    } else {

                        // Example: with 3 tries left, a wrong pattern gives 2, the tip shows 2,
                        // and 3 is stored below as the error count.
                        remainingAttempts--;
                        if (remainingAttempts > 0) {
                            // Clears the drawn pattern so the next attempt starts from an empty
                            // grid.
                            gestureLocker.clearPattern();
                            tipText.setGravity(Gravity.CENTER);
                            tipText.setTextColor(Color.parseColor("#FF3E4A"));
                            tipText.setText(String.format("手势密码不正确，您还可输入%s次", String.valueOf(remainingAttempts)));
                        } else {
                            // Last try used: the grid is cleared, input is disabled and the reset
                            // dialog is shown.
                            gestureLocker.clearPattern();
                            gestureLocker.disableInput();
                            tipText.setTextColor(Color.parseColor("#FF3E4A"));
                            tipText.setText("手势密码错误次数多过，请重设手势密码");
                            showTooManyErrorsDialog();
                        }

                        // Stored as 5 minus the remaining tries, so reopening the screen restores
                        // the same count through initViews.
                        SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(VerifyGesturePasswordActivity.this,5 - remainingAttempts);
                    }
                }
            }else {

                // Any other server code counts as a wrong pattern, with the same countdown and
                // lock-out as the -999 mismatch.
                remainingAttempts--;
                if (remainingAttempts > 0) {
                    gestureLocker.clearPattern();
                    tipText.setGravity(Gravity.CENTER);
                    tipText.setTextColor(Color.parseColor("#FF3E4A"));
                    tipText.setText(String.format("手势密码不正确，您还可输入%s次", String.valueOf(remainingAttempts)));
                } else {
                    gestureLocker.clearPattern();
                    gestureLocker.disableInput();
                    tipText.setTextColor(Color.parseColor("#FF3E4A"));
                    tipText.setText("手势密码错误次数多过，请重设手势密码");
                    showTooManyErrorsDialog();
                }

                SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(VerifyGesturePasswordActivity.this,5 - remainingAttempts);
            }
        }

        /**
         * Runs the same pattern again on a fresh task instance after the base class handles the
         * verify callback.
         */
        @Override
        public void verify(String verify) {
            super.verify(verify);
            new GesturePasswordVerifyTask(password).safeExecute();
        }

        @Override
        public void voice(String voice) {
            // Same retry as verify: after the base class handles the voice callback, a new task
            // resends the stored pattern.
            super.voice(voice);
            new GesturePasswordVerifyTask(password).safeExecute();
        }
    }


    /**
     * Type 0 explains turning on protection and type 1 confirms it is on; any other value gives
     * empty text. Only type 1's button returns RESULT_OK and finishes, and back is blocked in
     * every case.
     */
    private void showGestureTip(final int type ){
        Dialog dialog = DialogUtils.createConfirmDialog(this,
                type ==0? "请输入手势密码以开启个人信息安全保护。开启后，访问个人隐私时会进行密码验证。": type ==1?"已开启个人信息安全验证。关闭此功能请前往“我的资料”/“账号安全”修改设置。":"",
                "",
                "确定",
                null,
                -1,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(type ==1) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
        if(dialog!=null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            dialog.show();
        }
    }

    /**
     * Reads the extras before any view exists and always allows creation.
     */
    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        initConfig();
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View self) {
        super.onViewCreated(savedInstanceState, self);
        // initViews needs verifyType, which canCreate has already set.
        initViews();
        // On open, privacy types launched with fromSource show the type-0 tip; success later shows
        // the type-1 tip from onVerifySuccess.
        if((AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_INVOICE.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_OPEN_SAFE_VERIFY.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType)
        ) && fromSource ){
            showGestureTip(0);
        }
    }

    /**
     * Returns "pose" for the listed types and an empty string otherwise.
     * VERIFY_TYPE_COMMON_INVOICE and VERIFY_TYPE_OPEN_SAFE_VERIFY are not in the list.
     */
    private String resolvePoseType(String verifyType){
        return AuthManager.VERIFY_TYPE_CORP_TICKET.equals(verifyType)|| AuthManager.VERIFY_TYPE_CORP_HOTEL.equals(verifyType)
                || AuthManager.VERIFY_TYPE_CORP_OTHER.equals(verifyType)|| AuthManager.VERIFY_TYPE_BALANCE_TICKET.equals(verifyType)
                ||  AuthManager.VERIFY_TYPE_BALANCE_HOTEL.equals(verifyType)|| AuthManager.VERIFY_TYPE_BALANCE_OTHER.equals(verifyType)
                || AuthManager.VERIFY_TYPE_FLYPAY_OTHER.equals(verifyType)|| AuthManager.VERIFY_TYPE_FLYPAY_HOTEL.equals(verifyType)
                ||  AuthManager.VERIFY_TYPE_FLYPAY_TICKET.equals(verifyType)|| AuthManager.VERIFY_TYPE_GESTURE_PASSWORD_CHANGE.equals(verifyType)||AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD.equals(verifyType)
                ||  AuthManager.VERIFY_TYPE_PERSONAL_INFO.equals(verifyType)|| AuthManager.VERIFY_TYPE_ACCOUNT_BALANCE.equals(verifyType)
                ||  AuthManager.VERIFY_TYPE_BOARDING.equals(verifyType)|| AuthManager.VERIFY_TYPE_TICKET_ORDERS.equals(verifyType)||AuthManager.VERIFY_TYPE_HOTEL_ORDERS.equals(verifyType)
                ||  AuthManager.VERIFY_TYPE_OTHER_ORDERS.equals(verifyType)  ||AuthManager.VERIFY_TYPE_COMMON_PASSENGER.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_COMMON_POST_ADDR.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_TRAIN_ORDERS.equals(verifyType)
                ||AuthManager.VERIFY_TYPE_REFUND_CHANGE_TICKET.equals(verifyType)
                ?"pose": "";
    }

    /**
     * Wraps logout and the cancelling of a held LogoffTask.
     */
    private class SessionManager {
        LogoffTask task;

        public SessionManager() {
        }

        /**
         * Called from onDestroy; it only cancels a held task.
         */
        public void release() {
            cancelTask();
        }

        /**
         * Cancels with interruption and drops the reference, so a second call does nothing.
         */
        public void cancelTask() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }

        public void logout() {
            // Delegates straight to AuthManager.logout.
            AuthManager.logout();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases sessionManager after the base teardown, cancelling any held logoff task.
        sessionManager.release();
    }

    /**
     * No clicks are handled here; the listeners are set directly in initGestureLocker.
     */
    @Override
    protected void onViewClicked(View view) {

    }
}
