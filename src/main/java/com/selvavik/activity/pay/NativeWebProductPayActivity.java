/*
 * Pay screen for native pay links: an empty cancel type becomes "-1", and on success it sets
 * RESULT_OK, finishes, and returns no intent.
 */
package com.selvavik.activity.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.selvavik.httpdata.pay.OrderStatus;

/**
 * 原生支付链接类型
 */
public class NativeWebProductPayActivity extends OtherProductPayActivity {

	@Override
	public String getCancelType() {
		String cancelType = super.getCancelType();
		return TextUtils.isEmpty(cancelType) ? "-1"
				: cancelType;
	}

	@Override
	public Intent getPaySuccessIntent(OrderStatus status) {
		setResult(RESULT_OK);
		finish();
		return null;
	}

}
