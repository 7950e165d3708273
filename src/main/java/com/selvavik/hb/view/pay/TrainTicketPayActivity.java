/*
 * Specializes the generic product payment screen. On success it opens the order's URL in the
 * booking success page. Every finish broadcasts the order id and a pay status, then returns that
 * same intent with RESULT_CANCELED.
 */
package com.selvavik.hb.view.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.selvavik.activity.base.WebViewBaseActivity;
import com.selvavik.activity.pay.BookProductSuccessActivity;
import com.selvavik.activity.pay.OtherProductPayActivity;
import com.selvavik.activity.pay.PayOrderBaseActivity;
import com.selvavik.httpdata.pay.OrderStatus;

public class TrainTicketPayActivity extends OtherProductPayActivity {
    @Override
    public Intent getPaySuccessIntent(OrderStatus orderStatus) {
        String url = orderStatus.getUrl();
        if (TextUtils.isEmpty(url)) {
            // Returns null when the order status carries no URL.
            return null;
        }
        Intent intent = new Intent(this, BookProductSuccessActivity.class);
        intent.putExtra(WebViewBaseActivity.INTENT_EXTRA_URL, url);
        return intent;
    }

    @Override
    public void finishWithResult(boolean result) {
        Intent intent = new Intent(PayOrderBaseActivity.ACTION_BOOK_CANCEL);
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, getPayOrderId());
        // A true result maps to Pending. A false result maps to Failed if payment had started, and
        // to Cancel otherwise.
        intent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_STATUS, result ? PayOrderBaseActivity.PayStatus.Pending : (payStarted ? PayOrderBaseActivity.PayStatus.Failed : PayOrderBaseActivity.PayStatus.Cancel));
        sendBroadcast(intent);
        // RESULT_CANCELED is returned whatever the outcome; the real status travels in the extra.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

}
