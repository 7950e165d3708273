/*
 * Fills a red rectangle from the top-left corner, percentWidth wide and as tall as the view's
 * inner height. setPercentWith stores the width and redraws. onSizeChanged records the height
 * without padding, and onMeasure sizes the view from these values through measureDimension.
 */
package com.peltemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 绘制长方形
 */
public class DrawRectangleView extends View
{

	private float percentWidth;
	Paint paint;
	private int color;
	private float height;
	private int reservedSpace;
	private float percentHeight;


	public DrawRectangleView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint()
	{
		color = Color.RED;
		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);

		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Draws only once there is both a positive width and a positive height; drawing starts at
		// (0,0), so padding does not offset the fill.
		if(percentWidth > 0 && height > 0)
		{
			canvas.drawRect(0, 0, percentWidth, height, paint);
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Removes vertical padding: h 100 with top and bottom padding of 10 each gives 80.
		height = h - getPaddingTop() - getPaddingBottom();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));
	}

	/**
	 * Only a changed value causes a redraw; onDraw uses the argument directly as a pixel width.
	 */
	public void setPercentWith(float percent)
	{
		// The width is kept even before layout; nothing is drawn until the view has a height.
		if(this.percentWidth != percent)
		{
			this.percentWidth = percent;
			invalidate();
		}
	}

	public DrawRectangleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initPaint();
	}

	private int measureDimension(int measureSpec, boolean isWidth)
	{
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int padding = isWidth ? getPaddingLeft() + getPaddingRight()
				: getPaddingTop() + getPaddingBottom();
		// EXACTLY takes the given size, AT_MOST fits the content plus padding within the limit,
		// and UNSPECIFIED leaves the height at 0.
		if(specMode == MeasureSpec.EXACTLY)
		{
			result = specSize;
		}
		else if(specMode == MeasureSpec.AT_MOST)
		{
			if(isWidth)
			{
				if(percentWidth == 0){
					result = (int)((specSize - reservedSpace)*percentHeight/100);
				}
				else{
					// With percentWidth 120, padding 20 and limit 100, the result is min(140, 100)
					// = 100.
					result = (int)percentWidth + padding;
					result = Math.min(result,specSize);
				}
			}
			else
			{
				// Uses the height stored by the last onSizeChanged, so it counts as 0 before the
				// first layout.
				result = (int)height + padding;
				result = Math.min(result,specSize);
			}
		}
		else
		{
			if(isWidth){
				result = (int)((specSize - reservedSpace)*percentHeight/100);
			}
		}
		return result;
	}

}
