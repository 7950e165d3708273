/*
 * Vertical, centred container that inflates a layout holding a LoadingDotView and an ImageView and
 * shows one of them by mode: 1 for the dot animation, 2 for a GIF loaded through Glide.
 * startLoading, stopLoading and setMode move currentState between the loading and stopped values.
 * A detach during dot loading stops the dots and sets a flag, so that reattaching restarts them
 * while the state is still loading.
 */
package com.peltemex.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peltemex.widget.skeleton.SkeletonHandle;

public class LoadingView extends LinearLayout {
	LoadingDotView loadingDotView;
	ImageView loadingImage;
	SkeletonHandle skeletonHandle;
	// 1: dot animation, 2: gif animation
	int mode = 1;
	/**
	 * Set only when Glide delivers the GIF and null until then, which stopLoading and
	 * onDetachedFromWindow check.
	 */
	GifDrawable gifDrawable;
	// 273: initial, 274: loading, 275: stopped
	private int currentState = 273;
	private boolean dotsPausedOnDetach;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingView(Context context,
	                   @Nullable AttributeSet attrs,
	                   int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);
	}

	private void init(AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(getContext()).inflate(R.layout.hl_loading_view, this);
		loadingDotView = (LoadingDotView) findViewById(R.id.load_loading);
		loadingImage = (ImageView) findViewById(R.id.iv_loading);

		// Hands this view's attributes to the child, where its paints and sizes are created.
		loadingDotView.applyAttributes(attrs);
	}

	private void releaseSkeleton() {
		if (skeletonHandle != null) {
			skeletonHandle.hide();

		}
		// Cleared even when already null, so a second call does nothing.
		skeletonHandle = null;
	}

	public void setMode(int mode) {
		this.mode = mode;
		// Mode 2 starts a new Glide load on each call; any other value takes the dot branch.
		if (mode == 2) {
			loadingImage.setVisibility(VISIBLE);
			loadingDotView.setVisibility(GONE);
			Glide.with(getContext()).asGif().load(R.drawable.hl_loading_gif).addListener(new RequestListener<GifDrawable>() {
				@Override public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
					gifDrawable = resource;
					// Returning false lets Glide still put the drawable into loadingImage.
					return false;
				}

				@Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
					return false;
				}
			}).into(loadingImage);
		} else {
			loadingImage.setVisibility(GONE);
			loadingDotView.setVisibility(VISIBLE);
			loadingDotView.restart();
		}

		currentState = 274;
	}

	/**
	 * Mode 2 reloads the GIF through setMode; modes other than 1 and 2 only set the state.
	 */
	public void startLoading(boolean isDarkBg) {
		if (mode == 1) {
			loadingDotView.startLoading(isDarkBg);
		} else if (mode == 2) {
			setMode(2);
		}
		currentState = 274;
	}

	public void stopLoading() {
		loadingDotView.hideLoading();
		// The image is hidden only once the GIF has loaded; before that it stays as setMode left
		// it.
		if (gifDrawable != null) {
			gifDrawable.stop();
			loadingImage.setVisibility(GONE);
		}

		currentState = 275;
		releaseSkeleton();
	}

	public void reapply() {
		setMode(mode);
	}

	public void stop() {
		stopLoading();
	}

	public int getCurrentState() {
		return currentState;
	}

	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (dotsPausedOnDetach) {
			dotsPausedOnDetach = false;
			// hideLoading on detach set the dot view's own state to hidden, so this check reads
			// this view's state, which stays loading.
			if (mode == 1 && currentState == 274) {
				loadingDotView.setVisibility(VISIBLE);
				loadingDotView.restart();
			}
		}
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Stops the dot animation on detach; it is restarted on reattach while still loading.
		if (mode == 1 && currentState == 274) {
			loadingDotView.hideLoading();
			dotsPausedOnDetach = true;
		}

		if (gifDrawable != null) {
			gifDrawable.stop();
		}
	}
}
