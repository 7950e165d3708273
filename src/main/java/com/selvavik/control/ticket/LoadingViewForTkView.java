/*
 * Fills a vertical layout with ten copies of a placeholder row inside a container found in the
 * inflated layout. getCurrentState returns the state field, which starts at the hidden code and no
 * shown method changes. On detach it cancels the animator when one is set and drops the reference.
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

public class LoadingViewForTkView extends LinearLayout
{
    private LinearLayout container;
    private ObjectAnimator animator = null;
    private int currentState = LOADING_STATE_HIDDEN;
    private static final int LOADING_STATE_HIDDEN = 273;

    public LoadingViewForTkView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingViewForTkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs)
    {
        setOrientation(VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_tkview, this);
        container = (LinearLayout) findViewById(R.id.ll_loading_container);
        // Clears any children the inflated container already declares, so exactly ten rows remain
        // after the loop.
        container.removeAllViews();
        for (int i = 0; i < 10; i++)
        {
            // Inflated without a parent, so the row's root layout attributes are ignored and the
            // container's default params are used.
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_loading_for_tkview, null);
            container.addView(childView);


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
        if (animator != null)
        {
            animator.cancel();
            // Clearing the reference makes a second detach skip the cancel.
            animator = null;
        }


    }
}
