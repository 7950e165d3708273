package com.selvavik.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.utility.pay.OrderPayManager;

/**
 * Receives the payment return link, hands its order id to OrderPayManager
 * and closes right away.
 */
public class PayConnectorActivity extends PageIdActivity {
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read the order id from the link and notify OrderPayManager
        Intent intent = getIntent();
        if (intent.getData() != null) {
            String orderId = intent.getData().getQueryParameter("orderid");
            if (!TextUtils.isEmpty(orderId)) {
                LoggerTool.d(orderId);
                this.orderId = orderId;
                OrderPayManager.getInstance().notifyPayFinish(this.orderId);
            }
        }

        // return to the previous activity
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
