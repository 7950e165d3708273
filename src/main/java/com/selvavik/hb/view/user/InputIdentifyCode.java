/*
 * Handles a phone login on top of AccountVerifyActivity, either with an SMS code or with a gesture
 * password, and can also request a new code. The base-class callbacks submitCode, sendCode and
 * onGesturePassword all go through the shared VerifyTaskRunner, which starts LoginVerifyTask or
 * SendVerifyCodeTask only while that task's flag is clear. A successful login stores the user,
 * card types, gesture password and safe-verify setting, provided push registration also succeeds.
 * finishByLoginType then closes the screen according to the entry type read from the
 * "Login_Type_Verify" extra. The back key and cancellation report RESULT_CANCELED only for the
 * payment entry types.
 */
package com.selvavik.hb.view.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.credential.CardCache;
import com.selvavik.httpdata.TelVerifyCodeObj;
import com.selvavik.httpdata.user.VerifyCodeStatus;
import com.selvavik.utility.dynamic.DynamicMessageUtil;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method3;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.network.ApiRequests;
import app.base.task.async.SafeAsyncTask;

public class InputIdentifyCode extends AccountVerifyActivity {

	/**
	 * Shared by the activity and both tasks: the tasks clear its flags in onPostExecute, and
	 * either task's onCancelled cancels both tasks.
	 */
	private VerifyTaskRunner taskRunner = new VerifyTaskRunner();
	/**
	 * Set by submitCode just before the login starts; LoginVerifyTask reads it only when not in
	 * gesture mode.
	 */
	private String verifyCode;
	// 入口类型
	private String loginType = "";
	// 安全密码
	private String gesturePassword = "";
	// 逻辑判断标识
	public static final String VERIFY_TICKET_OPERATION = InputIdentifyCode.class.getSimpleName()
			+ "_Verify_Ticket_Operation";

	static {
		String smsPasswordType = InputIdentifyCode.class
				.getSimpleName() + "Verify_Sms_Password";
	}

	/**
	 * If the extra is absent, loginType stays "". That value matches no branch in
	 * finishByLoginType, and it makes LoginVerifyTask skip saving the user.
	 */
	private void initIntentData() {
		if (getIntent().hasExtra("Login_Type_Verify")) {
			loginType = getIntent().getStringExtra("Login_Type_Verify");
		}
		if (loginType.equals(VERIFY_TICKET_OPERATION)) {
			if (getIntent().hasExtra("refund_or_change_flag")) {
				getIntent().getIntExtra("refund_or_change_flag", -1);
			}

		}

		if (getIntent().hasExtra("country_type")) {
			getIntent().getStringExtra("country_type");
		}

	}

	/**
	 * Runs the login request off the UI thread. It stores account state there, and reports the
	 * outcome on the UI thread in onPostExecute.
	 */
	private class LoginVerifyTask extends
			SafeAsyncTask<Void, Void, Entity<User>> {

		public LoginVerifyTask() {
			super(InputIdentifyCode.this);
		}

		/**
		 * Both verify and voice go back through the runner rather than re-executing this task, so
		 * the request is dropped while loginRunning is still true.
		 */
		@Override
		public void verify(String reason) {
			super.verify(reason);
			taskRunner.startLogin();
		}

		@Override
		public void voice(String reason) {
			super.voice(reason);
			taskRunner.startLogin();
		}

		@Override
		protected void onPostExecute(Entity<User> entity) {
			super.onPostExecute(entity);
			// Clears the login running flag first, so the user can submit again after any
			// outcome. A running send is left alone.
			taskRunner.loginTask = null;
			taskRunner.loginRunning = false;
			if ((entity != null) && (entity.getCode() == 1)) {
				// The dynamic message reset happens only for the overtime and general entry types;
				// payment and ticket entries skip it.
				if (loginType.equals(AuthManager.LOGIN_OVERTIME_TYPE)
						|| loginType.equals(AuthManager.LOGIN_GENERAL_TYPE)) {
					DynamicMessageUtil.resetAndSync();
				}
				finishByLoginType(loginType);
			} else {
				// In gesture mode a failed login also calls useGestureAttempt before the error is
				// shown.
				if (gestureLoginMode) {
					useGestureAttempt();
				}
				if (entity != null) {
					SnackBarUtil.showError(getSelfContext(), entity.getDesc());
				} else {
					SnackBarUtil.showError(getSelfContext(), "登录失败");
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskRunner.cancelAll();
		}

		@Override
		protected Entity<User> doInBackground(Void... params) {
			Entity<User> localEntity;
			if (gestureLoginMode) {
				localEntity = ApiRequests.submitEncryptedLogin(
						getSelfContext(), "0", phone, gesturePassword);
			} else {
				// A null or empty phone is sent as ""; otherwise surrounding spaces are trimmed,
				// so " 123 " is sent as "123".
				localEntity = ApiRequests.requestPhoneUser(!TextUtils.isEmpty(phone) ? phone.trim() : "", verifyCode,
						"0");
			}
			// Saving happens only when the server returns code 1 and an entry type is set. With an
			// empty loginType, a successful entity is returned without storing anything.
			if ((localEntity.getCode() == 1)
					&& (!TextUtils.isEmpty(loginType))) {
				UserPreferences.saveCurrentUser(localEntity
						.getData());
				CardCache.saveCardTypes(localEntity
						.getData().getUnbindingCards());
				// The login counts only if push token registration also returns code 1. Otherwise
				// the stored user and contact fields are wiped.
				if (ApiRequests.registerPushToken(InputIdentifyCode.this,
						"login").getCode() == 1) {
					if ((localEntity.getData() != null)) {
						// A non-empty safe pose from the server becomes the stored gesture
						// password. Without one, the current user is marked with "0" and any
						// gesture password on the device is cleared.
						if (!TextUtils.isEmpty(localEntity
								.getData().getSafePose())) {
							UserPreferences
									.saveGesturePassword(localEntity
											.getData().getSafePose());
						} else {
							User user = AuthManager
									.getCurrentUser();
							user.setSafePose("0");
							UserPreferences.saveCurrentUser(user);

							// 清除手机中的密码
							SharedPreferencesHelper
									.clearGesturePassword(InputIdentifyCode.this);
						}
						// Only the exact string "1" turns safe verification on; any other value,
						// including null, turns it off.
						if ("1".equals(localEntity
								.getData().getInfosafe())) {
							SharedPreferencesHelper
									.setSafeVerifyOpen(InputIdentifyCode.this,
											true);
						} else {
							SharedPreferencesHelper
									.setSafeVerifyOpen(InputIdentifyCode.this,
											false);
						}
						
					}
				} else {
					UserPreferences
							.clearUser(InputIdentifyCode.this);
					UserPreferences.saveContactName(
							InputIdentifyCode.this,
							"");
					UserPreferences.saveContactPhone(
							InputIdentifyCode.this,
							"");
					// Returning null makes onPostExecute show the generic login-failure message
					// instead of a server description.
					localEntity = null;
				}
			}
			return localEntity;
		}

	}

	/**
	 * Asks the server to send a login code, and records the request locally first.
	 */
	private class SendVerifyCodeTask extends
			SafeAsyncTask<Void, Void, Entity<VerifyCodeStatus>> {

		public SendVerifyCodeTask() {
			super(InputIdentifyCode.this);
		}

		@Override
		public void verify(String reason) {
			super.verify(reason);
			taskRunner.startSend();
		}

		@Override
		public void voice(String reason) {
			super.voice(reason);
			taskRunner.startSend();
		}

		@Override
		protected void onPostExecute(Entity<VerifyCodeStatus> entity) {
			super.onPostExecute(entity);
			// Clears only the send flag; a running login is left alone.
			taskRunner.sendTask = null;
			taskRunner.sendRunning = false;
			if ((entity != null) && (entity.getCode() == 1)) {
				// The expected code length is updated only when the response carries data;
				// otherwise the previous length is kept.
				if (entity.getData() != null) {
					setCodeLength(entity.getData().getVerifyCodeLength());
				}
				
				SnackBarUtil.showInfo(getSelfContext(), "验证码已成功发送，请查收！");
			} else {
				SnackBarUtil.showError(getSelfContext(), entity.getDesc());
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskRunner.cancelAll();
		}

		@Override
		protected Entity<VerifyCodeStatus> doInBackground(Void... params) {

			// The phone record is saved before the network call, with a 60 second value, the
			// current time and the type "telLogin". It is saved whether or not the send succeeds.
			TelVerifyCodeObj localTelVerifyCodeObj = new TelVerifyCodeObj();
			localTelVerifyCodeObj.setTelphone(phone);
			localTelVerifyCodeObj.setSeconds(60);
			localTelVerifyCodeObj.setTimeout(true);
			localTelVerifyCodeObj.setTimestamp(System.currentTimeMillis());
			localTelVerifyCodeObj.setVerifyCodeType("telLogin");
			Method3.saveUserPhone(getSelfContext(), localTelVerifyCodeObj);
			return ApiRequests.sendVerifyCode(InputIdentifyCode.this,
					phone, "0");
		}

	}

	/**
	 * Holds at most one login task and one send task, each guarded by its own flag. The two are
	 * independent, so a code can be resent while a login is running.
	 */
	private class VerifyTaskRunner {

		private InputIdentifyCode.LoginVerifyTask loginTask;
		private InputIdentifyCode.SendVerifyCodeTask sendTask;
		boolean loginRunning = false;
		boolean sendRunning = false;

		/**
		 * Cancels and drops both tasks and resets both flags. A finished task also resets its own
		 * flag.
		 */
		public void cancelAll() {
			if (loginTask != null) {
				loginTask.cancel(true);
				loginTask = null;
			}
			if (sendTask != null) {
				sendTask.cancel(true);
				sendTask = null;
			}
			loginRunning = false;
			sendRunning = false;
		}

		/**
		 * Called from submitCode, onGesturePassword and the login task's verify and voice
		 * callbacks. A call made while loginRunning is true is ignored, not queued.
		 */
		public void startLogin() {
			if (!loginRunning) {
				// The flag is set before execution, so repeated taps cannot start a second task
				// until it finishes or cancelAll runs.
				loginRunning = true;
				loginTask = new InputIdentifyCode.LoginVerifyTask();
				loginTask.safeExecute(new Void[0]);
			}

		}

		/**
		 * Uses the same guard as startLogin, but only on sendRunning.
		 */
		public void startSend() {
			if (!sendRunning) {
				sendRunning = true;
				sendTask = new InputIdentifyCode.SendVerifyCodeTask();
				sendTask.safeExecute(new Void[0]);
			}

		}

	}

	/**
	 * An entry type not listed here leaves the activity open after a successful
	 * login.
	 */
	private void finishByLoginType(String loginType) {
		// Overtime logins broadcast the close action, then wait 250 ms on a Handler before
		// finishing. The Handler is created here in onPostExecute, so it posts to the UI thread.
		if (loginType.equals(AuthManager.LOGIN_OVERTIME_TYPE)) {
			sendBroadcast(new Intent(HBLoginActivity.ACTION_CLOSE_REGISTER_ACTION));
			setResult(RESULT_OK);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 250);
		} else if (loginType.equals(VERIFY_TICKET_OPERATION)) {
			setResult(RESULT_OK);
			finish();
		} else if (loginType.equals(AuthManager.LOGIN_GENERAL_TYPE)) {
			sendBroadcast(new Intent(HBLoginActivity.ACTION_CLOSE_REGISTER_ACTION));
			setResult(RESULT_OK);
			finish();
		} else if (AuthManager.LOGIN_PAYTYPE_CORP_TICKET.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL_DUP.equals(loginType)) {
			setResult(RESULT_OK);
			finish();
		} else if (AuthManager.LOGIN_PAYTYPE_BALANCE_TICKET.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_BALANCE_HOTEL.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_BALANCE_OTHER.equals(loginType)) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onVerifyCancelled() {
		// Only payment entry types report RESULT_CANCELED when verification is cancelled.
		if (AuthManager.LOGIN_PAYTYPE_BALANCE_TICKET.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_BALANCE_HOTEL.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_BALANCE_OTHER.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_CORP_TICKET.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL.equals(loginType)
				|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL_DUP.equals(loginType)) {
			setResult(RESULT_CANCELED);
		}

	}

	/**
	 * getInputCode comes from the base class. An empty code shows an error and starts no task. The
	 * value is kept in verifyCode so the background task can read it.
	 */
	@Override
	protected void submitCode() {
		verifyCode = getInputCode();
		if (TextUtils.isEmpty(verifyCode)) {
			SnackBarUtil.showError(getSelfContext(), "验证码不能为空");
			return;
		}
		taskRunner.startLogin();
	}

	@Override
	protected void sendCode() {
		taskRunner.startSend();
	}

	/**
	 * The password is stored before the login starts. It is only sent if gestureLoginMode is set;
	 * otherwise the SMS-code branch runs.
	 */
	@Override
	protected void onGesturePassword(String password) {
		gesturePassword = password;
		taskRunner.startLogin();
	}

	/**
	 * With RESULT_OK, only request codes 1, 2 and 3 close this screen as successful; other codes
	 * are ignored. RESULT_CANCELED from any request closes it as cancelled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				setResult(RESULT_OK);
				finish();
				break;
			case 2:
				setResult(RESULT_OK);
				finish();
				break;
			case 3:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, payment entry types report RESULT_CANCELED, the keyboard is hidden and the
		// screen finishes. The event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AuthManager.LOGIN_PAYTYPE_BALANCE_TICKET.equals(loginType)
					|| AuthManager.LOGIN_PAYTYPE_BALANCE_HOTEL.equals(loginType)
					|| AuthManager.LOGIN_PAYTYPE_BALANCE_OTHER.equals(loginType)
					|| AuthManager.LOGIN_PAYTYPE_CORP_TICKET.equals(loginType)
					|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL.equals(loginType)
					|| AuthManager.LOGIN_PAYTYPE_CORP_HOTEL_DUP.equals(loginType)) {
				setResult(RESULT_CANCELED);
			}
			Method3.setKeyboardIsHide(getSelfContext(), getTitleBar());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only extras that are present overwrite phone and loginType; a missing extra keeps the
	 * current value.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (intent.hasExtra("phone"))
			phone = intent.getStringExtra("phone");
		if (intent.hasExtra("Login_Type_Verify"))
			loginType = intent.getStringExtra("Login_Type_Verify");
	}

	@Override
	protected void onViewCreated(Bundle paramBundle, View paramView) {
		super.onViewCreated(paramBundle, paramView);
		// Intent data is read after the base view setup, so loginType is known before any submit
		// or send can run.
		initIntentData();
	}

}
