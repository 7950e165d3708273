/*
 * Runs the payment page for an order, with a web page about the product above the pay options and
 * a pay bar at the bottom. parseIntentExtras fills the title, subtitle, page URL and product type,
 * and hideLoading reads them, so the extras must be parsed first. hideLoading then sets up the
 * back button, the WebView, the title and, when a pay pattern exists, the payment views through
 * dispatchPayByType. The base class's pay hooks send analytics events that are built by
 * trackPayEvent from prepareOrderParam. Order status drives a blocking result dialog and the
 * intent for the success page.
 */
package com.selvavik.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.control.ProgressButton;
import com.selvavik.control.pay.OrderPaymentView;
import com.selvavik.control.pay.PayOrderBottomView;
import com.selvavik.control.pay.SelectedPayWayView;
import com.selvavik.httpdata.pay.OrderStatus;
import com.selvavik.httpdata.pay.SelectablePayWay;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method2;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import com.selvavik.hltmc.R;

/**
 * Payment page for other products: shows the product's web page above the pay options.
 */
public class OtherProductPayActivity extends PayOrderBaseActivity<OrderStatus> {
    /**
     * Keys for the page URL and product type extras, prefixed so they don't clash with other apps'
     * extras.
     */
    public static final String INTENT_EXTRA_URL = Constants.PACKAGE_PREFIX + ".OtherProductPayActivity.INTENT_EXTRA_URL";
    public static final String INTENT_EXTRA_TYPE = Constants.PACKAGE_PREFIX + ".OtherProductPayActivity.INTENT_EXTRA_TYPE";

    private String title;
    /**
     * Stays null until dispatchPayByType runs, which happens only when a pay pattern exists.
     */
    PayOrderBottomView bottomView;
    private WebView webView;
    private String url;
    private String subTitle;


    /**
     * Set together with selectedPayWayView in dispatchPayByType, and null otherwise.
     */
    private OrderPaymentView orderPaymentView;

    private SelectedPayWayView selectedPayWayView;


    /**
     * Null when the type extra is absent; analytics then report it as an empty string.
     */
    private String productType = null;

    /**
     * Hands the bottom bar's pay-way view to the payment view so both show the same selection,
     * then binds the pay pattern to each.
     */
    private void dispatchPayByType() {
        orderPaymentView = (OrderPaymentView) findViewById(R.id.payment_view);

        bottomView = (PayOrderBottomView) ViewUtil.findView(this, R.id.bottom_pay_view);

        selectedPayWayView = bottomView.getSelectedPayWayView();
        orderPaymentView.setupSelectedPayWayView(selectedPayWayView);

        // bind pay pattern after setup the selected pway way view instance
        bottomView.bindPattern(getPayPattern());
        // Listener wiring: a new pay way refreshes the pay button, a non-empty price updates the
        // bottom bar, and onPayChanged starts the payment at once.
        orderPaymentView.bindPayPattern(getPayPattern(), getTotalPrice(), new OrderPaymentView.PayWayChangeListener() {

            @Override
            public void onPayWaySelected(SelectablePayWay selectedPayWay, boolean isCredit) {
                updatePayButton();
            }

            @Override
            public void onPayPriceChanged(String totalPrice) {
                LoggerTool.d("price :" + totalPrice);
                // An empty price is ignored, so the bottom bar keeps showing the last value.
                if (!TextUtils.isEmpty(totalPrice)) {

                    bottomView.setPayPrice(totalPrice);
                    bottomView.refreshView();
                }
            }

            @Override
            public void onPayChanged() {
                startPay();
            }
        });
    }

    /**
     * Builds the event map from the pay type and prepareOrderParam, then adds event-specific keys.
     * Success adds elapsed time and device, failure adds a reason, and the start event sends only
     * the base keys.
     */
    private void trackPayEvent(String event, String errorMsg) {
        HashMap<String, String> param = new HashMap<>();

        param.put("paytype", getPayParam());

        param.putAll(prepareOrderParam());

        // Calls equals on event, so event must not be null; the callers here always pass literals.
        if (event.equals("android.flower.order.pay.succ")) {

            param.put("cver", "7.9.4");
            // Elapsed seconds from pay start to now; a start 45 seconds ago passes "45" to
            // buildSourceInfo.
            param.put("time", AnalyticsAgent.buildSourceInfo(this, String.valueOf(DateUtils.secondsBetween(getPayStartTime(), new Date()))));
            try {
                // Appending "" turns a null model into the text "null"; if encoding throws, the
                // device key is just left out.
                param.put("device", URLEncoder.encode(Build.MODEL + "", "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        } else if (event.equals("android.flower.order.pay.fail")) {
            if (!TextUtils.isEmpty(errorMsg)) {
                param.put("reason", errorMsg);
            } else {
                // Used when errorMsg is null or empty, so every failure event carries a reason.
                param.put("reason", "未知");
            }
        }

        AnalyticsAgent.trackEventWithExtra(event, param, getModuleName());
    }

    @Override
    public String getPayTitle() {
        return title;
    }

    @Override
    public ProgressButton getPayButton() {
        // Guards calls made before the bottom bar is bound.
        if (bottomView == null) {
            return null;
        }
        return bottomView.getProgressButton();
    }

    @Override
    public PayOrderBottomView getBottomView() {
        return bottomView;
    }

    @Override
    public void onPayPrepare() {
        trackPayEvent("android.flower.order.pay.start", null);
    }

    @Override
    public void onPaySucceeded() {
        trackPayEvent("android.flower.order.pay.succ", null);
    }

    /**
     * Derives age and sex from the card's identify value through Method2, plus product and total
     * price.
     */
    public HashMap<String, String> prepareOrderParam() {
        HashMap<String, String> params = new HashMap<>();
        String identify = "";
        if (getCardInfo() != null) {
            identify = getCardInfo().getIdentify();
        }

        if (!TextUtils.isEmpty(identify)) {
            params.put("age", Method2.getAgeFromIdentityCard(identify));
            params.put("sex", Method2.getSexFromIdentityCard(identify));
            // Needs at least six characters: an 18-character identify yields its first six, while
            // a 5-character one yields no cardcode.
            if (identify.length() > 5) {
                params.put("cardcode", identify.substring(0, 6));
            }
        }

        // A null product type is sent as an empty string.
        params.put("product", productType == null ? "" : productType);
        LoggerTool.d(productType == null ? "" : productType);
        params.put("total", String.valueOf(getTotalPrice()));
        return params;
    }

    /**
     * Only records a failure event with the message; nothing is displayed here.
     */
    @Override
    public void showPayMessage(String errorMsg) {
        trackPayEvent("android.flower.order.pay.fail", errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlypay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Page setup runs from hideLoading, after the base onCreate.
        hideLoading();

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does the whole page setup in spite of its name: back button, WebView, title, pay views,
     * status bar and pay button.
     */
    @Override
    public void hideLoading() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened from order detail, back closes with a false result; from anywhere else it
                // asks to confirm leaving.
                if (launcherType != LauncherType.OrderDetail) {
                    showQuitDialog();

                } else {
                    finishWithResult(false);
                }
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        WebSettings mWebSettings = webView.getSettings();


        //启用数据库
        mWebSettings.setDatabaseEnabled(true);
        // Made visible before loading, so it shows even when no URL is given.
        webView.setVisibility(View.VISIBLE);
        //开启DOM storage API 功能
        mWebSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        //设置webview不能缩放
        mWebSettings.setSupportZoom(false);
        //设置显示比例
        mWebSettings.setUseWideViewPort(true);
        //缩放到合适的大小
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setJavaScriptEnabled(true);
        //设置不用缓存，只用网络数据
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // These file-URL setters exist only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }

        // With an empty URL nothing is loaded and no client is attached.
        if (!TextUtils.isEmpty(url)) {
            // Internal URLs get an Authorization header of "Basic " plus the Base64 of the user's
            // auth code. If loading the user throws, the page still loads with no header.
            if (UrlHelper.isInternalUrl(url)) {
                HashMap<String, String> headerMap = new HashMap<>();
                try {
                    String authKey = UserPreferences.loadUser(getSelfContext()).getAuthCode();
                    if (!TextUtils.isEmpty(authKey)) {
                        headerMap.put("Authorization", "Basic " + Base64Codec.encode(authKey));
                    }
                } catch (Exception e) {

                }

                webView.loadUrl(url, headerMap);

            } else {
                webView.loadUrl(url);
            }

            //设置WebView的客户端
            webView.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // evaluateJavascript exists only from API 19; older devices just show the
                    // WebView at its layout height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // size the WebView to the height of the loaded page
                        webView.evaluateJavascript("document.body.offsetHeight", value -> {
                            LoggerTool.d(value);

                            // The script result arrives as a string; an unparsable or non-positive
                            // height leaves the layout unchanged.
                            int offsetHeight = ParseUtils.parseInt(value);

                            if (offsetHeight > 0) {
                                // The cast requires the WebView's parent to be a LinearLayout.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();

                                // offsetHeight is in CSS pixels and is converted from dp to device
                                // pixels, so 500 at density 3 gives about 1500 px.
                                params.height = DensityUtils.dip2px(getSelfContext(), offsetHeight);

                                webView.setLayoutParams(params);
                            }
                            webView.setVisibility(View.VISIBLE);
                        });
                    } else {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        //设置标题
        TextView title_json = (TextView) findViewById(R.id.title_txt);
        if (!TextUtils.isEmpty(title)) {
            title_json.setVisibility(View.VISIBLE);
            title_json.setText(title);
        } else {
            title_json.setVisibility(View.GONE);
        }

        // Without a pay pattern, orderPaymentView and bottomView stay null and getPayButton
        // returns null.
        if (getPayPattern() != null) {
            dispatchPayByType();
        }

        ImmersionBar mImmersionBar = getImmersionBar();
        // Dark status-bar text, applied by init.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();

        // Runs whether or not the pay views were bound.
        updatePayButton();


    }


    @Override
    public String getBusinessType() {
        return "2";
    }

    @Override
    public Observable<Long> createDelayObservable() {
        return null;
    }

    @Override
    public OrderPaymentView getPaymentView() {
        return orderPaymentView;
    }

    @Override
    public String getPaymentSubtitle() {
        return subTitle;
    }

    /**
     * Builds a custom dialog from the order status texts. It can't be cancelled by back or by an
     * outside touch, so its button is the only way out.
     */
    @Override
    protected void onPayResult(OrderStatus orderStatus) {
        //订单状态弹框和文案从EW状态数据中拿
        String approvalText1 = orderStatus.getApprovalText1();
        String approvalText2 = orderStatus.getApprovalText2();
        String bth_txt = orderStatus.getBth_txt();

        // Inflated with no parent, so the dialog supplies the container.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getSelfContext()).inflate(R.layout.item_ew_statlus, null);
        TextView title_1 = (TextView) view.findViewById(R.id.title_1);
        TextView title_2 = (TextView) view.findViewById(R.id.sub_title_txt);
        Button button = (Button) view.findViewById(R.id.btn_bth);

        title_1.setText(approvalText1);
        title_2.setText(approvalText2);
        button.setText(bth_txt);

        Dialog dialog = DialogUtils.createDialog(getSelfContext(), view);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the pay web page, closes the dialog and finishes this page, in that order.
                openTmcPayWeb();
                dialog.dismiss();
                finish();
            }
        });

    }


    /**
     * Reads the activity's own intent extras rather than the passed bundle. With no extras it
     * shows a toast and finishes; each key is optional, and an absent key leaves its field null.
     */
    @Override
    public void parseIntentExtras(Bundle extras) {
        super.parseIntentExtras(extras);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToast("数据错误。", this);
            finish();
            return;
        }
        if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_TITLE)) {
            title = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_TITLE);
            LoggerTool.d("OtherProductPayActivity", "title:   " + title);
        }

        if (bundle.containsKey(PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE)) {
            subTitle = bundle.getString(PayOrderBaseActivity.INTENT_EXTRA_SUBTITLE);
        }

        if (bundle.containsKey(INTENT_EXTRA_URL)) {
            url = bundle.getString(INTENT_EXTRA_URL);
            LoggerTool.d("OtherProductPayActivity", "url:   " + url);
        }

        if (bundle.containsKey(INTENT_EXTRA_TYPE)) {
            productType = bundle.getString(INTENT_EXTRA_TYPE);
            LoggerTool.d("OtherProductPayActivity", "mProductType:   " + productType);
        }
    }

    /**
     * Returns null and finishes when the status has no URL; otherwise opens the success page with
     * that URL under the key WebViewBaseActivity reads.
     */
    @Override
    public Intent getPaySuccessIntent(OrderStatus orderStatus) {
        String url = orderStatus.getUrl();
        if (TextUtils.isEmpty(url)) {
            finish();
            return null;
        }

        LoggerTool.d("getPaySuccessIntent");

        Intent i = new Intent(this, BookProductSuccessActivity.class);
        i.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        return i;
    }

}
