/*
 * Drives a wap payment page in the base class's WebView using a ShouFuYouPayInfo from
 * EXTRA_ORDER_INFO. loadContent posts the info's params as a UTF-8 query string body to the pay
 * URL, and isSuccessUrl and isFailUrl decide outcomes by searching a URL for the info's regex
 * patterns. Without the extra the activity shows a toast and finishes.
 */
package com.selvavik.activity.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.hb.module.core.util.Constants;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.ToastUtil;
import com.selvavik.httpdata.pay.ShouFuYouPayInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;

public class SFYWapPayActivity extends AbstractBookProductWapPayActivity {
	
	public static final String EXTRA_ORDER_INFO = Constants.PACKAGE_PREFIX + ".SFYWapPayActivity.INTENT_EXTRA_ORDER_INFO";
	
	private ShouFuYouPayInfo payInfo;

	@Override
	public boolean isFailUrl(String url) {
		String regex = payInfo.getFailedUrl();
		if (TextUtils.isEmpty(regex)) {
			return false;
		}
		
		Matcher m = Pattern.compile(regex).matcher(url);
		return m.find();
	}

	@Override
	public boolean isSuccessUrl(String url) {
		String regex = payInfo.getSuccessUrl();
		if (TextUtils.isEmpty(regex)) {
			return false;
		}
		
		Matcher m = Pattern.compile(regex).matcher(url);
		return m.find();
	}
	
	@Override
	public void loadContent() {
		// Without params nothing is posted.
		if (payInfo.getParams() == null) {
			return;
		}
		
		String param = UrlParamUtils.toQueryString(payInfo.getParams());
		if (!TextUtils.isEmpty(getPayUrl())) {
			try {
				// postUrl sends the query string as the POST body rather than appending it to the
				// URL.
				getWebView().postUrl(getPayUrl(), EncodingUtils.getBytes(param,"UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		
		Intent intent = getIntent();
		
		if (intent.hasExtra(EXTRA_ORDER_INFO)) {
			payInfo = (ShouFuYouPayInfo) intent.getParcelableExtra(EXTRA_ORDER_INFO);
		} else {
			ToastUtil.show("", getSelfContext());
			finish();
		}
	}
}
