/*
 * Collects a phone number so the signed-in user can bind a phone or change the current one. Typing
 * enables the next button. Pressing it stores the number in phoneNumber and, through
 * VerifyCodeController, runs one VerifyCodeTask that asks the server to send a verification code.
 * On success, AccountVerifyActivity opens for that number, with the verify type and WeChat code
 * from the launch extras. This screen closes with RESULT_OK when that activity returns a positive
 * result or when an ACTION_CHANGE_PHONE broadcast arrives. The receiver is registered in
 * onViewCreated and unregistered in onDestroy, where any running task is also cancelled.
 */
package com.selvavik.hb.view.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;
import com.hb.module.config.NativePermissionManager;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.Util;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.edit.EditTextDelete;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.activity.helpcenter.TestInfoActivity;
import com.selvavik.hb.R;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method3;

/**
 * @desc 输入用户手机号界面
 */
public class ChangePhoneGetVerifyCodeActivity extends BaseActivity {

	private EditTextDelete phoneEdit;
	private TextView titleView;
	private View nextButton;
	private TextView bindTipView;
	private String phoneNumber;
	private VerifyCodeController verifyCodeController = new VerifyCodeController();

	/**
	 * Defaults to 1 when the extra is absent. Type 2 makes the send-code request pass "1"; any
	 * other value passes "0".
	 */
	private int verifyType = 1;
	/**
	 * Empty unless it is supplied in the launch extras; it is only forwarded to the verify screen.
	 */
	private String weixinCode = "";
	public static final String EXTRA_VERIFY_TYPE = Constants.PACKAGE_PREFIX + ".ChangePhoneGetVerifyCodeActivity.INTENT_EXTRA_TYPE";
	public static final String EXTRA_WEIXIN_CODE = Constants.PACKAGE_PREFIX + ".ChangePhoneGetVerifyCodeActivity.INTENT_EXTRA_WEIXIN_CODE";

	private TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The next button follows the field: it is enabled for any non-empty text and disabled
			// again when the field is cleared.
			if (hasPhoneInput()) {
				ViewUtil.enableWithFade(nextButton);
			} else {
				ViewUtil.disableWithFade(nextButton);
			}
		}
	};

	/**
	 * Whether a phone number has been entered.
	 */
	private boolean hasPhoneInput() {
		return !TextUtils.isEmpty(phoneEdit.getText().toString());
	}

	private void initViews() {
		titleView = (TextView) ViewUtil.findView(getSelfContext(), R.id.change_phone_get_verify_code_title_tv);
		phoneEdit = (EditTextDelete) ViewUtil.findView(getSelfContext(), R.id.change_phone_get_verify_phone_edit);
		phoneEdit.addTextChangedListener(phoneTextWatcher);

		nextButton = ViewUtil.findView(getSelfContext(), R.id.change_phone_get_verify_code_next_button);
		PressFeedback.bindPressFeedback(nextButton);
		// The button starts disabled because the field is empty when the screen is created.
		ViewUtil.disableWithFade(nextButton);
		nextButton.setOnClickListener(new DebounceClickListener() {
			@Override
			public void onSafeClick(View view) {
				phoneNumber = phoneEdit.getText().toString();

				if (TextUtils.isEmpty(phoneNumber)) {
					SnackBarUtil.showInfo(getSelfContext(), "手机号不能为空");
					return;
				}
				// One fixed input opens TestInfoActivity instead of sending a code. This happens
				// only when NativePermissionManager.isCanSettingUser accepts the current user's
				// id; for other users the input goes on to a normal send.
				if (TextUtils.equals(phoneNumber, "#112233#") && NativePermissionManager.getInstance().isCanSettingUser(AuthManager.getCurrentUser().getId())) {
					Intent intent = new Intent(getSelfContext(), TestInfoActivity.class);
					startActivity(intent);
					return;
				}
				// The controller ignores this call while a send is running, so repeated presses do
				// not issue duplicate requests.
				verifyCodeController.startTask();
			}
		});

		bindTipView = (TextView) ViewUtil.findView(this, R.id.tv_change_num_bind_tip);

		// The label depends on whether the current user already has a phone on record.
		String phone = AuthManager.getCurrentUser().getPhone();
		if (TextUtils.isEmpty(phone)) {
			bindTipView.setText("绑定手机号");
		} else if (!TextUtils.isEmpty(phone)) {
			bindTipView.setText("更改手机号");
		}

		getTitleBar().setTitleWidth(1);
		getTitleBar().setBackIcon(R.drawable.app_back_grey).setBackInterceptor(new HBTitleBar.BackInterceptor() {
			@Override
			public boolean canGoBack() {
				// The keyboard is hidden and the activity is finished here, and false is returned
				// to the title bar's interceptor.
				Method3.setKeyboardIsHide(getSelfContext(), getTitleBar());
				ChangePhoneGetVerifyCodeActivity.this.finish();
				return false;
			}
		});

		getTitleBar().setBackVisibility(View.VISIBLE);
		setScrollTitleEnabled(false);

	}

	private void initConfigHint() {
		String phone = AuthManager.getCurrentUser().getPhone();
		if (TextUtils.isEmpty(phone)) {
			titleView.setText(getResources().getString(R.string.bind_new_phone_number));
		} else {
			// An existing phone appears in the title only in its masked form from Util.maskPhone.
			titleView.setText(getResources().getString(R.string.modify_phone_number_with_phone, Util.maskPhone(phone)));
		}

		phoneEdit.setHint(getResources().getString(R.string.input_phone_number));
	}

	/**
	 * Triggered by the ACTION_CHANGE_PHONE broadcast. It posts the profile-binding event to
	 * ComponentManager and then finishes with RESULT_OK.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ComponentManager.getInstance().postEvent("MODULE_USER_EVENT_ACTION_PROFILE_BINDING");
			ChangePhoneGetVerifyCodeActivity.this.setResult(RESULT_OK);
			finish();
		}
	};

	/**
	 * Sends the code request for the number captured at click time. Every way it ends goes back
	 * through the controller, so that the controller's running flag is cleared.
	 */
	private class VerifyCodeTask extends SafeAsyncTask<Void, Void, Entity<VerifyCodeStatus>> {

		public VerifyCodeTask(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(Entity<VerifyCodeStatus> result) {
			super.onPostExecute(result);
			if (result != null) {
				if (result.getCode() == 1) {
					openAccountVerify();
				} else {
					SnackBarUtil.showInfo(getSelfContext(), result.getDesc());
				}
			}
			// This runs for every outcome, including a null result, so that another press can send
			// again.
			verifyCodeController.cancelTask();
		}

		@Override
		protected Entity<VerifyCodeStatus> doInBackground(Void... params) {
			// phoneNumber is read when the task runs and is set by the click handler just before
			// startTask.
			return ApiRequests.sendVerifyCode(getSelfContext(), phoneNumber, verifyType == 2 ? "1" : "0");
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancellation also clears the controller's state, just as a normal completion does.
			verifyCodeController.cancelTask();
		}

		@Override
		public void verify(String s) {
			super.verify(s);
			// Retries go through the controller, so they start only when its running flag is
			// clear.
			verifyCodeController.startTask();
		}

		@Override
		public void voice(String s) {
			super.voice(s);
			verifyCodeController.startTask();
		}
	}

	/**
	 * Holds at most one VerifyCodeTask. running is set in startTask and cleared only by
	 * cancelTask.
	 */
	private class VerifyCodeController {

		private VerifyCodeTask verifyTask;
		private boolean running = false;

		public VerifyCodeController() {
		}

		public void cancelTask() {
			if (verifyTask != null) {
				verifyTask.cancel(true);
				verifyTask = null;
			}
			running = false;
		}

		public void startTask() {
			if (!running) {
				running = true;
				verifyTask = new VerifyCodeTask(ChangePhoneGetVerifyCodeActivity.this);
				verifyTask.safeExecute();
			}
		}
	}

	@Override
	protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
		// Optional extras override the defaults, and creation is always allowed.
		if (extras.containsKey(EXTRA_VERIFY_TYPE)) {
			verifyType = extras.getInt(EXTRA_VERIFY_TYPE);
		}
		if (extras.containsKey(EXTRA_WEIXIN_CODE)) {
			weixinCode = extras.getString(EXTRA_WEIXIN_CODE);
		}
		return true;
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View layoutView) {
		super.onViewCreated(savedInstanceState, layoutView);
		// From API 33 on, the receiver is registered as not exported, so broadcasts sent by other
		// apps do not reach it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) registerReceiver(resultReceiver, new IntentFilter(AccountVerifyActivity.ACTION_CHANGE_PHONE), Context.RECEIVER_NOT_EXPORTED);
		else registerReceiver(resultReceiver, new IntentFilter(AccountVerifyActivity.ACTION_CHANGE_PHONE));
		initViews();
		initConfigHint();
	}

	@Override
	protected void onViewClicked(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_num;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.verifyCodeController.cancelTask();
		unregisterReceiver(resultReceiver);
	}

	/**
	 * Opens the account verification screen for the entered phone number.
	 */
	private void openAccountVerify() {
			// The phone comes from phoneNumber rather than the field, so the number the code was
			// sent to is what gets verified.
			Intent intent = new Intent(this, AccountVerifyActivity.class);
			intent.putExtra(AccountVerifyActivity.EXTRA_PHONE, phoneNumber);
			intent.putExtra(AccountVerifyActivity.EXTRA_GESTURE_PW_LOGIN, false);
			// The WeChat code is passed on under this class's own extra key.
			intent.putExtra(ChangePhoneGetVerifyCodeActivity.EXTRA_WEIXIN_CODE, weixinCode);
			// The verify type is passed to the next screen as its source value.
			intent.putExtra(AccountVerifyActivity.EXTRA_FROM_SOURCE, verifyType);
			ActivityLauncher.startForResult(getSelfContext(), new ActivityResultCallback() {
				@Override
				public void onResult(boolean b, Intent intent, int i) {
					// Only a positive result closes this screen; otherwise the user stays here and
					// can send again.
					if (b) {
						setResult(RESULT_OK);
						finish();
					}
				}
			}, intent, 100);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
