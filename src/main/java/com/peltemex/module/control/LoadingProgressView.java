/*
 * Loading indicator inflated from a layout whose progress button turns into a retry button once
 * loading has failed. failLoading moves the state from its starting value to the failed value, and
 * only then does a click on the progress button call the RetryListener. No method in this class
 * moves the state back.
 */
package com.peltemex.module.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.peltemex.module.R;

public class LoadingProgressView extends LinearLayout{

	private View progressButton;
	/** 当前进度的状态*/
	private int state = 111;

	private RetryListener retryListener;// 重试按钮监听器

	public LoadingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/** 重试监听器 */
	public interface RetryListener {
		/** 点击重试按钮时触发 */
		public void onRetry();
	}

	/**
	 * 获取当前进度的状态
	 * 
	 * @return 当前进度的状态
	 */
	public int getCurrentState() {
		return state;
	}

	/** 加载失败，此后点击进度按钮即触发重试 */
	public void failLoading() {
		state = 114;
	}

	/**
	 * 设置进度点击事件
	 * 
	 * @param onClickListener
	 *            点击事件监听
	 */
	public void setOnClickListener(RetryListener onClickListener) {
		// Overloads rather than overrides View.setOnClickListener, taking a RetryListener that
		// fires only after failLoading.
		this.retryListener = onClickListener;
	}

	/**
	 * 设置进度条背景颜色
	 * 
	 * @param color
	 */
	public void setProgresColor(int color) {
		progressButton.setBackgroundColor(color);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		progressButton = findViewById(R.id.btn_loading_progress);
        LottieAnimationView lottieAnimationView= (LottieAnimationView) findViewById(R.id.lotanimview);
        ImageView imgLoadingFail= (ImageView) findViewById(R.id.img_loading_fail);
        TextView txtLoadingFail= (TextView) findViewById(R.id.txt_progress);
		progressButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before failLoading, or with no listener set, are ignored.
				if(retryListener!=null&&state==114){
					retryListener.onRetry();
				}
			}
		});
	}

	/** 加载布局并初始化视图 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.peltemex_loading_progress_anim_layout, this, true);
		initViews();

	}
}
