package com.peltemex.common.tool;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Dims a view while it is pressed, and widens small tap targets through the parent's
 * TouchDelegate.
 */
public class PressFeedback {

    private static final float PRESSED_ALPHA = 0.6f;
    private static final int DEFAULT_EXPAND_DP = 10;

    public static void bindPressFeedback(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(PRESSED_ALPHA);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1f);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    public static void attach(View view) {
        bindPressFeedback(view);
    }

    public static void apply(View view) {
        bindPressFeedback(view);
    }

    public static void expandTouchArea(View view) {
        if (view == null) {
            return;
        }
        int px = DensityUtils.dip2px(view.getContext(), DEFAULT_EXPAND_DP);
        expandTouchAreaBy(view, px, px, px, px);
    }

    /**
     * Grows the hit rectangle by the given pixels once the view is laid out. The parent holds a
     * single TouchDelegate, so the last view expanded in a parent wins.
     */
    public static void expandTouchAreaBy(final View view, final int left, final int top, final int right,
                                         final int bottom) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= left;
                rect.top -= top;
                rect.right += right;
                rect.bottom += bottom;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
