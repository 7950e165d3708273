/*
 * Maps message codes to picker actions: 1000 redraws, 2000 starts a FLING smooth scroll, and 3000
 * calls onItemSelected; other codes are ignored.
 */
package com.selvavik.control.dynamic;

import android.os.Handler;
import android.os.Message;

/** 动作事件处理 **/
final class PickHandler extends Handler {
	final HbPickView picker;
	
	PickHandler(HbPickView picker) {
		this.picker = picker;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3000:// 平滑滚动结束
			picker.onItemSelected();
			break;
		
		case 1000:// 重绘
			picker.invalidate();
			break;
		
		case 2000:// 惯性滚动结束
			picker.smoothScroll(HbPickView.ACTION.FLING);
			break;
		}
	}
}
