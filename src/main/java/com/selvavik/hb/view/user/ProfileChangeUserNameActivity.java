/*
 * Lets the user edit the stored user's name. The confirm button starts ChangeUserNameTask through
 * UserNameTaskRunner, which allows one task while its flag is set. On code 1 the task saves the
 * name to the user and the contact name, returns RESULT_OK and closes; otherwise it shows the
 * server's description. After either outcome, and on cancel or destroy, the runner is reset so a
 * new submit can start.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.ToastUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.network.ApiRequests;
import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

public class ProfileChangeUserNameActivity extends PageIdActivity
{
    private User                                                    user;
    private EditText                                                nameInput;
    private View                                                    confirmButton;

    /**
     * Used by the click handler, by the task's own callbacks and by onDestroy. A single instance
     * keeps the running flag consistent across them.
     */
    private ProfileChangeUserNameActivity.UserNameTaskRunner userNameTaskRunner = new ProfileChangeUserNameActivity.UserNameTaskRunner();

    /**
     * Used by the text watcher to enable the confirm button only while the field has text.
     */
    private boolean hasNameText(){
        return !TextUtils.isEmpty(nameInput.getText().toString());
    }

    private void initViews(){
        confirmButton = findViewById(R.id.my_title_bar_confirm_button);

        nameInput = (EditText) findViewById(R.id.user_name_input_view);

        final ImageButton clearNameBtn = (ImageButton) findViewById(R.id.user_name_reset);
        ViewUtil.bindClearButton(nameInput, clearNameBtn);

        nameInput.setText(user.getName());
        // The hint is wrapped in a small tag, so Html.fromHtml renders it in a smaller font than
        // the input text.
        nameInput.setHint(Html.fromHtml("<small>" + getString(R.string.account_hint_user_name) + "</small>"));
        nameInput.addTextChangedListener(textWatcher);

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click handler checks for an empty name as well, and starts no task in that
                // case.
                if (TextUtils.isEmpty(nameInput.getText())) {
                    ToastUtil.show("姓名不能为空!", ProfileChangeUserNameActivity.this);

                } else {
                    userNameTaskRunner.startTask();
                }
            }
        });

        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && (nameInput.length() > 0))
                    clearNameBtn.setVisibility(View.VISIBLE);
                else
                    clearNameBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.profile_change_user_name);

        user = UserPreferences.loadUser(this);

        initViews();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Cancels any task still running and clears the flag when the screen is destroyed.
        userNameTaskRunner.cancelTask();
    }

    private class ChangeUserNameTask extends SafeAsyncTask<Void, Void, BaseData>
    {
        private final String name;

        public ChangeUserNameTask(){
            super(ProfileChangeUserNameActivity.this, "正在提交数据……");
            name = nameInput.getText().toString();
        }

        /**
         * verify and voice restart through the runner, so the request is ignored while running is
         * still true.
         */
        @Override
        public void verify(String reason){
            super.verify(reason);
            userNameTaskRunner.startTask();
        }

        @Override
        public void voice(String reason){
            super.voice(reason);
            userNameTaskRunner.startTask();
        }

        @Override
        protected BaseData doInBackground(Void... params) {
            // The name is captured from the input when the task is created.
            return ApiRequests.updateUserProfile(ProfileChangeUserNameActivity.this, name, null, null, null, null);
        }

        @Override
        protected void onPostExecute(BaseData data){
            super.onPostExecute(data);

            if (data.getCode() == 1) {
                // change success
                user.setName(name);
                UserPreferences.saveCurrentUser(user);
                // The same name is also saved as the contact name, keeping both stored values in
                // step with what was sent.
                UserPreferences.saveContactName(ProfileChangeUserNameActivity.this, user.getName());

                setResult(Activity.RESULT_OK);
                finish();

            } else {
                // change fail
                ToastUtil.show(data.getDesc(), ProfileChangeUserNameActivity.this);
            }
            // Runs after both success and failure. It clears running so that, after a failure, the
            // user can press confirm again.
            userNameTaskRunner.cancelTask();
        }

        @Override
        protected void onCancelled(){
            super.onCancelled();
            // A cancelled task also resets the runner, so a later click can start a new one.
            userNameTaskRunner.cancelTask();
        }
    }

    private class UserNameTaskRunner
    {
        private ChangeUserNameTask task;
        private boolean            running = false;

        /**
         * Safe to call when no task exists. It always clears the flag, even after the task has
         * already finished.
         */
        public void cancelTask(){
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            running = false;
        }

        /**
         * The flag is set before execution, so repeated taps before completion are ignored.
         */
        public void startTask(){
            if (!running) {
                running = true;
                task = new ChangeUserNameTask();
                task.safeExecute();
            }
        }
    }

    /**
     * Enables the confirm button only while the name field is non-empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            confirmButton.setEnabled(hasNameText());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
