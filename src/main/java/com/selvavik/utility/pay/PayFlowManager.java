/*
 * Drives the payment of an order and reports the outcome through PayCallback. startPay validates
 * the order id, mode and host context and stores them in fields of the shared manager. It then
 * starts either the status poll (mode "2") or the pay request. ConfirmOrderTask re-queries the
 * status every 3 seconds while the server asks to wait; on a paid status it either reports success
 * or hands over to PayTask2. TaskController owns both tasks and their running flags, and the wait
 * and cancel dialogs let the user restart the poll or give up.
 */
package com.selvavik.utility.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.CodeDescribable;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.ticket.NewTkOrderPayData;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.PayApi;
import com.selvavik.utility.ticket.TicketHelper;
import app.base.task.async.SafeAsyncTask;

import java.util.Date;
import com.selvavik.hltmc.R;

/**
 * All order state lives in fields of one object, so a second startPay overwrites the mode, ids,
 * context and callback of the first.
 */
public class PayFlowManager<T extends CodeDescribable> {


    /**
     * Used for tasks, dialogs and toasts; getActivityContext may replace it with the current
     * Activity.
     */
    private Context hostContext;//与宿主有关联的CONTEXT
    /**
     * Receives the pay API result or the OrderStatus, depending on the path. It may be null, and
     * each call site checks for that.
     */
    private PayCallback callback;

    /**
     * Starts as "1" and is replaced only by a non-empty channel, so a call without one keeps the
     * previous call's channel.
     */
    private String payChannel = "1";
    private String orderId = "";
    private String orderNo = "";
    /**
     * "2" confirms first and then reports the OrderStatus. "0" and "1" pay directly. Any other
     * value makes PayTask2 return null.
     */
    private String payMode = "";
    /**
     * Replaced only when a poll response carries wait info, so it outlives both the poll and the
     * order it came from.
     */
    private PayConfirmWaitInfo waitInfo = null;

    private TaskController taskController = new TaskController();
    private Date pollStartTime;

    private static PayFlowManager instance;

    /**
     * Lazily creates one manager under the class lock. The type parameter is unchecked, so callers
     * with different T share the same object.
     */
    public static synchronized <T extends CodeDescribable> PayFlowManager<T> getInstance() {
        if (instance == null) {
            instance = new PayFlowManager<T>();
        }
        return instance;
    }

    public PayFlowManager() {
        new Runnable() {
            @Override
            public void run() {
                taskController.startConfirm();
            }
        };
    }


    /**
     * onFailure takes no argument, so failure details reach the user only through the toasts shown
     * in this class.
     */
    public interface PayCallback<T> {
        void onSuccess(T result);

        void onFailure();
    }


    /**
     * Sends the request chosen by payMode in the background: confirmOtherOrderPay for "2", a
     * ticket call for "0", updateOrderStatus for "1".
     */
    private class PayTask2 extends SafeAsyncTask<Void, Void, CodeDescribable> {
        public PayTask2() {
            super(hostContext, true);
        }

        @Override
        protected CodeDescribable doInBackground(Void... params) {
            if (payMode.equals("2")) {
                return PayApi.confirmOtherOrderPay(hostContext, null, orderId, payChannel);
            } else if (payMode.equals("0")) {
                // For a domestic route the order is queried, and an empty order id in the reply is
                // filled from the field; the local orderId below shadows that field. Other routes
                // pay the ticket order and set isDomestic to "2".
                boolean isDomestic = TicketHelper.isDomesticRoute("", orderId);
                if (isDomestic) {
                    NewTkOrderPayData data = ApiRequests.queryNewTkOrder(hostContext, orderId).getData();
                    if (data != null && data.getData() != null) {
                        String orderId = data.getData().getOrderid();
                        if (TextUtils.isEmpty(orderId)) {
                            data.getData().setOrderid(PayFlowManager.this.orderId);
                        }
                    }
                    return data;
                } else {
                    NewTkOrderPayData d = ApiRequests.payTicketOrder(hostContext, orderId).getData();
                    if (d != null) {
                        d.setIsDomestic("2");
                    }
                    return d;
                }
            } else if (payMode.equals("1")) {
                return ApiRequests.updateOrderStatus(hostContext, orderId, payChannel);
            }
            // An unknown mode gives null, which onPostExecute reports as a failed payment.
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Clearing the running flag lets a later startPay launch a new task.
            taskController.cancelPay();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(CodeDescribable result) {
            super.onPostExecute(result);
            // The flag is cleared before reporting, so the callback may start another payment
            // right away.
            taskController.cancelPay();
            if (result == null) {
                ToastUtil.show("很抱歉，支付失败", getDialogContext());
            } else {
                // Only code 1 counts as success. Any other code toasts the server's description
                // and falls through to onFailure.
                if (result.getCode() == 1) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                    return;
                } else {
                    ToastUtil.show(result.getDesc(), hostContext);
                }
            }

            if (callback != null) {
                callback.onFailure();
            }
        }

        /**
         * When SafeAsyncTask calls verify or voice, payment is requested again. startPay ignores
         * this while payRunning is still true.
         */
        @Override
        public void verify(String result) {
            super.verify(result);
            taskController.startPay();
        }

        @Override
        public void voice(String data) {
            super.voice(data);
            taskController.startPay();
        }
    }


    /**
     * Polls the payment status until the order is paid, the server stops asking to wait, or about
     * 40 seconds pass.
     */
    private class ConfirmOrderTask extends SafeAsyncTask<Void, Void, Entity<OrderStatus>> {

        public ConfirmOrderTask() {
            super(hostContext, "正在确认订单...", true, true);
        }

        @Override
        protected Entity<OrderStatus> doInBackground(Void... params) {
            boolean needWait;
            Date notifyStartT;
            long tmpT;
            long wastT;
            Entity<OrderStatus> entity;
            try {
                // Elapsed time is measured from this first query, so each new task gets a fresh
                // window.
                pollStartTime = new Date();
                notifyStartT = pollStartTime;
                tmpT = pollStartTime.getTime();
                do {
                    // A null entity, a non-1 code, missing data or an empty status code each
                    // return at once and are judged in onPostExecute.
                    entity = PayApi.buildErrorStream(orderNo, orderId, "0");
                    if (entity != null) {
                        if (entity.getCode() == 1) {
                            if (entity.getData() != null) {
                                if (entity.getData().getWaitInfo() != null) {
                                    PayFlowManager.this.waitInfo = entity.getData().getWaitInfo();
                                }
                                String code = entity.getData().getStatusCode();
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.equals("1")) {// 已支付
                                        return entity;
                                    } else {
                                        needWait = false;
                                        // Polling continues only while the last known wait info
                                        // has wait "1", and that info may be left from an earlier
                                        // response.
                                        if (PayFlowManager.this.waitInfo != null && PayFlowManager.this.waitInfo.getWait() != null && PayFlowManager.this.waitInfo.getWait().equals("1")) {
                                            needWait = true;
                                        }
                                        Thread.sleep(3000);//3s后再查
                                        notifyStartT = new Date();
                                        wastT = notifyStartT.getTime();
                                        // This counts whole seconds since the first query.
                                        // Ignoring request time, pass k ends near 3k s, so passes
                                        // 1 to 13 (up to 39 s) loop again and pass 14 (42 s)
                                        // returns its unpaid result. Integer division still counts
                                        // 40.9 s as 40.
                                        long timeDiff = (wastT - tmpT) / 1000;
                                        if (timeDiff <= 40 && needWait) {

                                        } else {
                                            return entity;
                                        }
                                    }
                                } else {
                                    return entity;
                                }
                            } else {
                                return entity;
                            }
                        } else {
                            return entity;
                        }
                    } else {
                        return entity;
                    }
                } while (true);
            } catch (Exception e) {
                // Any exception, including an interrupt during the sleep, is logged and the task
                // returns null, which is reported as a failed payment.
                LoggerTool.e(e.getMessage());
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskController.cancelConfirm();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Entity<OrderStatus> result) {
            super.onPostExecute(result);
            // The confirm flag is cleared first so the follow-ups below, such as the wait dialog
            // restarting the poll, can start new tasks.
            taskController.cancelConfirm();

            if (result == null) {
                ToastUtil.show("很抱歉，支付失败", getDialogContext());
                if (callback != null) {
                    callback.onFailure();
                }
            } else {
                if (result.getCode() == 1) {
                    String code = result.getData() != null ? result.getData().getStatusCode() : null;
                    if (!TextUtils.isEmpty(code) && code.equals("1")) {//已支付
                        // For a paid order, an empty mode reports failure, mode "2" reports the
                        // OrderStatus, and other modes go on to PayTask2, which reports the final
                        // result.
                        if (TextUtils.isEmpty(payMode)) {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        } else {
                            if (payMode.equals("2")) {
                                if (callback != null) {
                                    callback.onSuccess(result.getData());
                                }
                            } else {

                                taskController.startPay();
                            }
                        }
                        return;
                    } else {
                        // For an unpaid order, a server wait request opens the wait dialog;
                        // otherwise the server's error text, or a default, is toasted. Either way
                        // onFailure runs below.
                        if (waitInfo != null && waitInfo.getWait() != null && waitInfo.getWait().equals("1")) {
                            showWaitDialog();
                        } else {
                            String errDesc = "支付失败";
                            String tDesc = result.getData() != null ? result.getData().getErrDesc() : null;
                            if (!TextUtils.isEmpty(tDesc)) errDesc = tDesc;
                            ToastUtil.show(errDesc, hostContext);
                        }
                    }
                } else if (result.getCode() == -999) {
                    // -999 only changes the default text used when the server gives no error
                    // description.
                    String errDesc = "网络异常";
                    String tDesc = result.getData() != null ? result.getData().getErrDesc() : null;
                    if (!TextUtils.isEmpty(tDesc)) errDesc = tDesc;
                    ToastUtil.show(errDesc, hostContext);
                } else {
                    String errDesc = "支付失败";
                    String tDesc = result.getData() != null ? result.getData().getErrDesc() : null;
                    if (!TextUtils.isEmpty(tDesc)) errDesc = tDesc;
                    ToastUtil.show(errDesc, hostContext);
                }

                if (callback != null) {
                    callback.onFailure();
                }

            }


        }

        /**
         * A verify or voice callback restarts the poll; startConfirm ignores this while its flag
         * is set.
         */
        @Override
        public void verify(String result) {
            super.verify(result);
            taskController.startConfirm();
        }

        @Override
        public void voice(String data) {
            super.voice(data);
            taskController.startConfirm();
        }


    }


    /**
     * Offers to keep waiting or go back, using texts from waitInfo. It does nothing when there is
     * no wait info.
     */
    private void showWaitDialog() {
        if (getWaitInfo() == null) {
            return;
        }

        String waitMsg = getWaitInfo().getWaitText();
        String backMsg = getWaitInfo().getCloseText();
        String waitBtn = getWaitInfo().getWaitBtnOK();
        String backBtn = getWaitInfo().getCloseBtn();


        // A null dialog from DialogUtils means nothing is shown and the flow stops here.
        View v = LayoutInflater.from(hostContext).inflate(R.layout.trip_activity_dialog_msg_cancel_bookdetailtip, null);
        TextView msgTv = (TextView) v.findViewById(R.id.titleTv);
        msgTv.setGravity(Gravity.LEFT);
        msgTv.setText(waitMsg);
        Dialog dialog = DialogUtils.createDialog(hostContext, v);
        if (dialog == null) {
            return;
        }

        final Dialog waitDialog = dialog;

        TextView ok = v.findViewById(R.id.selectedTv);
        ok.setText(waitBtn);//等待
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitDialog.dismiss();
                // Waiting starts a new poll, which resets pollStartTime and so gets a fresh
                // 40-second window.
                taskController.startConfirm();
            }
        });
        TextView cancel = (TextView) v.findViewById(R.id.cancelTv);
        // The back button uses the wait-cancel label, while the close text and close-button label
        // go to the cancel dialog.
        cancel.setText(getWaitInfo().getWaitBtnCancel());//返回
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                waitDialog.dismiss();
                showCancelDialog(backMsg, backBtn);
            }
        });
        // Cancelling this dialog leads to the same cancel dialog as the back button.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showCancelDialog(backMsg, backBtn);
            }
        });
        dialog.show();
    }

    /**
     * Its one button only dismisses the dialog; no task or callback is touched here.
     */
    private void showCancelDialog(String tip, String confirm) {
        View v = LayoutInflater.from(hostContext).inflate(R.layout.trip_activity_common_dialog_noclose, null);
        TextView tv = (TextView) v.findViewById(R.id.titleTv);
        tv.setGravity(Gravity.LEFT);
        if (!TextUtils.isEmpty(tip)) {
            tv.setText(tip);
        } else {
            // An empty tip falls back to a fixed confirmation text.
            tv.setText("确定取消支付");
        }
        Dialog dialog = DialogUtils.createDialog(v);
        if (dialog == null) {
            return;
        }

        final Dialog cancelDialog = dialog;
        TextView pos = (TextView) v.findViewById(R.id.selectedTv);
        pos.setText(confirm);
        pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        cancelDialog.show();
    }

    private PayConfirmWaitInfo getWaitInfo() {
        return waitInfo;
    }

    /**
     * Keeps one confirm task and one pay task started at a time: each start is skipped while its
     * flag is true, and each cancel clears that flag.
     */
    private class TaskController {
        /**
         * Holds the ConfirmOrderTask; cancelConfirmTask is that task's running flag.
         */
        ConfirmOrderTask cancelPayTask;
        PayTask2 payTask;

        boolean cancelConfirmTask = false;
        boolean payRunning = false;

        public void cancelConfirm() {
            if (cancelPayTask != null) {
                // cancel(true) lets the poll be interrupted during its sleep.
                cancelPayTask.cancel(true);
                cancelPayTask = null;
            }
            cancelConfirmTask = false;
        }

        public void cancelPay() {
            if (payTask != null) {
                payTask.cancel(true);
                payTask = null;
            }
            payRunning = false;
        }

        public void startConfirm() {
            if (cancelConfirmTask) return;
            // The flag is set before the task runs, so a second call made while it runs is
            // ignored.
            cancelConfirmTask = true;
            cancelPayTask = new ConfirmOrderTask();
            // A cancel reported through the task's listener also releases the flag.
            cancelPayTask.setOnCancleListener(new BaseAsyncTask.OnCancelListener() {
                @Override
                public void onCancel() {
                    cancelConfirm();
                }
            });
            cancelPayTask.safeExecute();
        }

        public void startPay() {
            if (payRunning) {
                return;
            }

            payRunning = true;

            payTask = new PayTask2();
            payTask.safeExecute();
        }

    }

    /**
     * A null hostContext is replaced by AppManager's current Activity and returned even if that is
     * null. A non-Activity context, such as the application context, is replaced the same way. An
     * Activity is kept only while it is not finishing.
     */
    private Context getActivityContext() {
        if (hostContext == null) {
            hostContext = AppManager.getInstance().getCurrentActivity();
            return hostContext;
        }

        if (hostContext instanceof Activity) {
            Activity activity = (Activity) hostContext;
            if (!activity.isFinishing()) {
                return activity;
            }
        } else {
            hostContext = AppManager.getInstance().getCurrentActivity();
            return hostContext;
        }

        // A finishing Activity gives null without replacing hostContext, which makes startPay
        // fail.
        return null;

    }


    /**
     * Checks run in order: payMode, then orderId, then host context. Each failure calls onFailure
     * and leaves the earlier call's mode, ids and callback in place.
     */
    public void startPay(Context cxt, String orderId, String payChannel, String payMode, String orderNo, PayCallback callback) {
        if (TextUtils.isEmpty(payMode)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        if (!TextUtils.isEmpty(payChannel)) {
            this.payChannel = payChannel;
        }

        // hostContext is stored before the check, so it stays replaced even when the check fails.
        hostContext = cxt;
        if (getActivityContext() == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        this.payMode = payMode;
        this.orderId = orderId;
        this.orderNo = orderNo;
        // An empty orderNo falls back to orderId.
        if (TextUtils.isEmpty(this.orderNo)) {
            this.orderNo = this.orderId;
        } else {
            if (TextUtils.isEmpty(this.orderId)) {
                this.orderId = this.orderNo;
            }
        }

        this.callback = callback;

        // Mode "2" confirms the order first and reports the OrderStatus on success. Other modes
        // send the pay request straight away.
        if (this.payMode.equals("2")) {
            taskController.startConfirm();
        } else {
            taskController.startPay();
        }

    }


}
