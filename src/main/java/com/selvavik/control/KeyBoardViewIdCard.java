/*
 * Draws a standard keyboard view, then paints an extra drawable over every key whose first code is
 * -5, so that key gets its own look that follows its pressed state.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.selvavik.hltmc.R;

import java.util.List;

public class KeyBoardViewIdCard extends KeyboardView {
	private Keyboard keyboard;
	private Context context;
	
	public KeyBoardViewIdCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// The default rendering runs first so the custom drawable lands on top of it.
		super.onDraw(canvas);
		// A keyboard must be set before the first draw, and the drawable is loaded again for each
		// matching key on every pass.
		keyboard = getKeyboard();
		List<Keyboard.Key> keyList = keyboard.getKeys();
		for (Keyboard.Key key : keyList) {
			if (key.codes[0] == -5) {
				Drawable d = context.getResources().getDrawable(R.drawable.explain_less_keyboard_bg);
				d.setState(key.getCurrentDrawableState());
				// The drawable follows the key's pressed state. Its bounds shift down by the top
				// padding, keeping the key's height.
				d.setBounds(key.x, key.y + this.getPaddingTop(), key.x
						+ key.width, key.y + key.height + this.getPaddingTop());
				d.draw(canvas);
			}
		}
	}
	
	public KeyBoardViewIdCard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
	}
	

}
