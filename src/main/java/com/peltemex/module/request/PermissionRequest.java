/*
 * A ComponentHost that puts permission prompts in front of the system request as dialogs.
 * requestPermissions applies a two-day limit per key unless the host was built with showDialog
 * true, then either posts a consent dialog to the main thread or calls the PermissionAction
 * directly; setCallback must run before either. Consent calls execute(), refusal calls skip() and
 * shows an explanation dialog, and onDenied shows a dialog that leads to system settings through a
 * SettingsHandler. Request times come from shared preferences and prompt texts from a
 * ComponentManager event.
 */
package com.peltemex.module.request;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.permission.PermissionFactory;
import com.peltemex.common.permission.PermissionUtils;
import com.peltemex.common.permission.request.ComponentHost;
import com.peltemex.common.permission.request.PermissionAction;
import com.peltemex.common.permission.setting.SettingsHandler;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.R;
import com.peltemex.module.ModuleManager;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.permission.entity.PermissionItemConfig;
import com.peltemex.module.permission.entity.PermissionPromptConfig;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 权限申请Helper。
 */
public class PermissionRequest implements ComponentHost {

	/**
	 * Top-level activity used for dialogs, inflation and rate-limit keys; null if the constructor
	 * got null.
	 */
	private Activity activity;

	private PermissionAction callback;

	/**
	 * Custom consent text; when empty the configured common template is used instead.
	 */
	private String commonPrompt = "";

	/**
	 * When true, requestPermissions neither checks the two-day limit nor saves a timestamp.
	 */
	private boolean skipRateLimit = false;

	/**
	 * Custom text for the settings and explanation dialogs; when empty the configured denied
	 * template is used.
	 */
	private String deniedPrompt = "";

	/**
	 * Replaces the activity class name in the rate-limit key when non-empty.
	 */
	String tag;

	public PermissionRequest(@NonNull Activity ctx, String commonPrompt2, boolean showDialog, String forceDeniedPrompt) {
		// A null activity leaves every field at its default.
		if (ctx == null) {
			return;
		}
		// An embedded child activity is replaced by its parent, so getContext and the dialogs use
		// the top-level activity.
		if (ctx.getParent() != null) {
			this.activity = ctx.getParent();
		} else {
			this.activity = ctx;
		}
		this.commonPrompt = commonPrompt2;
		this.skipRateLimit = showDialog;
		this.deniedPrompt = forceDeniedPrompt;
	}

	@Override
	public Activity getContext() {
		return activity;
	}

	@Override
	public void setTag(String s) {
		tag = s;
	}

	@Override
	public void setCallback(@NonNull PermissionAction callback) {
		this.callback = callback;
	}

	@Override
	public void onDenied(List<String> permissions) {
		// Posted to the main looper so the settings dialog is built on the UI thread whichever
		// thread reports the denial.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		try {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					showPermissionDialog(true, false, CollectionUtils.toArray(permissions, String.class));
				}
			});
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}
	}

	/**
	 * More than one parsed group gets the common icon. Exactly one group is mapped by name, and
	 * unknown names fall back to the common icon. A null or empty list gets the common icon.
	 */
	private void setIconForPermissions(ImageView imageView, String... permissions) {
		// -1 marks no match and is replaced by the common icon below.
		int resId = -1;

		List<String> permissionList = PermissionUtils.parsePermissions(permissions);

		if (permissionList != null && permissionList.size() > 1) {
			resId = R.drawable.hl_permission_common;
		} else if (permissionList != null && !permissionList.isEmpty()) {
			switch (permissionList.get(0)) {
				case "LOCATION":
					resId = R.drawable.hl_permission_location;
					break;
				case "CONTACTS":
					resId = R.drawable.hl_permission_contacts;
					break;
				case "CALENDAR":
					resId = R.drawable.hl_permission_calender;
					break;
				case "CAMERA":
					resId = R.drawable.hl_permission_camera;
					break;
				case "STORAGE":
					resId = R.drawable.hl_permission_storage;
					break;
				case "READ_PHONE_STATE":
					resId = R.drawable.hl_permission_phone;
					break;
				default:
					break;
			}
		}

		if (resId == -1) {
			resId = R.drawable.hl_permission_common;
		}

		imageView.setImageResource(resId);
	}

	/**
	 * Uses the denied template in the settings case, otherwise the common one. Several groups fill
	 * the template with all descriptions joined by "、". One group uses its item config's ungranted
	 * or normal description; with no group, no config or an empty description the template is
	 * filled with the first permission's description. At least one permission is needed, since
	 * permissions[0] is read.
	 */
	private String buildPrompt(PermissionPromptConfig promptConfig, boolean showSetting, String... permissions) {
		String prompt = showSetting
				? promptConfig.getPermissionDeniedPrompt()
				: promptConfig.getPermissionCommonPrompt();

		List<String> permissionList = PermissionUtils.parsePermissions(permissions);
		if (permissionList.size() > 1) {
			return String.format(prompt,
					TextUtils.join("、", PermissionUtils.describePermissions(activity, permissions)));
		} else {
			String describe = "";

			if (permissionList.size() > 0) {
				PermissionItemConfig itemConfig = MapUtil
						.getValue(promptConfig.getItemConfig(), permissionList.get(0));
				if (itemConfig
						!= null) {
					describe = showSetting ? itemConfig.getUngrantdesc() : itemConfig
							.getDesc();
				} else {
					describe = "";
				}
			}
			return TextUtils.isEmpty(describe)
					? String.format(prompt, TextUtils.join("、", PermissionUtils.describePermissions(activity, permissions[0])))
					: describe;
		}
	}

	/**
	 * Returns false without showing anything when the prompt config or the dialog is missing,
	 * letting callers fall back; true once shown. Modes: settings when showSettings, a single
	 * dismiss text when forceDismiss, consent otherwise.
	 */
	private boolean showPermissionDialog(boolean showSettings, boolean forceDismiss, final String... permissions) {
		View v = LayoutInflater.from(activity).inflate(R.layout.hl_dialog_permission_prompt_view, null);
		View layoutOptions = v.findViewById(R.id.lay_options);
		TextView tvDismiss = v.findViewById(R.id.tv_dismiss);
		ImageView ivIcon = v.findViewById(R.id.iv_icon);
		TextView tvPrompt = v.findViewById(R.id.tv_prompt);
		TextView btnConfirm = v.findViewById(R.id.btn_confirm);
		TextView btnCancel = v.findViewById(R.id.btn_cancel);

		// Prompt templates and per-group descriptions come from whichever component answers this
		// event.
		PermissionPromptConfig promptConfig = (PermissionPromptConfig) ComponentManager.getInstance()
				.sendEvent(-40969, (ComponentEvent) null);

		if (promptConfig == null) {
			return false;
		}

		final Dialog dialog = DialogUtils.createDialog(activity, "", v, R.drawable.hl_transparent);
		if (dialog == null) {
			return false;
		}

		// Not cancelable, so back presses and outside taps cannot close it; a button decides the
		// outcome.
		dialog.setCancelable(false);

		setIconForPermissions(ivIcon, permissions);

		String hintMessage;
		if (showSettings) {
			btnCancel.setText("拒绝");
			btnConfirm.setText("去设置");

			// Both buttons hand the callback to this settings handler: confirm with request code
			// 4150, cancel without a code.
			final SettingsHandler legacySettings = PermissionFactory.createSettingsHandler(callback.getHost());

			hintMessage = deniedPrompt;

			if (TextUtils.isEmpty(hintMessage)) {
				hintMessage = buildPrompt(promptConfig, true, permissions);
			}

			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					legacySettings.openSettings(4150, callback);
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					legacySettings.openSettings(callback);
				}
			});

			dialog.setCancelable(false);
		} else if (forceDismiss) {
			layoutOptions.setVisibility(View.GONE);
			tvDismiss.setVisibility(View.VISIBLE);

			hintMessage = deniedPrompt;

			if (TextUtils.isEmpty(hintMessage)) {
				hintMessage = buildPrompt(promptConfig, true, permissions);
			}

			tvDismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			String prompt = commonPrompt;

			btnCancel.setText("拒绝");
			btnConfirm.setText("同意");

			// A non-empty constructor prompt wins over the configured common template.
			hintMessage = TextUtils.isEmpty(prompt) ? buildPrompt(promptConfig, false, permissions) : prompt;

			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					callback.execute();
				}
			});

			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Refusal skips the action and then reopens this method in dismiss-only mode
					// with the same permissions to explain the refusal.
					callback.skip();
					PermissionRequest.this.showPermissionDialog(false, true, permissions);
				}
			});
		}

		tvPrompt.setGravity(Gravity.LEFT);
		tvPrompt.setText(hintMessage);
		dialog.show();

		return true;
	}

	// Asks again only when the last request under this key is more than two days old.
	private static boolean shouldRequestPermission(String prefKey) {
		// An empty key always allows the request.
		if (TextUtils.isEmpty(prefKey)) {
			return true;
		}
		// The stored value defaults to -1, so a key never saved allows the request. Example: saved
		// at T, asked again one day later gives T < T minus one day, false, so it is skipped; the
		// same offset from getLastUpdateTime is added when saving.
		long lastTime = System.currentTimeMillis() + ModuleManager.getInstance().getLastUpdateTime();
		PrefsStore.init();
		return PrefsStore.getPrefs("SETTING_PERMISSION_TIME").getLong(prefKey, -1L)
				< lastTime - TimeUnit.DAYS.toMillis(2L);
	}

	@Override
	public void requestPermissions(final String... permissions) {
		boolean shouldRequest = true;
		// Key is "PERMISSION_REQUEST_<activity class>_<groups joined by _>" without a tag, or
		// "PERMISSION_REQUEST_<groups>_<tag>" with one. Any exception while building or checking
		// it cancels the request.
		if (!skipRateLimit) {
			String key = "";
			try {
				List<String> list = PermissionUtils.parsePermissions(permissions);
				if (TextUtils.isEmpty(this.tag)) {
					key = String.format("%s_%s_%s", "PERMISSION_REQUEST", activity.getClass().getName(),
							TextUtils.join("_", list));
				} else {
					key = String.format("%s_%s_%s", "PERMISSION_REQUEST", TextUtils.join("_", list), this.tag);
				}

				shouldRequest = shouldRequestPermission(key);
			} catch (Exception e) {
				shouldRequest = false;
			}
			// The time is saved before any dialog is answered, so the two days count from this
			// attempt even if the user refuses.
			if (shouldRequest) {
				try {
					long lastTime = System.currentTimeMillis() + ModuleManager.getInstance().getLastUpdateTime();
					PrefsStore.init();
					PrefsStore.getPrefs("SETTING_PERMISSION_TIME").putLong(key, lastTime).apply();
				} catch (Exception e) {
					// a failed save does not stop the request
				}
			}
		}

		// If any permission is not flagged as always denied, one consent dialog for the whole list
		// is posted and the method returns; if it cannot be shown, the action runs directly. When
		// every permission is flagged, or the list is empty, execute() runs at once.
		if (shouldRequest) {
			for (String permission : permissions) {
				if (!PrefsStore.getPrefs("setting_permission_always_denied").getBoolean(permission, false)) {
					Handler mainHandler = new Handler(Looper.getMainLooper());
					try {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!showPermissionDialog(false, false, permissions)) {
									callback.execute();
								}
							}
						});
					} catch (Exception e) {
						LoggerTool.e(e.getMessage());
					}

					return;
				}
			}

			callback.execute();
		} else {
			// Rate-limited requests are skipped without any dialog.
			callback.skip();
		}
	}
}
