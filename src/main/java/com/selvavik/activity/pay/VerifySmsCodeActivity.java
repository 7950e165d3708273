/*
 * Verifies an SMS code for a phone number, then opens SetGesturePasswordActivity with the next
 * step chosen by the verifyType tag. sendCode and submitCode hand work to VerifyTaskManager, whose
 * running flags allow one send task and one verify task at a time. The send task passes a
 * TelVerifyCodeObj to Method3.saveUserPhone and requests a code. On a result code of 1, the verify
 * task calls navigateAfterVerify. That method starts the next page for a result with a request
 * code tied to the tag, and onActivityResult maps those codes back into this activity's result and
 * finishes it.
 */
package com.selvavik.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.Constants;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.hb.view.user.AccountVerifyActivity;
import com.selvavik.hb.view.user.SetGesturePasswordActivity;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.pay.GesturePasswordHelper;
import app.base.task.async.SafeAsyncTask;

public class VerifySmsCodeActivity extends AccountVerifyActivity {

    /**
     * Tags compared against verifyType. Each is the class's simple name plus a suffix, so
     * SAFE_VERIFY_TAG is "VerifySmsCodeActivity" + "SAFE_VERIFY" =
     * "VerifySmsCodeActivitySAFE_VERIFY". A caller must pass the same concatenated string for a
     * branch in navigateAfterVerify to match.
     */
    public static final String GESTURE_PASSWORD_TAG = VerifySmsCodeActivity.class.getSimpleName() + "Verify_Gesture_Password";
    public static final String CHANGE_GESTURE_PASSWORD_TAG = VerifySmsCodeActivity.class.getSimpleName() + "Verify_Change_Gesture_Password";
    public static final String FLY_PAY_RESET_HOTEL_TAG = VerifySmsCodeActivity.class.getSimpleName() + "FlyPay_Reset_Gesture_Password_Hotel";
    public static final String CORP_PAY_RESET_HOTEL_TAG = VerifySmsCodeActivity.class.getSimpleName() + "CorpPay_Reset_Gesture_Password_Hotel";
    public static final String BALANCE_PAY_RESET_HOTEL_TAG = VerifySmsCodeActivity.class.getSimpleName() + "BlancePay_Reset_Gesture_Password_Hotel";
    public static final String FLY_PAY_RESET_TICKET_TAG = VerifySmsCodeActivity.class.getSimpleName() + "FlyPay_Reset_Gesture_Password_Ticket";
    public static final String CORP_PAY_RESET_TICKET_TAG = VerifySmsCodeActivity.class.getSimpleName() + "CorpPay_Reset_Gesture_Password_Ticket";
    public static final String BALANCE_PAY_RESET_TICKET_TAG = VerifySmsCodeActivity.class.getSimpleName() + "BlancePay_Reset_Gesture_Password_Ticket";
    public static final String FLY_PAY_RESET_OTHERS_TAG = VerifySmsCodeActivity.class.getSimpleName() + "FlyPay_Reset_Gesture_Password_Others";
    public static final String CORP_PAY_RESET_OTHERS_TAG = VerifySmsCodeActivity.class.getSimpleName() + "CorpPay_Reset_Gesture_Password_Others";
    public static final String BALANCE_PAY_RESET_OTHERS_TAG = VerifySmsCodeActivity.class.getSimpleName() + "BlancePay_Reset_Gesture_Password_Others";
    public static final String SAFE_VERIFY_TAG = VerifySmsCodeActivity.class.getSimpleName() + "SAFE_VERIFY";

    /**
     * Set from the input in submitCode, then read by VerifyCodeTask for the check and by
     * navigateAfterVerify as the reset-code extra.
     */
    private String verifyCode;

    /**
     * Its flags stop a second send or verify task from starting while one of the same kind is
     * still running.
     */
    private VerifyTaskManager taskManager = new VerifyTaskManager();

    /**
     * Passed as the third argument of the verify request; no shown code changes it from "1".
     */
    private String verifyType2 = "1";

    static {
        String promptExtra = Constants.PACKAGE_PREFIX + ".VerifySmsCodeActivity.INTENT_EXTRA_PROMPT";
    }

    private void checkResetVerifyType() {
        if (FLY_PAY_RESET_HOTEL_TAG.equals(verifyType) ||
                CORP_PAY_RESET_HOTEL_TAG.equals(verifyType) ||
                BALANCE_PAY_RESET_HOTEL_TAG.equals(verifyType) ||
                FLY_PAY_RESET_TICKET_TAG.equals(verifyType) ||
                CORP_PAY_RESET_TICKET_TAG.equals(verifyType) ||
                BALANCE_PAY_RESET_TICKET_TAG.equals(verifyType) ||
                FLY_PAY_RESET_OTHERS_TAG.equals(verifyType) ||
                CORP_PAY_RESET_OTHERS_TAG.equals(verifyType) ||
                BALANCE_PAY_RESET_OTHERS_TAG.equals(verifyType) ||
                CHANGE_GESTURE_PASSWORD_TAG.equals(verifyType) ||
                SAFE_VERIFY_TAG.equals(verifyType)) {

        }
    }

    @Override
    protected void submitCode() {
        // The input is stored even when empty, but an empty code only shows an error and starts no
        // verify task.
        verifyCode = getInputCode();
        if (TextUtils.isEmpty(verifyCode)) {
            SnackBarUtil.showError(getSelfContext(), "验证码不能为空");
            return;
        }
        // Ignored while a verify task is still running, so repeated taps start one check.
        taskManager.startVerify();
    }

    @Override
    protected void sendCode() {
        // A tap while a send is in flight does nothing, because requestRunning stays true until
        // that task finishes or is cancelled.
        taskManager.startRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 6 are the ones navigateAfterVerify uses: 1 for the three FLY_PAY
        // reset tags, 2 for CORP_PAY, 3 for BALANCE_PAY, 4 for the change tag, 5 for the
        // gesture-password tag and 6 for safe verify. Only code 1 also broadcasts
        // ACTION_RESET_GESTURE_PWD before passing RESULT_OK back. An OK result with any other
        // request code leaves this page open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    sendBroadcast(new Intent(PayOrderBaseActivity.ACTION_RESET_GESTURE_PWD));
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 3:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 4:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 5:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 6:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps one flag per task so repeated taps cannot start duplicates. The flags clear in
     * cancelAll, and the send flag also clears when a send finishes. Except for a send finishing,
     * either task ending also cancels the other one.
     */
    private class VerifyTaskManager {
        /**
         * Kept so cancelAll can cancel the tasks. Each is replaced on every new start and set to
         * null when the task ends or is cancelled.
         */
        private VerifyCodeTask verifyTask;

        private RequestVerifyCodeTask requestTask;

        boolean verifyRunning = false;
        boolean requestRunning = false;


        public void cancelAll() {
            if (verifyTask != null) {
                verifyTask.cancel(true);
                verifyTask = null;
            }
            if (requestTask != null) {
                requestTask.cancel(true);
                requestTask = null;
            }

            verifyRunning = false;
            requestRunning = false;
        }

        public void startVerify() {
            if (!verifyRunning) {
                verifyRunning = true;
                verifyTask = new VerifyCodeTask();
                verifyTask.safeExecute();
            }
        }

        public void startRequest() {
            if (!requestRunning) {
                requestRunning = true;
                requestTask = new RequestVerifyCodeTask();
                requestTask.safeExecute();
            }
        }
    }

    /**
     * 发送验证码任务
     */
    private class RequestVerifyCodeTask extends SafeAsyncTask<Void, Void, Entity<VerifyCodeStatus>> {

        public RequestVerifyCodeTask() {
            super(VerifySmsCodeActivity.this);
        }

        @Override
        protected Entity<VerifyCodeStatus> doInBackground(Void... voids) {
            // The send record is handed to Method3.saveUserPhone before the network call, so that
            // call happens even when the request then fails.
            TelVerifyCodeObj obj = new TelVerifyCodeObj();

            obj.setTelphone(phone);
            obj.setSeconds(60);
            obj.setTimeout(true);
            obj.setTimestamp(System.currentTimeMillis());
            obj.setVerifyCodeType("resetGesturePW");
            Method3.saveUserPhone(getSelfContext(), obj);
            // The response data carries the code length that onPostExecute applies.
            return ApiRequests.sendVerifyCode(VerifySmsCodeActivity.this,
                  phone, "2");
        }

        @Override
        protected void onPostExecute(Entity<VerifyCodeStatus> result) {
            super.onPostExecute(result);
            // Clears the send flag so the user can send again, whatever the outcome. A running
            // verify task is left alone.
            taskManager.requestTask = null;
            taskManager.requestRunning = false;
            // A result with any code other than 1 shows the server's description; a null result
            // ends with no message.
            if (result == null || result.getCode() != 1) {
                if (result != null) {
                    SnackBarUtil.showError(getSelfContext(), result.getDesc());
                }
                return;
            }

            // The expected code length comes from the response when data is present; otherwise
            // setCodeLength is not called.
            if (result.getData() != null) {
                setCodeLength(result.getData().getVerifyCodeLength());
            }

            SnackBarUtil.showInfo(getSelfContext(), "验证码已成功发送，请查收！");
        }


        @Override
        public void verify(String phone) {
            super.verify(phone);
            // Goes back through the manager after the base handling. Because requestRunning stays
            // true while this task is active, no second task starts until the flag clears.
            taskManager.startRequest();
        }

        @Override
        public void voice(String phone) {
            super.voice(phone);
            taskManager.startRequest();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancelling one task cancels both and clears both flags, so either can be started
            // again.
            taskManager.cancelAll();
        }

    }

    /**
     * 校验验证码任务和下一步
     */
    private class VerifyCodeTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {

        public VerifyCodeTask() {
            super(VerifySmsCodeActivity.this);
        }

        @Override
        protected Entity<BaseData> doInBackground(Void... voids) {
            // Checks phone, verifyCode and verifyType2 off the main thread; onPostExecute treats a
            // result code of 1 as success.
            return ApiRequests.buildErrorStream(phone, verifyCode, verifyType2);
        }

        @Override
        protected void onPostExecute(Entity<BaseData> result) {
            super.onPostExecute(result);
            // Clears both flags first and cancels a send still in flight, so after success or
            // error the user can verify or send again.
            taskManager.cancelAll();
            // Success moves on to the page chosen by verifyType; a null result shows nothing.
            if (result != null && result.getCode() == 1) {
                navigateAfterVerify(verifyType);
            } else if (result != null) {
                SnackBarUtil.showError(getSelfContext(), result.getDesc());
            }
        }


        @Override
        public void verify(String phone) {
            super.verify(phone);
            // As in the send task, this starts a new verify only once verifyRunning has been
            // cleared.
            taskManager.startVerify();
        }

        @Override
        public void voice(String phone) {
            super.voice(phone);
            taskManager.startVerify();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskManager.cancelAll();
        }

    }

    /**
     * 跳转
     */
    private void navigateAfterVerify(String tag) {

        // Every branch sends action type "1", the verified code and the phone. The tag then adds a
        // launcher type and picks the request code that onActivityResult will see.
        Intent intent = new Intent(this, SetGesturePasswordActivity.class);
        intent.putExtra(GesturePasswordHelper.EXTRA_ACTION_TYPE,"1");
        intent.putExtra(GesturePasswordHelper.EXTRA_RESET_VERIFY_CODE,verifyCode);
        intent.putExtra(GesturePasswordHelper.EXTRA_PHONE,phone);

        // tag must be non-null, as equals is called on it. The gesture-password tag uses launcher
        // type 6 and request code 5.
        if (tag.equals(GESTURE_PASSWORD_TAG)) {
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,6);


            startActivityForResult(intent,5);

        } else if(tag.equals(FLY_PAY_RESET_HOTEL_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,1);

        } else if(tag.equals(BALANCE_PAY_RESET_HOTEL_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,3);

        } else if(tag.equals(CORP_PAY_RESET_HOTEL_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程
            startActivityForResult(intent,2);

        } else if(tag.equals(FLY_PAY_RESET_TICKET_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,1);

        } else if(tag.equals(CORP_PAY_RESET_TICKET_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE, 5); //支付重置手势密码流程

            startActivityForResult(intent,2);

        } else if(tag.equals(BALANCE_PAY_RESET_TICKET_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,3);

        } else if(tag.equals(FLY_PAY_RESET_OTHERS_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,1);

        } else if(tag.equals(CORP_PAY_RESET_OTHERS_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,2);

        } else if(tag.equals(BALANCE_PAY_RESET_OTHERS_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,5); //支付重置手势密码流程

            startActivityForResult(intent,3);

        } else if(tag.equals(CHANGE_GESTURE_PASSWORD_TAG)){
            // The change tag uses launcher type 9 with request code 4, and the safe-verify tag
            // below uses launcher type 10 with request code 6.
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,9);

            startActivityForResult(intent,4);

        } else if(tag.equals(SAFE_VERIFY_TAG)){
            intent.putExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE,10);

            startActivityForResult(intent,6);

        } else {
            // An unmatched tag opens the page with no launcher type and without waiting for a
            // result, then closes this page at once, so onActivityResult is not involved.
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        checkResetVerifyType();

    }

}
