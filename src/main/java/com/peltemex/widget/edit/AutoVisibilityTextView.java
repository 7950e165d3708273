/*
 * Text view that hides itself with GONE while its text is empty or its alpha is set to 0, and
 * shows itself again for non-empty text or non-zero alpha. Both rules write the same visibility,
 * so whichever ran last wins. At alpha 0, touches are still passed to the superclass but reported
 * as not consumed.
 */
package com.peltemex.widget.edit;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 根据文本内容自动显示和隐藏
 */
public class AutoVisibilityTextView extends AppCompatTextView {
    public AutoVisibilityTextView(Context context) {
        super(context);
    }

    public AutoVisibilityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoVisibilityTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // Visibility follows the length of the whole text, not the length of the inserted part.
        if (text.length() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 被隐藏的view不可接受点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The non-short-circuit & lets the superclass handle the event even when the result is
        // then forced to false at alpha 0.
        boolean consume = getAlpha() != 0;
        return super.onTouchEvent(event) & consume;
    }

    /**
     * 根据透明度自动控制show和hide
     */
    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        if (alpha == 0) {
            setVisibility(GONE);
            setClickable(false);
        } else {
            setVisibility(VISIBLE);
            setClickable(true);
        }
    }
}
