/*
 * Base for native screens that reads a modal flag from the launch intent, closes bottom sheets by
 * finishing, keeps itself open while embedded in the home activity, and sets up status bar
 * colours.
 */
package com.selvavik.activity.base;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.text.TextUtils;

import com.hb.module.core.util.Constants;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.WeexPageExtras;

public abstract class NativeBaseActivity extends PageIdActivity {
	public static final String INTENT_EXTRA_CALLBACK_URL = Constants.PACKAGE_PREFIX
			+ ".NativeBaseActivity.INTENT_EXTRA_CALLBACK_URL";
	public static final String INTENT_EXTRA_PREVIOUS_URL = Constants.PACKAGE_PREFIX
			+ ".NativeBaseActivity.INTENT_EXTRA_PREVIOUS_URL";
	public static final String INTENT_EXTRA_NEXT_URL = Constants.PACKAGE_PREFIX
			+ ".NativeBaseActivity.INTENT_EXTRA_NEXT_URL";
	public static final String INTENT_EXTRA_PAY_SUCCESS_PATTERN = Constants.PACKAGE_PREFIX
			+ ".NativeBaseActivity.INTENT_EXTRA_PAY_SUCCESS_PATTERN";
	public static final String INTENT_EXTRA_PAY_FAILED_PATTERN = Constants.PACKAGE_PREFIX
			+ ".NativeBaseActivity.INTENT_EXTRA_PAY_FAILED_PATTERN";

	/**
	 * Set in onCreate from WeexPageExtras.EXTRA_MODAL, and false when that extra is absent.
	 */
	protected boolean _isModal = false;

	protected boolean isBottomSheet = false;

	/**
	 * Goes through the overridden finish, so it does nothing while hosted in the home activity.
	 */
	public void doBottomSheetClose() {
		finish();
	}

	/**
	 * Does not finish while hosted inside the home activity.
	 */
	@Override
	public void finish() {
		// Compares the parent's class name with the registered home activity; a different parent,
		// or none, finishes normally.
		if (getParent() != null && TextUtils.equals(getParent().getClass().getName(), ModuleManager.getInstance().getHomeActivity().getName())) {
		} else {
			super.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().hasExtra(WeexPageExtras.EXTRA_MODAL)) {
			_isModal = getIntent().getBooleanExtra(WeexPageExtras.EXTRA_MODAL, false);
		}
	}

	/**
	 * 初始化沉浸式
	 * Init immersion bar.
	 */
	@Override
	protected void setImmersionBar(@ColorRes int color) {
		// Uses one colour for statusBarColor and barColor with dark status-bar text; init() comes
		// after these settings so that they apply.
		mImmersionBar.statusBarColor(color);
		mImmersionBar.barColor(color);
		mImmersionBar.statusBarDarkFont(true);
		mImmersionBar.init();
	}
}
