/*
 * Draws a dashed line in one colour along the view's top or left edge, as chosen by the linedirect
 * attribute. The constructor reads the direction and colour and builds the paint, path and dash
 * effect. onDraw then sets the stroke width and path for that direction and strokes it, and
 * setLineColor swaps the colour and redraws.
 */
package com.peltemex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;

/**
 * 虚线组件
 *
 */
@Deprecated
public class DashedLine extends View
{
	/**
	 * Accepts "h", "v", "hbold" or "vbold"; any other value, including null when the attribute is
	 * unset, draws like "h".
	 */
	private String direction = "";
	private int color = Color.WHITE;
	private Paint paint;
	private Path path;
	private DashPathEffect pathEffect;
	private Context context;

	public DashedLine(Context context)
	{
		// Delegates with null attrs, so the line gets the default colour and the "h" style.
		this(context, null);
		this.context = context;
	}

	public DashedLine(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashedLine);
		try
		{
			direction = typedArray.getString(R.styleable.DashedLine_linedirect);
			// When linecolor is unset, this fixed ARGB value is used.
			color = typedArray.getColor(R.styleable.DashedLine_linecolor, 0xffcad0d2);
		}
		catch(Exception e)
		{}
		finally
		{
			// Sits in finally, so the array is released even if a read throws.
			typedArray.recycle();
		}
		paint = new Paint();
		path = new Path();
		// Gives 6-pixel dashes and 6-pixel gaps, with the pattern shifted by 4 at its start.
		pathEffect = new DashPathEffect(new float[]
		{ 6, 6, 6, 6 }, 4);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		if("h".equals(direction))
		{
			paint.setStrokeWidth(2f);
			path.moveTo(0, 0);
			// The fixed 4000-pixel end point lets the line span the view; anything past the edge
			// is not visible.
			path.lineTo(4000, 0);
		}
		else if("v".equals(direction))
		{
			paint.setStrokeWidth(2f);
			path.moveTo(0, 0);
			path.lineTo(0, 4000);
		}
		else if("vbold".equals(direction))
		{
			// The bold variants scale their width through dpToPx: 2 for vertical, 1 for
			// horizontal.
			paint.setStrokeWidth(DensityUtils.dpToPx(context, 2f));
			path.moveTo(0, 0);
			path.lineTo(0, 4000);
		}
		else if("hbold".equals(direction))
		{
			paint.setStrokeWidth(DensityUtils.dpToPx(context, 1f));
			path.moveTo(0, 0);
			path.lineTo(4000, 0);
		}
		else
		{
			paint.setStrokeWidth(2f);
			path.moveTo(0, 0);
			path.lineTo(4000, 0);
		}
		paint.setPathEffect(pathEffect);
		canvas.drawPath(path, paint);
	}

	/**
	 * 设置线条颜色
	 */
	public void setLineColor(@ColorInt int color)
	{
		this.color = color;
		invalidate();
	}
}
