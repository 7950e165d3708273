/*
 * A two-state slide switch that sizes its only child to half its own width and moves it by
 * scrolling the content between scrollX 0 (mode 0, left) and -delta (mode 1, right). Taps beside
 * the child and releases part-way start Scroller animations through moveLeft or moveRight, and
 * computeScroll applies them frame by frame. onScrollChanged reports each arrival at an end to the
 * listener. The starting side comes from setPosition and is applied once, at the first layout.
 */
package com.peltemex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.peltemex.module.tool.log.LoggerTool;

public class SlideSwitch extends LinearLayout{
	
	private OnModeChangedListener modeListener;
	
	private Scroller scroller;
	private TranslateAnimation translateAnimation;
	
	private int mode = 0;
	
	private boolean modeChanged = false;
	
	private int position = 0;
	
	private boolean positioned = false;
	
	/**
	 * Travel distance in pixels between the two ends, set in onMeasure as own width minus child
	 * width; setDelta's value lasts only until the next measure.
	 */
	private int delta;
	
	private TextView textView;
	private String leftText;
	private String rightText;
	
	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		
	}

	private void init(){
		
		scroller = new Scroller(getContext());
		ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		translateAnimation = new TranslateAnimation(0, 0, -300, 0);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		translateAnimation.setDuration(400);
		
	}
	
	public void moveLeft(){
		if(textView != null && !TextUtils.isEmpty(leftText)){
			textView.setText(leftText);
		}
		int scrollX = getScrollX();
		LoggerTool.v("FlightManager_SlideSwitch", "moveLeft getScrollX():"+scrollX);
		// Scrolls back to 0; the duration is the distance modulo 600 ms, so scrollX -500 takes 500
		// ms.
		scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX)%600);
		invalidate();
	}
	
	public void moveRight(){
		if(textView != null && !TextUtils.isEmpty(rightText)){
			textView.setText(rightText);
		}
		int scrollX = getScrollX();
		LoggerTool.v("FlightManager_SlideSwitch", "moveRight getScrollX():"+scrollX);
		// Target is -delta, so with delta 200 and scrollX 0 the scroll moves -200 over 200 ms;
		// negative scroll shows the child on the right.
		scroller.startScroll(scrollX, 0, -delta-scrollX, 0, Math.abs(-delta-scrollX)%600);
		invalidate();
	}
	
	@Override
	public void computeScroll() {
		// Each draw pass advances the scroller and requests another pass until the animation ends.
		if(scroller.computeScrollOffset()){
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The flag limits the initial placement to the first layout; a position other than 0 or 1
		// leaves the child unmoved.
		if(!positioned){
			switch (position) {
			case 0:
				moveLeft();
				break;
			case 1:
				moveRight();
			}
			positioned = true;
		}
		super.onLayout(changed, l, t, r, b);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		// A width of 400 gives the child exactly 200 and delta 200; the child keeps its own
		// measured height.
		if(count == 1){
			View child = getChildAt(0);
			int measureWidth = getMeasuredWidth();
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(measureWidth/2, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
			child.measure(widthMeasureSpec, heightMeasureSpec);
			delta = measureWidth - child.getMeasuredWidth();
		} else {
			LoggerTool.e("FlightManager_SlideSwitch", "滑块只能有一个 child view");
		}	
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int scrollX = getScrollX();
		if(modeListener != null){
			// Mode changes only at an exact end, and only while a listener is set; the listener
			// hears only real changes.
			if(scrollX == 0){
				if(mode != 0){
					mode = 0;
					modeChanged = true;
				}
			} else if(scrollX == -delta){
				if(mode != 1){
					mode = 1;
					modeChanged = true;
				}
			}
			if(modeChanged){
				modeListener.onModeChanged(mode);
			}
			modeChanged = false;
		}
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			LoggerTool.v("FlightManager_SlideSwitch", "ACTION_DOWN");
			
			int lastX = (int) event.getX();
			int lastY = (int) event.getX();
			
			if(!scroller.isFinished()){
				scroller.abortAnimation();
			}
			int x = (int) event.getRawX();
			View child = getChildAt(0);
			int[] location = new int[2];
			child.getLocationOnScreen(location);
			// Compares screen coordinates: a tap left of the child goes left, right of it goes
			// right, on it does nothing.
			if(x < location[0]){
				moveLeft();
			}
			if(x > location[0]+child.getWidth()){
				moveRight();
			} 
			
			break;
		case MotionEvent.ACTION_MOVE:
			LoggerTool.v("FlightManager_SlideSwitch", "ACTION_MOVE");
			
			break;
		case MotionEvent.ACTION_UP:
			// A release during a running animation is ignored.
			if(!scroller.isFinished()){
				return true;
			}
			int scrollX = getScrollX();
			if(scrollX != 0 && scrollX != -delta){
				// Snaps to the nearer end: with delta 200, scrollX -120 is at most -100, so it
				// goes right.
				if(scrollX <= -delta/2){
					moveRight();
				} else if(scrollX > -delta/2){
					moveLeft();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void setDelta(int delta){
		this.delta = delta;
	}
	
	public void setOnModeChangedListener(OnModeChangedListener listener){
		modeListener = listener;
	}
	
	public interface OnModeChangedListener{
		public void onModeChanged(int mode);
	}

	public void setPosition(int position){
		this.position = position;
	}

}
