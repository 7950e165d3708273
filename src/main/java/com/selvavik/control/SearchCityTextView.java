/*
 * Shrinks its text for longer strings: after every setText it uses 14 dip for up to four
 * characters and 12 dip beyond that, logging the choice and the line count.
 */
package com.selvavik.control;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.peltemex.module.tool.log.LoggerTool;

/**
 *  文字较长时使用较小字号
 */

public class SearchCityTextView extends AppCompatTextView {
    public SearchCityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Length counts chars, so a five-character name gets 12 dip and a four-character one 14
        // dip.
        if (getText().length() > 4) {
            LoggerTool.d(getText().toString() + "     12  linecount:" + getLineCount());
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            LoggerTool.d(getText().toString() + "     14  linecount:" + getLineCount());
        }
    }


}
