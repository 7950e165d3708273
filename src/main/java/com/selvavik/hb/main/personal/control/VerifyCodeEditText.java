package com.selvavik.hb.main.personal.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * Input for a verification code of a set number of figures, drawn as one box per figure with the
 * typed figures centred in their boxes. The box of the next figure to type is highlighted.
 */
public class VerifyCodeEditText extends AppCompatEditText {
    private int figures = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Number of figures of the code; at least one. */
    public void setFigures(int figures) {
        this.figures = Math.max(1, figures);
        invalidate();
    }

    public int getFigures() {
        return figures;
    }

    /** The typed code, or an empty string. */
    public String getContent() {
        Editable text = getText();
        return text == null ? "" : text.toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is drawn in the boxes instead of as one line.
        String content = getContent();
        float gap = 8 * getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float box = Math.min((width - gap * (figures - 1)) / figures, getHeight() - getPaddingTop() - getPaddingBottom());
        float top = (getHeight() - box) / 2f;
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        float baseline = -(textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < figures; i++) {
            float left = getPaddingLeft() + i * (box + gap);
            boxPaint.setColor(i == content.length() && isFocused() ? 0xFF3D8BFF : 0xFFD7D7D7);
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (i < content.length()) {
                canvas.drawText(content.substring(i, i + 1), left + box / 2f, top + box / 2f + baseline, textPaint);
            }
        }
    }
}
