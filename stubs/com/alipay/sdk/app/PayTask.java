// Stand-in for the Alipay SDK (com.alipay.sdk.app, not served; payment needs the Alipay app and its servers): a
// payment never goes through here, so pay answers unpaid (resultStatus 4000, not 9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}
