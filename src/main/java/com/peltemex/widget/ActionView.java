/*
 * A horizontal LinearLayout whose items are described by ActionCallback. Both constructors lead
 * into initAttributes, which reads the ActionView styled attributes and then fixes orientation and
 * vertical centring. It also builds two layout params to be shared: one gives each item an equal
 * share of the width, the other sizes a thin vertical divider.
 */
package com.peltemex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltemex.common.tool.DensityUtils;

public class ActionView extends LinearLayout {
    /**
     * Zero width plus weight 1 makes every child added with these params take an equal slice of
     * the row's width; with three children each gets one third.
     */
    private LinearLayout.LayoutParams weightParams;
    /**
     * Divider params, 0.5 by 16 converted through DensityUtils.dpToPxInt, centred vertically
     * within the row.
     */
    private LinearLayout.LayoutParams lineParams;

    /** One action item: its label, text colour, image, check state, new-badge icon and dot count. */
    public interface ActionCallback {
        String getImgurl();

        boolean getCheck();

        String getNewicon();

        String getDotcnt();

        String getText();

        String getTextColor();
    }

    public ActionView(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0, so no theme default style is looked up.
        this(context, attrs, 0);
    }

    public ActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActionView);

        // When an attribute is absent, the defaults apply: 0 spacing, black for both colours, and
        // true for both gone flags.
        int verticalSpace = typedArray.getDimensionPixelSize(R.styleable.ActionView_av_vertical_space, 0);

        int textColor = typedArray.getColor(R.styleable.ActionView_av_item_text_color, Color.BLACK);

        int lineColor = typedArray.getColor(R.styleable.ActionView_av_line_color, Color.BLACK);

        boolean autoGone = typedArray.getBoolean(R.styleable.ActionView_av_is_auto_gone, true);

        boolean lineGone = typedArray.getBoolean(R.styleable.ActionView_av_is_line_gone, true);

        // All reads must happen before this call, because a recycled TypedArray must not be used
        // again.
        typedArray.recycle();


        LayoutInflater inflater = LayoutInflater.from(getContext());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        weightParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        weightParams.weight = 1;

        lineParams = new LinearLayout.LayoutParams(DensityUtils.dpToPxInt(getContext(), 0.5f),
                DensityUtils.dpToPxInt(getContext(), 16));
        lineParams.gravity = Gravity.CENTER_VERTICAL;

    }

    public void setLineColor(int color) {
    }


    public interface OnActionViewItemClickListener {
    }

    public void setOnActionViewItemClickListener(OnActionViewItemClickListener onActionViewItemClickListener) {

    }


}
