/*
 * Draws three dots whose alpha values rise and fall out of step while loading, or a centred error
 * text when the state holds the error-tip value, where a click calls the retry listener. Paints,
 * sizes, colours, initial alphas and default visibility are set up only in applyAttributes, which
 * must run before the view is measured or drawn. startLoading and hideLoading switch this view and
 * its optional sibling views between visible and gone, and they start or cancel one shared
 * ValueAnimator whose update callback recomputes the three alphas and requests a redraw.
 */
package com.peltemex.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;

import java.util.List;

public class LoadingDotView extends View {
	/**
	 * Indexed by the defaultVisibility attribute: 0 visible, 1 invisible, 2 gone; any other value
	 * throws ArrayIndexOutOfBoundsException in applyAttributes.
	 */
	private static final int[] visibilityModes = {VISIBLE, INVISIBLE, GONE};

	private Paint normalPaint;
	private Paint darkPaint;
	private Paint textPaint;
	/**
	 * Taken from textPaint once; used both for the measured height and for the text baseline.
	 */
	private Paint.FontMetrics fontMetrics;
	private float dotRadius;
	private float betweenSpace;
	private String errorTip;
	/**
	 * Views set opposite to this one: gone while loading and shown again by hideLoading; null or
	 * empty means there are none.
	 */
	private List<View> siblingViews;

	private boolean darkBg;
	// 111: initial, 112: loading, 113: hidden, 114: error tip shown
	private int state = 111;
	private int firstDotAlpha, secondDotAlpha, thirdDotAlpha;
	/**
	 * Time offsets in ms added to the play time, so each dot sits at a different point of the same
	 * 1000 ms alpha cycle.
	 */
	private float firstDotPhase, secondDotPhase, thirdDotPhase;
	/**
	 * Counts animator repeats since the last start; each repeat covers 500 ms.
	 */
	private long cycleCount;

	private ValueAnimator animator;
	private OnRetryClickListener retryListener;

	public LoadingDotView(Context context) {
		this(context, null);
	}

	public LoadingDotView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Created once on first use and reused; it runs 500 ms per cycle, reversing and repeating
	 * until cancelled.
	 */
	private ValueAnimator getAnimator() {
		if (animator == null) {
			animator = ValueAnimator.ofFloat(76.5f, 229.5f);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override public void onAnimationUpdate(ValueAnimator animation) {
					float playTime = animation.getCurrentPlayTime();
					// When the reported play time is below the time of the completed cycles, 500
					// ms per cycle is added, so the time keeps growing across repeats and the wave
					// in computeAlpha continues instead of jumping back.
					if (playTime < cycleCount * 500) {
						playTime += cycleCount * 500;
					}
					firstDotAlpha = computeAlpha(playTime + firstDotPhase);
					secondDotAlpha = computeAlpha(playTime + secondDotPhase);
					thirdDotAlpha = computeAlpha(playTime + thirdDotPhase);

					invalidate();
				}
			});
			animator.addListener(new Animator.AnimatorListener() {
				@Override public void onAnimationStart(Animator animation) {
					// Reset on each start so a restarted animation begins at time 0.
					cycleCount = 0;
				}

				@Override public void onAnimationEnd(Animator animation) {

				}

				@Override public void onAnimationCancel(Animator animation) {

				}

				@Override public void onAnimationRepeat(Animator animation) {
					cycleCount++;
				}
			});
			animator.setDuration(500);
			animator.setRepeatMode(ValueAnimator.REVERSE);
			animator.setRepeatCount(ValueAnimator.INFINITE);
		}
		return animator;
	}

	public int getCurrentState() {
		return state;
	}

	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The error text is centred horizontally, with its descent touching the bottom edge.
		if (state == 114) {
			float textWidth = textPaint.measureText(errorTip);
			canvas.drawText(errorTip, (getWidth() - textWidth) / 2, getHeight() - fontMetrics.descent, textPaint);
		} else {
			Paint paint = darkBg ? darkPaint : normalPaint;
			// Centres three dots of diameter 2r separated by betweenSpace; e.g. width 100, r 4,
			// space 8 gives centres at 34, 50 and 66. Dot centres sit at y = r, so the dots touch
			// the top of the view.
			float startX = (getWidth() - dotRadius * 3 * 2 - betweenSpace * 2) / 2 + dotRadius;

			paint.setAlpha(firstDotAlpha);
			canvas.drawCircle(startX, dotRadius, dotRadius, paint);

			paint.setAlpha(secondDotAlpha);
			startX += (dotRadius * 2) + betweenSpace;
			canvas.drawCircle(startX, dotRadius, dotRadius, paint);

			paint.setAlpha(thirdDotAlpha);
			startX += (dotRadius * 2) + betweenSpace;
			canvas.drawCircle(startX, dotRadius, dotRadius, paint);
		}
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is the text line height whenever an error tip is configured, even while the dots
		// are showing; otherwise it is one dot diameter.
		int height = errorTip != null ? (int) (fontMetrics.bottom - fontMetrics.top) : (int) (dotRadius * 2);

		setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	public void setDarkBg(boolean darkBg) {
		this.darkBg = darkBg;
	}

	public void applyAttributes(AttributeSet attributeSet) {
		TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.LoadingView);
		Resources resources = getContext().getResources();
		errorTip = a.getString(R.styleable.LoadingView_lv_error_tip);
		darkBg = a.getBoolean(R.styleable.LoadingView_isDarkBg, false);
		betweenSpace = a.getDimension(R.styleable.LoadingView_lv_between_space, DensityUtils.dpToPx(getContext(), 8f));
		dotRadius = a.getDimension(R.styleable.LoadingView_lv_radius, DensityUtils.dpToPx(getContext(), 4f));
		int normalColor = a.getColor(R.styleable.LoadingView_lv_normal_color, resources.getColor(R.color.hl_loading_view_normal_color_default));
		int darkBgColor = a.getColor(R.styleable.LoadingView_lv_dark_bg_color, resources.getColor(R.color.hl_loading_view_dark_bg_color_default));
		int textColor = a.getColor(R.styleable.LoadingView_lv_error_tip_color, Color.GRAY);
		float textSize = a.getDimension(R.styleable.LoadingView_lv_error_tip_size, DensityUtils.dpToPx(getContext(), 14f));
		// Defaults to 2, so the view starts gone unless the attribute says otherwise.
		int defaultVisibility = a.getInt(R.styleable.LoadingView_defaultVisibility, 2);
		boolean isDefaultDiffAlpha = a.getBoolean(R.styleable.LoadingView_isDefaultDiffAlpha, false);
		a.recycle();

		setVisibility(visibilityModes[defaultVisibility]);

		normalPaint = new Paint();
		normalPaint.setAntiAlias(true);
		normalPaint.setColor(normalColor);

		darkPaint = new Paint();
		darkPaint.setAntiAlias(true);
		darkPaint.setColor(darkBgColor);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		fontMetrics = textPaint.getFontMetrics();

		// Phases 500, 250 and 0 put the first dot at computeAlpha's peak, the second midway and
		// the third at its minimum, so the brightness travels across the dots.
		firstDotPhase = 500f;
		secondDotPhase = 500f / 2;
		thirdDotPhase = 0;

		// Alphas used until the animator's first update: stepped 76/153/229, or all three at the
		// bright end.
		if (isDefaultDiffAlpha) {
			firstDotAlpha = 76;
			secondDotAlpha = 153;
			thirdDotAlpha = 229;
		} else {
			firstDotAlpha = 229;
			secondDotAlpha = 229;
			thirdDotAlpha = 229;
		}

		// Clicks are ignored unless the error-tip state is active.
		setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				if (state != 114) {
					return;
				}
				if (retryListener != null) {
					retryListener.onRetry();
				}
			}
		});
	}

	/**
	 * Calling this while already loading cancels and restarts the animator, so the cycle begins
	 * again from time 0.
	 */
	public void startLoading(boolean darkBg) {
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
		}

		if (siblingViews != null && siblingViews.size() > 0) {
			for (View view : siblingViews) {
				view.setVisibility(GONE);
			}
		}

		state = 112;
		setDarkBg(darkBg);
		cancelAnimator();
		getAnimator().start();
	}

	public void restart() {
		startLoading(darkBg);
	}

	/**
	 * Leaves this view gone and the siblings visible, whatever the defaultVisibility attribute
	 * says.
	 */
	public void hideLoading() {
		cancelAnimator();

		if (getVisibility() != GONE) {
			setVisibility(GONE);
		}

		if (siblingViews != null && siblingViews.size() > 0) {
			for (View view : siblingViews) {
				view.setVisibility(VISIBLE);
			}
		}

		state = 113;
	}

	public void cancelAnimator() {
		if (animator != null && animator.isRunning()) {
			animator.cancel();
		}
	}

	/**
	 * A triangle wave with a 1000 ms period between 76.5 and 229.5, truncated to int, rising over
	 * the first 500 ms and falling over the next: 0 → 76, 250 → 153, 500 → 229, 750 → 153.
	 */
	private int computeAlpha(float playTime) {
		float x = playTime % 500f / 500f;

		int w = (int) (playTime / 500f) % 2;
		float alpha;

		if (w == 0) {
			alpha = x * 153f + 76.5f;
		} else {
			alpha = (1 - x) * 153f + 76.5f;
		}

		return (int) alpha;
	}

	public interface OnRetryClickListener {
		void onRetry();
	}
}
