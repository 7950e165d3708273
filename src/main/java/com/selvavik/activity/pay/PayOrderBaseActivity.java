/*
 * Drives the cash-desk payment screen for one order. Subclasses supply the layout, payment view,
 * pay button and hooks, and this base class runs the cycle of submitting the payment and
 * confirming it. A pay button click passes the pay tip, remark and verification checks and reaches
 * payByType, which starts PayExecuteTask to submit the order; the response then goes to a launcher
 * chosen by pay type, which may be an SDK call, another app, a web page or a dialog. Launchers,
 * broadcasts and event-bus callbacks record the outcome in payResultStatus and call
 * queryOrderStatus. Its OrderStatusTask polls the server and then reports an error, shows a wait
 * dialog, or reaches onPaySuccess, either directly or through PayResultTask. PayTaskController
 * keeps at most one task of each kind running, and a separate PayWaitTask loop keeps the pay
 * button blocked while the server says the order must wait.
 */
package com.selvavik.activity.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.hb.module.config.NativePermissionManager;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.weex.util.NotificationHelper;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.alipay.AliPayResult;
import com.selvavik.alipay.AliPayer;
import com.selvavik.alipay.CheckerForClient;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.control.ProgressButton;
import com.selvavik.control.dialog.CountdownDialog;
import com.selvavik.control.dialog.CountdownListener;
import com.selvavik.control.pay.OrderPaymentView;
import com.selvavik.control.pay.PayOrderBottomView;
import com.selvavik.httpdata.PayConfirmWaitInfo;
import com.selvavik.httpdata.pay.ABCAppPayInfo;
import com.selvavik.httpdata.pay.AcpAppInfo;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.httpdata.pay.CCBPayResult;
import com.selvavik.httpdata.pay.CMBankWebPay;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.httpdata.pay.CodeDescribable;
import com.selvavik.httpdata.pay.ICBCPayInfo;
import com.selvavik.httpdata.pay.OrderPayWait;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.PayOrderResult;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.httpdata.pay.PayRemark;
import com.selvavik.httpdata.pay.PayWay;
import com.selvavik.httpdata.pay.PingAnWeixinPayInfo;
import com.selvavik.network.ApiRequests;
import com.selvavik.network.PayApi;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.ComponentEventDispatcher;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.pay.GesturePasswordHelper;
import com.selvavik.utility.pay.OrderPayManager;
import com.selvavik.utility.pay.PayVerifyUtil;

import app.support.storage.CardStorage;
import app.base.task.async.SafeAsyncTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单支付基类，范型为支付结果.
 */
public abstract class PayOrderBaseActivity<T extends CodeDescribable> extends PageIdActivity {

    /**
     * Broadcast action sent by finishWithResult with the pay order id and a PayStatus under
     * INTENT_EXTRA_PAY_STATUS; the same intent is also set as the activity's canceled result.
     */
    public final static String ACTION_BOOK_CANCEL = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.ACTION_BOOK_CANCEL";

    public final static String ACTION_RESET_GESTURE_PWD = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.ACTION_RESET_GESTURE_PWD";

    /**
     * Broadcast action sent by onPaySuccess with the pay order id once the status check confirms
     * payment, before finishAfterPay opens the success page.
     */
    public final static String ACTION_PAY_SUCCESS = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.ACTION_PAY_SUCCESS";

    /**
     * Broadcast action sent with the pay order id when the payer switches pay way: from the
     * receiver's alipay branch, from showAlipayChoiceDialog and from the switch button in
     * showCcbAuthDialog.
     */
    public final static String ACTION_SWITCH_PAY_WAY = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY";

    /**
     * Sent by showDialogAndNotify with the pay order id when its status argument is "1", which
     * OrderStatusTask passes for an error type of "1".
     */
    public final static String ACTION_PAY_ERROR = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.ACTION_PAY_ERROR";

    /**
     * Title and subtitle extras that openBankCardPage fills from getPayTitle and
     * getPaymentSubtitle for the bank card pages.
     */
    public final static String INTENT_EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_TITLE";

    public final static String INTENT_EXTRA_SUBTITLE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE";

    /**
     * 支付订单id，未传入时使用订单id
     */
    public final static String INTENT_EXTRA_PAY_ORDER_ID = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID";

    /**
     * Read by parseIntentExtras as a serializable LauncherType; LauncherType.OrderDetail changes
     * how the back key and the cancel dialog end the page.
     */
    public final static String INTENT_EXTRA_LAUNCHER_TYPE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_LAUNCHER_TYPE";

    /**
     * Parcelable CardInfo extra; the receiver's fly-pay branch reads it to pick the card, and
     * startCcbWebView writes it so the auth page carries the same card.
     */
    public final static String INTENT_EXTRA_CARD = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_CARD";

    /**
     * When non-empty, this value replaces the business type as the argument showCancelPayDialog
     * passes to onPayTimeout.
     */
    public final static String INTENT_EXTRA_CANCEL_TYPE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_CANCEL_TYPE";

    /**
     * Text for the quit dialog. When it is empty, a web pay page finishes without a dialog and
     * other pages fall back to getQuitPromptText.
     */
    public final static String INTENT_EXTRA_QUIT_MESSAGE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_QUIT_MESSAGE";

    /**
     * 是否是web支付
     */
    public final static String INTENT_EXTRA_IS_WEB_PAY = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_IS_WEB_PAY";

    /**
     * Carries the PayStatus value in the ACTION_BOOK_CANCEL intent.
     */
    public final static String INTENT_EXTRA_PAY_STATUS = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_PAY_STATUS";

    /**
     * Payment password extra: read by the fly-pay branch of the receiver into payPassword and
     * forwarded by startCcbWebView only when one is held.
     */
    public final static String INTENT_EXTRA_PASSWORD = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_PASSWORD";

    /**
     * The key string is used exactly as written, so senders must use this constant rather than
     * rebuild the key from the constant's name; the list ends up in otherPayParams for
     * submitPayOrder.
     */
    public final static String INTENT_EXTRA_OTHERS_PARAMS = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_THOERS_PARAMS";

    /**
     * Holds the payment view's current price as a string; openBankCardPage puts it next to the
     * float total under a separate key.
     */
    public final static String INTENT_EXTRA_ORDER_PRICE = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_ORDER_PRICE";

    /** Pay order number and pay app id that the bank card pages carry along to the add-card page. */
    public final static String INTENT_EXTRA_PAY_ORDER_NO = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_NO";

    public final static String INTENT_EXTRA_PAY_APP_ID = Constants.PACKAGE_PREFIX + ".PayOrderBaseActivity.INTENT_EXTRA_PAY_APP_ID";


    /**
     * Values for INTENT_EXTRA_PAY_STATUS; finishWithResult chooses Pending, Failed or Cancel from
     * its argument and from payStarted.
     */
    public enum PayStatus {
        Success,
        Failed,
        Pending,
        Cancel
    }

    /**
     * One controller per page; every task start and cancel goes through it so that each task kind
     * runs at most once at a time.
     */
    private PayTaskController taskController = new PayTaskController();

    /**
     * Pay configuration from the launching intent: the pay ways, remark rules, approval info,
     * corporate amount, pay tip and card list all come from here, and BankCardsTask replaces the
     * card list.
     */
    private PayPattern payPattern;
    /**
     * Order id from the intent; it keys the submit, status, wait and result requests.
     */
    private String orderId;
    /**
     * Id matched against incoming broadcasts, events and payment callbacks; parseIntentExtras
     * falls back to orderId when the intent has none.
     */
    private String payOrderId;

    /**
     * Starts from the intent's float total and is replaced by the pattern's sumtotal when that is
     * present; PayExecuteTask rounds and formats it for the submit.
     */
    private float totalPrice;

    /**
     * Set at each submit in PayExecuteTask.onPreExecute, and statusQueryStartTime at the start of
     * each status poll.
     */
    private Date payStartTime;
    private Date statusQueryStartTime;
    /**
     * Stored by onPaySuccess just before getPaySuccessIntent is asked for the next page.
     */
    private T payResult;

    // 快捷支付卡信息
    private CardInfo cardInfo;
    // 银行卡快捷支付token信息
    private String cardToken = null;
    // 银行卡快捷支付中的密码类型
    private String cardNewFlag = "";
    // 短信验证码信息
    private String smsParam = null;
    // 用户备注信息
    private JSONObject remarkJson = null;
    /**
     * Receives the SMS code from the receiver's SMS branch and is passed to submitPayOrder right
     * after the pay param; clearPayState resets it to "".
     */
    private String discountParam = null;

    // 最近一次支付结果
    protected String payResultStatus = "0";
    // 支付错误提示信息
    private String payMemo = null;

    // 支付密码
    private String payPassword = "";

    /**
     * Replaced by every poll in OrderStatusTask, including with null; a wait flag of "1" keeps
     * polling and leads to showWaitDialog once the poll ends.
     */
    private PayConfirmWaitInfo payWaitInfo = null;

    /**
     * Pay way key rebuilt by prepareOrderParam at each submit and exposed through getPayParam; it
     * is null before the first submit.
     */
    private String orderParam = null;

    // 退出提示语
    private String quitMessage = "";

    /**
     * Set from INTENT_EXTRA_IS_WEB_PAY; together with an empty quit message it makes
     * showQuitDialog finish at once.
     */
    private boolean isWebPay = false;

    private int payAttempt = -1;

    private Dialog loadingDialog;
    /**
     * Prompt shown by onPayButtonClick while the order must wait; it is dismissed before a new one
     * is created, and PayWaitTask dismisses it when the server returns code 0.
     */
    private Dialog waitDialog;
    /**
     * Choice dialog built by showCcbAuthDialog; each of its button listeners dismisses it.
     */
    private Dialog bankAuthDialog;

    /**
     * Latest wait response, first from the pattern and then from PayWaitTask; updatePayButton
     * takes the loading text from it and onPayButtonClick takes the prompt.
     */
    private OrderPayWait orderPayWait;

    /**
     * Kept only across pay type 10 submits; PayExecuteTask clears it before submitting any other
     * type.
     */
    private String lastPayToken;

    /**
     * Extra parameters from INTENT_EXTRA_OTHERS_PARAMS, passed as the last argument of
     * submitPayOrder.
     */
    public ArrayList<String> otherPayParams;

    /**
     * Created while the activity is being constructed on the main thread, so payWaitTimeoutTask
     * runs there; onDestroy removes its pending posts.
     */
    private Handler mainHandler = new Handler();

    // 是否已经请求过支付
    protected boolean payStarted = false;

    // 从支付开始到处理支付结果之间的过程
    private boolean payInProgress = false;
    // 最近一次用于支付的微信Prepayid，只有match才有效
    private String prepayId = "";

    //是否进行产品统计
    private boolean statisticsEnabled = false;

    /**
     * Filled in the background by prepareVerifyJson; buildPayExtraJson adds it under "verify" only
     * once it has arrived.
     */
    private JSONObject verifyJson;

    /**
     * True while the server says the order must wait: the pay button shows loading, taps only show
     * the wait prompt, and PayWaitTask keeps checking.
     */
    private boolean needWait = false;

    /**
     * Cancel type from the intent; when present it replaces the business type in
     * showCancelPayDialog.
     */
    private String cancelType = null;

    /**
     * Defaults to Normal; OrderDetail makes back and cancel finish directly instead of going
     * through the quit dialog or onPayTimeout.
     */
    protected LauncherType launcherType = LauncherType.Normal;

    /**
     * Encodes the selected pay way, the card and the balance, coupon and point flags into
     * orderParam; it does nothing while the subclass has no payment view.
     */
    private void prepareOrderParam() {
        if (getPaymentView() != null) {
            orderParam = OrderPayManager.buildPayWayKey(getPaymentView().getSelectPayway(), cardInfo,
                    getPaymentView().isBalanceSelected(), getPaymentView().isCouponUsed(), getPaymentView().isPointUsed());
        }
    }

    /**
     * 获取支付标题
     */
    public abstract String getPayTitle();

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    /**
     * 订单类型
     */
    public abstract String getBusinessType();

    /**
     * Most of the flow reads this view (pay type, price, consume JSON, enabling and disabling pay
     * ways) without a null check, so it must be ready before any payment starts.
     */
    public abstract OrderPaymentView getPaymentView();

    /**
     * Copied into the bank card page intent as INTENT_EXTRA_SUBTITLE.
     */
    public abstract String getPaymentSubtitle();

    /**
     * 获取支付按钮
     *
     * @return 支付按钮
     */
    public abstract ProgressButton getPayButton();

    /**
     * 获取底部布局
     *
     * @return 底部布局
     */
    public PayOrderBottomView getBottomView() {
        // Null means no bottom view, and updatePayButton then skips the refresh and the click
        // binding; openTmcPayWeb also reads this view for its prices.
        return null;
    }


    /**
     * 额外的支付参数
     */
    public String getExtraPayParam() {
        // Passed to submitPayOrder from the worker thread; the default null sends no extra param.
        return null;
    }

    /**
     * 执行支付之前的处理操作
     */
    public abstract void onPayPrepare();

    /**
     * 支付成功后的处理
     */
    public abstract void onPaySucceeded();

    /**
     * 构造支付完成后跳转的intent
     */
    public abstract Intent getPaySuccessIntent(T payResult);

    /**
     * Called when a status check returns status "2". The status data arrives as T through an
     * unchecked cast, and the default does nothing.
     */
    protected void onPayResult(T result) {
    }

    /**
     * Receives texts such as error descriptions, memos and cancel messages from the task results
     * and dialogs.
     */
    public abstract void showPayMessage(String message);

    /**
     * Called once the startup subscription in onCreate emits or fails, and at once if
     * createDelayObservable throws.
     */
    public abstract void hideLoading();

    /**
     * 支付监听广播
     */
    private BroadcastReceiver payBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with a non-empty action and a pay order id equal to getPayOrderId() are
            // handled, which drops broadcasts meant for another open payment page. Actions with no
            // branch below, including the instalments action added in onCreate, fall through with
            // no effect.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {

                String payOrderId = intent.getStringExtra(INTENT_EXTRA_PAY_ORDER_ID);
                if (TextUtils.isEmpty(payOrderId))
                    return;

                if (!payOrderId.equals(getPayOrderId())) {
                    return;
                }
                LoggerTool.d(payOrderId);

                // SMS branch: the code and the SMS param must both be present. The code goes into
                // discountParam and the param into smsParam, and the resubmit reuses the card
                // token and pay way still held.
                if (action.equals(OrderPayManager.ACTION_PAY_ORDER_SMS_VERIFY)) {
                    if (intent.hasExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE) && intent.hasExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM)) {
                        discountParam = intent.getStringExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_CODE);
                        smsParam = intent.getStringExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM);
                        startPayTask();
                    }
                } else if (action.equals(OrderPayManager.ACTION_PAY_ORDER_AILPAY)) {
                    //向所有订单返回，支付方式切换为支付宝支付
                    Intent intentswitch = new Intent(ACTION_SWITCH_PAY_WAY);

                    // Alipay branch: other pages for this pay order are told to switch, old card
                    // state is cleared, and the pattern's "alipay" way is selected; the submit
                    // starts only if the payment view accepts that selection.
                    intentswitch.putExtra(INTENT_EXTRA_PAY_ORDER_ID, PayOrderBaseActivity.this.payOrderId);
                    sendBroadcast(intentswitch);

                    clearPayState();

                    PayWay payWay = payPattern.getPayWay("alipay");
                    if (payWay != null) {

                        if (getPaymentView().trySelectPayWay(payWay)) {
                            startPayTask();
                        }

                    } else {
                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "不支持支付宝支付方式,请选择其他支付方式");
                    }

                } else if (action.equals(OrderPayManager.ACTION_PAY_ORDER_FLY_PAY)) {
                    // Fly-pay branch: old card and SMS state is cleared first, then the intent's
                    // card token, card info and password replace it. A missing password extra
                    // resets payPassword to "" so an earlier password is not resent.
                    clearPayState();
                    if (intent.hasExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO)) {
                        //快捷支付卡token
                        cardToken = intent.getStringExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO);
                    }

                    if (intent.hasExtra(INTENT_EXTRA_CARD)) {
                        //快捷支付卡信息
                        cardInfo = (CardInfo) intent.getParcelableExtra(INTENT_EXTRA_CARD);
                        // cardNewFlag follows the chosen card's isNew() value and goes out with
                        // the next submit.
                        cardNewFlag = cardInfo.isNew();
                    }

                    if (intent.hasExtra(INTENT_EXTRA_PASSWORD)) {
                        payPassword = intent.getStringExtra(INTENT_EXTRA_PASSWORD);
                    } else {
                        payPassword = "";
                    }

                    startPayTask();

                }

            }
        }
    };

    /**
     * When the payment view requires verification, payment goes through checkPayTypeAndPay, which
     * calls payByType only after the gesture check succeeds; otherwise payByType runs at once.
     */
    private void dispatchPayByType() {
        if (getPaymentView().requiresVerification()) {
            checkPayTypeAndPay();
        } else {
            payByType();
        }
    }

    /**
     * Builds the extra JSON for submitPayOrder. It is evaluated inside
     * PayExecuteTask.doInBackground, so it reads the payment view off the main thread. The verify
     * block goes in when ready, then at most one more key: pay type 11 adds groupid, pay type 7
     * with a rate-fee card adds ratefee, and otherwise remark mode 2 adds payremark. For example,
     * type 11 with a remark entered yields {"verify":…,"groupid":…} without payremark, because
     * that branch returns first.
     */
    private String buildPayExtraJson() {
        JSONObject extraJson = new JSONObject();
        try {
            // A submit that starts before prepareVerifyJson finishes sends no verify key.
            if (verifyJson != null) {
                extraJson.put("verify", verifyJson);
            }
            //处理特殊支付参数
            if (getPaymentView().getPayType().equals(String.valueOf(11))) {
                try {
                    extraJson.put("groupid", getPaymentView().getGroupPayId());
                    LoggerTool.d(extraJson.toString());
                    return extraJson.toString();
                } catch (Exception e) {
                }
            } else if (getPaymentView().getPayType().equals(String.valueOf(7))) {
                //判断是否是信用卡
                if (cardInfo != null && cardInfo.isRatefee()) {
                    try {
                        extraJson.put("ratefee", cardInfo.getAdditionalPay());
                        LoggerTool.d(extraJson.toString());
                        return extraJson.toString();
                    } catch (Exception e) {
                    }
                }
            }

            if (remarkJson != null) {
                int mode = getPayRemarkMode();
                if (mode == 2) {

                    extraJson.put("payremark", remarkJson);
                    LoggerTool.d(extraJson.toString());
                    return extraJson.toString();
                }

            }
        } catch (Exception e) {

        }

        // Exceptions while building are swallowed and whatever was already put is returned, so the
        // result is at least "{}".
        return extraJson.toString();
    }

    /**
     * 支付备注模式
     *
     * @return 0 不需要，1：出差审批处理，2：编辑备注，3：会务费
     */
    private int getPayRemarkMode() {

        // isCorp holds when the corporate amount parses above zero. Without it only pay type 6
        // goes on, and an approval flag of "Y" in any case then gives 1. With it, pay type 6 gives
        // 3 and a "Y" approval flag gives 0. Example: corp amount "0", type "6", flag "y" and
        // order info present return 1, while corp amount "120" with type "6" returns 3.
        boolean isCorp = ParseUtils.parseFloat(payPattern.getCorpPayAmount()) > 0;
        String payType = getPaymentView().getPayType();
        //不涉及公司卡
        if (!isCorp) {
            if (!payType.equals(String.valueOf(6))) {
                return 0;
            }

            //判断是否需要出差审批
            if (payPattern.getApprovalInfo() != null && payPattern.getOrderInfo() != null
                    && !TextUtils.isEmpty(payPattern.getApprovalInfo().travel_approval_flag)
                    && TextUtils.equals(payPattern.getApprovalInfo().travel_approval_flag.toUpperCase(), "Y")) {
                return 1;
            }
        } else {
            if (payType.equals(String.valueOf(6))) {
                return 3;
            }

            if (payPattern.getApprovalInfo() != null && payPattern.getOrderInfo() != null
                    && !TextUtils.isEmpty(payPattern.getApprovalInfo().travel_approval_flag)
                    && TextUtils.equals(payPattern.getApprovalInfo().travel_approval_flag.toUpperCase(), "Y")) {
                return 0;
            }


        }

        // Cases not settled above reach the remark checks. A remark is needed only when its status
        // is "1" or "2" and its expiry, compared as epoch milliseconds, has not passed. Example:
        // status "1" with an expiredTime before now returns 0; the same remark with an empty
        // expiredTime returns 2.
        PayRemark payRemark = payPattern.getPayRemark();
        if (payRemark == null) {
            return 0;
        }

        if (TextUtils.isEmpty(payRemark.getStatus())) {
            return 0;
        }

        String status = payRemark.getStatus();
        String statusFlag1 = "1";
        String statusFlag2 = "2";
        if (!status.equals(statusFlag1) && !status.equals(statusFlag2)) {
            return 0;
        }

        //判断过期
        String expiredTime = payRemark.getExpiredTime();
        if (!TextUtils.isEmpty(expiredTime)) {
            if (System.currentTimeMillis() > ParseUtils.parseLong(expiredTime)) {
                return 0;
            }
        }

        return 2;
    }


    /**
     * 注册支付成功等事件
     */
    private void registerPayEvents() {
        // Each handler reads payOrderid from the notification's JSON payload and ignores events
        // for other pay orders. Wallet and instalment successes wait 800 ms and then pass control
        // to their subscribers on the main thread, while a friend-pay send calls finishPagesAbove
        // with this page's class name.
        registerEventBus("hl_growwallet_pay_succ", (key, values) -> {
            if (values == null) {
                return;
            }
            String data = (String) values.getParam(NotificationHelper.notificationExtraKey);
            LoggerTool.d(data);
            String payOrderId = JsonUtil.getJsonString(data, "payOrderid");
            if (TextUtils.isEmpty(payOrderId)) {
                return;
            }
            if (!payOrderId.equals(getPayOrderId())) {
                return;
            }

            Observable.timer(800L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayOrderStepSubscriber(this));
        }, 0);

        registerEventBus("hl_friendpay_send_succ", (key, values) -> {
            if (values == null) {
                return;
            }
            String data = (String) values.getParam(NotificationHelper.notificationExtraKey);
            LoggerTool.d(data);
            String payOrderId = JsonUtil.getJsonString(data, "payOrderid");
            if (TextUtils.isEmpty(payOrderId)) {
                return;
            }
            if (!payOrderId.equals(getPayOrderId())) {
                return;
            }
            AppManager.getInstance().finishPagesAbove(getClassName(), (ArrayList) null);
        });

        registerEventBus("hl_instalments_pay_succ", (key, values) -> {
            if (values == null) {
                return;
            }
            String data = (String) values.getParam(NotificationHelper.notificationExtraKey);
            LoggerTool.d(data);
            String payOrderId = JsonUtil.getJsonString(data, "payOrderid");
            if (TextUtils.isEmpty(payOrderId)) {
                return;
            }
            if (!payOrderId.equals(getPayOrderId())) {
                return;
            }
            Observable.timer(800L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayOrderRetrySubscriber(this));
        }, 0);


    }

    /**
     * 打开备注编辑页面
     */
    private void openEditRemark() {
        // Opens the remark editor with the pattern's remark definition and, if a remark was
        // already entered, the current remarkJson as text so editing starts from it. A successful
        // result is parsed into remarkJson and payment continues through dispatchPayByType;
        // returned text that is not valid JSON ends the flow without a message.
        Intent intent = new Intent(this, PayOrderEditRemarkActivity.class);
        intent.putExtra(PayOrderEditRemarkActivity.EXTRA_REMARK, payPattern.getPayRemark());
        JSONObject remark = remarkJson;
        if (remark != null) {
            intent.putExtra(PayOrderEditRemarkActivity.EXTRA_REMARK_DATA, remark.toString());
        }
        ActivityLauncher.startForResult(this, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent data, int requestCode) {
                if (success && data.hasExtra(PayOrderEditRemarkActivity.EXTRA_REMARK)) {
                    String remarkText = data.getStringExtra(PayOrderEditRemarkActivity.EXTRA_REMARK);
                    try {
                        remarkJson = new JSONObject(remarkText);
                        dispatchPayByType();
                    } catch (JSONException e) {
                    }
                }
            }
        }, intent, 4104);
    }

    // 预先生成校验信息
    private void prepareVerifyJson() {
        // Runs during onCreate so the verify data is usually ready before the first submit; a
        // failure only goes to the crash reporter and leaves verifyJson null.
        TaskExecutor.getInstance().submit(new BackgroundTask<JSONObject>() {
            @Override
            public void onFinish(JSONObject result) {
                verifyJson = result;

            }

            @Override
            public void onFailure(Exception ex) {
                CrashReporter.report(ex);

            }

            @Override
            public JSONObject doInBackground() {
                return PayVerifyUtil.buildVerifyInfo();
            }

        });
    }

    /**
     * 检查支付方式
     */
    private void checkPayTypeAndPay() {

        // Pay types 6, 11 and 10 use the corporate verify type, 7 uses the fly-pay type, and any
        // other type, including an empty one, uses the balance type. Only a successful check
        // continues into payByType.
        String payType = getPaymentView().getPayType();
        String verifyType = AuthManager.VERIFY_TYPE_BALANCE_OTHER;

        if (!TextUtils.isEmpty(payType)) {
            if (payType.equals(String.valueOf(6)) ||
                    payType.equals(String.valueOf(11)) || payType.equals(String.valueOf(10))) {
                verifyType = AuthManager.VERIFY_TYPE_CORP_OTHER;
            } else if (payType.equals(String.valueOf(7))) {
                verifyType = AuthManager.VERIFY_TYPE_FLYPAY_OTHER;
            }

        }

        GesturePasswordHelper.verifyAndRun(getSelfContext(), verifyType, 3, payType, new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int requestCode) {
                if (success) {
                    payByType();
                }
            }
        });

    }

    /**
     * 按支付方式发起支付
     */
    private void payByType() {
        // An empty pay type stops here with a prompt. Pay type 7 does not submit here and loads
        // the bank card list through BankCardsTask instead; every other type reaches startPayTask
        // after the install checks.
        String payType = getPaymentView().getPayType();
        if (TextUtils.isEmpty(payType)) {
            SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "请选择支付方式!");
            return;
        }

        if (TextUtils.equals(payType, String.valueOf(7))) {
            taskController.startBankCardsTask();
        } else {
            // The long list only decides whether the install checks run, and types outside it
            // still reach startPayTask below. Types 9 and 17 need
            // OrderPayManager.isWxPaySupported(), 27 needs isBankAbcInstalled(), and 16 needs the
            // Alipay package installed; a failed check shows a dialog and returns without
            // submitting.
            if (payType.equals(String.valueOf(1)) || payType.equals(String.valueOf(5))
                    || payType.equals(String.valueOf(3)) || payType.equals(String.valueOf(4))
                    || payType.equals(String.valueOf(2)) || payType.equals(String.valueOf(9))
                    || payType.equals(String.valueOf(10)) || OrderPayManager.isSpecialPayCode(payType) || payType.equals(String.valueOf(13))
                    || payType.equals(String.valueOf(14)) || payType.equals(String.valueOf(16))
                    || payType.equals(String.valueOf(17)) || payType.equals(String.valueOf(19))
                    || payType.equals(String.valueOf(21)) || payType.equals(String.valueOf(25))
                    || payType.equals(String.valueOf(10)) || payType.equals(String.valueOf(20))
                    || payType.equals(String.valueOf(28)) || payType.equals(String.valueOf(29))
                    || payType.equals(String.valueOf(30)) || payType.equals(String.valueOf(22))
                    || payType.equals(String.valueOf(23)) || payType.equals(String.valueOf(24))
                    || payType.equals(String.valueOf(27)) || payType.equals(String.valueOf(26))) {
                if (TextUtils.equals(payType, String.valueOf(9)) || TextUtils.equals(payType, String.valueOf(17))) {
                    if (!OrderPayManager.isWxPaySupported()) {
                        DialogUtils.showConfirmDialog(getSelfContext(), "抱歉，发现您还未安装微信，请安装后再试",
                                null, "我知道了", null, 1);
                        return;
                    }
                } else if (TextUtils.equals(payType, String.valueOf(27))) {
                    if (!OrderPayManager.isBankAbcInstalled()) {
                        DialogUtils.showConfirmDialog(getSelfContext(), "抱歉，发现您还未安装农行App，请安装后再试",
                                null, "我知道了", null, 1);
                        return;
                    }
                } else if (TextUtils.equals(payType, String.valueOf(16))
                        && !AppInstallUtil.isInstalled(AppContext.getContext(), "com.eg.android.AlipayGphone")) {
                    DialogUtils.showConfirmDialog(getSelfContext(), "抱歉，发现您还未安装支付宝，请安装后再试",
                            null, "我知道了", null, 1);
                    return;
                }
            }
            if (statisticsEnabled) {
                AnalyticsAgent.trackEventWithExtra("ticket.cashdesk.paybutton.click", null, "hlsl");
            }
            startPayTask();
        }
    }

    /**
     * Single entry point to the controller's pay task: a call while a submit is still running is
     * dropped.
     */
    private void startPayTask() {
        taskController.startPayTask();
    }

    /**
     * A second call finds the field already null and does nothing.
     */
    private void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.loadingDialog = null;
    }

    /**
     * 处理农行App返回的支付结果
     */
    private void processABCPayResult() {
        // Runs from onResume to process a result carried in the activity intent under
        // "from_bankabc_param". It acts only after a submit has set payInProgress and only while
        // pay type 27 is selected. Pairs are split on '&' and '=' and their values URL-decoded;
        // STT equal to "0000" records "1", anything else "0", and the status check follows.
        // Example: "STT=0000&MSG=ok%21" gives {STT:"0000", MSG:"ok!"} and status "1".
        if (getPaymentView() == null)
            return;

        if (!payInProgress)
            return;

        String payType = getPaymentView().getPayType();
        if (TextUtils.isEmpty(payType))
            return;

        if (payType.equals(String.valueOf(27))) {
            String result = getIntent().getStringExtra("from_bankabc_param");
            if (!TextUtils.isEmpty(result)) {
                LoggerTool.d(result);
                try {
                    String[] params = result.split("&");
                    if (params.length != 0 && params != null) {
                        Map<String, String> maps = new HashMap<String, String>();
                        String[] strings;
                        for (String param : params) {
                            strings = param.split("=");
                            String key = "";
                            // A pair without '=' is stored under its key with an empty value.
                            if (strings.length > 0) {
                                key = strings[0];
                            }
                            String value = "";
                            if (strings.length > 1) {
                                value = URLDecoder.decode(strings[1], "UTF-8");
                            }
                            maps.put(key, value);
                        }

                        String status = maps.get("STT");
                        if (!TextUtils.isEmpty(status) && TextUtils.equals(status, "0000")) {
                            payResultStatus = "1";
                        } else {
                            payResultStatus = "0";
                        }
                        queryOrderStatus();
                    }

                } catch (Exception e) {
                }
            }

        }

    }

    public PayPattern getPayPattern() {
        return payPattern;
    }

    /**
     * Falls back to orderId when the intent gives no pay order id; the receiver, the event
     * handlers and several launcher callbacks compare against it.
     */
    public String getPayOrderId() {
        return payOrderId;
    }

    public Date getPayStartTime() {
        return payStartTime;
    }

    /**
     * Client-side outcome recorded by the latest launcher callback; OrderStatusTask and
     * buildPayResultRequest send it to the server.
     */
    public String getPayResultStatus() {
        return payResultStatus;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Key built by prepareOrderParam for the latest submit; null until the first one.
     */
    public String getPayParam() {
        return orderParam;
    }

    /**
     * Float total after parseIntentExtras, which prefers the pattern's sumtotal to the intent
     * extra.
     */
    public float getTotalPrice() {
        return totalPrice;
    }

    public PayConfirmWaitInfo getPayWaitInfo() {
        return payWaitInfo;
    }

    /**
     * Set by parseIntentExtras from the pattern and later by PayWaitTask results.
     */
    public boolean isNeedWait() {
        return needWait;
    }

    /**
     * Forgets the card token, card flags, SMS and discount params and the card info, so that a new
     * attempt or a pay way switch does not reuse an earlier card's data. payPassword and
     * remarkJson are kept.
     */
    public void clearPayState() {
        cardToken = "";
        cardNewFlag = "";
        smsParam = null;
        discountParam = "";
        //清除该支付卡信息
        cardInfo = null;
    }

    /**
     * Emits 2 at subscribe time and never completes. onCreate merges it with a one-second fallback
     * timer and takes the first value, and a value of 2 applies the union pay filter with "-1".
     * Subclasses can override it to emit later or emit another value; if building it throws, the
     * filter and hideLoading run here and null tells onCreate to skip the merge.
     */
    protected Observable<Long> createDelayObservable() {
        try {
            return Observable.create(new ObservableOnSubscribe<Long>() {
                @Override
                public void subscribe(ObservableEmitter<Long> e) throws Exception {
                    e.onNext(2L);
                }
            });
        } catch (Exception e) {
            OrderPayManager.getInstance().applyUnionPayFilter(getPayPattern(), "-1", false);
            hideLoading();
            CrashReporter.report(e, "settingUnionPay");
            return null;
        }

    }

    /**
     * 显示退出对话框
     */
    public void showQuitDialog() {

        // With isWebPay set and no quit message from the intent, the page finishes at once through
        // finishWithResult(false). Otherwise the intent's message, or else the business type's
        // default text, is shown; the exit button finishes the same way, and the other button has
        // no listener of its own.
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_with_title, null);
        final TextView messageTv = (TextView) dialogView.findViewById(R.id.dialog_message);
        messageTv.setGravity(Gravity.LEFT);


        String quitMsg = quitMessage;
        if (isWebPay && TextUtils.isEmpty(quitMsg)) {
            finishWithResult(false);
            return;
        }

        if (TextUtils.isEmpty(quitMsg)) {
            // getQuitPromptText returns "" for business types other than "0", "1" and "2", and the
            // dialog then shows an empty message.
            quitMsg = getQuitPromptText();
        }

        messageTv.setText(StringUtils.toHalfWidth(quitMsg));
        DialogUtils.showConfirmAndCancelDialog(AppManager.getInstance().getCurrentActivity(), null, quitMsg, "退出",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithResult(false);
                    }
                }, "继续支付", null, null, 3);
    }


    /**
     * 显示等待对话框
     */
    public void showWaitDialog() {
        // Needs the wait info kept from the last status poll. The confirm button checks the order
        // status again, which can lead back here while the server still asks to wait. The cancel
        // button, or cancelling the dialog, opens the cancel-payment dialog with the close text
        // and button from the same wait info.
        if (getPayWaitInfo() == null)
            return;
        final String waitMsg = getPayWaitInfo().getWaitText();
        final String funcValue1 = getPayWaitInfo().getCloseText();

        final String btnKey = getPayWaitInfo().getWaitBtnOK();
        final String btnValue1 = getPayWaitInfo().getCloseBtn();

        DialogUtils.showConfirmAndCancelDialog(AppManager.getInstance().getCurrentActivity(), null, waitMsg, getPayWaitInfo().getWaitBtnCancel(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelPayDialog(funcValue1, btnValue1);


            }
        }, btnKey, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryOrderStatus();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showCancelPayDialog(funcValue1, btnValue1);
            }
        });

    }

    /**
     * Reached when neither isPayFullyCovered nor isPayWaySelected holds, so the payer picks a pay
     * way before any submit.
     */
    public void submitPayment() {
        getPaymentView().showPayWayDialog();

    }

    /**
     * Opens the configured weex pay url for remark mode 1, with the order's ids and prices as
     * query params. When the corporate amount is above zero, orderPrice is that amount and
     * personalPrice is the bottom view's price; otherwise orderPrice is the bottom view's price
     * and personalPrice is "0". Example: corporate "300" with a bottom price of "50" gives
     * orderPrice=300 and personalPrice=50. Any exception is swallowed and no page opens.
     */
    public void openTmcPayWeb() {
        try {

            boolean isCorp = ParseUtils.parseFloat(payPattern.getCorpPayAmount()) > 0;
            String url = WeexUrlConfigManagerNew.getInstance().getConfig().getWeexConfig().getTmcPayWeexUrl();
            Map<String, String> params = new HashMap<String, String>();
            params.put("serviceId", payPattern.getApprovalInfo().service_id);
            params.put("payOrderId", payPattern.getOrderInfo().payOrderid);
            params.put("orderId", payPattern.getOrderInfo().orderid);
            params.put("travelBookingId", payPattern.getApprovalInfo().travel_booking_id);
            params.put("orderPrice", !isCorp ? getBottomView().getPayPrice() : payPattern.getCorpPayAmount());
            params.put("personalPrice", !isCorp ? "0" : getBottomView().getPayPrice());
            params.put("sumTotalPrice", payPattern.getSumtotal());
            params.put("productId", payPattern.getOrderInfo().productid);
            url = UrlParamUtils.appendParams(url, params, false);
            WebNavigator.openUrl(getSelfContext(), url);
        } catch (Exception e) {

        }
    }


    private Runnable payWaitTimeoutTask = new Runnable() {
        @Override
        public void run() {

            // Posted five seconds after updatePayButton enters the waiting state. Restarting
            // PayWaitTask re-checks the wait, and the task's result calls updatePayButton again,
            // which forms the polling loop.
            taskController.startWaitTask();
        }
    };

    /**
     * 查询支付订单状态
     */
    public void queryOrderStatus() {

        // Launcher callbacks end here. The controller ignores the call while a status check is
        // running, so repeated callbacks for one payment start a single poll.
        taskController.startStatusTask();

    }


    public String getCancelType() {
        return cancelType;
    }

    /**
     * 获取退出提示信息
     */
    protected String getQuitPromptText() {
        // Business types "2", "0" and "1" each get their own quit text naming where the order can
        // be paid later; any other type gets "".
        if (getBusinessType().equals("2"))
            return "您尚未完成订单支付，如现在退出，可稍后进入“个人中心-我的订单-其他订单”完成订单支付。确认退出吗？";
        else if (getBusinessType().equals("0"))
            return "您尚未完成订单支付，如现在退出，可稍后进入“个人中心-我的订单-机票订单”完成订单支付。确认退出吗？";
        else if (getBusinessType().equals("1")) {
            return "您尚未完成订单支付，如现在退出，可稍后进入“个人中心-我的订单-酒店订单”完成订单支付。确认退出吗？";
        } else
            return "";
    }


    public String getOrderId() {
        return orderId;
    }

    /**
     * 管理支付相关的异步任务
     */
    private class PayTaskController {

        /**
         * Each task kind keeps a reference and a running flag. Start methods test only the flag
         * and cancel methods clear both, so each task calls its cancel method in onPostExecute and
         * onCancelled; otherwise the next start request would be ignored.
         */
        private PayExecuteTask payTask;
        private OrderStatusTask orderStatusTask;

        private PayResultTask resultTask;
        private BankCardsTask bankCardsTask;
        private PayWaitTask waitTask;

        private boolean payTaskRunning = false;
        private boolean orderStatusRunning = false;
        private boolean resultRunning = false;
        private boolean bankCardsRunning = false;
        private boolean waitRunning = false;

        public PayTaskController() {
        }

        /**
         * 取消所有的任务
         */
        public void cancelAll() {

            // Called from onDestroy so that no task delivers results to a destroyed page.
            cancelPayTask();
            cancelStatusTask();
            cancelBankCardsTask();
            cancelWaitTask();
            cancelResultTask();

        }

        /**
         * 取消支付任务
         */
        public void cancelPayTask() {
            // The flag is reset even when no task is held, which is how a finished task frees its
            // slot.
            if (payTask != null) {
                payTask.cancel(true);
                payTask = null;
            }
            payTaskRunning = false;
        }

        /**
         * 取消获取银行卡任务
         */
        public void cancelBankCardsTask() {
            if (bankCardsTask != null) {
                bankCardsTask.cancel(true);
                bankCardsTask = null;
            }
            bankCardsRunning = false;
        }

        /**
         * 取消等待任务
         */
        public void cancelWaitTask() {
            if (waitTask != null) {
                waitTask.cancel(true);
                waitTask = null;
            }
            waitRunning = false;
        }

        /**
         * 取消订单状态检查任务
         */
        public void cancelStatusTask() {
            if (orderStatusTask != null) {
                orderStatusTask.cancel(true);
                orderStatusTask = null;
            }
            orderStatusRunning = false;
        }

        /**
         * 取消订单结果任务
         */
        public void cancelResultTask() {
            if (resultTask != null) {
                resultTask.cancel(true);
                resultTask = null;
            }
            resultRunning = false;
        }

        /**
         * 启动支付任务
         */
        public void startPayTask() {
            // A start request while the flag is set is dropped, not queued: two calls to
            // startPayTask before the first submit returns send one request.
            if (!payTaskRunning) {
                payTaskRunning = true;
                payTask = new PayExecuteTask();
                payTask.safeExecute(new Void[0]);

            }

        }

        /**
         * 启动获取银行卡信息的任务
         */
        public void startBankCardsTask() {
            if (!bankCardsRunning) {
                bankCardsRunning = true;
                bankCardsTask = new BankCardsTask();
                bankCardsTask.safeExecute(new Void[0]);

            }

        }

        /**
         * 启动等待任务
         */
        public void startWaitTask() {
            if (!waitRunning) {
                waitRunning = true;
                waitTask = new PayWaitTask();
                waitTask.safeExecute(new Void[0]);
            }

        }

        /**
         * 启动订单状态检查任务
         */
        public void startStatusTask() {
            if (!orderStatusRunning) {
                orderStatusRunning = true;
                orderStatusTask = new OrderStatusTask();
                orderStatusTask.safeExecute(new Void[0]);

            }

        }

        /**
         * 启动订单结果任务
         */
        public void startResultTask() {
            if (!resultRunning) {
                resultRunning = true;
                resultTask = new PayResultTask();
                resultTask.safeExecute(new Void[0]);

            }

        }
    }


    /**
     * 支付等待任务
     */
    private class PayWaitTask extends SafeAsyncTask<Void, Void, OrderPayWait> {

        public PayWaitTask() {
            super(PayOrderBaseActivity.this.getSelfContext(), false);

        }

        @Override
        protected OrderPayWait doInBackground(Void... paramArrayOfParams) {

            // Asks the server, by order id and the pattern's product id, whether the order still
            // has to wait before it can be paid.
            return PayApi.queryOrderPayWait(getSelfContext(), getOrderId(), payPattern.getProductId());
        }


        /**
         * After the base handling, asks the controller for a new wait task; the controller drops
         * the request while its flag is still set.
         */
        @Override
        public void verify(String realFile) {
            super.verify(realFile);
            taskController.startWaitTask();
        }

        @Override
        public void voice(String realFile) {
            super.voice(realFile);
            taskController.startWaitTask();
        }

        @Override
        protected void onPostExecute(OrderPayWait result) {
            // The slot is freed first so that a follow-up wait task can start. Code 1 with no wait
            // needed clears needWait and shows the idle button. Code 0 closes any wait prompt and
            // shows the server text, and the page finishes when that dialog is dismissed. A null
            // result or any other code keeps needWait set and calls updatePayButton, which
            // schedules the next check five seconds later.
            super.onPostExecute(result);
            taskController.cancelWaitTask();
            if (result != null) {
                orderPayWait = result;
                if (result.code == 1 && !result.isNeedWait()) {
                    needWait = false;
                    updatePayButton();
                    return;
                }
                if (result.code == 0) {

                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }

                    DialogUtils.showConfirmDialog(getSelfContext(), result.desc, null, null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();

                        }
                    }, 3);
                    return;
                }

            }

            try {
                needWait = true;
                updatePayButton();
            } catch (Exception e) {
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // Frees the slot so that a later wait check can start.
            taskController.cancelWaitTask();
        }
    }


    /**
     * Loads saved bank cards for pay type 7 with a progress message, then opens the card list page
     * or the add-card page.
     */
    private class BankCardsTask extends SafeAsyncTask<Void, Void, BankCardsResult> {
        /**
         * Set in onPreExecute, on the main thread, so the background query does not touch the
         * payment view.
         */
        String payPrice = "";

        public BankCardsTask() {
            super(PayOrderBaseActivity.this.getSelfContext(), "正在获取银行卡信息……", false);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            payPrice = getPaymentView().getPayPrice();
        }

        @Override
        protected BankCardsResult doInBackground(Void... paramArrayOfParams) {

            return PayApi.queryBankCards(getSelfContext(), getOrderId(), getBusinessType(), payPrice, getPayOrderId());
        }


        @Override
        public void verify(String realFile) {
            super.verify(realFile);
            taskController.startBankCardsTask();
        }

        @Override
        public void voice(String realFile) {
            super.voice(realFile);
            taskController.startBankCardsTask();
        }

        @Override
        protected void onPostExecute(BankCardsResult result) {
            // Code 1 stores the cards on payPattern, which openBankCardPage passes on inside the
            // pattern extra; a null result or any other code only shows an error.
            super.onPostExecute(result);
            taskController.cancelBankCardsTask();

            if (result == null) {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "很抱歉，获取数据失败");
            } else if (result.code == 1) {
                payPattern.setCardInfos(result.getCards());
                //跳转到选择卡界面
                openBankCardPage();

            } else {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "获取银行卡信息失败!");
            }

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            taskController.cancelBankCardsTask();
        }

    }

    /**
     * An empty or missing card list opens the add-card page in PayOrder mode instead of the list
     * page. Both pages get the same extras: the pattern, both ids, the price as a string and as a
     * float, the business type, the pay type, the title and the subtitle.
     */
    private void openBankCardPage() {
        Intent intent;
        if (payPattern.getCardInfos() != null && payPattern.getCardInfos().size() > 0) {
            intent = new Intent(this, FlyPayBankCardListActivity.class);
        } else {
            //没有银行卡时直接进入添加银行卡
            intent = new Intent(this, AddNewBankCardActivity.class);
            intent.putExtra(AddNewBankCardActivity.INTENT_EXTRA_LAUNCHER_TYPE, AddNewBankCardActivity.AddBankType.PayOrder);

        }


        intent.putExtra(OrderPayManager.INTENT_EXTRA_PAY_INFO, payPattern);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
        intent.putExtra(INTENT_EXTRA_ORDER_PRICE, getPaymentView().getPayPrice());
        intent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, getBusinessType());
        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE, ParseUtils.toFloat(getPaymentView().getPayPrice()));

        intent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_PAY_TYPE, getPaymentView().getPayType());

        intent.putExtra(INTENT_EXTRA_TITLE, getPayTitle());
        intent.putExtra(INTENT_EXTRA_SUBTITLE, getPaymentSubtitle());

        startActivity(intent);

    }

    /**
     * 支付任务
     */
    private class PayExecuteTask extends SafeAsyncTask<Void, Void, Entity<PayOrderResult>> {


        /**
         * payType and consumeJson are read in onPreExecute and reused by doInBackground, so
         * changes to the view while the request is running do not alter it.
         */
        private String payType = "";
        private String consumeJson = "";
        private String extraParam = "";

        public PayExecuteTask() {
            super(AppManager.getInstance().getCurrentActivity(), "正在支付，请耐心等待……", false);

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Order matters: the start time and pay way key are taken before the subclass's
            // onPayPrepare runs, while payType and consumeJson are read after it, so changes made
            // in onPayPrepare reach the submit. Pay ways stay disabled while the request runs, and
            // payInProgress opens the window in which third-party callbacks are accepted.
            payStartTime = new Date();//设置订单发起时间
            prepareOrderParam();
            onPayPrepare();
            payType = getPaymentView().getPayType();
            consumeJson = getPaymentView().buildConsumeJson();

            // Submitting any type other than 10, or an empty type, clears the saved token.
            if (TextUtils.isEmpty(payType) || !payType.equals(String.valueOf(10))) {
                lastPayToken = null;
            }

            getPaymentView().reportPayTypeChange();
            getPaymentView().disablePayWays();

            payInProgress = true;


        }


        @Override
        protected Entity<PayOrderResult> doInBackground(Void... paramArrayOfParams) {

            // The card token is encrypted with AesCipherUtil under a key derived from the module
            // session token, and totalPrice is rounded and then formatted as a price string.
            // buildPayExtraJson is evaluated here, on the worker thread, as part of the argument
            // list.
            return PayApi.submitPayOrder(PayOrderBaseActivity.this, payType, getBusinessType(), getExtraPayParam(),
                    AesCipherUtil.encrypt(cardToken, AesCipherUtil.deriveKey(ModuleManager.getInstance().getSessionToken())), consumeJson,
                    orderId, payPattern.getPayparam(), discountParam,
                    ParseUtils.formatPrice(String.valueOf(ParseUtils.roundPrice(totalPrice))),
                    cardNewFlag, smsParam, extraParam, lastPayToken, buildPayExtraJson(), payPassword, getPayOrderId(), otherPayParams);
        }


        @Override
        public void verify(String realFile) {
            super.verify(realFile);
            taskController.startPayTask();
        }

        @Override
        public void voice(String realFile) {
            super.voice(realFile);
            taskController.startPayTask();
        }

        @Override
        protected void onPostExecute(Entity<PayOrderResult> result) {
            // The slot is freed first because several branches below call queryOrderStatus or
            // startPayTask again. payStarted becomes true after any response, even a failed one,
            // so a later finishWithResult(false) reports Failed rather than Cancel.
            super.onPostExecute(result);
            taskController.cancelPayTask();
            //请求支付完毕之后设置
            payStarted = true;

            if (result == null) {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "很抱歉，获取数据失败");

            } else if (result.getCode() == 1) {

                PayOrderResult payResult = result.getData();
                if (payResult == null) {
                    getPaymentView().enablePayWays();
                    return;
                }
                // needSMS "1" is checked before the other fields. Pay ways are re-enabled and the
                // SMS page opens with the card token, the ids, the consume JSON and the keyword
                // type; the receiver's SMS branch handles a code sent back for this pay order id.
                if (!TextUtils.isEmpty(result.getData().getNeedSMS()) && result.getData().getNeedSMS().equals("1")) {
                    getPaymentView().enablePayWays();
                    //支付需要短信验证

                    smsParam = payResult.getSmsParam();

                    Intent smsintent = new Intent(getSelfContext(), PayOrderBankSmsVerifyActivity.class);
                    smsintent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_PROMPT, payResult.getPrompt());
                    smsintent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_SMS_PARAM, payResult.getSmsParam());
                    smsintent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_LAUNCHER_TYPE, PayOrderBankSmsVerifyActivity.LauncherType.Order);
                    smsintent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, cardToken);
                    smsintent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, orderId);
                    smsintent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                    smsintent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_TYPE, getBusinessType());
                    smsintent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_CONSUME, getPaymentView().buildConsumeJson());
                    smsintent.putExtra(PayOrderBankSmsVerifyActivity.EXTRA_KEYWORD_TYPE, payResult.getKeyWordType());
                    startActivity(smsintent);

                    return;

                } else if (payResult.getCCBankResult() != null) {
                    // A bank result object puts an authorisation step before paying; pay ways are
                    // re-enabled and handleCcbPayResult chooses between a countdown and a choice
                    // dialog.
                    getPaymentView().enablePayWays();
                    handleCcbPayResult(payResult.getCCBankResult());
                    return;

                } else if (!TextUtils.isEmpty(payResult.getStatus()) && TextUtils.equals(payResult.getStatus(), "1")) {
                    payResultStatus = "1";
                    queryOrderStatus();
                    return;
                } else {


                    // The selected pay type picks the launcher. Branches that return skip the
                    // final enablePayWays, so pay ways stay disabled until the status check's
                    // onPostExecute enables them or the launcher does; the other branches fall
                    // through and enable them at the bottom. Example: type 1 returns after
                    // startAlipay, while type 9 starts startWechatPay and then falls through.
                    String type = getPaymentView().getPayType();

                    if (type.equals(String.valueOf(1)) || type.equals(String.valueOf(5))) {

                        startAlipay(payResult);
                        return;

                    } else if (type.equals(String.valueOf(14))) {
                        openFenqiUrl(payResult);
                    } else if (type.equals(String.valueOf(21))) {
                        openWalletPay(payResult);
                    } else if (type.equals(String.valueOf(16))) {

                    } else if (type.equals(String.valueOf(17))) {

                        handleEmptyPayResult(payResult);
                    } else if (type.equals(String.valueOf(22))) {

                        startIcbcPay(payResult, 1);
                    } else if (type.equals(String.valueOf(23))) {

                        startIcbcPay(payResult, 2);
                    } else if (type.equals(String.valueOf(24))) {

                        startIcbcPay(payResult, 3);
                    } else if (type.equals(String.valueOf(25))) {

                        openFriendPay(payResult);
                    } else if (type.equals(String.valueOf(27))) {

                        startAbcPay(payResult);
                    } else if (type.equals(String.valueOf(9))) {

                        startWechatPay(payResult);
                    } else if (type.equals(String.valueOf(7)) ||
                            type.equals(String.valueOf(8))) {
                        // For types 7 and 8, issupported "0" offers a switch to Alipay with the
                        // response description; any other value records "0" and checks the status.
                        String prompt = payResult.getIssupported();

                        if (!TextUtils.isEmpty(prompt) && prompt.equals("0")) {
                            showAlipayChoiceDialog(result.getDesc());
                        } else {
                            payResultStatus = "0";
                            queryOrderStatus();
                            return;
                        }

                    } else if (type.equals(String.valueOf(19))) {

                        startUnionPay(payResult);

                    } else if (type.equals(String.valueOf(20))) {

                        startAcpPayFromResult(payResult);
                    } else if (type.equals(String.valueOf(28))) {

                        startHuaweiPay(payResult);

                    } else if (type.equals(String.valueOf(29))) {

                        startMiPay(payResult);
                    } else if (type.equals(String.valueOf(30))) {

                        handleAcpPayResultError(payResult);
                    } else if (type.equals(String.valueOf(26))) {

                        handlePayResultJson(payResult);
                    } else if (type.equals(String.valueOf(6))) {
                        // Types 6, 11, 10 and any unlisted type launch nothing: they record "0"
                        // and let the status check decide.
                        payResultStatus = "0";
                        queryOrderStatus();
                        return;
                    } else if (type.equals(String.valueOf(11))) {
                        payResultStatus = "0";
                        queryOrderStatus();
                        return;
                    } else if (type.equals(String.valueOf(10))) {
                        payResultStatus = "0";
                        queryOrderStatus();
                        return;
                    } else {

                        payResultStatus = "0";
                        queryOrderStatus();
                        return;
                    }

                }

            } else if (result.getCode() == -999) {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                showPayMessage(result.getDesc());

            } else {

                // Other failure codes show the description only when the response has no buttonOK
                // text.
                if (TextUtils.isEmpty(result.getButtonOK())) {
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                    showPayMessage(result.getDesc());
                }
            }
            getPaymentView().enablePayWays();
        }

        @Override
        protected void onCancelled() {
            // Also dismisses any loading dialog held, besides freeing the slot.
            super.onCancelled();
            dismissLoadingDialog();
            taskController.cancelPayTask();
        }
    }

    /**
     * 支付交易状态查询
     */
    private class OrderStatusTask extends SafeAsyncTask<Void, Void, Entity<OrderStatus>> {

        public OrderStatusTask() {
            super(AppManager.getInstance().getCurrentActivity(), "正在确认订单...", false, true);

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Entity<OrderStatus> doInBackground(Void... paramArrayOfParams) {
            // Polls the status every three seconds until a stop condition: no response, a code
            // other than 1, no data, no wait info, an empty or "1" status code, a wait flag other
            // than "1", or more than 40 whole seconds since the loop began. Example: with wait
            // "1", status "0" and fast replies, the elapsed time reaches 42 s after the 14th query
            // and the loop stops, returning that last response.
            try {

                boolean needWait = true;
                int totalWaitTimes = 40;
                int waitTime = 0;
                Entity<OrderStatus> result = null;
                statusQueryStartTime = new Date();
                long startTime = statusQueryStartTime.getTime();

                do {

                    // PayApi.buildErrorStream is the status query here, sent with the pay order
                    // id, order id and client status.
                    result = PayApi.buildErrorStream(getPayOrderId(), getOrderId(), getPayResultStatus());
                    if (result == null) {
                        break;
                    }


                    if (result.getCode() == 1) {

                        if (result.getData() == null) {
                            break;
                        }

                        if (result.getData().getWaitInfo() == null) {
                            setPayWaitInfo(null);
                            break;
                        }

                        // Runs on the worker thread; onPostExecute and showWaitDialog read the
                        // wait info left by the last query. The local needWait below shadows the
                        // field of the same name, and the field is not touched.
                        setPayWaitInfo(result.getData().getWaitInfo());
                        String type = result.getData().getStatusCode();
                        if (TextUtils.isEmpty(type)) {
                            break;
                        } else {
                            if (type.equals("1")) {

                                break;
                            } else {
                                // 尚未完成支付，判断是否需要轮询查询
                                if (getPayWaitInfo() == null || result.getData().getWaitInfo().getWait() == null
                                        || !result.getData().getWaitInfo().getWait().equals("1")) {
                                    needWait = false;
                                }


                            }


                        }

                        // A pending status without a wait flag of "1" still sleeps once before the
                        // needWait check stops the loop, so that answer arrives about three
                        // seconds later.
                        Thread.sleep(3 * 1000L);
                        Date currentData = new Date();
                        long elapse = (currentData.getTime() - startTime) / 1000;
                        waitTime = (int) elapse;
                        if (waitTime > totalWaitTimes) {
                            break;
                        }

                        if (!needWait) {
                            break;
                        }


                    } else {
                        break;
                    }


                } while (true);

                return result;
            } catch (Exception e) {
                // Interruption or any other exception is logged and yields null, which
                // onPostExecute reports as a failed payment.
                LoggerTool.e(e.getMessage());

            }
            return null;
        }


        @Override
        public void verify(String realFile) {
            super.verify(realFile);
            taskController.startStatusTask();
        }

        @Override
        public void voice(String realFile) {
            super.voice(realFile);
            taskController.startStatusTask();
        }

        @Override
        protected void onPostExecute(Entity<OrderStatus> result) {
            super.onPostExecute(result);
            // Pay ways are re-enabled here whatever the result, which restores those left disabled
            // by the submit branches that returned.
            taskController.cancelStatusTask();
            getPaymentView().enablePayWays();

            if (result == null) {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "很抱歉，支付失败");
            } else if (result.getCode() == 1) {

                if (result.getData() == null) {
                    SnackBarUtil.showError(getDialogContext(), "很抱歉，支付失败");
                    return;
                }

                String paySucFlag = result.getData().getStatusCode();
                // Status "1": business type "2" calls onPaySuccess directly with the status data
                // passed as T through an unchecked cast, and other business types fetch a typed
                // result through PayResultTask. Status "2" goes to the onPayResult hook.
                if (!TextUtils.isEmpty(paySucFlag) && paySucFlag.equals("1")) {

                    String type = getBusinessType();
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    if (type.equals("2")) {
                        onPaySuccess((T) result.getData());

                    } else {
                        taskController.startResultTask();

                    }

                } else if (!TextUtils.isEmpty(paySucFlag) && paySucFlag.equals("2")) {

                    onPayResult((T) result.getData());

                } else {

                    // Any other status first looks at the wait info from the last poll: a wait
                    // flag of "1" shows the wait dialog instead of an error.
                    if (getPayWaitInfo() != null && getPayWaitInfo().getWait() != null
                            && getPayWaitInfo().getWait().equals("1")) {
                        //需要等待
                        showWaitDialog();
                        return;
                    }
                    String cancelType = result.getData().getErrorType();
                    String type = getPaymentView().getPayType();

                    // An error type of "1" makes the dialog for types 7 and 8 send
                    // ACTION_PAY_ERROR when dismissed; otherwise it sends
                    // ACTION_PAY_ORDER_ERROR_CLOSE.
                    boolean isErrorCanelType = !TextUtils.isEmpty(cancelType) && cancelType.equals("1")
                            ? true : false;
                    String errorFlag = isErrorCanelType ? "1" : "0";

                    if (type.equals(String.valueOf(2))) {
                        showPayMessage(!TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "未知");

                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), !TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "支付失败");

                    } else if (type.equals(String.valueOf(13))) {

                        showPayMessage(!TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "未知");

                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), !TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "支付失败");
                    } else if (type.equals(String.valueOf(1)) || type.equals(String.valueOf(5))) {
                        // Types 1 and 5 show the memo that aliPayHandler kept from a failed Alipay
                        // result.
                        showPayMessage(getPayMemo());
                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), !TextUtils.isEmpty(getPayMemo()) ? getPayMemo() : "支付失败");

                    } else if (type.equals(String.valueOf(7))
                            || type.equals(String.valueOf(8))) {

                        String specfic = result.getData().getErrDesc();
                        if (TextUtils.isEmpty(specfic)) {
                            specfic = result.getDesc();
                        }

                        showPayMessage(!TextUtils.isEmpty(specfic) ? specfic : "未知");

                        showDialogAndNotify(TextUtils.isEmpty(specfic) ? "支付失败" : specfic, errorFlag);
                    } else {
                        showPayMessage(!TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "未知");

                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), !TextUtils.isEmpty(result.getData().getErrDesc()) ? result.getData().getErrDesc() : "支付失败");
                    }


                }


            } else if (result.getCode() == -999) {

                showPayMessage("网络异常");
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "网络异常");

            } else {


                // A non-1 code picks its message by pay type; types 7 and 8 use a dialog that
                // sends the error-close broadcast when dismissed.
                String type = getPaymentView().getPayType();
                if (type.equals(String.valueOf(2)) && payAttempt == 0) {

                    showPayMessage("用户取消");
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                } else if (type.equals(String.valueOf(1)) || type.equals(String.valueOf(5))) {
                    showPayMessage(getPayMemo());
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                } else if (type.equals(String.valueOf(7))
                        || type.equals(String.valueOf(8))) {
                    showErrorDialogAndNotifyClose(result.getDesc());

                } else {
                    showPayMessage(result.getDesc());
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                }
            }
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();

            taskController.cancelStatusTask();
        }
    }

    /**
     * Fetches the pay result for the business type through buildPayResultRequest after a status
     * check reports success for business types other than "2". Code 1 completes the payment with
     * that result as T, and the other codes report errors much as OrderStatusTask does, except
     * that the last case stays silent when the description is empty.
     */
    private class PayResultTask extends SafeAsyncTask<Void, Void, CodeDescribable> {

        public PayResultTask() {
            super(AppManager.getInstance().getCurrentActivity(), true);

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected CodeDescribable doInBackground(Void... paramArrayOfParams) {

            return buildPayResultRequest();
        }


        @Override
        public void verify(String realFile) {
            super.verify(realFile);
            taskController.startResultTask();
        }

        @Override
        public void voice(String realFile) {
            super.voice(realFile);
            taskController.startResultTask();
        }

        /**
         * The slot is freed before any handling, as in the other tasks.
         */
        @Override
        protected void onPostExecute(CodeDescribable result) {
            super.onPostExecute(result);
            taskController.cancelResultTask();
            if (result == null) {
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "很抱歉，支付失败");
            } else if (result.getCode() == 1) {
                onPaySuccess((T) result);

            } else if (result.getCode() == -999) {
                showPayMessage("网络异常");
                SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "网络异常");

            } else {

                String type = getPaymentView().getPayType();
                if (type.equals(String.valueOf(2)) && payAttempt == 0) {
                    showPayMessage("用户取消");
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());

                } else if (type.equals(String.valueOf(1)) || type.equals(String.valueOf(5))) {
                    showPayMessage(getPayMemo());
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                } else if (type.equals(String.valueOf(7))
                        || type.equals(String.valueOf(8))) {
                    showErrorDialogAndNotifyClose(result.getDesc());

                } else {

                    if (!TextUtils.isEmpty(result.getDesc())) {

                        showPayMessage(result.getDesc());
                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), result.getDesc());
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            taskController.cancelResultTask();
        }
    }

    /**
     * Business types "2", "0" and "1" each use their own endpoint with the order id and client
     * status; any other type returns null, which PayResultTask shows as a failed payment.
     */
    protected CodeDescribable buildPayResultRequest() {

        if (getBusinessType().equals("2")) {
            return PayApi.confirmOtherOrderPay(this, null, getOrderId(), getPayResultStatus());
        } else if (getBusinessType().equals("0")) {
            //机票
            return ApiRequests.getFlightPayResult(this, getOrderId(), getPayResultStatus());
        } else if (getBusinessType().equals("1")) {
            //酒店
            return ApiRequests.getHotelPayResult(this, getOrderId(), getPayResultStatus());
        }

        return null;
    }

    /**
     * Card and SMS state is cleared before each attempt. Remark mode 0 pays directly, mode 2
     * collects a remark first and pays when the editor returns, and mode 1 opens the approval web
     * page instead of paying.
     */
    public void startPay() {

        clearPayState();

        switch (getPayRemarkMode()) {
            case 0:
                dispatchPayByType();
                break;
            case 2:
                openEditRemark();
                break;
            case 1:
                if (statisticsEnabled) {
                    AnalyticsAgent.trackEventWithExtra("ticket.cashdesk.applyauth.click", null, "hlsl");
                }
                openTmcPayWeb();
                break;
            default:
                break;

        }


    }

    /**
     * While needWait is set, the button shows loading with the server's button text and a wait
     * check is scheduled five seconds later; otherwise the button goes idle and the bottom view
     * refreshes. Listeners are bound again on each call: bottom view clicks select the pay way
     * with the matching id, and the pay button goes to onPayButtonClick.
     */
    public void updatePayButton() {
        ProgressButton btn = getPayButton();
        if (btn == null)
            return;
        if (isNeedWait()) {
            String preparetext = "";
            if (orderPayWait != null) {
                preparetext = orderPayWait.getPayButtonText();

            }
            if (!TextUtils.isEmpty(preparetext)) {
                btn.setLoadingPrompt(preparetext);
            }
            btn.showLoading();
            // Each waiting call posts the runnable again; onDestroy removes the pending posts so
            // that no wait check starts after the page is gone.
            mainHandler.postDelayed(payWaitTimeoutTask, 5 * 1000L);
        } else {
            btn.showIdle();
            if (getBottomView() != null) {
                getBottomView().refreshView();
            }
        }

        if (getBottomView() != null) {
            getBottomView().setOnPayClickListener(new PayOrderBottomView.PayClickListener() {
                @Override
                public void onClick(String id) {
                    //选择支付方式
                    PayWay way = payPattern.getPayWay(id);
                    //设为默认
                    if (way != null) {
                        getPaymentView().choosePayWay(way);
                    }
                }
            });
        }


        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayButtonClick();

            }
        });
    }

    /**
     * 点击支付按钮后动作监听
     */
    public void onPayButtonClick() {
        // While the order must wait, a tap only shows the wait prompt, replacing any prompt still
        // open. Otherwise a pay tip, if set, must be confirmed first. Then a fully covered price
        // pays at once, a selected pay way pays when isPayLimitOk passes, and with neither the pay
        // way dialog opens. Exceptions are logged, not rethrown.
        try {
            if (isNeedWait()) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                waitDialog = DialogUtils.createConfirmDialog(getSelfContext(), orderPayWait != null ? orderPayWait.getPrompt() : "", null, null, null, 3);
                if (waitDialog != null) {
                    waitDialog.show();
                }
                return;
            }

            String prompt = payPattern.getPayTip();
            if (!TextUtils.isEmpty(prompt)) {
                DialogUtils.showConfirmAndCancelDialog(this, null, prompt, "取消", null, "继续支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (getPaymentView().isPayFullyCovered()) {
                            startPay();
                        } else if (getPaymentView().isPayWaySelected()) {

                            if (getPaymentView().isPayLimitOk()) {
                                startPay();
                            }

                        } else {
                            submitPayment();
                        }

                    }
                });


            } else {

                if (getPaymentView().isPayFullyCovered()) {
                    startPay();
                } else if (getPaymentView().isPayWaySelected()) {

                    if (getPaymentView().isPayLimitOk()) {
                        startPay();
                    }

                } else {
                    submitPayment();
                }
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }

    }


    /**
     * Memo of the latest failed Alipay result; null until a payment fails.
     */
    public String getPayMemo() {
        return payMemo;
    }

    /**
     * Used for pay type 26: starts the WeChat pay call with the prepay data nested in
     * getPingAnWeixinPayInfo and keeps its prepay id. The callback acts only while payInProgress
     * is set and its prepay id equals the one kept, so a late callback from an earlier attempt is
     * ignored; code 0 records "1" and any other code "0".
     */
    private void handlePayResultJson(PayOrderResult result) {
        try {
            if (result.getPingAnWeixinPayInfo() == null) {
                return;
            }

            PingAnWeixinPayInfo tn = result.getPingAnWeixinPayInfo();
            prepayId = tn.getPrepayid();
            ThirdPartyPayShareManager.getInstance().payWithWeChat(tn.getPartner(), tn.getPrepayid(),
                    tn.getNoncestr(), tn.getTimestamp(), tn.getContent(), tn.getSign(), new ThirdPartyPayShareManager.PayResultCallback() {
                        @Override
                        public void onResult(int result, Map<String, Object> extrasMap, Activity context) {
                            if (payInProgress) {
                                String requestPrepayId = MapUtil.getStringValue(extrasMap, ThirdPartyPayShareManager.WX_PREPAY_ID_EXTRA);
                                if (!TextUtils.isEmpty(requestPrepayId) && requestPrepayId.equals(prepayId)) {
                                    if (result == 0) {
                                        payResultStatus = "1";
                                    } else {
                                        payResultStatus = "0";
                                    }

                                    queryOrderStatus();
                                }
                            }

                        }
                    });

        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }

    /**
     * Used for pay type 30: a Throwable while reading the tn, for example when the info object is
     * missing, is reported and shown as a launch failure.
     */
    private void handleAcpPayResultError(PayOrderResult result) {
        try {
            result.getAcpThirdPayInfo().getTn();


        } catch (Throwable e) {
            CrashReporter.report(e, "vivopay");
            SnackBarUtil.showError(getSelfContext(), "启动vivo钱包支付失败，请换其他支付方式！");
            LoggerTool.d(e.getMessage());
        }
    }

    /**
     * Uses the same prepay-id check as handlePayResultJson, with the pay fields taken directly
     * from the submit result; an exception while starting shows a failure snackbar.
     */
    private void startWechatPay(PayOrderResult result) {
        try {

            prepayId = result.getPrepayid();
            ThirdPartyPayShareManager.getInstance().payWithWeChat(result.getPartner(), result.getPrepayid(),
                    result.getNoncestr(), result.getTimestamp(), result.getContent(), result.getSign(), new ThirdPartyPayShareManager.PayResultCallback() {
                        @Override
                        public void onResult(int result, Map<String, Object> extrasMap, Activity context) {
                            if (payInProgress) {
                                String requestPrepayId = MapUtil.getStringValue(extrasMap, ThirdPartyPayShareManager.WX_PREPAY_ID_EXTRA);
                                if (!TextUtils.isEmpty(requestPrepayId) && requestPrepayId.equals(prepayId)) {
                                    if (result == 0) {
                                        payResultStatus = "1";
                                    } else {
                                        payResultStatus = "0";
                                    }

                                    queryOrderStatus();
                                }
                            }

                        }
                    });


        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            SnackBarUtil.showError(getSelfContext(), "很抱歉，支付失败");
        }
    }

    /**
     * A null result stops with an error. Otherwise the result is stored for getPaySuccessIntent,
     * the subclass hook runs, a pay success notification and the ACTION_PAY_SUCCESS broadcast go
     * out, and completePay follows.
     */
    private void onPaySuccess(T result) {
        if (result == null) {
            SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "支付失败");
            return;
        }

        payResult = result;
        onPaySucceeded();
        Intent payIntent = new Intent(ACTION_PAY_SUCCESS);

        // 发送通知刷新首页
        NotificationHelper.sendNotification("kNotify_PaySuccess");

        payIntent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        sendBroadcast(payIntent);
        completePay();
    }

    /**
     * The page leaves with RESULT_OK only when the subclass builds a success intent; a null intent
     * leaves the page open after the success broadcast.
     */
    private void finishAfterPay() {
        Intent intent = getPaySuccessIntent(payResult);
        if (intent != null) {
            setResult(Activity.RESULT_OK);
            startActivity(intent);
            finish();
        }
    }

    private void completePay() {
        finishAfterPay();
    }

    /**
     * Opens the app url from getCmBankPay with ACTION_VIEW, and falls back to the web form through
     * handleCmBankWebPay when the url is empty or no activity handles it.
     */
    private void startUnionPay(PayOrderResult result) {

        try {
            if (result == null || result.getCmBankPay() == null) {
                SnackBarUtil.showError(getSelfContext(), "支付失败");
                return;
            }
            String appUrl = result.getCmBankPay().getAppUrl();

            if (TextUtils.isEmpty(appUrl)) {
                handleCmBankWebPay(result.getCmBankPay().getCmBankWebPay());
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(appUrl));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);


                OrderPayManager.getInstance().setPayFinishCallback(new OrderPayManager.PayFinishCallback() {
                    @Override
                    public void onPayFinish(String id) {
                        if (!TextUtils.isEmpty(id)) {
                            // The finish callback is registered after the launch. It accepts an id
                            // equal to payOrderId ignoring case, and records "1" before the status
                            // check.
                            if (TextUtils.equals(id.toUpperCase(), payOrderId.toUpperCase())) {
                                LoggerTool.d("onPaySuccess");
                                payResultStatus = "1";
                                queryOrderStatus();
                            }
                        }
                    }
                });
            } catch (ActivityNotFoundException e) {
                handleCmBankWebPay(result.getCmBankPay().getCmBankWebPay());
            }

        } catch (Exception e) {
            LoggerTool.d(e.getMessage());

        }
    }

    /**
     * 打开分享给好友代付页面
     */
    private void openFriendPay(PayOrderResult payResult) {
        // Opens the friend pay url in a web page; a missing result, friend pay block or url does
        // nothing.
        if (payResult == null)
            return;

        if (payResult.getFriendPay() == null)
            return;

        String url = payResult.getFriendPay().getPaymentUrl();
        if (TextUtils.isEmpty(url))
            return;

        UrlHelper.openWebUrl(url, getSelfContext());
    }

    /**
     * Opens the wallet pay url in a web page; nothing happens without a result or a url.
     */
    private void openWalletPay(PayOrderResult payResult) {

        if (payResult == null) {
            return;
        }

        if (TextUtils.isEmpty(payResult.getWalletPayUrl())) {
            return;
        }

        UrlHelper.openWebUrl(payResult.getWalletPayUrl(), this);
    }

    private void startHuaweiPay(PayOrderResult result) {
        try {
            result.getAcpThirdPayInfo().getTn();
        } catch (Throwable e) {

            CrashReporter.report(e, "huaweipay");
            SnackBarUtil.showError(getSelfContext(), "启动华为钱包支付失败，请换其他支付方式！");
            LoggerTool.d(e.getMessage());
        }
    }


    /**
     * 打开分期付页面
     *
     * @param result
     */
    private void openFenqiUrl(PayOrderResult result) {
        if (result == null)
            return;
        if (TextUtils.isEmpty(result.getFenqiurl()))
            return;

        UrlHelper.openWebUrl(result.getFenqiurl(), this);
    }

    private void startMiPay(PayOrderResult result) {
        try {
            result.getAcpThirdPayInfo().getTn();
        } catch (Throwable e) {

            CrashReporter.report(e, "mipay");
            SnackBarUtil.showError(getSelfContext(), "启动小米钱包支付失败，请换其他支付方式！");
            LoggerTool.d(e.getMessage());
        }
    }

    /**
     * Shows the server prompt with an Alipay button and a cancel button. The Alipay button repeats
     * the receiver's switch steps: broadcast ACTION_SWITCH_PAY_WAY, clear card state, select
     * "alipay" and submit if the view accepts it. A null dialog skips the whole prompt.
     */
    private void showAlipayChoiceDialog(String prompt) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_with_title, null);
        TextView messageTv = (TextView) dialogView.findViewById(R.id.dialog_message);
        TextView title = (TextView) dialogView.findViewById(R.id.dialog_title);
        title.setVisibility(View.GONE);
        messageTv.setText(StringUtils.toHalfWidth(prompt));
        messageTv.setGravity(Gravity.LEFT);
        final Dialog dialog = DialogUtils.createDialog(AppManager.getInstance().getCurrentActivity(), dialogView);
        if (dialog == null) {
            return;
        }
        TextView alipayTv = (TextView) dialogView.findViewById(R.id.dialog_ok_button);
        alipayTv.setText("支付宝支付");
        alipayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


                Intent intent = new Intent(ACTION_SWITCH_PAY_WAY);

                intent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                sendBroadcast(intent);

                clearPayState();

                PayWay payWay = payPattern.getPayWay("alipay");
                if (payWay != null) {

                    if (getPaymentView().trySelectPayWay(payWay)) {
                        startPayTask();
                    }

                } else {
                    SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "不支持支付宝支付方式,请选择其他支付方式");
                }


            }
        });
        TextView calcelTv = (TextView) dialogView.findViewById(R.id.dialog_cancel_button);
        calcelTv.setText("取消");
        calcelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void startAcpPayFromResult(PayOrderResult result) {
        try {
            AcpAppInfo acpAppInfo = result.getAcpAppInfo();
            startAcpPay(acpAppInfo);
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }
    }


    /**
     * Shows the cancel message and finishes as Pending; business type "0" first passes through
     * handleNoop.
     */
    private void onPayTimeout(String type) {


        if (!type.equals("2")) {
            if (type.equals("0")) {
                handleNoop();
            }
        }
        showPayMessage("超时用户取消了");

        finishWithResult(true);

    }


    /**
     * 通用错误提示弹窗
     */
    public void showErrorDialogAndNotifyClose(String msg) {

        // Passing "0" makes the message dialog send ACTION_PAY_ORDER_ERROR_CLOSE when dismissed.
        showDialogAndNotify(msg, "0");
    }


    /**
     * An empty message falls back to a default text. Confirming or cancelling the dialog ends the
     * page as Pending: pages not opened from order detail go through onPayTimeout with the
     * intent's cancel type, or with the business type if none was given, and pages from order
     * detail finish directly.
     */
    public void showCancelPayDialog(String msg, String category) {
        if (TextUtils.isEmpty(msg)) {
            msg = "确定取消支付";
        }

        Dialog dialog = DialogUtils.createConfirmDialog(AppManager.getInstance().getCurrentActivity(), msg, null, category, null, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog shownDialog = null;
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }

                if (launcherType != LauncherType.OrderDetail) {

                    if (!TextUtils.isEmpty(getCancelType())) {
                        onPayTimeout(getCancelType());
                    } else {
                        onPayTimeout(getBusinessType());
                    }

                } else {
                    showPayMessage("超时用户取消了");
                    finishWithResult(true);
                }


            }
        });

        if (dialog == null) {
            return;
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (launcherType != LauncherType.OrderDetail) {

                    if (!TextUtils.isEmpty(getCancelType())) {
                        onPayTimeout(getCancelType());
                    } else {
                        onPayTimeout(getBusinessType());
                    }

                } else {
                    showPayMessage("超时用户取消了");
                    finishWithResult(true);
                }
            }
        });

        dialog.show();

    }


    /**
     * 启动alipay支付
     */
    private void startAlipay(final PayOrderResult result) {


        // PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread and posts
        // the raw result to aliPayHandler. Empty order content re-enables pay ways on the UI
        // thread and stops, since the submit branch for types 1 and 5 returned with them disabled.
        try {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask aliPay = new PayTask(PayOrderBaseActivity.this);

                    String content = result.getContent();
                    LoggerTool.d(content);
                    if (TextUtils.isEmpty(content)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getPaymentView().enablePayWays();
                            }
                        });
                        return;
                    }


                    // The second argument is the SDK's flag for showing its own loading indicator.
                    String result = aliPay.pay(content, true);

                    LoggerTool.d(String.format("payResult : %s", result));

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // aliPayHandler was created on the main thread, so handleMessage runs there.
                    aliPayHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            SnackBarUtil.showError(getSelfContext(), "启动支付宝支付失败，请换其他支付方式！");

            CrashReporter.report(e, "alipay");
        }
    }


    /**
     * Missing extras finish the page at once. Each extra that is present overrides its default.
     * needWait starts from the pattern's wait info, so the page can open with the button already
     * in the waiting state.
     */
    protected void parseIntentExtras(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        if (extras.containsKey(OrderPayManager.INTENT_EXTRA_PAY_INFO)) {
            payPattern = (PayPattern) extras.get(OrderPayManager.INTENT_EXTRA_PAY_INFO);
            orderPayWait = payPattern.getOrderPayWait();
            if (payPattern != null && orderPayWait != null) {
                needWait = payPattern.getOrderPayWait().isNeedWait();
            } else {
                needWait = false;
            }
        }
        if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_ID)) {
            orderId = extras.getString(OrderPayManager.INTENT_EXTRA_ORDER_ID);
            LoggerTool.d("PayOrderBaseActivity", "orderid:   " + orderId);
        }

        if (extras.containsKey(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE)) {
            totalPrice = extras.getFloat(OrderPayManager.INTENT_EXTRA_ORDER_TOTAL_PRICE);
            LoggerTool.d("PayOrderBaseActivity", "mTotalPrice:   " + totalPrice);
        }

        if (extras.containsKey(INTENT_EXTRA_LAUNCHER_TYPE)) {
            launcherType = (LauncherType) extras.getSerializable(INTENT_EXTRA_LAUNCHER_TYPE);

        }

        if (extras.containsKey(INTENT_EXTRA_CANCEL_TYPE)) {
            cancelType = extras.getString(INTENT_EXTRA_CANCEL_TYPE);
        }

        if (extras.containsKey(INTENT_EXTRA_QUIT_MESSAGE)) {
            quitMessage = extras.getString(INTENT_EXTRA_QUIT_MESSAGE);
            LoggerTool.d("PayOrderBaseActivity", "_quitMessage:   " + quitMessage);
        }

        if (extras.containsKey(INTENT_EXTRA_IS_WEB_PAY)) {
            isWebPay = extras.getBoolean(INTENT_EXTRA_IS_WEB_PAY, false);
            LoggerTool.d("PayOrderBaseActivity", "isWebPay:   " + isWebPay);
        }

        if (extras.containsKey(INTENT_EXTRA_PAY_ORDER_ID)) {
            payOrderId = extras.getString(INTENT_EXTRA_PAY_ORDER_ID);
            LoggerTool.d("PayOrderBaseActivity", "payorderid:   " + payOrderId);
        }

        if (extras.containsKey(INTENT_EXTRA_OTHERS_PARAMS)) {
            otherPayParams = extras.getStringArrayList(INTENT_EXTRA_OTHERS_PARAMS);
        }


        // Runs after all extras are read: payOrderId falls back to orderId, and the pattern's
        // sumtotal, when present, replaces the float total from the intent.
        if (TextUtils.isEmpty(payOrderId)) {
            payOrderId = orderId;
        }

        if (payPattern != null && !TextUtils.isEmpty(payPattern.getSumtotal())) {
            totalPrice = ParseUtils.toFloat(payPattern.getSumtotal());
        }

        // Statistics are switched on per product id from the native permission config, and the
        // open event is tracked right away.
        statisticsEnabled = NativePermissionManager.getInstance().getConfig().isCanStatistics(payPattern.getProductId());
        if (statisticsEnabled)
            AnalyticsAgent.trackEventWithExtra("ticket.cashdesk.open", null, "hlsl");

    }


    /**
     * Builds a list dialog with four text actions: submit again with the card without authorising,
     * broadcast a pay way switch, open the auth page through startCcbWebView, or cancel.
     */
    private void showCcbAuthDialog(final CCBPayResult result) {
        String prompt = result.getPrompt();
        List<TextView> dialogBtns = new ArrayList<TextView>();
        TextView btn = new TextView(this);
        btn.setText("跳过授权，直接使用该卡支付");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bankAuthDialog.dismiss();
                startPayTask();
            }
        });
        dialogBtns.add(btn);
        btn = new TextView(this);
        btn.setText("选择其他支付方式");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bankAuthDialog.dismiss();
                //向所有订单返回，支付方式切换为其他方式支付
                Intent intentswitch = new Intent(ACTION_SWITCH_PAY_WAY);

                intentswitch.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                sendBroadcast(intentswitch);
            }

        });
        dialogBtns.add(btn);
        btn = new TextView(this);
        btn.setText("进入建行授权界面");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bankAuthDialog.dismiss();
                startCcbWebView(result);
            }

        });


        dialogBtns.add(btn);
        btn = new TextView(this);
        btn.setText("取消");
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bankAuthDialog.dismiss();
            }
        });
        dialogBtns.add(btn);
        bankAuthDialog = DialogUtils.createListDialog(AppManager.getInstance().getCurrentActivity(), dialogBtns, null, 0,
                StringUtils.toHalfWidth(prompt), -1);


        // Back presses are consumed and outside touches do not close it, so the dialog ends only
        // through one of its four actions.
        bankAuthDialog.setCanceledOnTouchOutside(false);
        bankAuthDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Passes the card token, the auth result, the card info and the pay order id, plus the
     * password only when one is held.
     */
    private void startCcbWebView(CCBPayResult result) {
        Intent intent = new Intent(getSelfContext(), CCBankWebViewActivity.class);
        intent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, cardToken);
        intent.putExtra(CCBankWebViewActivity.INTENT_EXTRA_CCBANK_PAY_RESULT, result);
        //记录卡信息
        intent.putExtra(INTENT_EXTRA_CARD, cardInfo);
        //记录当前订单的id
        intent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);

        if (!TextUtils.isEmpty(payPassword)) {
            intent.putExtra(INTENT_EXTRA_PASSWORD, payPassword);

        }

        startActivity(intent);
    }

    public void setPayWaitInfo(PayConfirmWaitInfo payWaitInfo) {
        this.payWaitInfo = payWaitInfo;
    }


    /**
     * Opens CMBankPayActivity to POST one name=value field to the url, with the return url. A
     * successful result with a flag of "1" records it and checks the status; any other flag is
     * stored and nothing else follows.
     */
    private void startCmBankWebPay(String url, String name, String value, String returnUrl) {
        HashMap<String, String> postData = new HashMap<String, String>();
        postData.put(name, value);
        Intent intent = new Intent(getSelfContext(), CMBankPayActivity.class);
        intent.putExtra(CMBankPayActivity.INTENT_EXTRA_POST_DATA, postData);
        intent.putExtra(AbstractBookProductWapPayActivity.EXTRA_PAY_URL, url);
        intent.putExtra(CMBankPayActivity.INTENT_EXTRA_RETURN_URL, returnUrl);

        ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
            @Override
            public void onResult(boolean success, Intent intent, int requestCode) {
                if (success && intent != null) {


                    Bundle bundle = intent.getExtras();
                    if (bundle.containsKey(AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG)) {
                        payResultStatus = bundle.getString(AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG);
                    } else {
                        payResultStatus = "0";
                    }

                    if (!TextUtils.isEmpty(payResultStatus) && TextUtils.equals(payResultStatus, "1")) {
                        //调用查询接口来返回支付成功/失败
                        queryOrderStatus();
                    }


                }
            }
        }, intent, 4153);
    }

    /**
     * Needs the url, the field name and the post data; if any of them is missing, a failure
     * message is shown instead of the page.
     */
    private void handleCmBankWebPay(CMBankWebPay pay) {
        if (pay == null) {
            SnackBarUtil.showError(getSelfContext(), "支付失败");
            return;
        }

        String url = pay.getUrl();
        String name = pay.getParamName();
        String value = pay.getPostData();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value) || TextUtils.isEmpty(url)) {
            SnackBarUtil.showError(getSelfContext(), "支付失败");
        } else {
            startCmBankWebPay(url, name, value, pay.getReturnUrl());
        }

    }

    /**
     * Runs for each activity result before the request codes are checked. It reacts only when the
     * current pay type is a special pay code and the extras carry pay_result: "success" in any
     * case checks the status, "fail" and "cancel" show messages, and other values do nothing.
     */
    private void handleAcpPayResult(Intent data) {
        if (data == null) {
            return;
        }

        try {
            if (OrderPayManager.isSpecialPayCode(getPaymentView().getPayType())) {
                Bundle extras = data.getExtras();
                String payResult = extras.getString("pay_result");
                if (TextUtils.isEmpty(payResult)) {
                    return;
                }

                if (payResult.equalsIgnoreCase("success")) {
                    queryOrderStatus();
                } else if (payResult.equalsIgnoreCase("fail")) {
                    SnackBarUtil.showError(getSelfContext(), "支付失败！");
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    SnackBarUtil.showError(getSelfContext(), "用户取消了支付");
                }
            }

        } catch (Exception e) {
            CrashReporter.report(e, "acppay");
        }
    }

    /**
     * Reached for pay type 20 through startAcpPayFromResult; an exception while reading the tn
     * shows a launch failure.
     */
    private void startAcpPay(AcpAppInfo acpAppInfo) {

        try {
            acpAppInfo.getTn();
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
            CrashReporter.report(e, "acp");
            SnackBarUtil.showError(getSelfContext(), "启动云闪付失败，请换其他支付方式！");
        }
    }

    /**
     * 工行支付，type 1 工行，2 工行微信，3 工行支付宝
     */
    private void startIcbcPay(PayOrderResult result, final int type) {
        // type picks the pay info block (1 getICBCPay, 2 getICBCPayWX, 3 getICBCPayAliPay), and
        // the same value goes to payWithIcbc. Success codes differ: types 1 and 3 treat 1 as paid,
        // type 2 treats 0 as paid, and type 3 ignores a callback of -1; other callbacks record "0"
        // before the status check.
        if (result == null) {
            SnackBarUtil.showError(getSelfContext(), "数据错误，请重试");
            return;
        }
        if (result == null) {
            SnackBarUtil.showError(getSelfContext(), "数据错误，请重试");
            return;
        }

        ICBCPayInfo payInfo = null;
        if (type == 1) {
            payInfo = result.getICBCPay();
        } else if (type == 2) {
            payInfo = result.getICBCPayWX();
        } else if (type == 3) {
            payInfo = result.getICBCPayAliPay();
        }

        ThirdPartyPayShareManager.getInstance().payWithIcbc(getSelfContext(), payInfo, new ThirdPartyPayShareManager.PayResultCallback() {
            @Override
            public void onResult(int resultCode, Map<String, Object> extrasMap, Activity context) {
                if (type == 1) {
                    if (resultCode == 1) {
                        payResultStatus = "1";
                    } else {
                        payResultStatus = "0";
                    }
                } else if (type == 2) {
                    if (resultCode == 0) {
                        payResultStatus = "1";
                    } else {
                        payResultStatus = "0";
                    }
                } else if (type == 3) {
                    if (resultCode == -1) {
                        return;
                    }
                    if (resultCode == 1) {
                        payResultStatus = "1";
                    } else {
                        payResultStatus = "0";
                    }
                }
                queryOrderStatus();
            }
        }, type);
    }

    /**
     * 农行App支付
     */
    private void startAbcPay(PayOrderResult result) {
        // Only the token from the pay info is passed to payWithAbc, and a missing result or pay
        // info stops with a message.
        if (result == null) {
            SnackBarUtil.showError(getSelfContext(), "数据错误，请重试");
            return;
        }

        ABCAppPayInfo abcAppPayInfo = result.getAbcAppPayInfo();
        if (abcAppPayInfo == null) {
            SnackBarUtil.showError(getSelfContext(), "数据错误，请重试");
            return;
        }

        abcAppPayInfo.getPaymenturl();
        abcAppPayInfo.getOrderId();
        abcAppPayInfo.getExpiredate();
        String token = abcAppPayInfo.getToken();
        try {
            ThirdPartyPayShareManager.getInstance().payWithAbc(this, token, new ThirdPartyPayShareManager.PayResultCallback() {
                @Override
                public void onResult(final int resultCode, Map<String, Object> extrasMap, Activity context) {
                    // The callback waits 800 ms and switches to the main thread, then resultCode 1
                    // records "1" and any other code "0" before the status check.
                    Observable.timer(800L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxObserver<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    if (resultCode == 1) {
                                        payResultStatus = "1";
                                    } else {
                                        payResultStatus = "0";
                                    }
                                    queryOrderStatus();
                                }
                            });
                }
            });
        } catch (Exception e) {
            SnackBarUtil.showError(getSelfContext(), "启动农行支付失败，请换其他支付方式！");
            CrashReporter.report(e, "abc");
        }
    }

    /**
     * 处理建行支付结果
     */
    private void handleCcbPayResult(final CCBPayResult result) {
        // Nothing happens unless both the action url and the tip type are present. Tip type "1"
        // shows a countdown of waitTime seconds and opens the auth page when it ends, while "2"
        // shows the choice dialog. Example: waitTime "5" gives a countdown of 5000 ms.
        String actionUrl = result.getActionUrl();
        String prompt = result.getPrompt();
        String tipType = result.getTipType();
        String waitTime = result.getWaitTime();
        if (!TextUtils.isEmpty(actionUrl) && !TextUtils.isEmpty(tipType)) {
            if (TextUtils.isEmpty(prompt)) {
                prompt = "正在为您跳转建行授权界面";
            }
            if (tipType.equals("1")) {
                CountdownDialog countdownDialog = new CountdownDialog(AppManager.getInstance().getCurrentActivity());
                countdownDialog.setMessage(prompt);
                countdownDialog.setCountdown(ParseUtils.parseInt(waitTime) * 1000L);
                countdownDialog.setListener(new CountdownListener() {
                    @Override
                    public void onFinish() {
                        startCcbWebView(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                countdownDialog.build().show();
            } else if (tipType.equals("2")) {
                showCcbAuthDialog(result);
            }
        }
    }

    /**
     * Broadcasts ACTION_BOOK_CANCEL and returns RESULT_CANCELED with the same intent. The status
     * is Pending when asked for, else Failed once any submit response has arrived, else Cancel.
     * Example: backing out before submitting reports Cancel, while backing out after a rejected
     * submit reports Failed.
     */
    public void finishWithResult(boolean pending) {
        Intent intent = new Intent(ACTION_BOOK_CANCEL);
        intent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        intent.putExtra(INTENT_EXTRA_PAY_STATUS, pending ? PayStatus.Pending : payStarted ? PayStatus.Failed : PayStatus.Cancel);
        sendBroadcast(intent);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs before the result code check, so it also sees canceled results.
        handleAcpPayResult(data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 0x02 reads the pay flag from the returned extras, defaulting to "0", and
                // checks the status; 0x04 reloads the bank cards.
                case 0x02: {
                    Bundle bundle = data.getExtras();
                    if (bundle.containsKey(AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG)) {
                        payResultStatus = bundle.getString(AbstractBookProductWapPayActivity.EXTRA_PAY_SUCCESS_FLAG);
                    } else {
                        payResultStatus = "0";
                    }

                    queryOrderStatus();
                    break;
                }
                case 0x04: {
                    taskController.startBankCardsTask();
                    break;
                }


                default:
                    break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId(), false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(OrderPayManager.ACTION_PAY_ORDER_SMS_VERIFY);
        filter.addAction(OrderPayManager.ACTION_PAY_ORDER_AILPAY);
        filter.addAction(OrderPayManager.ACTION_PAY_ORDER_FLY_PAY);
        //分期支付成功广播
        filter.addAction(ComponentEventDispatcher.INSTALMENTS_PAY_SUCC_ACTION);

        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older versions use the plain registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payBroadcastReceiver, filter);
        }


        // Extras are parsed before the startup subscription below, which passes getPayPattern() to
        // the union pay filter.
        parseIntentExtras(savedInstanceState);
        prepareVerifyJson();
        registerPayEvents();

        Observable<Long> observeable = createDelayObservable();
        if (observeable != null) {

            // The one-second timer mapped to 2 makes sure loading ends even if an overridden
            // createDelayObservable emits late or never, and take(1) keeps only the first value
            // from either source. Example: the default observable emits 2 at subscribe time, so
            // the filter is applied and loading hidden right away.
            Observable<Long> ensureObservable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(Long aLong) throws Exception {
                            LoggerTool.d("ensureUi", "aLong");
                            return 2L;
                        }
                    });

            Observable.merge(observeable, ensureObservable)
                    .take(1L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ObserverLife<Long>(this) {
                        @Override
                        public void onNext(Long aLong) {
                            LoggerTool.d("ensureUi", aLong.toString());
                            // Only a value of 2 applies the union pay filter; any value hides the
                            // loading.
                            if (aLong.longValue() == 2L) {
                                OrderPayManager.getInstance().applyUnionPayFilter(getPayPattern(), "-1", false);
                            }

                            hideLoading();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            OrderPayManager.getInstance().applyUnionPayFilter(getPayPattern(), "-1", false);

                            hideLoading();

                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate. The controller then cancels
        // pending tasks, and the posted wait runnable is removed so that no wait check restarts
        // after destroy.
        super.onDestroy();
        // 销毁广播
        unregisterReceiver(payBroadcastReceiver);

        taskController.cancelAll();
        CardStorage.release(this);
        // 清除延时的等待任务
        mainHandler.removeCallbacks(payWaitTimeoutTask);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed. Business type "0" goes to showQuitDialog; other types also do so
        // unless launched from order detail, which finishes directly as Cancel or Failed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!getBusinessType().equals("0")) {

                if (launcherType != LauncherType.OrderDetail) {

                    showQuitDialog();

                } else {
                    finishWithResult(false);
                }


            } else {
                showQuitDialog();
            }


            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理alipay支付结果的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler aliPayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Parses the raw Alipay result. A signature check that returns 1 only shows a warning,
            // and the status handling still runs. "9000" records "1" and checks the status, "8000"
            // only shows a toast with no check, and any other status records "0", keeps the memo
            // for error messages and checks the status.
            switch (msg.what) {
                case 1: {
                    AliPayResult payResult = new AliPayResult((String) msg.obj);
                    LoggerTool.d(payResult.toString());

                    String resultInfo = payResult.getResult();

                    if (CheckerForClient.checkSign(resultInfo, AliPayer.ALI_PUBLIC_KEY) == 1) {
                        SnackBarUtil.showError(AppManager.getInstance().getCurrentActivity(), "订单信息已被非法篡改！");
                    }

                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResultStatus = "1";
                        queryOrderStatus();


                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {

                            Toast.makeText(AppContext.getContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            payResultStatus = "0";
                            payMemo = payResult.getMemo();
                            LoggerTool.v("PayOrderBaseActivity", payMemo);

                            queryOrderStatus();

                        }
                    }
                    break;
                }

            }
        }

    };


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads getIntent(), which keeps returning the launching intent unless setIntent is
        // called, so the value logged here is the one processABCPayResult sees on resume.
        String result = getIntent().getStringExtra("from_bankabc_param");
        if (!TextUtils.isEmpty(result)) {
            LoggerTool.d(result);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume so that a result carried by the intent is processed when the page
        // returns to the foreground; payInProgress limits this to after a submit.
        processABCPayResult();
    }

    /**
     * The broadcast goes out only when the message dialog is dismissed: status "0" sends
     * ACTION_PAY_ORDER_ERROR_CLOSE, "1" sends ACTION_PAY_ERROR, and other values send nothing.
     * Each broadcast carries the pay order id.
     */
    public void showDialogAndNotify(String content, final String status) {

        DialogUtils.showMessageDialog(AppManager.getInstance().getCurrentActivity(), content, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();

                intent.putExtra(INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                if (status.equals("0")) {

                    intent.setAction(OrderPayManager.ACTION_PAY_ORDER_ERROR_CLOSE);
                    sendBroadcast(intent);
                } else if (status.equals("1")) {
                    intent.setAction(ACTION_PAY_ERROR);
                    sendBroadcast(intent);
                }


            }
        });
    }

    private void handleNoop() {

    }

    private void handleEmptyPayResult(PayOrderResult payResult) {


    }
}
