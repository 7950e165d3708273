package com.peltemex.module.tool.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

/**
 * Base of the image loaders: loads go only into views that can still show them.
 */
public abstract class BasePresenter {

    /**
     * False for no view, or for a view whose activity is finishing or destroyed.
     */
    protected boolean isViewValid(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        Context context = imageView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
