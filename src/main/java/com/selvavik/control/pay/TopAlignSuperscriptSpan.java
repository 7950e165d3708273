/*
 * A superscript span that halves the text size and raises the text so its top lines up with the
 * surrounding text, with an optional downward shift.
 */
package com.selvavik.control.pay;

import android.text.TextPaint;
import android.text.style.SuperscriptSpan;

public class TopAlignSuperscriptSpan extends SuperscriptSpan {  
    protected int fontScale    = 2;  
    protected float shiftPercentage = 0;  

    TopAlignSuperscriptSpan() {  

    }  

    /** 
     * @param shiftPercentageTmp 
     *            [0..1] 数值越大, 对应的文字越往下移 
     */  
    public TopAlignSuperscriptSpan(float shiftPercentageTmp) {  
        super();  
        // Values outside the open range (0, 1) leave the shift at 0.
        if (shiftPercentageTmp > 0 && shiftPercentageTmp < 1) {  
            shiftPercentage = shiftPercentageTmp;  
        }  
    }  

    @Override  
    public void updateDrawState(TextPaint tp) {  
        // The ascent is read before shrinking, so it reflects the full-size text.
        float actureTextSize = tp.ascent();  
        tp.setTextSize(tp.getTextSize() / fontScale);  
        float newTextSize = tp.getFontMetrics().ascent;  

        // Ascents are negative. With a full ascent of -40 and a halved one of -20 at shift 0,
        // baselineShift grows by -20, which raises the text. A shift of 0.5 gives -10 instead.
        // updateMeasureState applies the same change, so measurement matches drawing.
        tp.baselineShift += (actureTextSize - (actureTextSize * shiftPercentage) - (newTextSize - (newTextSize * shiftPercentage)));  
        
    }  

    @Override  
    public void updateMeasureState(TextPaint textPaint) {  
        updateDrawState(textPaint);  
    }  
}
