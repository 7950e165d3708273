/*
 * Fills a vertical layout with eight copies of a placeholder row, all stacked in a container
 * inflated from a layout. getCurrentState returns the state field, which starts at the hidden code
 * and no shown method changes. On detach it cancels the animator field when one is set.
 */
package com.selvavik.control.ticket;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.selvavik.hltmc.R;

public class LoadingViewForTkDtlView extends LinearLayout
{

    private int currentState = LOADING_STATE_HIDDEN;
    private static final int LOADING_STATE_HIDDEN = 273;
    private ObjectAnimator animator = null;
    private LinearLayout container;

    public LoadingViewForTkDtlView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);

    }

    public LoadingViewForTkDtlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.item_loading_tkdtl_listview, this);
        container = (LinearLayout) findViewById(R.id.container);

        // Rows are inflated with a null parent, so root layout attributes in the row XML are not
        // applied and addView gives the container's default layout params.
        for (int i = 0; i < 8; i++)
        {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_loading_tkdtl, null);
            container.addView(itemView);
        }

    }

    public int getCurrentState()
    {
        return currentState;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // animator starts as null, so the check keeps detach from throwing.
        if (animator != null)
        {
            animator.cancel();
        }
    }
}
