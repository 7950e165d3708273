package com.peltemex.common.tool;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtil {

    /**
     * Parses "#RRGGBB", "#AARRGGBB" (the '#' may be left out) or "r,g,b,a" with alpha from 0 to
     * 1. Unreadable text gives the default.
     */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String c = color.trim();
        try {
            if (c.contains(",")) {
                String[] parts = c.split(",");
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                        Integer.parseInt(parts[2].trim()));
            }
            return Color.parseColor(c.startsWith("#") ? c : "#" + c);
        } catch (RuntimeException e) {
            return defaultColor;
        }
    }

    public static int parseColor(String color) {
        return parseColor(color, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String color, int defaultColor) {
        return parseColor(color, defaultColor);
    }

    /**
     * Mixes each ARGB channel: ratio 0 gives from, 1 gives to.
     */
    public static int blendColors(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = (int) (Color.red(from) * inverse + Color.red(to) * ratio);
        int g = (int) (Color.green(from) * inverse + Color.green(to) * ratio);
        int b = (int) (Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }
}
