/*
 * Renders the close control for an ad as either a text label or an icon, inside a frame inflated
 * from view_ad_close_button. Each constructor inflates the layout. bind then picks which child is
 * visible and styles the text from the ad's close-button style. It also records an alignment
 * string that AdView.onLayout reads to place the button.
 */
package com.selvavik.utility.ad.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.core.ad.entity.Advertising;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.ViewUtil;
import com.selvavik.hltmc.R;

public class AdCloseButton extends FrameLayout {

    private ImageView closeIcon;
    private TextView closeText;
    /**
     * Alignment passed to bind. It stays null until bind runs, and AdView's layout treats null as
     * top-right.
     */
    private String align;


    public AdCloseButton(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_ad_close_button, this);
        closeIcon = findViewById(R.id.ivCloseIcon);
        closeText = findViewById(R.id.tvClose);
    }

    public String getAlign() {
        return align;
    }

    public AdCloseButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdCloseButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bind(Advertising advertising, String align) {
        this.align = align;
        // Text mode is used only when an ad is given and it carries non-empty close text. A null
        // ad, which the plain close path passes, falls through to the icon.
        if (advertising != null && !TextUtils.isEmpty(advertising.getCloseBtnText())) {
            ViewUtil.show(closeText);
            ViewUtil.hide(closeIcon);

            closeText.setText(advertising.getCloseBtnText());
            if (!TextUtils.isEmpty(advertising.getCloseBtnStyle().getFontColor())) {
                closeText.setTextColor(ColorUtil.parseColor(advertising.getCloseBtnStyle().getFontColor()));
            }
            if (!TextUtils.isEmpty(advertising.getCloseBtnStyle().getBorderColor())) {
                // The cast expects the text view's background from the layout to be a
                // GradientDrawable, and the stroke drawn on it is one pixel wide.
                GradientDrawable background = (GradientDrawable) closeText.getBackground();
                background.setStroke(1, ColorUtil.parseColor(advertising.getCloseBtnStyle().getBorderColor()));
            }
        } else {
            ViewUtil.hide(closeText);
            ViewUtil.show(closeIcon);
        }
    }
}
