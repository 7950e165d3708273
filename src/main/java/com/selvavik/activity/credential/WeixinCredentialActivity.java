/*
 * Runs a credential check that is based on a WeChat payment. onConfirm starts the "weixin" task
 * through taskController. On code 1, pay status "0" broadcasts and finishes at once, and status
 * "1" starts PayOrderTask. PayOrderTask encrypts the entered ID number and name and submits a pay
 * order, and the prepay data it returns launches WeChat Pay. The payment callback is matched by
 * prepay id; it records payResultFlag and starts OrderConfirmTask, which polls the order status
 * and then finishes, shows a wait dialog or shows an error. TaskManager keeps at most one of each
 * task running, and the fields payOrderId, orderId, payResultFlag, prepayId and waitInfo carry
 * state between these steps.
 */
package com.selvavik.activity.credential;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.network.PayApi;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class WeixinCredentialActivity extends EditUnBindingCredentialInfoBaseActivity {

    /**
     * Created in onCreate through init. onConfirm dereferences it, so it must not run before
     * onCreate.
     */
    private IWXAPI wxApi;
    /**
     * Prepay id of the latest WeChat payment. The pay callback compares against it to ignore
     * results that belong to any other payment.
     */
    private String prepayId = "";
    private String payOrderId;
    /**
     * Set to "1" when WeChat reports resultCode 0 and "0" otherwise, then sent with every status
     * query. It stays null until a matching payment callback arrives.
     */
    private String payResultFlag;
    private String orderId;
    /**
     * Wait instructions from the latest poll response. They decide whether polling continues and
     * whether showWaitDialog has anything to show.
     */
    private PayConfirmWaitInfo waitInfo;
    private TaskManager taskManager = new TaskManager();
    /**
     * Start of the current polling run, written on the background thread in OrderConfirmTask.
     */
    private Date startDate;

    private void init() {
        wxApi = ThirdPartyPayShareManager.createWxApi(1);
    }

    /**
     * Produces {"identitycard": ..., "holdername": ...} from the card input and getBindName(). If
     * a put throws, the partly filled object is still returned.
     */
    private String buildIdentityJson() {
        JSONObject obj = new JSONObject();

        try {
            final String inputCardNo = cardInput.getText().toString();
            obj.put("identitycard", inputCardNo);
            final String inputName = getBindName();
            obj.put("holdername", inputName);
        } catch (Exception e) {

        }

        // The log holds only a fixed message, not the identity values.
        LoggerTool.d("WeixinCredentialActivity", "identity info prepared");

        return obj.toString();
    }

    /**
     * Sends BINDING_CARD_ACTION before finishing so that receivers learn the binding completed.
     */
    private void finishWithResult() {
        sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both tasks here means onCancelled runs in place of onPostExecute. Their
        // result handlers therefore do not touch the destroyed activity.
        taskManager.cancelAll();
    }

    /**
     * Pairs each task with a running flag. A start request while a task is flagged returns the
     * existing task instead of launching a second one.
     */
    private class TaskManager {
        private PayOrderTask payOrderTask;
        private OrderConfirmTask orderConfirmTask;

        private boolean payOrderRunning = false;
        private boolean orderConfirmRunning = false;

        public void cancelAll() {
            cancelPayOrder();
            cancelOrderConfirm();
        }

        /**
         * Clears the flag even when no task exists. It is called from the task's own onPostExecute
         * and onCancelled, so a later startOrderConfirm can create a fresh task.
         */
        public void cancelOrderConfirm() {
            if (orderConfirmTask != null) {
                orderConfirmTask.cancel(true);
                orderConfirmTask = null;
            }
            orderConfirmRunning = false;
        }

        public void cancelPayOrder() {
            if (payOrderTask != null) {
                payOrderTask.cancel(true);
                payOrderTask = null;
            }
            payOrderRunning = false;
        }

        /**
         * Creates a new instance each time because an AsyncTask executes only once. While the flag
         * is set, it returns the task that is already running.
         */
        public OrderConfirmTask startOrderConfirm() {
            if (!orderConfirmRunning) {
                orderConfirmTask = new OrderConfirmTask();
                orderConfirmTask.safeExecute();
                orderConfirmRunning = true;
            }
            return orderConfirmTask;
        }

        public PayOrderTask startPayOrder() {
            if (!payOrderRunning) {
                payOrderTask = new PayOrderTask();
                payOrderTask.safeExecute();
                payOrderRunning = true;
            }
            return payOrderTask;
        }
    }

    @Override
    protected String getHintText() {
        if (hasBoundName) {
            return "";
        }
        return "";
    }

    @Override
    protected String getTipText() {
        if (hasBoundName) {
            return "";
        }
        return "需要您通过微信支付1元钱,完成认证后,我们会通过微信返还给您";
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * Does nothing if WeChat is not installed or if taskController.startTask returns null.
     */
    @Override
    protected void onConfirm(View view) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("", this);
            return;
        }
        BaseAsyncTask task = taskController.startTask("weixin");
        if (task == null) {
            return;
        }
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<PayStatus>() {
            @Override
            public void onFinished(PayStatus result) {
                // Releases the controller's task first, so a later confirm can start a new one
                // whatever the outcome.
                taskController.cancelTask();
                if (result == null) {
                    ToastUtil.show("", WeixinCredentialActivity.this);
                } else {
                    if (result.code == 1) {
                        payOrderId = result.getPayOrderId();
                        orderId = result
                                .getOrderId();
                        String payStatus = result.getPayStatus();
                        // Status "0" finishes immediately and "1" moves on to order submission.
                        // Any other value, including empty, leaves the screen as it is.
                        if (!TextUtils.isEmpty(payStatus) && payStatus.equals("0")) {
                            finishWithResult();
                        } else if (!TextUtils.isEmpty(payStatus) && payStatus.equals("1")) {
                            taskManager.startPayOrder();
                        }
                    } else {
                        showError(result.desc);
                    }
                }

            }
        });
    }


    /**
     * Checks the order status after WeChat Pay returns. Either this task or showWaitDialog's OK
     * button restarts it through TaskManager.
     */
    private class OrderConfirmTask extends SafeAsyncTask<Void, Void, Entity<OrderStatus>> {
        public OrderConfirmTask() {
            super(WeixinCredentialActivity.this, "正在确认订单...", false, true);
        }

        @Override
        protected void onPostExecute(Entity<OrderStatus> result) {
            super.onPostExecute(result);
            // Resets TaskManager before handling the result, so the wait dialog can start a new
            // polling run.
            taskManager.cancelOrderConfirm();
            if (result == null) {
                SnackBarUtil.showError(WeixinCredentialActivity.this.getSelfContext(),
                        "");
            } else {
                if (result.getCode() == 1) {
                    if (result.getData() == null) {
                        SnackBarUtil.showError(getDialogContext(), "");
                        return;
                    }
                    String payStatusCode = result.getData().getStatusCode();
                    // Status "1" finishes with the binding broadcast and sends message 40003
                    // through AppManager to an empty recipient list. Other statuses show the wait
                    // dialog when waitInfo.wait is "1", or otherwise the server's errDesc.
                    if (!TextUtils.isEmpty(payStatusCode) && payStatusCode.equals("1")) {
                        finishWithResult();
                        AppManager.broadcastMessageTo(new String[]{}, 40003, null);
                    } else {
                        if (getWaitInfo() != null && getWaitInfo().getWait() != null && getWaitInfo().getWait().equals("1")) {
                            showWaitDialog();
                        } else {
                            SnackBarUtil.showError(WeixinCredentialActivity.this.getSelfContext(), !TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "");
                        }
                    }
                } else if (result.getCode() == -999) {
                    // Code -999 gets its own message, and other non-1 codes show the server's
                    // desc.
                    SnackBarUtil.showError(WeixinCredentialActivity.this.getSelfContext(), "");
                } else {
                    SnackBarUtil.showError(WeixinCredentialActivity.this.getSelfContext(), result.getDesc());
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskManager.cancelOrderConfirm();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * verify and voice restart confirmation through TaskManager, which launches a task only if
         * its running flag is clear.
         */
        @Override
        public void verify(String msg) {
            super.verify(msg);
            taskManager.startOrderConfirm();
        }

        @Override
        public void voice(String msg) {
            super.voice(msg);
            taskManager.startOrderConfirm();
        }

        @Override
        protected Entity<OrderStatus> doInBackground(Void... objects) {
            try {
                startDate = new Date();
                long startTimeLong = startDate.getTime();
                boolean needPollingCheck = true;
                Entity<OrderStatus> result = null;
                // poll the order status every 3 seconds for up to 40 seconds while the server asks to wait
                while (true) {
                    result = PayApi.buildErrorStream(payOrderId, orderId, payResultFlag);
                    if (result == null) {
                        break;
                    } else {
                        if (result.getCode() == 1) {
                            if (result.getData() == null) {
                                break;
                            } else {

                                if (result.getData().getOrderVerify()!=null) {
                                    break;
                                }
                                if (result.getData().getWaitInfo() == null) {
                                    setWaitInfo(null);
                                    break;
                                } else {
                                    setWaitInfo(result.getData().getWaitInfo());
                                    String payStatus = result.getData().getStatusCode();

                                    if (!TextUtils.isEmpty(payStatus)) {
                                        if (payStatus.equals("1")) {
                                            break;
                                        } else {
                                            if (getWaitInfo() != null) {
                                                needPollingCheck = (result.getData().getWaitInfo().getWait() != null && result.getData().getWaitInfo().getWait().equals("1"));
                                            } else {
                                                needPollingCheck = false;
                                            }
                                            Thread.sleep(3000);
                                            Date currentDate = new Date();
                                            long consumeTime = (currentDate.getTime() - startTimeLong) / 1000;
                                            if (consumeTime > 40) {

                                                break;
                                            } else if (!needPollingCheck) {

                                                break;
                                            }

                                        }
                                    } else {
                                        break;
                                    }

                                }
                            }
                        } else {
                            break;
                        }
                    }

                }

                return result;
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
                return null;
            }
        }
    }

    public PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    public void setWaitInfo(PayConfirmWaitInfo waitInfo) {
        this.waitInfo = waitInfo;
    }

    /**
     * Returns without showing anything when there is no waitInfo. OK starts another confirmation
     * run, while Cancel and a back-press both open the close dialog built from waitInfo's close
     * text and button.
     */
    public void showWaitDialog() {
        if (getWaitInfo() == null) {
            return;
        }
        final Dialog dialog;
        View contentView = LayoutInflater.from(this).inflate(R.layout.net_pay_confirm_dlg, null);
        TextView text = (TextView) contentView.findViewById(R.id.message);
        text.setGravity(Gravity.LEFT);
        text.setText(getWaitInfo().getWaitText());

        // A null dialog from DialogUtils ends the method without showing anything.
        dialog = DialogUtils.createDialog(this, contentView);
        if (dialog == null) {
            return;
        }

        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        ok.setText(getWaitInfo().getWaitBtnOK());
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                taskManager.startOrderConfirm();
            }
        });

        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setText(getWaitInfo().getWaitBtnCancel());
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showCloseDialog(getWaitInfo().getCloseText(), getWaitInfo().getCloseBtn());
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                showCloseDialog(getWaitInfo().getCloseText(), getWaitInfo().getCloseBtn());
            }
        });
        dialog.show();
    }

    /**
     * Informational only: OK just dismisses the dialog and cancelling does nothing. Empty content
     * falls back to fixed text.
     */
    public void showCloseDialog(String content, String okText) {
        final Dialog dialog;
        View contentView = LayoutInflater.from(this).inflate(R.layout.net_pay_close_dlg, null);
        TextView text = (TextView) contentView.findViewById(R.id.message);
        text.setGravity(Gravity.LEFT);
        if (!TextUtils.isEmpty(content)) {
            text.setText(content);
        } else {
            text.setText("");
        }

        // Built with the overload that takes no activity, unlike showWaitDialog.
        dialog = DialogUtils.createDialog(contentView);
        if (dialog == null) {
            return;
        }

        TextView ok = (TextView) contentView.findViewById(R.id.ok);
        ok.setText(okText);
        ok.setOnClickListener(new View.OnClickListener() {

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
     * Submits the pay order. Its success leads to startWxPay, and verify or voice resubmit it
     * through TaskManager.
     */
    class PayOrderTask extends SafeAsyncTask<String, Void, Entity<PayOrderResult>> {
        public PayOrderTask() {
            super(WeixinCredentialActivity.this, "", false, true);
        }

        @Override
        protected Entity<PayOrderResult> doInBackground(String... strings) {
            String idInfo = buildIdentityJson();
            // The key is derived from the current session token, so this step needs an active
            // session.
            idInfo = AesCipherUtil.encrypt(idInfo, AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken()));
            // Arguments are positional for PayApi.submitPayOrder. orderId and payOrderId come from
            // the result handled in onConfirm.
            return PayApi.submitPayOrder(WeixinCredentialActivity.this.getSelfContext(), 9 + "", "2", "", idInfo, "", orderId, "", "", "1", "", "", "", "", "", "", payOrderId, null);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Also releases taskController's task, so onConfirm can be started again after a
            // cancellation.
            taskController.cancelTask();
            taskManager.cancelPayOrder();
        }

        @Override
        public void verify(String msg) {
            super.verify(msg);
            taskManager.startPayOrder();
        }

        @Override
        public void voice(String msg) {
            super.voice(msg);
            taskManager.startPayOrder();
        }

        @Override
        protected void onPostExecute(Entity<PayOrderResult> result) {
            super.onPostExecute(result);
            taskManager.cancelPayOrder();
            if (result != null) {
                // Only code 1 with data launches WeChat Pay, and every other result ends quietly
                // here.
                if (result.getCode() == 1 && result.getData() != null) {
                    startWxPay(result.getData());
                }
            }
        }
    }

    private void startWxPay(PayOrderResult payOrderResult) {
        try {
            // Stored before the SDK call so that the callback, which may arrive later, has
            // something to match against.
            prepayId = payOrderResult.getPrepayid();
            ThirdPartyPayShareManager.getInstance().payWithWeChat(payOrderResult.getPartner(), payOrderResult.getPrepayid(), payOrderResult.getNoncestr(), payOrderResult.getTimestamp(), payOrderResult.getContent(), payOrderResult.getSign(), new ThirdPartyPayShareManager.PayResultCallback() {
                @Override
                public void onResult(int resultCode, Map<String, Object> data, Activity activity) {
                    String prepayId = MapUtil.getStringValue(data, ThirdPartyPayShareManager.WX_PREPAY_ID_EXTRA);
                    // A missing or different prepay id, for example from an earlier payment, is
                    // ignored. resultCode 0 maps to flag "1" and anything else to "0", and both
                    // cases go on to the status check.
                    if (!TextUtils.isEmpty(prepayId) && prepayId.equals(WeixinCredentialActivity.this.prepayId)) {
                        if (resultCode == 0) {
                            payResultFlag = "1";
                        } else {
                            payResultFlag = "0";
                        }
                        taskManager.startOrderConfirm();
                    }

                }
            });
        } catch (Exception e) {
            // Any exception while starting the payment is logged and reported with a fixed failure
            // message.
            LoggerTool.e(e.getMessage());
            SnackBarUtil.showError(WeixinCredentialActivity.this.getSelfContext(), "很抱歉，支付失败");
        }

    }

    /**
     * Keeps only cards that support WeChat authentication. A null input gives null, and an empty
     * list gives an empty list.
     */
    @Override
    protected ArrayList<IDCard> filterCards(ArrayList<IDCard> cards) {
        if (cards == null) {
            return null;
        }
        ArrayList<IDCard> ret = new ArrayList<>();
        for (IDCard item : cards) {
            if (item.isWxAuthSupported()) {
                ret.add(item);
            }
        }
        return ret;
    }

}
