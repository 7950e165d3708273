/*
 * A LinearLayout that reports the whole seconds left until targetTime, never going below zero.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;
import com.selvavik.hltmc.R;

/**
 * 支付页的提示条
 */
public class TicketPayPromptView extends LinearLayout {

    private Calendar targetTime;

    public interface TimeupListener {
    }

    public TicketPayPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getResources().getColor(R.color.black_333333);
    }

    /**
     * Truncates the millisecond gap to seconds, so 90500 ms gives 90. A past target gives 0. Any
     * exception, including a null targetTime, also returns 0.
     */
    public int getGap() {
        try {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            long gap = targetTime.getTimeInMillis() - now.getTimeInMillis();
            int result = (int) (gap / 1000);
            return result >= 0 ? result : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public void setOnTimeupListener(TimeupListener listener) {
    }

    public int getRemainInterval() {
        return getGap();
    }
}
