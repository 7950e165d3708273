/*
 * Gallery that turns each fling into a single one-item step by sending a D-pad key event instead
 * of calling super.onFling, so flings have no momentum; scrolling keeps the platform behaviour.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FmGallery extends Gallery
{

	public FmGallery(Context context)
	{
		super(context);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{

		// A positive velocity (finger moving right) steps left; zero or negative velocity steps
		// right.
		if(velocityX>0.0f){
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}else{
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		// The step has already been made through onKeyDown.
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{

		return super.onScroll(e1, e2, distanceX, distanceY);
	
	}

	public FmGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FmGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
