/*
 * A LinearLayout the user can drag inside its parent, which can bounce to the nearer side edge on
 * release. All of this happens in dispatchTouchEvent. DOWN records the raw screen point and the
 * parent's screen bounds. MOVE shifts the view by the raw delta, clamped to the parent. UP starts
 * the snap animation. The moved flag is shared by these cases and decides whether the gesture is
 * consumed or passed on to the children.
 */
package com.selvavik.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.selvavik.hltmc.R;

@SuppressLint("AppCompatCustomView")
public class AttachButton extends LinearLayout {

	private boolean snapToEdge;
	private boolean draggable;
	private boolean moved = false;

	private int parentWidth;
	private int parentHeight;
	private int parentTop;
	private int parentLeft;

	private float lastX;
	private float lastY;

	public AttachButton(Context context) {
		this(context, null);
	}

	public AttachButton(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AttachButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		parentWidth = 0;
		parentHeight = 0;
		parentTop = 0;
		readAttributes(context, attrs);
		setFocusable(true);
	}

	/**
	 * Attributes are read by position in the AttachButton styleable: index 0 turns snapping on and
	 * index 1 dragging, and both are true when absent.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
		snapToEdge = array.getBoolean(0, true);
		draggable = array.getBoolean(1, true);
		array.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (draggable) {
			float curX = ev.getRawX();
			float curY = ev.getRawY();

			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					moved = false;
					lastX = curX;
					lastY = curY;
					ViewGroup parent = (ViewGroup) getParent();
					if (parent != null) {
						int[] location = new int[2];
						// Bounds are read again on every DOWN, in screen coordinates, so that
						// parentLeft and parentTop can be compared with the raw screen X and Y below.
						parent.getLocationOnScreen(location);
						parentHeight = parent.getMeasuredHeight();
						parentWidth = parent.getMeasuredWidth();
						parentTop = location[1];
						parentLeft = location[0];
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// A MOVE whose raw point lies outside the parent's screen rectangle is ignored
					// and lastX and lastY are not updated. The next move inside is then measured
					// from the last point that was inside.
					if (curX < parentLeft || curX > parentLeft + parentWidth || curY < parentTop || curY > parentTop + parentHeight) {
						break;
					}
					float dx = curX - lastX;
					float dy = curY - lastY;

					// Only a single step of 2 px or more sets moved, and it stays set until the
					// next DOWN. Slower steps still move the view but leave the gesture
					// unconsumed.
					if (!moved) {
						if (Math.sqrt(dx * dx + dy * dy) < 2) {
							moved = false;
						} else {
							moved = true;
						}
					}

					// getX and getY are relative to the parent, so the allowed range runs from 0
					// to the parent size minus the view size. For example, a 1080 px parent and a
					// 200 px view give maxX 880, so getX 850 plus dx 60 is clamped to 880.
					float originX = getX() + dx;
					float originY = getY() + dy;
					float maxX = parentWidth - getWidth();
					float maxY = parentHeight - getHeight();

					if (originX < 0) {
						originX = 0;
					} else if (originX > maxX) {
						originX = maxX;
					}

					if(originY < 0){
						originY = 0;
					}else if (originY > maxY){
						originY = maxY;
					}
					setX(originX);
					setY(originY);
					lastX = curX;
					lastY = curY;
					break;
				case MotionEvent.ACTION_UP:
					if (snapToEdge && moved) {
						// This is integer division, so a 1081 px parent gives mid 540. The last
						// raw X is taken relative to the parent's left edge before it is compared.
						float mid = parentWidth / 2;
						if (lastX - parentLeft <= mid) {
							animate().setInterpolator(new BounceInterpolator())
									.setDuration(500)
									.x(0)
									.start();
						} else {
							float rightX = parentWidth - getWidth();
							animate().setInterpolator(new BounceInterpolator())
									.setDuration(500)
									.x(rightX)
									.start();
						}
					}
			}
		}
		// Once moved is set the event is consumed here and does not reach the children, so a drag
		// does not turn into a child's click.
		return moved ? moved : super.dispatchTouchEvent(ev);
	}
}
