package com.peltemex.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * BottomSheetBehavior that can say whether the sheet is ready to move: start(state) is true once
 * the sheet has been laid out inside its CoordinatorLayout (and, for the hidden state, when it may
 * hide). Callers retry until it is.
 */
public class HBBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private boolean laidOut;

    public HBBottomSheetBehavior() {
        super();
    }

    public HBBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The behavior of the given CoordinatorLayout child; a child with another or no behavior gets
     * a new HBBottomSheetBehavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> HBBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (!(lp.getBehavior() instanceof HBBottomSheetBehavior)) {
            lp.setBehavior(new HBBottomSheetBehavior<V>());
        }
        return (HBBottomSheetBehavior<V>) lp.getBehavior();
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        laidOut = true;
        return handled;
    }

    public boolean canSetState(int state) {
        if (!laidOut) {
            return false;
        }
        return state != STATE_HIDDEN || isHideable();
    }
}
