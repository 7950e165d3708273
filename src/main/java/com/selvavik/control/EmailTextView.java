/*
 * Supplies SecurityTextView with fixed masking settings for email text: hiding starts at index 5
 * and ends at 99, the length limit is 100, and non-digit characters are accepted.
 */
package com.selvavik.control;

import android.content.Context;
import android.util.AttributeSet;

import com.peltemex.widget.text.SecurityTextView;

public class EmailTextView extends SecurityTextView
{

	public EmailTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public EmailTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public int getStartHideIndex()
	{
		return 5;
	}

	@Override
	public int getEndHideIndex()
	{

		return 99;
	}

	@Override
	public int getMaxLenth()
	{
		return 100;
	}

	@Override
	public boolean isDigitsOnly()
	{

		return false;
	}

}
