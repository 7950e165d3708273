package com.peltemex.common.tool;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /**
     * A rounded background in the color, a little darker while pressed.
     */
    public static StateListDrawable createSelectorDrawableWithColor(int color, int radius) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, rounded(ColorUtil.blendColors(color, Color.BLACK, 0.15f), radius));
        selector.addState(new int[]{}, rounded(color, radius));
        return selector;
    }

    /** Same, from a color text such as "#FF6600"; unreadable text gives a transparent one. */
    public static StateListDrawable createSelectorDrawable(String color) {
        return createSelectorDrawableWithColor(ColorUtil.parseColor(color), DensityUtils.dp2px(4f));
    }

    private static Drawable rounded(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
