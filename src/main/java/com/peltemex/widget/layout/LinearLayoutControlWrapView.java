package com.peltemex.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Base of the composite controls built on a LinearLayout: it keeps a LayoutInflater for the
 * subclass's layout and, at the end of construction, calls the initialize() hook.
 */
public class LinearLayoutControlWrapView extends LinearLayout {

    protected LayoutInflater inflater;

    public LinearLayoutControlWrapView(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutControlWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLayoutControlWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        initialize();
    }

    /**
     * Runs once from the constructor, before the subclass's own constructor body and field
     * initializers; subclasses load their data here.
     */
    protected void initialize() {
    }

    /**
     * Finds the child views after the layout is inflated; subclasses call it themselves.
     */
    public void bindViews() {
    }
}
