/*
 * Header of a pull-to-refresh list that shows an arrow, a caption and a progress spinner, and
 * switches them between pull, release and refreshing states. The pull and release states swap the
 * caption label and turn the arrow with 150 ms rotations that stay at their end angle. The
 * refreshing state hides the arrow and the text block and shows the spinner, and setUpdataTxt
 * undoes that. Labels can be replaced at any time and take effect on the next state change.
 */
package com.selvavik.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hltmc.R;

public class RefreshHeaderView extends FrameLayout {

	private final LinearLayout contentLayout;
	private final ImageView arrowView;
	private final ProgressBar progressBar;
	private final TextView captionView;
	private final TextView subtitleView;

	/**
	 * flipUp turns the arrow about its center from 0 to -180 degrees and flipDown turns it back;
	 * fill-after keeps the arrow at the final angle once each ends.
	 */
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;

	private String releaseLabel;
	private String pullLabel;
	private String refreshingLabel;
	
	private final LinearLayout headerLayout;
	private Context context;
	
	private int updateTime = -1;

	public RefreshHeaderView(Context context, final int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
		super(context);
		this.context = context;
		// Inflating with this as the root attaches the layout to this FrameLayout and returns this
		// view, so the lookups below search its children.
		final ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.widget_head_refresh_view, this);
		captionView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
		contentLayout=(LinearLayout) header.findViewById(R.id.pull_to_refresh_text_ll);
		subtitleView = (TextView) header.findViewById(R.id.pull_to_refresh_updated_at);
		headerLayout=(LinearLayout) header.findViewById(R.id.header_bg);
		LoggerTool.v("pw3", ""+subtitleView.getTextSize());

		final Interpolator interpolator = new LinearInterpolator();
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);

		// Load in labels
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		//init time
		String updateLable=context.getResources().getString(R.string.refresh_updatetime, this.updateTime);
		// Mode 2 starts with an up arrow; any other mode starts with a down arrow.
		if (mode != 2) {
			arrowView.setImageResource(R.drawable.pull_to_refresh_down_arrow);
		} else {
			arrowView.setImageResource(R.drawable.pull_to_refresh_up_arrow);
		}

	}
	public void hideProgress()
	{
		this.progressBar.setVisibility(View.GONE);
		
	}

	/**
	 * flipDown starts at -180, so it reads as turning back after setReleaseState; clearing first
	 * drops any rotation still running.
	 */
	public void setPullState() {
		captionView.setText(pullLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipDownAnimation);
	}

	/**
	 * The arrow is made INVISIBLE, so it keeps its space, while the text block is GONE.
	 */
	public void setRefreshingState() {
		captionView.setText(refreshingLabel);
		arrowView.clearAnimation();
		arrowView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	public void setReleaseState() {
		captionView.setText(releaseLabel);
		arrowView.clearAnimation();
		arrowView.startAnimation(flipUpAnimation);
	}
	/**
	 * Returns whatever caption the last state change or setUpdataTxt call put in the view.
	 */
	public String getRefreshCaption()
	{
		return captionView.getText().toString();
	}
	public String getReleaseLabel()
	{
		return this.releaseLabel;
	}

	public void setHeadColor(int color)
	{
		this.headerLayout.setBackgroundColor(color);
	
	}
	
	public void setHeaderProgressLoadingCircleBg(int drawable)
	{
		progressBar.setIndeterminateDrawable(getResources().getDrawable(drawable));
	}
	
	/**
	 * Label setters only store the text; the visible caption changes at the next setPullState,
	 * setReleaseState or setRefreshingState.
	 */
	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public void setTextColor(int color) {
		captionView.setTextColor(color);
	}
	/**
	 * Sets the caption and restores the arrow, spinner and text block visibilities that
	 * setRefreshingState changed.
	 */
	public void setUpdataTxt(String text)
	{
		this.captionView.setText(text);
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}
	

	public void setUpdateTime(int time)
	{
		this.updateTime = time;
		String updateLable=context.getResources().getString(R.string.refresh_updatetime, this.updateTime);
	}
	
	public void setUpdateTime(String time)
	{
		String updateLable=context.getResources().getString(R.string.refresh_updatetime,time );
	}

}
