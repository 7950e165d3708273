/*
 * Lets the user edit the email address of the stored user. The field is prefilled from the saved
 * user, and the confirm button is enabled only while the field has text. A click checks
 * emailPattern and then runs ChangeEmailTask, which sends only the email to updateUser. On code 1
 * the task updates the saved user, returns RESULT_OK and closes; otherwise it shows the server's
 * description.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.network.ApiRequests;
import app.base.task.async.SafeAsyncTask;

import java.util.regex.Pattern;
import com.selvavik.hltmc.R;

public class ProfileChangeMailActivity extends PageIdActivity {

	private EditText emailInput;

	private ProfileChangeMailActivity.ChangeEmailTask emailTask;

	// 确定
	private View confirmButton;

	private User user;

	// 邮箱验证
	private Pattern emailPattern;

	/**
	 * Shared by initViews and the text watcher, so the confirm button's enabled state follows the
	 * field's text.
	 */
	private boolean hasEmailText() {
		return !TextUtils.isEmpty(emailInput.getText().toString());
	}

	private void initViews() {

		confirmButton = findViewById(R.id.my_title_bar_confirm_button1);

		emailInput = (EditText) findViewById(R.id.email_edit_view);

		final ImageButton clearEmailBtn = (ImageButton) findViewById(R.id.email_clear_button);
		ViewUtil.bindClearButton(emailInput, clearEmailBtn);

		emailInput.setText(user.getEmail());

		emailInput.addTextChangedListener(textWatcher);

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The email is checked in order: first for being empty, then against the pattern.
				// The task only starts when both checks pass.
				if (TextUtils.isEmpty(emailInput.getText().toString())) {
					SnackBarUtil.showError(ProfileChangeMailActivity.this, "邮箱不能为空!");
				} else if (!emailPattern.matcher(emailInput.getText().toString()).matches()) {
					SnackBarUtil.showError(ProfileChangeMailActivity.this, "请输入有效邮箱!");
				} else {
					emailTask = new ProfileChangeMailActivity.ChangeEmailTask(
							ProfileChangeMailActivity.this, emailInput.getText().toString());
					emailTask.safeExecute(new Void[0]);
				}
			}
		});

		emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// The clear button is shown only while the field is focused and holds at least one
				// character.
				if (hasFocus && (emailInput.length() > 0))
					clearEmailBtn.setVisibility(View.VISIBLE);
				else
					clearEmailBtn.setVisibility(View.GONE);
			}
		});

		confirmButton.setEnabled(hasEmailText());
	}

	/**
	 * Sends the email captured at construction, so edits after the click do not change the request
	 * or the saved value.
	 */
	private class ChangeEmailTask extends SafeAsyncTask<Void, Void, BaseData> {

		String email = "";

		public ChangeEmailTask(Context context, String email) {
			super(context, "正在提交数据……");
			this.email = email;
		}

		/**
		 * verify and voice each start a new task with the same captured email, not this instance.
		 */
		@Override
		public void verify(String reason) {
			super.verify(reason);
			new ProfileChangeMailActivity.ChangeEmailTask(getSelfContext(), email).safeExecute(new Void[0]);
		}

		@Override
		public void voice(String reason) {
			super.voice(reason);
			new ProfileChangeMailActivity.ChangeEmailTask(getSelfContext(), email).safeExecute(new Void[0]);
		}

		@Override
		protected void onPostExecute(BaseData BaseData) {
			super.onPostExecute(BaseData);

			if (BaseData.getCode() == 1) {
				// change success
				user.setEmail(email);
				UserPreferences.saveCurrentUser(user);

				setResult(Activity.RESULT_OK);
				finish();

			} else {
				// change fail
				SnackBarUtil.showInfo(getSelfContext(), BaseData.getDesc());
			}
		};

		@Override
		protected BaseData doInBackground(Void... params) {
			// Only the last argument is non-null, so the email is the only field this request
			// carries.
			return ApiRequests.updateUser(getSelfContext(), null, null, null, null, null, email);
		}
	}

	/**
	 * Created as a field initializer, so it already exists before onCreate calls initViews and
	 * attaches it.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			confirmButton.setEnabled(hasEmailText());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_change_mail);
		// The local part accepts letters, digits, underscore, hyphen and dot. The domain is either
		// dotted labels or a bracketed dotted-number prefix, and it ends in two or more letters or
		// one to three digits, with an optional closing bracket.
		emailPattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");

		// initViews reads user.getEmail(), so the user must be loaded first.
		user = UserPreferences.loadUser(this);
		initViews();
	}
}
