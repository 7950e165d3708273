/*
 * Loads the pay URL into the web view only when one is set. Any URL containing the success page
 * name counts as success, and no URL counts as failure.
 */
package com.selvavik.activity.pay;

import android.text.TextUtils;

public class BookProductAliWapPayActivity extends AbstractBookProductWapPayActivity {

    @Override
    public void loadContent() {
        if (!TextUtils.isEmpty(getPayUrl())) {
            getWebView().loadUrl(getPayUrl());
        }
    }

    @Override
    public boolean isFailUrl(String url) {
        return false;
    }

    @Override
    public boolean isSuccessUrl(String url) {
        return url.indexOf("hbgj_alipay_success.jsp") >= 0 ? true : false;
    }

}
