/*
 * Shows the outcome of a submitted refund request. initData reads the RefundApplySubmit and a
 * price text, then registers a receiver for the pay-success broadcast. initViews fills the title
 * and content, wires the help and refund buttons, and shows a pay button with a hint only when the
 * result has a pay URL. After a payment succeeds, the receiver hides the pay controls and restyles
 * the refund button as in the case with no URL. Leaving through the refund button or the back key
 * sends refresh events before finishing, and onDestroy unregisters the receiver.
 */
package com.selvavik.activity.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.weex.util.NotificationHelper;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.activity.pay.PayOrderBaseActivity;
import com.selvavik.httpdata.RefundApplySubmit;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.method.Method3;
import com.selvavik.hltmc.R;

/**
 * 退票——申请提交成功
 */
public class RefundTicketSubmitSuccessActivity extends PageIdActivity {

    private TextView payButton, contentText, titleText, refundButton, payHint;
    private FlatButton helpButton;
    private RefundApplySubmit submitResult = null;
    /**
     * getStringExtra may replace this with null; the later check uses TextUtils.isEmpty, which
     * accepts null.
     */
    private String priceText = "";

    /** 初始化所有数据 */
    private void initData() {
        Intent it = getIntent();
        if (it != null) {
            submitResult = it.getParcelableExtra("refund_apply_submit");
            priceText = it.getStringExtra("priceTxt");
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(PayOrderBaseActivity.ACTION_PAY_SUCCESS);
        // The registration is paired with unregisterReceiver in onDestroy; because the receiver is
        // registered before initViews assigns the views, it null-checks each one.
        registerReceiver(refreshReceiver, filter);
    }

    /**
     * 根据条件进行初始化视图
     */
    private void initViews() {
        helpButton = (FlatButton) findViewById(R.id.book_flight_help_layout);
        titleText = (TextView) findViewById(R.id.flightbooking_process_failure_main_txt);
        contentText = (TextView) findViewById(R.id.flightbooking_process_failure_hint_txt);
        refundButton = (TextView) findViewById(R.id.choose_hotel_ticket_type_btn);
        payButton = (TextView) findViewById(R.id.flight_refund_ticket_pay_btn);
        payHint = (TextView) findViewById(R.id.flight_refund_ticket_pay_hint);

        // INVISIBLE, unlike GONE, keeps the space these views take in the layout.
        if (submitResult == null) {
            titleText.setVisibility(View.INVISIBLE);
            contentText.setVisibility(View.INVISIBLE);
        } else {
            titleText.setText(submitResult.getTitle());
            contentText.setText(submitResult.getContent());
        }

        // Without a result, help and refund get no listeners and are hidden, so the back key is
        // the only exit and it still sends the refresh events.
        if (submitResult == null) {
            helpButton.setVisibility(View.INVISIBLE);
            refundButton.setVisibility(View.INVISIBLE);
        } else {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Method3.enterHelpCenter(RefundTicketSubmitSuccessActivity.this,
                            "flightorderdetail", "", "");
                }
            });
            refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyRefreshAndFinish();
                }
            });
        }
        // The pay controls are shown only when the submit result carries a pay URL.
        if (submitResult != null && !TextUtils.isEmpty(submitResult.getPayurl())) {
            payButton.setVisibility(View.VISIBLE);
            payHint.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(priceText)) {
                // The hint's layout text is a format string filled with the price; if priceText is
                // empty or null, the template is left unchanged.
                payHint.setText(String.format(payHint.getText().toString(), priceText));
            }
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHelper.openWebUrl(submitResult.getPayurl(), RefundTicketSubmitSuccessActivity.this);
                }
            });
        }

        // With no pay URL, the refund button becomes the single main-styled button.
        if (submitResult != null && TextUtils.isEmpty(submitResult.getPayurl())) {
            payButton.setVisibility(View.GONE);
            payHint.setVisibility(View.GONE);
            refundButton.setBackgroundResource(R.drawable.main_button_single_selecter);
            refundButton.setTextColor(Color.WHITE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_ticket_submit_success);
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Acts only when a pay URL exists, which is the only case in which the pay controls were
     * shown; its restyle matches the no-URL branch of initViews.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (submitResult != null && !TextUtils.isEmpty(submitResult.getPayurl())) {
                if (payButton!=null){
                    payButton.setVisibility(View.GONE);
                }
                if (payHint != null) {
                    payHint.setVisibility(View.GONE);
                }
                if (refundButton != null) {
                    refundButton.setBackgroundResource(R.drawable.main_button_single_selecter);
                    refundButton.setTextColor(Color.WHITE);
                }

            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event, with repeat count 0, is consumed and routed through
        // notifyRefreshAndFinish instead of the default finish; repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            notifyRefreshAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before finishing, it sends two local broadcasts, a notification and a component event so
     * that other screens can close or refresh.
     */
    private void notifyRefreshAndFinish() {
        sendBroadcast(new Intent("com.selvavik.action.refundchange.close"));
        sendBroadcast(new Intent("com.selvavik.action.refund.refresh"));
        NotificationHelper.sendNotification("HBWeexInterTicketRefundSuccessNotification");
        ComponentManager.getInstance().sendEvent("MODULE_TICKET_EVENT_ACTION_TICKET_ORDER_LIST_REFRESH");
        finish();
    }

}
