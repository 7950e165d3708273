/*
 * Compound button made of an optional left icon, a middle label and an optional right icon,
 * inflated from a layout and given press feedback. The attribute constructor reads the icons,
 * label, colour and size from XML into fields, and refresh copies them onto the child views once.
 * After that, the public setters change the child views directly and leave those fields alone. The
 * left icon view can be rotated, but only when a left drawable came from XML.
 */
package com.peltemex.module.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.R;
import com.peltemex.widget.image.RotateImageView;

public class FlatButton extends LinearLayout
{
	private RotateImageView leftIconView;
	private RotateImageView rightIconView;
	private TextView middleTextView;

	private Drawable leftDrawable;
	private Drawable rightDrawable;

	private String middleText;
	/**
	 * -1 means unset; since Color.WHITE is also -1, an explicit white colour and no colour both
	 * end up white in refresh.
	 */
	private int textColor = -1;
	/**
	 * -1.0f means unset, so refresh leaves the layout's own text size in place.
	 */
	private float textSize = -1.0f;

	private void initViews() {
		leftIconView = (RotateImageView) findViewById(R.id.btnImgLeft);
		middleTextView = (TextView) findViewById(R.id.btnTxt);
		rightIconView = (RotateImageView) findViewById(R.id.btnImgRight);
		// Press feedback is bound once here, to the whole button rather than to one child.
		PressFeedback.bindPressFeedback(this);
	}

	public FlatButton(Context context)
	{
		this(context, null);
	}

	/**
	 * Each part is shown only when it has content (a left or right drawable, or non-empty text);
	 * otherwise it is set to GONE so the remaining parts close up.
	 */
	private void refresh() {
		if (leftDrawable != null&&null!=leftIconView)
		{
			leftIconView.setImageDrawable(leftDrawable);
			leftIconView.setVisibility(View.VISIBLE);
		}
		else
		{
			if (null!=leftIconView)
				leftIconView.setVisibility(View.GONE);
		}
		if (textColor != -1)
		{
			if (null!=middleTextView)
				middleTextView.setTextColor(textColor);
		}
		else {
			if (null != middleTextView)
				middleTextView.setTextColor(Color.WHITE);
		}
		if (textSize != -1.0f) {
			if (null!=middleTextView)
				middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		}
		if (!TextUtils.isEmpty(middleText))
		{
			if (null!=middleTextView)
			{
				middleTextView.setVisibility(View.VISIBLE);
				middleTextView.setText(middleText);
			}
		}
		else
		{
			if (null!=middleTextView)
				middleTextView.setVisibility(View.GONE);
		}
		if (rightDrawable != null&&null!=rightIconView)
		{
			rightIconView.setImageDrawable(rightDrawable);
			rightIconView.setVisibility(View.VISIBLE);
		}
		else
		{
			if (null!=rightIconView)
				rightIconView.setVisibility(View.GONE);
		}
	}

	public FlatButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.hl_btn_flat, this);
		initViews();
		if (isInEditMode())
		{
			// In the layout editor the attributes are not read, so the views keep what the layout
			// file gives them.
			return;
		}
		Drawable drawable= getResources().getDrawable(R.drawable.hl_xuanzhuan);
		TypedArray a=context.obtainStyledAttributes(attrs, R.styleable.FlatButton);
		// An exception while reading stops the remaining reads and leaves those fields at their
		// defaults; the finally block still recycles the array.
		try
		{
			leftDrawable=a.getDrawable(R.styleable.FlatButton_lefticon);
			middleText=a.getString(R.styleable.FlatButton_middletxt);
			rightDrawable = a.getDrawable(R.styleable.FlatButton_righticon);
			if (a.hasValue(R.styleable.FlatButton_txtcolor))
			{
				textColor = a.getColor(R.styleable.FlatButton_txtcolor, -1);
			}
			if (a.hasValue(R.styleable.FlatButton_txtsize))
			{
				// The size is later applied as dip, so a value of 15 shows as 15 dp text.
				textSize = a.getFloat(R.styleable.FlatButton_txtsize, 15.0f);
			}
		}catch (Exception e) {
		} finally {
			a.recycle();
		}
		refresh();
	}

	public void setLeftIcon(Bitmap bitmap) {
		if (null!=leftIconView)
		{
			if (bitmap == null)
			{
				leftIconView.setVisibility(View.GONE);
			}
			else
			{
				leftIconView.setVisibility(View.VISIBLE);
				leftIconView.setImageBitmap(bitmap);
			}
		}
	}

	public void setLeftIcon(Drawable drawable) {
		if (null!=leftIconView)
		{
			if (drawable == null)
			{
				leftIconView.setVisibility(View.GONE);
			}
			else
			{
				leftIconView.setVisibility(View.VISIBLE);
				leftIconView.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * -1 is taken as "no icon" and hides the view; any other value is passed on as a resource id.
	 */
	public void setLeftIcon(int resId) {
		if (null!=leftIconView)
		{
			if (resId == -1)
			{
				leftIconView.setVisibility(View.GONE);
			}
			else
			{
				leftIconView.setVisibility(View.VISIBLE);
				leftIconView.setImageResource(resId);
			}
		}
	}

	public void setMiddleTxt(String txt) {
		if (null!=middleTextView)
		{
			if (!TextUtils.isEmpty(txt))
			{
				middleTextView.setVisibility(View.VISIBLE);
				middleTextView.setText(txt);
			}
			else
			{
				middleTextView.setVisibility(View.GONE);
			}
		}
	}

	public void setRightIcon(Bitmap bitmap) {
		if (null!=rightIconView)
		{
			if (bitmap == null)
			{
				rightIconView.setVisibility(View.GONE);
			}
			else
			{
				rightIconView.setVisibility(View.VISIBLE);
				rightIconView.setImageBitmap(bitmap);
			}
		}
	}

	public void setRightIcon(int resId) {
		if (null!=rightIconView)
		{
			if (resId == -1)
			{
				rightIconView.setVisibility(View.GONE);
			}
			else
			{
				rightIconView.setVisibility(View.VISIBLE);
				rightIconView.setImageResource(resId);
			}
		}
	}
	
	public void setRotateAngle(int angle)
	{
		// leftDrawable is set only from XML, so after a setLeftIcon call alone this method does
		// nothing.
		if(null!=leftIconView&&null!=leftDrawable&&leftIconView instanceof RotateImageView){
			leftIconView.setAngle(angle);
		}
	}

	/**
	 * Unlike textColor in refresh, this colour is applied at once and not stored.
	 */
	public void setTextColor(@ColorInt int color) {
		if (null != middleTextView)
			middleTextView.setTextColor(color);
	}

	public void setTextSize(int size) {
		if (null != middleTextView)
			middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
	}
}
