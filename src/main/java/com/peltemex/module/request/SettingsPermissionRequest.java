/*
 * Opens a settings screen for a result on behalf of a PermissionAction and calls skip() when that
 * screen returns, whatever its result, and also when starting it throws.
 */
package com.peltemex.module.request;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.peltemex.common.permission.callback.BasePresenter;
import com.peltemex.common.permission.request.PermissionAction;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;

public class SettingsPermissionRequest extends BasePresenter {

	public SettingsPermissionRequest(Activity context) {
		super(context);
	}

	@Override
	public void startSettings(Intent intent, int requestCode, final PermissionAction action) {
		// With no context nothing is launched and the action is not called.
		if (getContext() != null) {
			try {
				ActivityLauncher.startForResult(getActivity(), new ActivityResultCallback() {
					@Override
					public void onResult(boolean success, Intent data, int resultCode) {
						action.skip();
					}
				}, intent, requestCode);
			} catch (ActivityNotFoundException e) {
				// Shown when no activity can handle the intent; other failures are only logged,
				// and in both cases the action is still called.
				SnackBarUtil.showError(getContext(), "启动权限设置界面失败!");
				action.skip();
			} catch (Exception e) {
				LoggerTool.e(e.getMessage());
				action.skip();
			}
		}
	}
}
