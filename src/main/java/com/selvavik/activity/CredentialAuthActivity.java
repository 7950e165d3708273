/*
 * Runs an identity check screen. It shows the card holder details passed in the launching Intent.
 * On the bind button it either returns RESULT_OK at once or asks the server for the payment status
 * of the check. A status of "0" ends the check, while "1" submits an encrypted order, hands it to
 * WeChat pay, then polls the order status in the background until it settles or about 40 seconds
 * pass. Fields such as orderId, payOrderId, prepayId, payResultCode and waitInfo carry data
 * between these steps, so each step needs the earlier one to have set them.
 */
package com.selvavik.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.credential.BindingCredentialWXSuccessActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.network.PayApi;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.method.Method;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

/**
 * Screen state is filled by readIntentData and the payment steps, and every view reference is
 * bound in initViews before readIntentData reads them.
 */
public class CredentialAuthActivity extends BaseActivity {

    private View rootView;

    /**
     * Built only when both the card name and card type extras are present, so it stays null
     * otherwise; the card type is stored as the card ID sent to queryAuthStatus.
     */
    private IDCard idCard;

    private String cardNumber;

    private String holderName;

    private String holderNameSpell;

    /**
     * When true, the bind button skips every network call and just returns RESULT_OK to the
     * caller.
     */
    private boolean agreeBindCard;

    private TextView bindNameView;

    private TextView holderNameView;

    private TextView spellNameView;

    private TextView cardNameView;

    private TextView cardNumberView;

    private TextView backButton;

    private TextView agreementText;

    private TextView laterButton;

    /**
     * Created again on each bind click, and used only to check that WeChat is installed.
     */
    private IWXAPI wxApi;

    /**
     * Kept so the WeChat callback can ignore results whose prepay id belongs to a different
     * payment.
     */
    private String prepayId;

    /**
     * Written by OrderStatusPollTask on its background thread and read on the UI thread in
     * onPostExecute and the wait dialogs; it holds the wait info from the last poll response.
     */
    private PayConfirmWaitInfo waitInfo;

    /**
     * "1" when WeChat reported errCode 0, otherwise "0"; each poll sends it to the server.
     */
    private String payResultCode;

    /**
     * Both IDs come from a PayStatus with status "1" and must be set before PayOrderFetchTask or
     * OrderStatusPollTask run.
     */
    private String payOrderId;

    private String orderId;

    /**
     * Stays null unless the launcher type extra is present; the value "nativeapi" changes both how
     * the screen closes and what happens on success.
     */
    private String launcherType = null;

    /**
     * Listens for Constants.BINDING_CARD_ACTION, which finishAuthentication also sends, so this
     * screen's own success broadcast reaches it as well.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only for a "nativeapi" launch is the close notification posted before the screen
            // finishes.
            if ("nativeapi".equals(launcherType)) {
                NotificationHelper.sendNotification("notification_close_credentiallist");
            }
            finish();
        }
    };

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View controlView) {
        super.onViewCreated(savedInstanceState, controlView);
        // Views must be bound first because readIntentData writes to them and sets the back button
        // listener.
        initViews();
        readIntentData();
    }

    private void initViews() {
        rootView = findViewById(R.id.root_container);
        bindNameView = (TextView) findViewById(R.id.tv_binding_name);
        holderNameView = (TextView) findViewById(R.id.tv_holder_name);
        spellNameView = (TextView) findViewById(R.id.tv_holder_name_spell);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        cardNumberView = (TextView) findViewById(R.id.tv_card_number);
        backButton = (TextView) findViewById(R.id.btn_titlebar_back);

        agreementText = (TextView) findViewById(R.id.tv_credential_agreement);

        laterButton = (TextView) findViewById(R.id.tv_later);
        View bindButton = findViewById(R.id.tv_binding);
        PressFeedback.bindPressFeedback(bindButton);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The install check runs before the agreeBindCard branch, so even the no-network
                // path fails with a toast when WeChat is missing.
                wxApi = ThirdPartyPayShareManager.createWxApi(1);
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("尚未安装微信,请安装后重试!", CredentialAuthActivity.this);
                    return;
                }
                if (agreeBindCard) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else  {
                    // Starts the chain status query, then order submission, then WeChat pay, then
                    // order polling.
                    requestPayStatus();
                }
            }
        });

        // Top padding equals the value from Method.getBarHeight, so content starts below that bar.
        rootView.setPadding(0, Method.getBarHeight(), 0 , 0);
        getTitleBar().setTitle("认证身份");
        getTitleBar().setTitleColor(R.color.gray_99);
        String str = getResources().getString(R.string.credential_agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The span covers character index 22 up to the end of the agreement string; for a
        // 30-character string, characters 22 to 29 get the colour. A string shorter than 22
        // characters would make setSpan throw.
        int indexAgreed = 22;
        builder.setSpan(new ForegroundColorSpan(0xfff8b367), indexAgreed, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(builder);

        getTitleBar().setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title bar option and the hardware back key both go through the later button,
                // so they all post the same event before finishing.
                laterButton.performClick();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the "later" event so other modules learn the check was put off; the title
                // bar back button finishes without posting it.
                ComponentManager.getInstance().postEvent("MODULE_USER_EVENT_NATIVEAPI_IDCARDIDENTITY_LATER");
                finish();
            }
        });
    }


    private void readIntentData() {
        Intent intent = this.getIntent();

        // Each extra is read only when present, so a missing one leaves the field at its default,
        // which hides the matching view below.
        if(intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_LANUCHERTYPE")) {
            this.launcherType = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_LANUCHERTYPE");
            LoggerTool.d("launcherType:   " + this.launcherType);
        }

        if (intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_AGREE_BIND_CARD")) {
            this.agreeBindCard = intent.getBooleanExtra(".CredentialAuthActivity.INTENT_EXTRA_AGREE_BIND_CARD", false);
        }
        if (intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NUMBER")) {
            this.cardNumber = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NUMBER");
        }
        if (intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME")) {
            this.holderName = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME");
        }
        if (intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME_SPELL")) {
            this.holderNameSpell = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_USERNAME_SPELL");
        }
        // Both extras are needed; with only one of them idCard stays null and the card name view
        // is hidden.
        if (intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NAME") && intent.hasExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_TYPE")) {
            String name = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_NAME");
            String cardType = intent.getStringExtra(".CredentialAuthActivity.INTENT_EXTRA_CARD_TYPE");
            idCard = new IDCard();
            idCard.setCardID(cardType);
            idCard.setCardName(name);
        }

        // The receiver is registered here and unregistered in onDestroy. Since readIntentData runs once
        // per view creation, the two calls stay paired.
        registerReceiver(closeReceiver, new IntentFilter(Constants.BINDING_CARD_ACTION));

        // The binding notice shows when authentication equals "2" or a bind name exists, and the
        // bind name is formatted into the credential_notify string.
        User user = UserPreferences.loadUser(this);
        String authentication = user.getAuthentication();
        String username = user.getBindname();
        if ((!TextUtils.isEmpty(authentication) && authentication.equals("2")) || (!TextUtils.isEmpty(username))) {
            bindNameView.setVisibility(View.VISIBLE);
            bindNameView.setText(String.format(getString(R.string.credential_notify), username));
        } else {
            bindNameView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.holderName)) {
            holderNameView.setVisibility(View.VISIBLE);
            holderNameView.setText(this.holderName);
        } else {
            holderNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.holderNameSpell)) {
            spellNameView.setVisibility(View.VISIBLE);
            spellNameView.setText(this.holderNameSpell);
        } else {
            spellNameView.setVisibility(View.GONE);
        }

        if (idCard != null && !TextUtils.isEmpty(idCard.getCardName())) {
            cardNameView.setVisibility(View.VISIBLE);
            cardNameView.setText(idCard.getCardName());
        } else {
            cardNameView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.cardNumber)) {
            cardNumberView.setVisibility(View.VISIBLE);
            cardNumberView.setText(this.cardNumber);
        } else {
            cardNumberView.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Queries the server for the check's payment status with the card ID, card number, holder name
     * and the channel passed in the constructor.
     */
    private class PayStatusFetchTask extends SafeAsyncTask<String, Void, PayStatus> {

        private String payChannel;

        PayStatusFetchTask(String weixin) {
            super(CredentialAuthActivity.this.getSelfContext(), "正在获取信息，请稍等...",false, true);
            this.payChannel = weixin;
        }

        @Override
        protected PayStatus doInBackground(String... strings) {
            // idCard comes from readIntentData and is dereferenced here on the background thread.
            return PayApi.queryAuthStatus(CredentialAuthActivity.this.getSelfContext(),
                    idCard.getCardID(), cardNumber, holderName, this.payChannel);
        }

        @Override
        protected void onPostExecute(PayStatus status) {
            super.onPostExecute(status);
            // The PayStatus result is handled in the OnFinishedListener that requestPayStatus
            // attaches.
            executeFinished();
        }
    }

    /**
     * Handles the status result: a null result shows a data error toast; code 1 with status "0"
     * counts as paid; code 1 with status "1" stores the order IDs and submits the order; any other
     * code shows the server's desc in an error dialog. Code 1 with any other status does nothing.
     */
    private void requestPayStatus() {

        PayStatusFetchTask payStatusFetchTask = new PayStatusFetchTask("weixin");
        payStatusFetchTask.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<PayStatus>() {
            @Override
            public void onFinished(PayStatus payStatus) {
                if (payStatus == null) {
                    ToastUtil.show("获取数据错误", CredentialAuthActivity.this.getSelfContext());
                    return;
                }
                if (payStatus.code == 1) {
                    String status = payStatus.getPayStatus();
                    if (!TextUtils.isEmpty(status) && status.equals("0")) {
                        onPaymentSuccess();
                        return;
                    }
                    if (!TextUtils.isEmpty(status) && status.equals("1")) {
                        payOrderId = payStatus.getPayOrderId();
                        orderId = payStatus.getOrderId();
                        PayOrderFetchTask payInfoFetchTask = new PayOrderFetchTask();
                        payInfoFetchTask.safeExecute(new String[0]);
                    }
                } else {
                    showErrorDialog(payStatus.desc, null);
                }
            }
        });
        payStatusFetchTask.safeExecute(new String[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credential_auth;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.gray_e5;
    }

    @Override
    protected void onViewClicked(View view) {

    }

    /**
     * Submits the encrypted identity payload as a payment order, linked to orderId and payOrderId
     * from the status query.
     */
    private class PayOrderFetchTask extends SafeAsyncTask<String, Void, Entity<PayOrderResult>> {

        PayOrderFetchTask() {
            super(CredentialAuthActivity.this.getSelfContext(), "正在获取信息，请稍等...",false, true);
        }

        @Override
        protected Entity<PayOrderResult> doInBackground(String... strings) {
            String json = buildAuthParams();
            // The AES key is derived from the current session token, so the encrypted params are
            // tied to this session.
            String key = AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken());
            String encryptParams =  AesCipherUtil.encrypt(json, key);
            // Fixed literal arguments, including String.valueOf(9), are passed positionally; their
            // order must match what submitPayOrder expects.
            return PayApi.submitPayOrder(CredentialAuthActivity.this.getSelfContext(), String.valueOf(9), "2", "", encryptParams, "", orderId, "", "", "1", "", "", "", "", "", "", payOrderId, null);
        }

        @Override
        protected void onPostExecute(Entity<PayOrderResult> payOrderResultEntity) {
            super.onPostExecute(payOrderResultEntity);
            if (payOrderResultEntity == null) {
                return;
            }
            // Only code 1 with data moves on to WeChat pay; a null result or any other code ends
            // the flow here.
            if (payOrderResultEntity.getCode() == 1 && payOrderResultEntity.getData() != null) {
                PayOrderResult orderResult = payOrderResultEntity.getData();
                startWeixinPay(orderResult);
                return;
            }
        }
    }

    /**
     * Builds a JSON object with identitycard and holdername; if put throws, the exception is
     * printed and whatever was added so far is still returned.
     */
    private String buildAuthParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("identitycard", cardNumber);
            jsonObject.put("holdername", holderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through the later button, so the plain back handling in
        // super never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            laterButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in readIntentData.
        unregisterReceiver(closeReceiver);
    }

    private void onPaymentSuccess() {
        finishAuthentication();
    }

    /**
     * Launches the success screen with the holder name and card number unless launcherType is
     * "nativeapi". In both cases it broadcasts BINDING_CARD_ACTION and finishes.
     */
    private void finishAuthentication() {
        if (TextUtils.isEmpty(launcherType) || !"nativeapi".equals(launcherType)) {
            Intent intent = new Intent(getSelfContext(), BindingCredentialWXSuccessActivity.class);
            intent.putExtra(BindingCredentialWXSuccessActivity.EXTRA_NAME, holderName);
            intent.putExtra(BindingCredentialWXSuccessActivity.EXTRA_IDCARD, cardNumber);
            startActivity(intent);
        }
        sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
        finish();
    }

    /**
     * Polls the order status after WeChat returns. It keeps the last response for onPostExecute to
     * turn into success, a wait dialog or an error message.
     */
    private class OrderStatusPollTask extends SafeAsyncTask<Void, Void, Entity<OrderStatus>> {

        OrderStatusPollTask() {
            super(CredentialAuthActivity.this.getSelfContext(), "正在确认订单...",false, true);
        }

        @Override
        protected Entity<OrderStatus> doInBackground(Void... voids) {
            try {
                // Start time for the 40-second limit, measured in wall-clock milliseconds.
                long time = new Date().getTime();
                long now;
                int pollTime = 0;
                // Poll every 3 seconds for at most 40 seconds while the server asks to wait
                while (true) {
                    // Sends payOrderId, orderId and payResultCode each round; the reply decides
                    // whether to stop or keep polling.
                    Entity<OrderStatus> orderStatusEntity = PayApi.buildErrorStream(payOrderId, orderId, payResultCode);
                    if (orderStatusEntity == null) {
                        return orderStatusEntity;
                    }
                    if (orderStatusEntity.getCode() == 1) {
                        if (orderStatusEntity.getData() == null) {
                            return orderStatusEntity;
                        }

                        // A non-null order verify object ends polling at once and is handed back
                        // unchanged.
                        if (orderStatusEntity.getData().getOrderVerify() != null) {
                            return orderStatusEntity;
                        }

                        if (orderStatusEntity.getData().getWaitInfo() == null) {
                            // Clearing the field here stops onPostExecute from showing a wait
                            // dialog based on an earlier response.
                            waitInfo = null;
                            return orderStatusEntity;
                        } else {
                            waitInfo = orderStatusEntity.getData().getWaitInfo();
                        }
                        String statusCode = orderStatusEntity.getData().getStatusCode();
                        if (TextUtils.isEmpty(statusCode)) {
                            return orderStatusEntity;
                        }
                        // Status "1" is the success code that onPostExecute checks for.
                        if (statusCode.equals("1")) {
                            return orderStatusEntity;
                        }
                        boolean needPayConfirmWait = false;
                        // Polling goes on only while the server marks wait as "1"; any other value
                        // returns after one sleep.
                        if (waitInfo != null && orderStatusEntity.getData().getWaitInfo().getWait() != null &&
                                orderStatusEntity.getData().getWaitInfo().getWait().equals("1")) {
                            needPayConfirmWait = true;
                        }

                        // The 3-second sleep runs before both the time check and the wait check,
                        // so every non-final response costs one pause.
                        Thread.sleep(3000);

                        now = new Date().getTime();
                        // Integer division truncates, so 40,999 ms counts as 40 and does not stop
                        // the loop. With instant replies the check fails after the 14th sleep (42
                        // s), and that last response is returned.
                        pollTime = (int) ((now - time) / 1000);
                        if (pollTime > 40) {
                            return orderStatusEntity;
                        }

                        if (!needPayConfirmWait) {
                            return orderStatusEntity;
                        }
                    } else {
                        return orderStatusEntity;
                    }
                }
            } catch (Exception e) {
                // Any exception, including an interrupted sleep, is logged and turns into a null
                // result, which onPostExecute shows as a payment failure.
                LoggerTool.e(e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Entity<OrderStatus> orderStatusEntity) {
            super.onPostExecute(orderStatusEntity);
            if (orderStatusEntity == null) {
                SnackBarUtil.showError(getDialogContext(), "很抱歉，支付失败");
                return;
            }

            if (orderStatusEntity.getCode() == 1) {
                if (orderStatusEntity.getData() == null) {
                    SnackBarUtil.showError(getDialogContext(), "很抱歉，支付失败");
                    return;
                }

                String statusCode = orderStatusEntity.getData().getStatusCode();
                // The outcome depends on the final response: status "1" ends the check as paid.
                // Otherwise a wait of "1" in the stored waitInfo opens the wait dialog, and
                // anything else shows errDesc or a default message.
                if (!TextUtils.isEmpty(statusCode) && statusCode.equals("1")) {
                    onPaymentSuccess();
                } else {
                    if (waitInfo != null && waitInfo.getWait() != null && waitInfo.getWait().equals("1")) {// 需要再次请求
                        showPayWaitDialog();
                    } else {
                        SnackBarUtil.showError(CredentialAuthActivity.this.getSelfContext(), TextUtils.isEmpty(orderStatusEntity.getData().getErrDesc()) ?
                                "支付失败" : orderStatusEntity.getData().getErrDesc());
                    }
                }
                return;
            } else if (orderStatusEntity.getCode() == -999) {
                SnackBarUtil.showError(getDialogContext(), "网络异常");
            } else {
                SnackBarUtil.showError(CredentialAuthActivity.this.getSelfContext(), orderStatusEntity.getDesc());
            }
        }
    }

    private void startWeixinPay(PayOrderResult orderResult) {
        // Failures while starting the payment are logged and shown to the user, and no poll
        // starts.
        try {
            // Stored before starting WeChat pay so the callback can match the prepay id it gets
            // back.
            prepayId = orderResult.getPrepayid();
            ThirdPartyPayShareManager.getInstance().payWithWeChat(orderResult.getPartner(), orderResult.getPrepayid(),
                    orderResult.getNoncestr(), orderResult.getTimestamp(), orderResult.getContent(), orderResult.getSign(),
                    new ThirdPartyPayShareManager.PayResultCallback() {
                        @Override
                        public void onResult(int errCode, Map<String, Object> extras, Activity context) {
                            String extraPrepayid = MapUtil.getStringValue(extras, ThirdPartyPayShareManager.WX_PREPAY_ID_EXTRA);
                            // Results whose prepay id is empty or different are ignored, so no
                            // poll starts for them.
                            if (!TextUtils.isEmpty(extraPrepayid) && extraPrepayid.equals(prepayId)) {

                                final boolean success = errCode == 0;
                                payResultCode = success? "1" : "0";

                                // Polling starts after both success and failure; the server is
                                // told the outcome through payResultCode.
                                new OrderStatusPollTask().safeExecute(new Void[0]);
                            }
                        }
                    });
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            SnackBarUtil.showError(CredentialAuthActivity.this.getSelfContext(), "很抱歉，支付失败");
        }
    }

    /**
     * Shows a one-button notice with closeText, or a default text when closeText is empty; the
     * button only dismisses it, and cancelling does nothing further. If createDialog returns null,
     * no dialog appears.
     */
    public void showCancelDialog(String closeText, String closeBtn) {
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.off_line_pay_result_dlg1, null);
        TextView contentView = (TextView) dialogContentView.findViewById(R.id.dlg_text);
        contentView.setGravity(Gravity.LEFT);
        if (!TextUtils.isEmpty(closeText)) {
            contentView.setText(closeText);
        } else {
            contentView.setText("确定取消支付");
        }
        final Dialog dialog = DialogUtils.createDialog(dialogContentView);
        if (dialog == null) {
            return;
        }

        TextView okBtn = (TextView) dialogContentView.findViewById(R.id.btn_ok);
        okBtn.setText(closeBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        dialog.show();
    }

    /**
     * Needs waitInfo from the last poll, and its texts fill the dialog. OK dismisses and starts a
     * new poll with a fresh 40-second window; the cancel button or back-cancel opens the cancel
     * notice with waitInfo's close text.
     */
    public void showPayWaitDialog() {
        if (waitInfo == null) {
            return;
        }
        View dialogContentView = LayoutInflater.from(this).inflate(R.layout.off_line_pay_result_dlg, null);
        TextView contentView = (TextView) dialogContentView.findViewById(R.id.dlg_text);
        contentView.setGravity(Gravity.LEFT);
        contentView.setText(waitInfo.getWaitText());
        final Dialog dialog = DialogUtils.createDialog(this, dialogContentView);
        if (dialog == null) {
            return;
        }

        TextView okBtn = (TextView) dialogContentView.findViewById(R.id.btn_ok);
        okBtn.setText(waitInfo.getWaitBtnOK());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new OrderStatusPollTask().safeExecute(new Void[0]);
            }
        });

        TextView cancelBtn = (TextView) dialogContentView.findViewById(R.id.btn_cancel);
        cancelBtn.setText(waitInfo.getWaitBtnCancel());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // waitInfo is read when the button is clicked, not when the dialog was built.
                showCancelDialog(waitInfo.getCloseText(), waitInfo.getCloseBtn());
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showCancelDialog(waitInfo.getCloseText(), waitInfo.getCloseBtn());
            }
        });

        dialog.show();
    }
}
