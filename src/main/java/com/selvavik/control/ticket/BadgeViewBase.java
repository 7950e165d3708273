/*
 * Compound LinearLayout that reads the BadgeView styleable attributes when constructed, then
 * inflates the badge layout into itself and keeps its count TextView. setIconViewEnabled shows or
 * hides that count text, and getCurrentBadgeType reports the badge type, which starts at 3.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvavik.hltmc.R;

public abstract class BadgeViewBase extends LinearLayout {

    private View rootView;
    private Context context;
    private TextView badgeText;
    private int badgeType = 3;

    public BadgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        // 读取的尺寸属性未被使用
        a.getDimension(0, -1);
        a.getDimension(1, -1);
        // The TypedArray goes back to the shared pool right after reading, before any views are
        // inflated.
        a.recycle();

        initView();

    }

    private void initView() {
        // The layout is inflated into this view, so the badge views found here are displayed.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_badge_view, this);
        ImageView iconView = (ImageView) rootView.findViewById(R.id.img_icon);
        badgeText = ((TextView) rootView.findViewById(R.id.tx_count));
    }

    public void setMaxNumber2Show(int maxNumber2Show) {
    }

    public int getCurrentBadgeType() {
        return badgeType;
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the text keeps its space and the badge does not
     * shift; nothing happens if the count view was not found.
     */
    public void setIconViewEnabled(boolean able) {
        if (badgeText != null) {
            badgeText.setVisibility(able ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
