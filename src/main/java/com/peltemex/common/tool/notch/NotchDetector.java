/*
 * Picks one detector subclass from the RomUtils checks and queries it with the application
 * context. It stores the results in static fields that the rest of the app reads after detect()
 * has run. If no ROM check matches, the fields keep their previous values, which start as false
 * and 0.
 */
package com.peltemex.common.tool.notch;

import android.content.Context;
import android.support.annotation.NonNull;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.RomUtils;

public abstract class NotchDetector {

    /**
     * Shared state that detect() writes. It is true only when the chosen detector reports a notch.
     */
    public static boolean supported;
    public static int notchWidth;
    public static int notchHeight;

    public abstract int[] getNotchSize(Context context);

    public abstract boolean hasNotch(Context context);

    public abstract boolean isNotchHidden(Context context);

    @NonNull
    public static void detect() {
        NotchDetector notchDetector = null;
        if (RomUtils.isEmui()) {
            notchDetector = new HuaweiNotch();
        } else if (RomUtils.isOppo()) {
            notchDetector = new OppoNotch();
        } else if (RomUtils.isVivo()) {
            notchDetector = new VivoNotch();
        } else if (RomUtils.isMiui()) {
            notchDetector = new MiuiNotch();
        } else if (RomUtils.isGoogle()) {
            notchDetector = new PixelNotch();
        }
        if (notchDetector != null) {
            supported = notchDetector.hasNotch(AppContext.getContext());
            int[] notchSize = notchDetector.getNotchSize(AppContext.getContext());
            if (supported) {
                notchWidth = notchSize[0];
                notchHeight = notchSize[1];
            } else {
                notchWidth = notchHeight = 0;
            }
            if (supported && notchDetector.isNotchHidden(AppContext.getContext())) {
                notchHeight = 0;
            }
        }
    }
}
