/*
 * Draws one calendar cell from a CalendarDay. The entity's type chooses the text colors and
 * whether a filled circle or an outline ring is painted, then the dateInfo description is drawn
 * centered with the info text below it. The cell is square, taking its height from the width spec.
 * setDateEntity must be called before the first draw, since onDraw reads the entity without a null
 * check.
 */
package com.selvavik.control.calendarnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;
import com.selvavik.hltmc.R;

/**
 * 功能：日历天数包装类
 */
public class CalendarDayView extends View {
	private CalendarDay dateEntity;
	/**
	 * Inset of the circle from each edge, and part of the gap between the two text lines.
	 */
	private float circlePadding;
	private RectF circleRect;
	private Paint selectedPaint, borderPaint;
	private Paint textPaint;
	private Paint subTextPaint;
	private int accentColor;

	public CalendarDayView(Context context){
		this(context, null);
	}

	public CalendarDayView(Context context, @Nullable AttributeSet attrs){
		this(context, attrs, 0);
	}

	public CalendarDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints(){
		circlePadding = DensityUtils.dip2px(getContext(), 4f);
		circleRect = new RectF();
		selectedPaint = new Paint();
		selectedPaint.setColor(Color.parseColor("#7799aa"));
		selectedPaint.setAntiAlias(true);
		borderPaint = new Paint();
		borderPaint.setColor(Color.parseColor("#cccccc"));
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(DensityUtils.dip2px(getContext(), 1f));

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(DensityUtils.dip2px(getContext(), 12f));
		subTextPaint = new Paint();
		subTextPaint.setAntiAlias(true);
		subTextPaint.setTextAlign(Paint.Align.CENTER);
		subTextPaint.setTextSize(DensityUtils.dip2px(getContext(), 10f));
		accentColor = getContext().getResources().getColor(R.color.accent);
	}

	@Override
	protected void onDraw(Canvas canvas){
		// Type 4 and entities without dateInfo draw nothing.
		if (dateEntity.type != 4 && dateEntity.dateInfo != null){
			// Paints are fields and are not reset, so a type not listed here draws with the colors
			// left from the previous draw.
			switch (dateEntity.type){
				case 5:
					textPaint.setColor(Color.BLACK);
					subTextPaint.setColor(dateEntity.dateInfo.getColor());
					break;
				case 6:
					textPaint.setColor(accentColor);
					subTextPaint.setColor(accentColor);
					break;
				case 7:
					textPaint.setColor(Color.WHITE);
					subTextPaint.setColor(Color.WHITE);
					// On a 100 px cell with an 8 px padding, the oval spans 8 to 92 on both axes.
					circleRect.top = circleRect.left = circlePadding;
					circleRect.right = getWidth() - circlePadding;
					circleRect.bottom = getHeight() - circlePadding;
					canvas.drawOval(circleRect, selectedPaint);
					break;
				case 8:
					textPaint.setColor(Color.BLACK);
					subTextPaint.setColor(dateEntity.dateInfo.getColor());
					circleRect.top = circleRect.left = circlePadding;
					circleRect.right = getWidth() - circlePadding;
					circleRect.bottom = getHeight() - circlePadding;
					canvas.drawOval(circleRect, borderPaint);
					break;
			}
			if (!TextUtils.isEmpty(dateEntity.dateInfo.getDesc())){
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				float top = fontMetrics.top;
				float bottom = fontMetrics.bottom;
				// Centers the text box on the cell: height 100, top -30 and bottom 8 give baseline
				// 61, so the box runs from 31 to 69 around 50.
				float baseLine = getHeight() / 2f + (bottom - top) / 2 - bottom;
				canvas.drawText(dateEntity.dateInfo.getDesc(), getWidth() / 2f, baseLine, textPaint);
				if (!TextUtils.isEmpty(dateEntity.dateInfo.getInfo())){
					Paint.FontMetrics fontMetrics1 = subTextPaint.getFontMetrics();
					float top1 = fontMetrics1.top;
					float bottom1 = fontMetrics1.bottom;
					// The info line sits below the main text's bottom by half the smaller text's
					// height plus the padding; it is drawn only when the description is not empty.
					float subBaseLine = baseLine + (fontMetrics.bottom + (bottom1 - top1) / 2 + circlePadding);
					canvas.drawText(dateEntity.dateInfo.getInfo(), getWidth() / 2f, subBaseLine, subTextPaint);
				}
			}
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);//保持宽高相同
	}

	public void setDateEntity(CalendarDay dateEntity){
		this.dateEntity = dateEntity;
		invalidate();
	}
}
