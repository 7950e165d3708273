package pay.order.data.task;

import android.content.Context;

import com.hb.module.core.entity.Entity;
import com.selvavik.httpdata.pay.PayPattern;
import com.selvavik.network.PayApi;

import app.base.task.async.SafeAsyncTask;

/**
 * Fetches the pay ways offered for a pay order and hands them to the finished listener (null when
 * the request failed).
 */
public class PayPatternTask extends SafeAsyncTask<Void, Void, Entity<PayPattern>> {

    private final String payOrderId;

    /** orderId is the order the pay order belongs to; the pay ways are asked for payOrderId. */
    public PayPatternTask(Context context, String orderId, String payOrderId) {
        super(context);
        this.payOrderId = payOrderId;
    }

    @Override
    protected Entity<PayPattern> doInBackground(Void... params) {
        return PayApi.queryPayPattern(payOrderId);
    }

    @Override
    protected void onPostExecute(Entity<PayPattern> result) {
        super.onPostExecute(result);
        executeFinished();
    }
}
