/*
 * Badge widget for XML layouts; its constructor passes the context and attributes to
 * BadgeViewBase, which inflates and binds the badge layout.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.util.AttributeSet;

import com.peltemex.module.tool.image.ImageLoader;

public class BadgeView extends BadgeViewBase {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLoaderManager(ImageLoader imageLoader) {
    }
}
