package com.selvavik.utility.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.httpdata.pay.WeixinWithHoldStatus;
import com.selvavik.network.PayApi;

/**
 * Asks whether the user's withhold (auto-debit) contract for a product is signed. With loop the
 * question is repeated every {@link #POLL_INTERVAL_MS} until the answer is final or
 * {@link #MAX_POLLS} answers came back pending, which counts as cancelled. Status "1" is
 * signed, "0" refused; anything else is still pending. A loading dialog with the given text is
 * shown meanwhile; closing it cancels.
 */
public class WithHoldManager {
    static final long POLL_INTERVAL_MS = 3000;
    static final int MAX_POLLS = 10;

    private static WithHoldManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The outcome, on the main thread. */
    public interface WithHoldCallback<T> {
        void onSuccess(T data);

        void onFailed();

        void onCancel();
    }

    public static synchronized WithHoldManager getInstance() {
        if (instance == null) {
            instance = new WithHoldManager();
        }
        return instance;
    }

    /** The decision for one answer: 1 signed, -1 refused or no answer, 0 still pending. */
    static int decide(WeixinWithHoldStatus status) {
        if (status == null || status.getCode() != 1) {
            return -1;
        }
        if (TextUtils.equals(status.getStatus(), "1")) {
            return 1;
        }
        if (TextUtils.equals(status.getStatus(), "0")) {
            return -1;
        }
        return 0;
    }

    public void startWithHold(Activity activity, final String productId, String loadingMsg, final String payType,
                              final WithHoldCallback<WeixinWithHoldStatus> callback, final boolean withLoop,
                              final String price) {
        final boolean[] cancelled = {false};
        final Dialog loading = activity == null ? null : DialogUtils.createLoadingDialog(loadingMsg, activity, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled[0] = true;
                    }
                });
        if (loading != null) {
            loading.show();
        }
        new Thread("withhold-status") {
            @Override
            public void run() {
                WeixinWithHoldStatus status = null;
                int decision = 0;
                for (int poll = 0; poll < MAX_POLLS && !cancelled[0]; poll++) {
                    status = PayApi.queryWeixinWithHoldStatus(productId, payType, price);
                    decision = decide(status);
                    if (decision != 0 || !withLoop) {
                        break;
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                final WeixinWithHoldStatus last = status;
                final int result = cancelled[0] ? 0 : decision;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading != null && loading.isShowing()) {
                            loading.dismiss();
                        }
                        if (callback == null) {
                            return;
                        }
                        if (result == 1) {
                            callback.onSuccess(last);
                        } else if (result == -1) {
                            callback.onFailed();
                        } else {
                            callback.onCancel();
                        }
                    }
                });
            }
        }.start();
    }
}
