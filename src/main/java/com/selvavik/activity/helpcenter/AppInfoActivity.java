/*
 * A debug screen where the text typed into the input box decides what the run button does.
 * "showuid" opens a dialog of device, user and request parameters with a copy button; text
 * containing "testurl:" opens the rest of the text as a web URL; text containing "login" starts
 * TestInfoActivity. The three shortcut buttons only fill the input box with those commands, so
 * nothing runs until the run button is tapped. onViewCreated registers the activity as the click
 * listener for all four buttons, so every tap arrives in onViewClicked, which dispatches on the
 * view id.
 */
package com.selvavik.activity.helpcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.server.ServerManager;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.WebStateHelper;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.R;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.pushtask.tool.PushTokenStore;
import com.selvavik.utility.UrlHelper;

/**
 * 应用参数调试界面
 */
public class AppInfoActivity extends BaseActivity {
	private EditText inputEdit;
	private TextView showUidButton;
	private TextView testUrlButton;
	private TextView runButton;
	private TextView loginButton;

	/**
	 * Builds one "key=value" line per parameter, each ending in a newline. All steps share a
	 * single try that catches Throwable, so if any lookup throws, the text gathered up to that
	 * point is returned and the later lines are dropped; if the first lookup fails, an empty
	 * string is returned.
	 */
	private String buildConfigInfo() {
		String config = "";
		try {
			// TextUtils.isEmpty is true for null as well as "", so a missing value prints as
			// "uid=" rather than "uid=null".
			config += "uid=" + (TextUtils.isEmpty(RequestParamUtils.getUserToken()) ? "" : RequestParamUtils.getUserToken())
					+ "\n";
			config += "userid=" + (TextUtils.isEmpty(ModuleManager.getInstance().getStoragePath()) ? "" : ModuleManager.getInstance().getStoragePath())
					+ "\n";
			config += "pushToken=" + PushTokenStore.getToken(this) + "\n";
			config += "p=" + (TextUtils.isEmpty(RequestParamUtils.getUserAgent()) ? "" : RequestParamUtils.getUserAgent()) + "\n";
			config += "dver=" + (TextUtils.isEmpty(RequestParamUtils.getEncodedAppKey()) ? "" : RequestParamUtils.getEncodedAppKey()) + "\n";
			config += "servercode="
					+ (TextUtils.isEmpty(ServerManager.getInstance().getCurrentGroup().getGroupCode()) ? ""
							: ServerManager.getInstance().getCurrentGroup().getGroupCode()) + "\n";
			config += "MCC&MNC=" + DensityUtils.getMccMnc(this)
					+ "\n";
			config += "网络链接方式=" + DensityUtils.getNetworkType(this) + "\n";

			config += "城市数据=" + AppSettings.getLabelCityVersion(this)
					+ "\n";

			config += "打包时间=2024/09/19 17:59:10\n";
			config += "iver=" + RequestParamUtils.getEncodedChannel() + "\n";
			config += "HLOPlatform=" + RequestParamUtils.buildPlatformJson(false, false) + "\n";
			config += "uuid=" + RequestParamUtils.getUuid() + "\n";
			config += "DeviceScreen=" + RequestParamUtils.getScreenSize() + "\n";
			// Real width and height lines are added only when the helper returns a non-null array
			// of exactly two entries, read as index 0 for width and index 1 for height.
			if (DensityUtils.getRealScreenSize(getSelfContext()) != null) {
				if (DensityUtils.getRealScreenSize(getSelfContext()).length == 2) {
					config += "真实宽="
							+ DensityUtils.getRealScreenSize(getSelfContext())[0] + "\n";
					config += "真实高="
							+ DensityUtils.getRealScreenSize(getSelfContext())[1] + "\n";
				}
			}
			config += "是否存在NavigationBar="
					+ DensityUtils.hasNavigationBar(getSelfContext()) + "\n";
			config += "NavigationBar高度=" + DensityUtils.getNavigationBarHeight(getSelfContext())
					+ "\n";
			config += "状态栏高度=" + DensityUtils.getStatusBarHeight(getSelfContext())
					+ "\n";
			// Unlike the lines above, these three notch lines join label and value with no "="
			// between them.
			config += "是否为挖孔屏手机" + NotchDetector.supported + "\n";
			config += "挖孔屏的宽度" + NotchDetector.notchWidth + "\n";
			config += "挖孔屏的高度" + NotchDetector.notchHeight + "\n";

		} catch (Throwable e) {
			// 啥都不干
		}
		return config;
	}

	/**
	 * Inflates the dialog layout and fills it with buildConfigInfo text. The dialog is shown and
	 * its buttons are wired only when it was created and the activity is not finishing; otherwise
	 * the method does nothing visible.
	 */
	private void showConfigDialog() {
		View customView = LayoutInflater.from(this).inflate(
				R.layout.app_config_info, null);
		customView.findViewById(R.id.dialog_title).setVisibility(View.VISIBLE);
		((TextView) customView.findViewById(R.id.dialog_title))
				.setText("参数");
		TextView infoView = (TextView) customView
				.findViewById(R.id.dialog_info);
		infoView.setGravity(Gravity.LEFT);
		// Captured once when the dialog opens, so the copy button copies exactly the text on
		// screen even if the values change later.
		final String info = buildConfigInfo();
		infoView.setText(info);
		final Dialog dialog = DialogUtils.createDialog(
				getSelfContext(), customView);
		if ((dialog != null) && !getSelfContext().isFinishing()) {
			dialog.show();

			TextView task = (TextView) customView
					.findViewById(R.id.dialog_cancel);
			task.setText("取消");
			task.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			// The same variable is reused for the second button; the ok button is relabelled as
			// copy, and it dismisses the dialog before putting the text on the clipboard.
			task = (TextView) customView.findViewById(R.id.dialog_ok);
			task.setText("复制");
			task.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					WebStateHelper.copyToClipboard(AppInfoActivity.this, info);
				}
			});
		}
	}

	@Override
	protected void onViewClicked(View view) {
		int i = view.getId();
		if (i == R.id.activity_start_run) {
			String str = inputEdit.getText().toString();
			if (TextUtils.isEmpty(str)) {
				return;
			}
			// Only "showuid" needs an exact match, while the other two commands match anywhere in
			// the text, and the checks run in this order. For example, "xlogin" starts the login
			// screen, and text holding both "testurl:" and "login" opens the URL instead.
			if (str.equals("showuid")) {
				showConfigDialog();
			} else if (str.contains("testurl:")) {
				// Keeps everything after the first "testurl:" (8 characters). For example,
				// "testurl:abc" gives "abc", and a bare "testurl:" passes an empty string.
				UrlHelper.openWebUrl(
						str.substring(str.indexOf("testurl:") + 8,
								str.length()), getSelfContext());
			} else if (str.contains("login")) {
				Intent loginIntent = new Intent(this, TestInfoActivity.class);
				startActivity(loginIntent);
			}
		} else if (i == R.id.showUidButton) {
			// Shortcut buttons replace the whole input text rather than appending to it.
			inputEdit.setText("showuid");
		} else if (i == R.id.testUrlButton) {
			inputEdit.setText("testurl:");
		} else if (i == R.id.loginButton) {
			inputEdit.setText("login");
		}
	}

	@Override
	protected boolean canCreate(Bundle extras,
			Bundle savedInstanceState) {
		return super.canCreate(extras, savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_start;
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return false;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState,
			View rootView) {
		super.onViewCreated(savedInstanceState, rootView);
		inputEdit = findViewById(R.id.inputEdit);
		runButton = findViewById(R.id.activity_start_run);
		showUidButton = findViewById(R.id.showUidButton);
		testUrlButton = findViewById(R.id.testUrlButton);
		loginButton = findViewById(R.id.loginButton);
		runButton.setOnClickListener(this);
		showUidButton.setOnClickListener(this);
		testUrlButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		getTitleBar().setTitle("意见反馈");
	}
}
