/*
 * Reads the text color and size from the DayPickerView styled attributes, loads the weekday labels
 * from a string array resource and builds one Paint from them. On each draw it splits the width,
 * minus SimpleMonthView.PADDING on both sides, into seven equal columns and centres one label in
 * each. The width is only known after onSizeChanged, so a draw before the first size pass lays
 * every label out with a width of 0.
 */
package com.selvavik.control.calendarpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.selvavik.hltmc.R;

/**
 * Draws the row of weekday labels above the month list. The first and last
 * columns are drawn in a highlight color.
 */
class DayLabelView extends View {

    /**
     * Static, so it is shared by every instance: each constructor overwrites it, and drawDayLabels
     * in any instance uses the value from the most recently constructed one.
     */
    protected static int textSize; // Text size for day labels

    /** 控件宽度. 用于计算文字的中心坐标. */
    protected int viewWidth;

    /** 星期文字. */
    protected Paint paint;

    /** 文字颜色. */
    protected int textColor;

    /** 字体. */
    private String fontFamily;

    /**
     * drawDayLabels reads indexes 0 to 6, so the resource array needs at least seven entries.
     */
    private String[] dayLabels;

    public DayLabelView(final Context context) {
        this(context, null);
    }

    public DayLabelView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayLabelView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);

        textColor = a.getColor(2,
                getResources().getColor(R.color.red500));

        textSize = a.getDimensionPixelSize(16,
                getResources().getDimensionPixelSize(R.dimen.text_size_day_labels));

        dayLabels = getResources().getStringArray(R.array.day_labels);

        // Must run after textColor and textSize are read, because the Paint copies them.
        // fontFamily is still null here, so Typeface.create falls back to the default family.
        initPaint();

        // The TypedArray is recycled only after both attribute reads are done.
        a.recycle();
    }

    protected void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        paint.setStyle(Style.FILL);
        paint.setTextAlign(Align.CENTER); // Text align: center
        paint.setFakeBoldText(false);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        drawDayLabels(canvas);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        viewWidth = w;
    }

    private void drawDayLabels(final Canvas canvas) {
        // Adding the text size to the height and halving puts the baseline roughly where the
        // glyphs sit vertically centred: with a height of 40 and a textSize of 14, y is 27.
        final int y = (getHeight() + textSize) / 2; // Text y pos
        // Seven columns, each label centred in its column
        final int cellWidth = (viewWidth - SimpleMonthView.PADDING * 2) / 14;
        // cellWidth is half a column, so x = cellWidth * (2i + 1) + PADDING is a column centre.
        // With 700 px inside the padding, cellWidth is 50 and the labels land at 50, 150, up to
        // 650 (plus PADDING). Integer division can leave up to 13 px unused on the right.
        for (int i = 0; i < 7; i++) {
            final int x = cellWidth + i * 2 * cellWidth + SimpleMonthView.PADDING;
            // The colour is set on every pass because the single Paint is shared, so the highlight
            // would otherwise carry over into the next columns.
            if (i == 0 || i == 6) {
                paint.setColor(0xFFFF9600);
            } else {
                paint.setColor(textColor);
            }
            canvas.drawText(dayLabels[i], x, y, paint);
        }
    }
}
