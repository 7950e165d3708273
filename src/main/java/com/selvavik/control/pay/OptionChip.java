/*
 * A tappable text chip that shows a fixed string and switches between a white and an orange
 * background each time it is tapped. The chip's own click listener does the restyling, and then
 * passes the tap on to an optional outer listener. setSelected(String) and resetState let a
 * container set the state from outside.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.selvavik.hltmc.R;

public class OptionChip extends TextView {
    /**
     * This is kept apart from View's built-in selected flag. isSelected reports this field.
     */
    private boolean selected = false;
    private String value;
    private OnClickListener clickListener;

    public OptionChip(Context context, String value) {
        super(context);
        this.value = value;
        setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setText(this.value);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setLayoutParams(params);
        setPadding(DensityUtils.dip2px(getContext(), 20f), DensityUtils.dip2px(getContext(), 8f),
                DensityUtils.dip2px(getContext(), 20f), DensityUtils.dip2px(getContext(), 8f));

        // The toggle lives in this listener, so a later setOnClickListener call would replace it.
        // Outer code should hook in through setOnItemClickListener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected) {
                    setTextColor(Color.parseColor("#666666"));
                    setBackgroundResource(R.drawable.chip_white_bg);
                } else {
                    setBackgroundResource(R.drawable.chip_orange_bg);
                    setTextColor(Color.WHITE);
                }
                // The flag flips before the outer listener runs, so isSelected already returns the
                // new state there.
                selected = !selected;

                if (OptionChip.this.clickListener != null) {
                    OptionChip.this.clickListener.onClick(OptionChip.this);
                }
            }
        });

        setBackgroundResource(R.drawable.chip_white_bg);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This method only ever selects. A value that does not match leaves the chip as it was, so
     * resetState is the only way to clear it.
     */
    public void setSelected(String value) {
        if (TextUtils.equals(value, this.value)) {
            setBackgroundResource(R.drawable.chip_orange_bg);
            setTextColor(Color.WHITE);
            selected = true;
        }
    }

    /**
     * Returns the display value, not anything stored through setTag.
     */
    @Override
    public String getTag() {
        return this.value;
    }

    public void resetState() {
        selected = false;
        setTextColor(Color.parseColor("#666666"));
        setBackgroundResource(R.drawable.chip_white_bg);
    }
}
