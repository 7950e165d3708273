/*
 * Forwards a click to onSafeClick only when more than 1000 ms have passed since the last forwarded
 * click; dropped clicks do not restart the wait.
 */
package com.peltemex.widget.click;

import android.view.View;

import java.util.Calendar;

/**
 * 内部延迟一秒，防止重复点击
 */
public abstract class DebounceClickListener implements View.OnClickListener {

	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long now = Calendar.getInstance().getTimeInMillis();
		if (now - lastClickTime > 1000) {
			lastClickTime = now;
			onSafeClick(v);
		}
	}

	public abstract void onSafeClick(View v);
}
