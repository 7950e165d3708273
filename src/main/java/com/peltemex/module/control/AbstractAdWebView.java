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

}
