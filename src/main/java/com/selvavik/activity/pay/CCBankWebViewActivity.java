/*
 * Loads a bank authorization page from the pay result passed in the intent. After each page
 * finishes loading, it asks the page's JSBridge object to return the page markup, and doExcuteHTML
 * checks that markup for the success flag to show the success view. The retry and confirm buttons
 * both start the same background query through PayQueryController, which allows only one task at a
 * time. A result with code 1 broadcasts a card-pay request with the card id; any other result
 * shows a toast and builds a dialog offering to pay without the id or to switch pay method. A
 * pay-error, cancel or switch broadcast closes this screen.
 */
package com.selvavik.activity.pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.httpdata.pay.CCBPayResult;
import com.selvavik.httpdata.pay.CardInfo;
import com.selvavik.network.PayApi;
import com.selvavik.utility.pay.OrderPayManager;

import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * 建行WebView
 */
public class CCBankWebViewActivity extends WebViewBaseActivity {

    /**
     * Public, non-final key for the CCBPayResult extra that supplies the success flag, card id,
     * start URL and auth id.
     */
    public static String INTENT_EXTRA_CCBANK_PAY_RESULT = Constants.PACKAGE_PREFIX + ".CCBankWebViewActivity.INTENT_EXTRA_CCBANK_PAY_RESULT";

    private TextView titleView;
    private WebView webView;
    private TextView retryButton; // 重新再试
    private ProgressBar progressBar;
    private View successView; // 成功
    private TextView confirmButton;// 确定
    /**
     * Text searched for in the page markup. While it stays empty, success is never detected.
     */
    private String successFlag = "";
    /**
     * Starts as the pay result's action URL and is overwritten with the URL of each page that
     * finishes loading.
     */
    private String pageUrl; // WebView远程URL.
    private String bankCardId = "", authId = "";
    /**
     * Base JSON from the caller. buildCardInfoJson parses it and may add the card id.
     */
    private String cardInfoJson = ""; //The App-specified card string
    private CardInfo cardInfo = null;
    /**
     * Filled from the password extra and forwarded in the pay broadcast only when it is non-empty.
     */
    private String extraData = "";
    private String payOrderId;
    /**
     * Assigned in showPayChoiceDialog. The option listeners dismiss it through this field.
     */
    private Dialog payChoiceDialog;

    /**
     * Call this method for reading intent extras.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_EXTRA_CCBANK_PAY_RESULT)) {
            CCBPayResult payResult = intent.getParcelableExtra(INTENT_EXTRA_CCBANK_PAY_RESULT);
            successFlag = payResult.getSuccessFlag();
            bankCardId = payResult.getBankCardId();
            pageUrl = payResult.getActionUrl();
            authId = payResult.getAuthId();
            LoggerTool.d("successFlag ==================>" + successFlag);
            LoggerTool.d("bankId ==================>" + bankCardId);
            LoggerTool.d("mPageUrl ==================>" + pageUrl);
            LoggerTool.d("authId ==================>" + authId);
        }
        if(intent.hasExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO)) {
            cardInfoJson = intent.getStringExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO);
            LoggerTool.d("mCardInfo ==================>" + cardInfoJson);
        }
        if(intent.hasExtra(PayOrderBaseActivity.INTENT_EXTRA_CARD)) {
            cardInfo = intent.getParcelableExtra(PayOrderBaseActivity.INTENT_EXTRA_CARD);
        }
        if(intent.hasExtra(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD)) {
            extraData = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD);
        }
        if(intent.hasExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID)) {
            payOrderId = intent.getStringExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID);
            LoggerTool.d("CCBankWebViewActivity", "payorderid:   " + payOrderId);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        titleView = (TextView) findViewById(R.id.action_bar_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        successView = findViewById(R.id.room_condition);
        webView = (WebView) findViewById(R.id.webview_courier_floating_layer);
        retryButton = (TextView) findViewById(R.id.btn_retry);
        // Retry does not reload the page. It runs the same server query as the confirm button.
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payQuery.startQuery();
            }
        });
        initWebSetting();
        webView.setWebViewClient(new android.webkit.WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Keeps pageUrl in step with redirects inside the web view.
                pageUrl = url;
                // The script reads the inner HTML of the html element, wraps it in head tags and
                // passes it to JSBridge.excuteHTML.
                WebStateHelper.loadUrl(webView,
                        "javascript:window.JSBridge.excuteHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown and updated. At 100 it is filled and hidden 500 ms
                // later.
                if (newProgress < 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setProgress(100);
                    // A new Handler is made on each completion. After the delay it hides the bar
                    // only if progress is still 100, so a new load that reported 30 in between
                    // keeps the bar visible.
                    new Handler() {

                        @Override
                        public void handleMessage(android.os.Message msg) {
                            super.handleMessage(msg);
                            if (progressBar.getProgress() < 100) {
                                return;
                            }
                            Animation animation = AnimationUtils.loadAnimation(getSelfContext(), R.anim.anim_rotate_n);
                            progressBar.startAnimation(animation);
                            progressBar.setVisibility(View.GONE);
                        }
                    }.sendEmptyMessageDelayed(1, 500);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the action bar title.
                titleView.setText(title);
            }

        });
        // Loads the pay result's action URL, which stays null if that extra was absent.
        webView.loadUrl(pageUrl);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                payQuery.startQuery();
            }
        });
    }

    /**
     * Builds a three-option list dialog. Every option dismisses it first.
     */
    private void showPayChoiceDialog() {
        //创建控件
        List<TextView> views = new ArrayList<TextView>();
        TextView tview = new TextView(this);
        tview.setText("继续使用这张卡支付");
        tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoiceDialog.dismiss();
                // Continue with this card: the broadcast carries no card id and sets the
                // auth-success extra to true.
                sendPayBroadcast(false);
            }
        });
        views.add(tview);
        tview = new TextView(this);
        tview.setText("选择其他支付方式");
        tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoiceDialog.dismiss();
                // Sends the switch broadcast with the order id. This screen's closeReceiver also
                // listens for that action, and finish is called directly as well.
                Intent intent = new Intent(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
                intent.setPackage(getPackageName());
                intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
                sendBroadcast(intent);
                finish();
            }
        });
        views.add(tview);
        tview = new TextView(this);
        tview.setText("取消");
        tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payChoiceDialog.dismiss();
            }
        });
        views.add(tview);
        // The dialog title is converted to half-width characters before display.
        payChoiceDialog = DialogUtils.createListDialog(this, views, null, 0, StringUtils.toHalfWidth("跳过建行快捷付授权，您可以："), -1);
        payChoiceDialog.setCanceledOnTouchOutside(false);
        // 屏蔽返回键，对话框只能通过选项关闭
        payChoiceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it. Other keys go on to default
                // handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }
    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void doExcuteHTML(String html) {
        LoggerTool.d(html);
        if (TextUtils.isEmpty(html) || TextUtils.isEmpty(successFlag)) {
            return;
        }
        if (html.contains(successFlag)) {
            successView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_bank_webview);
        // Registered before the extras are read, so a close broadcast finishes this screen at any
        // point. It is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(PayOrderBaseActivity.ACTION_PAY_ERROR);
        filter.addAction(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
        filter.addAction(PayOrderBaseActivity.ACTION_SWITCH_PAY_WAY);
        registerReceiver(closeReceiver, filter);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running query task so its result is not handled after destroy.
        payQuery.release();
        unregisterReceiver(closeReceiver);
    }

    /**
     * Finishes on any of the three registered actions without looking at the intent.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            CCBankWebViewActivity.this.finish();
        }
    };

    /**
     *
     * @return 由App自己拼的卡信息JSON串
     */
    private String buildCardInfoJson(boolean setCard) {
        try {
            JSONObject jObject = new JSONObject(cardInfoJson);
            if(setCard)
                jObject.put("cdid", bankCardId);
            LoggerTool.d("CCBankWebViewActivity", jObject.toString());
            return jObject.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The auth-success extra is the inverse of setBankCardId. From a code-1 result the card id is
     * included and the extra is false; from the continue option the id is left out and the extra
     * is true.
     */
    private void sendPayBroadcast(boolean setBankCardId) {
        Intent intent = new Intent(OrderPayManager.ACTION_PAY_ORDER_FLY_PAY);
        intent.setPackage(getPackageName());
        intent.putExtra(OrderPayManager.INTENT_EXTRA_CARD_INFO, buildCardInfoJson(setBankCardId));
        intent.putExtra(OrderPayManager.INTENT_EXTRA_CCBANK_AUTH_SUCCESS, !setBankCardId);
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_CARD, cardInfo);
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, payOrderId);
        if(!TextUtils.isEmpty(extraData))
        	intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PASSWORD, extraData);
        sendBroadcast(intent);
    }

    /**
     * One controller shared by both buttons, the task callbacks and onDestroy.
     */
    private PayQueryController payQuery = new PayQueryController();

    /**
     * 用于与服务器验证支付过程，并触发任务
     */
    private class PayQueryController {

        private BankCardInfoTask task;
        /**
         * Set by startQuery and cleared only by cancelQuery. Repeated taps while it is true start
         * nothing.
         */
        private boolean querying;

        public void release() {
            cancelQuery();
        }

        /**
         * Also called when a task completes or is cancelled, so the next tap can start a fresh
         * query.
         */
        public void cancelQuery() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            querying = false;
        }

        public void startQuery() {
            if (!querying) {
                querying = true;
                task = new BankCardInfoTask();
                task.safeExecute();
            }
        }

    }

    /**
     * Runs PayApi.payByCcb off the main thread with the card id and auth id, using the progress
     * message given to the base constructor.
     */
    private class BankCardInfoTask extends SafeAsyncTask<Void, Void, CCBPayResult> {

        public BankCardInfoTask() {
            super(CCBankWebViewActivity.this.getSelfContext(), "正在获取银行卡信息……", false);
        }

        @Override
        protected void onPostExecute(CCBPayResult result) {
            super.onPostExecute(result);
            // Resets the controller before handling the result, so any outcome allows another
            // query.
            payQuery.cancelQuery();
            if (result == null) {
                ToastUtil.show("很抱歉，获取数据失败", CCBankWebViewActivity.this.getSelfContext());
            } else if (result.code == 1) {
                sendPayBroadcast(true);
            } else {
                ToastUtil.show(result.getDesc(), CCBankWebViewActivity.this.getSelfContext());
                showPayChoiceDialog();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            payQuery.cancelQuery();
        }

        @Override
        public void verify(String msg) {
            super.verify(msg);
            // startQuery runs a new task only when no query is marked as running.
            payQuery.startQuery();
        }

        @Override
        public void voice(String msg) {
            super.voice(msg);
            payQuery.startQuery();
        }

        @Override
        protected CCBPayResult doInBackground(Void... params) {
            return PayApi.payByCcb(CCBankWebViewActivity.this.getSelfContext(), bankCardId, authId);
        }

    }
}
