package com.peltemex.module.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base type only; it adds no state and each constructor forwards its arguments unchanged to
 * RelativeLayout.
 */
public abstract class AbstractAdWebView extends RelativeLayout {

    public AbstractAdWebView(Context context) {
        super(context);
    }

    public AbstractAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the ad page at url; width and height, when positive, give the ad's aspect ratio. */
    public abstract void updateAdWithUrl(String url, String adId, String adTime, boolean showCloseButton, int width, int height);

    /** Shows the ad page at url at its own size. */
    public abstract void updateAdUrl(String url, String adId, String adTime, boolean showCloseButton);

    /** Shows the ad html; width and height, when positive, give the ad's aspect ratio. */
    public abstract void updateAdHtml(String content, String adId, String adTime, boolean showCloseButton, int width, int height);

    /** Loads url into the ad's web view. */
    public abstract void loadPage(String url);
}
