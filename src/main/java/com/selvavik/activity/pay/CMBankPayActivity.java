/*
 * Starts a bank wap payment by posting form fields to the pay URL inside the web view.
 * readIntentExtras extends the base reading with the form map and a return URL. A loaded URL
 * exactly equal to that return URL counts as success, and no URL counts as failure.
 */
package com.selvavik.activity.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.hb.module.core.util.Constants;
import com.peltemex.common.util.url.UrlParamUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * WAP招行支付
 */
public class CMBankPayActivity extends AbstractBookProductWapPayActivity {

    public final static String INTENT_EXTRA_POST_DATA = Constants.PACKAGE_PREFIX + ".CMBankPayActivity.INTENT_EXTRA_POSTDATA";
    public final static String INTENT_EXTRA_RETURN_URL = Constants.PACKAGE_PREFIX + ".CMBankPayActivity.INTENT_EXTRA_RETURN_URL";

    /**
     * While empty, isSuccessUrl returns false for every URL.
     */
    String returnUrl = "";
    Map<String, String> postData = new HashMap<String, String>();

    @Override
    public boolean isFailUrl(String url) {
        return false;
    }

    @Override
    public boolean isSuccessUrl(String url) {
        if (TextUtils.isEmpty(returnUrl)) {
            return false;
        }
        if (TextUtils.equals(url, returnUrl)) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean shouldSetWebClient() {
        return true;
    }

    @Override
    public void loadContent() {
        // 拼接成串.
        String postDataString = UrlParamUtils.toQueryString(postData);
        if (!TextUtils.isEmpty(getPayUrl())) {
            try {
                getWebView().postUrl(getPayUrl(), EncodingUtils.getBytes(postDataString, "UTF-8")); // 转成byte
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_EXTRA_POST_DATA)) {
            // An unchecked cast: the serialized extra is assumed to map strings to strings.
            postData = (Map<String, String>) intent.getSerializableExtra(INTENT_EXTRA_POST_DATA);
        }
        if (intent.hasExtra(INTENT_EXTRA_RETURN_URL)) {
            returnUrl = intent.getStringExtra(INTENT_EXTRA_RETURN_URL);
        }
    }

}
