/*
 * Forwards each fling's vertical velocity to the picker's startFling, ignores horizontal velocity,
 * and returns true so the gesture counts as consumed.
 */
package com.selvavik.control.dynamic;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** 手势监听器 **/
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HbPickView picker;
	
	FlingGestureListener(HbPickView picker) {
		this.picker = picker;
	}
	
	/** 手势甩动 **/
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		//甩动的时候，在手指离开屏幕时使用惯性使instance自动滚动
		picker.startFling(velocityY);
		return true;
	}
	
}
