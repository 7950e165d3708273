package com.peltemex.widget.edit.span;

import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that hands the tap to a View.OnClickListener (none: the tap is ignored).
 */
public class ViewClickableSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public ViewClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
