/*
 * Shows a loading indicator of three child views whose alpha pulses between 0.3 and about 0.9,
 * each shifted in phase so the pulse moves across them. startLoading makes the view visible, sets
 * the phase offsets and backgrounds, and starts one lazily built, endlessly repeating
 * ValueAnimator that computes all three alphas from its play time. hideLoading, failLoading and
 * finishLoading hide the view and cancel the animator, and the last two also record a state code.
 * currentState lets onAttachedToWindow resume the animation only while loading is showing, and
 * onDetachedFromWindow cancels it.
 */
package com.selvavik.control.ticket;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selvavik.hltmc.R;

public class LoadingProgressViewInalDetail extends LinearLayout
{
    private View viewA;
    private View viewB;
    private View viewC;
    /**
     * Repeats seen since the animator last started: reset in onAnimationStart, incremented in
     * onAnimationRepeat, and used to rebuild a play time that keeps growing.
     */
    private long cycleCount;


    private ValueAnimator animator;
    private boolean darkBg;
    /**
     * Phase offsets in milliseconds added to the play time for each dot; with 500 ms per
     * half-cycle, a 250 offset puts a dot half a fade ahead.
     */
    private float offsetA;
    private float offsetB;
    private float offsetC;
    /**
     * State codes are plain ints; the code sets only SHOWING, SUCCESS and FAIL after this initial
     * HIDDEN value.
     */
    private int currentState = LOADING_STATE_HIDDEN;
    private static final int LOADING_STATE_HIDDEN = 111;
    private static final int LOADING_STATE_SHOW_SHOWING = 112;
    private static final int LOADING_STATE_SHOW_SUCCESS = 113;
    private static final int LOADING_STATE_SHOW_FAIL = 114;


    public LoadingProgressViewInalDetail(Context context)
    {
        this(context, null, 0);
    }

    public LoadingProgressViewInalDetail(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LoadingProgressViewInalDetail(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews()
    {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        //使用inflate充气
        View view = inflate(getContext(), R.layout.layout_progress_loading_inaldtl, this);
        viewA = view.findViewById(R.id.view_a);
        viewB = view.findViewById(R.id.view_b);
        viewC = view.findViewById(R.id.view_c);

    }

    public void setDarkBg(boolean darkBg)
    {
        this.darkBg = darkBg;

    }

    /**
     * A second call while running restarts cleanly: getAnimator cancels the running animator, and
     * start() resets cycleCount through onAnimationStart.
     */
    public void startLoading(String message, boolean showCancleBtn)
    {

        setVisibility(View.VISIBLE);

        // A leads C by 500 ms, one whole half-cycle, so A and C fade in opposite directions while
        // B is midway between them.
        offsetA = 500;
        offsetB = 250;
        offsetC = 0;
        int bgRes;
        // darkBg is read only here, so setDarkBg takes effect on the next startLoading call.
        if (darkBg)
        {
            bgRes = R.drawable.img_grey_rect_dark_bg;
        } else
        {
            bgRes = R.drawable.img_grey_rect;
        }
        viewA.setBackgroundResource(bgRes);
        viewB.setBackgroundResource(bgRes);
        viewC.setBackgroundResource(bgRes);

        getAnimator().start();
        // Set after starting; onAttachedToWindow checks this value before resuming.
        currentState = LOADING_STATE_SHOW_SHOWING;
    }

    /**
     * Builds the animator once; on each later call it cancels a running animation so the caller's
     * start() begins from zero. The animated float itself is never read; only play time drives the
     * alpha.
     */
    private ValueAnimator getAnimator()
    {
        if (animator == null)
        {
            animator = ValueAnimator.ofFloat(0.3f, 0.9f);

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
            {
                @Override
                public void onAnimationUpdate(ValueAnimator animation)
                {
                    long currentPlayTime = animation.getCurrentPlayTime();
                    // When the reported play time is below the time of the cycles already
                    // completed, it is treated as time within the current cycle and 500 ms per
                    // completed cycle is added. Example: cycleCount 3, play time 120 gives 1620.
                    if (currentPlayTime < cycleCount * 500)
                    {
                        currentPlayTime += cycleCount * 500;
                    }
                    // All three dots read the same time plus their own offset, so they follow one
                    // wave with shifted phases.
                    viewA.setAlpha(computeAlpha(currentPlayTime + offsetA));
                    viewB.setAlpha(computeAlpha(currentPlayTime + offsetB));
                    viewC.setAlpha(computeAlpha(currentPlayTime + offsetC));
                }
            });
            animator.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    cycleCount = 0;
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {

                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                    cycleCount++;
                }
            });
            // The 500 ms duration matches the 500 used in the play-time rebuild and in
            // computeAlpha; all three must change together.
            animator.setDuration(500);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (animator.isRunning())
        {
            animator.cancel();
        }
        return animator;
    }

    /**
     * Maps a time to a triangle wave: v is the fraction within the current 500 ms window, i the
     * window index; even windows rise from 0.3, odd windows fall. Example: 750 gives v 0.5 and i
     * 1, so about 0.6.
     */
    private float computeAlpha(float currentPlayTime)
    {
        float v = currentPlayTime % 500 / 500;
        int i = (int) (currentPlayTime / 500);
        if (i % 2 == 0)
        {// 递增
            return 0.3f + 0.59999996f * v;
        } else
        {//递减
            return 0.3f + 0.59999996f * (1 - v);
        }
    }

    public void showLoading(String message)
    {
        startLoading(message, false);
    }

    public void hideLoading()
    {
        // currentState is left unchanged here; GONE visibility alone stops onAttachedToWindow from
        // restarting.
        setVisibility(View.GONE);
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Resumes only when startLoading has created the animator, it is not running, the view is
        // visible and loading is still showing.
        if (animator != null && !animator.isRunning() && getVisibility() == View.VISIBLE
                && currentState == LOADING_STATE_SHOW_SHOWING)
        {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (animator != null && animator.isRunning())
        {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void failLoading(String message)
    {
        hideLoading();
        currentState = LOADING_STATE_SHOW_FAIL;
    }

    public void finishLoading()
    {
        hideLoading();
        currentState = LOADING_STATE_SHOW_SUCCESS;

    }

    public interface OnLoadingClickListener
    {

    }

    /**
     * The parameter type differs, so this overloads rather than overrides View.setOnClickListener.
     */
    public void setOnClickListener(OnLoadingClickListener listener)
    {

    }

    public int getCurrentState()
    {
        return currentState;
    }
}
