package com.peltemex.widget.floatingview;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltemex.module.AppManager;

/**
 * One floating button shared by all pages: show() creates it on the current page, attach()
 * moves it onto a page's content view and detach() takes it off again.
 */
public class FloatingViewHelper {

    private static volatile FloatingViewHelper instance;

    private FloatingMagnetView magnetView;
    private FrameLayout.LayoutParams layoutParams;
    @DrawableRes
    private int iconRes;
    private FloatingClickListener clickListener;

    private FloatingViewHelper() {
    }

    public static FloatingViewHelper getInstance() {
        if (instance == null) {
            synchronized (FloatingViewHelper.class) {
                if (instance == null) {
                    instance = new FloatingViewHelper();
                }
            }
        }
        return instance;
    }

    public FloatingViewHelper setIcon(@DrawableRes int resId) {
        iconRes = resId;
        if (magnetView != null && magnetView.getChildAt(0) instanceof ImageView) {
            ((ImageView) magnetView.getChildAt(0)).setImageResource(resId);
        }
        return this;
    }

    public FloatingViewHelper setLayoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        if (magnetView != null) {
            magnetView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingViewHelper setClickListener(FloatingClickListener listener) {
        clickListener = listener;
        if (magnetView != null) {
            magnetView.setClickListener(listener);
        }
        return this;
    }

    /**
     * Creates the button if needed and puts it on the current page.
     */
    public void show() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (magnetView == null) {
            magnetView = new FloatingMagnetView(activity.getApplicationContext());
            ImageView icon = new ImageView(activity.getApplicationContext());
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            magnetView.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            magnetView.setClickListener(clickListener);
        }
        attach(activity);
    }

    /**
     * Moves the button onto the activity's content view. Before show() there is no button and
     * nothing happens.
     */
    public void attach(Activity activity) {
        if (magnetView == null || activity == null) {
            return;
        }
        ViewGroup container = activity.findViewById(android.R.id.content);
        if (container == null || magnetView.getParent() == container) {
            return;
        }
        if (magnetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) magnetView.getParent()).removeView(magnetView);
        }
        FrameLayout.LayoutParams params = layoutParams != null ? layoutParams
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(magnetView, params);
    }

    /**
     * Takes the button off the activity's content view, if it is there.
     */
    public void detach(Activity activity) {
        if (magnetView == null || activity == null) {
            return;
        }
        View container = activity.findViewById(android.R.id.content);
        if (container != null && magnetView.getParent() == container) {
            ((ViewGroup) container).removeView(magnetView);
        }
    }
}
