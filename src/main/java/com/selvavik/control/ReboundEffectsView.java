/*
 * Lets the user drag the first child of this FrameLayout up or down by half the finger travel. On
 * release or cancel the child goes back to the bounds it had at touch-down, and the return is
 * animated over 600 ms.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class ReboundEffectsView extends FrameLayout {

	private View content;

	private int originBottom;

	private int originTop;

	private float lastY;

	private boolean moved;

	

	/**
	 * 重写onTouchEvent
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (null == content) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_CANCEL:
			{
				handleTouchEnd(ev);
			}
			break;
		case MotionEvent.ACTION_DOWN:
			{
				recordTouchDown(ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			{
				// Moves return directly, so FrameLayout's own handling is skipped whenever the
				// child was shifted.
				return handleTouchMove(ev);
			}
		case MotionEvent.ACTION_UP:
			{
				handleTouchEnd(ev);
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	private void recordTouchDown(MotionEvent ev) {
		lastY = ev.getY();
		originTop = content.getTop();
		// Bounds are re-read on every down, so the origin follows any layout change between
		// gestures.
		originBottom = content.getBottom();
	}

	private boolean handleTouchMove(MotionEvent ev) {
		float currentY = ev.getY();
		// Half the travel since the last move, truncated to whole pixels when applied: a 41 px
		// move shifts the child 20 px. The leftover fraction is dropped because lastY advances
		// anyway.
		float offsetY = (currentY - lastY) / 2;

		//触发一次就move一次
		if (Math.abs(offsetY) > 0) {
			content
					.layout(content.getLeft(), content.getTop() + (int) offsetY,
							content.getRight(), content.getBottom() + (int)offsetY);
			lastY = currentY;
			moved = true;
			return true;
		}

		return super.onTouchEvent(ev);
	}
	
	private void handleTouchEnd(MotionEvent ev) {
		if (moved) {
			reboundToOrigin();
			moved = false;
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			// content is the first child. With no child it is null, and onTouchEvent falls
			// back to FrameLayout.
			content = getChildAt(0);
		}
	}

	

	public ReboundEffectsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReboundEffectsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//如果未设置为可点击，则不会触发click事件
		setClickable(true);
	}


	private void reboundToOrigin() {
		// The animation starts at the current offset and ends at 0, while the layout call snaps
		// the child back at once, so it appears to slide home. Dragged 50 px down, the child is
		// laid out at its origin and animated from 50 to 0.
		TranslateAnimation animation = new TranslateAnimation(0, 0,
				content.getTop() - originTop, 0);// 从原来动到原位
		animation.setDuration(600);
		content.startAnimation(animation);
		content.layout(content.getLeft(), originTop, content.getRight(),originBottom);
	}

}
