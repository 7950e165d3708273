/*
 * Draws, checks and submits a gesture pattern, with behaviour driven by a launcher-type mode and a
 * verify flag read from the intent in canCreate before any view is bound. Each finished pattern is
 * fed to a GesturePasswordChecker, which sets the message colour and the indicator. Once the
 * checker reports confirmation, SaveGesturePasswordTask sends the pattern to the server, using the
 * verify code and phone when resetSource is "1" and the old password otherwise. On success the
 * pattern is stored locally, the current user is marked with safePose "1", and onGestureSaved sets
 * a mode-specific result and usually finishes.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.gesturelocker.GestureIndicatorView;
import com.peltemex.widget.gesturelocker.GestureLockerView;
import com.peltemex.widget.gesturelocker.OnPatternChangedListener;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hltmc.R;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.selvavik.utility.pay.GesturePasswordHelper;

import java.util.List;

import app.base.task.async.SafeAsyncTask;

@HLActivityConfig(isImmersionBarEnabled = false)
public class SetGesturePasswordActivity extends BaseActivity {
    /**
     * Created in canCreate and holding state across successive draws. validatePattern feeds it,
     * and resetGesture clears it so entry starts over.
     */
    com.selvavik.utility.GesturePasswordChecker gestureHelper;

    private GestureLockerView lockerView;
    private GestureIndicatorView indicatorView;
    private View clearButton;
    private TextView messageView;

    private boolean verifyMode = false;
    /**
     * Defaults to 1 when EXTRA_LAUNCHER_TYPE is absent. It selects the title, skip visibility,
     * back-key behaviour and post-save actions.
     */
    private int mode = 1;
    /**
     * "1" selects the reset path in SaveGesturePasswordTask. The default "0", or any other value,
     * takes the change path with oldPassword.
     */
    private String resetSource = "0";
    private String gesturePassword = "";
    private String verifyCode = "";
    private String phoneNumber = "";
    private String oldPassword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_gesture_password;
    }

    private void initGestureChecker() {
        gestureHelper = new com.selvavik.utility.GesturePasswordChecker();
    }

    private void bindViews() {

        // Any exception from setTitleWidth is swallowed so the rest of binding still runs.
        try {
            getTitleBar().setTitleWidth(2);
        } catch (Exception e) {
        }


        indicatorView = (GestureIndicatorView) findViewById(R.id.indicator_view);
        messageView = (TextView) findViewById(R.id.tv_message);
        lockerView = (GestureLockerView) findViewById(R.id.locker_view);
        clearButton = findViewById(R.id.btn_clear);

        // Runs after the findViewById calls because it attaches listeners to those views.
        initLocker();

        /** 设置标题 **/
        if (mode == 3 ||
                mode == 2 ||
                mode == 4 ||
                mode == 5 ||
                mode == 7 ||
                mode == 8
        ) {
            // Modes 2, 3, 4, 5, 7 and 8 hide the skip button but keep its space, and show the
            // verify title. Only 2 to 5 also open the hint dialog. Every other mode gets the setup
            // title.
            findViewById(R.id.btn_skip).setVisibility(View.INVISIBLE);
            getTitleBar().setTitle(getString(R.string.string_verify_gesture_b_title));

            if (mode == 3 ||
                    mode == 2 ||
                    mode == 4 ||
                    mode == 5) {
                showHintDialog();
            }

        } else {
            getTitleBar().setTitle(getString(R.string.string_set_gesture_b_title));
        }

    }

    private void initLocker() {

        com.selvavik.utility.GesturePasswordChecker.resetViews(lockerView, indicatorView);

        lockerView.setOnPatternChangedListener(new OnPatternChangedListener() {
            @Override
            public void onPatternCleared(GestureLockerView view) {
            }

            @Override
            public void onPatternCellAdded(GestureLockerView view, List<Integer> pattern) {

            }

            @Override
            public void onPatternDetected(GestureLockerView view, List<Integer> pattern) {
                LoggerTool.d(pattern.toString());
                onPatternComplete(pattern);
            }

            @Override
            public void onPatternStart(GestureLockerView view) {
                // Clearing the indicator at each new stroke means it only shows the current
                // attempt.
                indicatorView.reset();
            }
        });

        PressFeedback.bindPressFeedback(clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetGesture();
            }
        });

        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    private void onGestureSaved() {
        // Mode 1 broadcasts the setting action; modes 5, 6 and 9 also clear the reset flag. Mode
        // 10 with verifyMode defers everything to the verify dialog. The other listed modes just
        // set RESULT_OK, and modes outside 1 to 12 set no result.
        switch (mode) {
            case 1:
                sendBroadcast(new Intent(GesturePasswordHelper.ACTION_SETTING_GESTURE_PASSWORD));
                break;
            case 2:
            case 3:
            case 4:
                setResult(Activity.RESULT_OK);
                break;
            case 5:
            case 6:

                SharedPreferencesHelper.clearResetGesturePasswordFlag(this);
                setResult(Activity.RESULT_OK);
                break;
            case 7:
            case 8:
                setResult(Activity.RESULT_OK);
                break;
            case 9:

                SharedPreferencesHelper.clearResetGesturePasswordFlag(this);
                setResult(Activity.RESULT_OK);
                break;
            case 10:

                if (verifyMode) {
                    showVerifyDialog(1);
                } else {
                    setResult(Activity.RESULT_OK);
                }
                break;
            case 11:
                setResult(Activity.RESULT_OK);
                break;
            case 12:
                setResult(Activity.RESULT_OK);
                break;
            default:
                break;
        }

        // Mode 10 under verifyMode does not finish here, because the type-1 dialog's button does
        // that. Example: mode 10 with verifyMode false sets RESULT_OK, zeroes the error count and
        // finishes at once.
        if (verifyMode) {

            if (mode != 10) {

                SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(this, 0);

                finish();
            }
        } else {

            SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(this, 0);
            finish();
        }
    }

    private void resetGesture() {
        // Restores the neutral grey and empties the message after an error was shown.
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setText("");
        lockerView.clearPattern();
        gestureHelper.reset();
        clearButton.setVisibility(View.INVISIBLE);
    }

    private void showHintDialog() {
        DialogUtils.showConfirmDialog(this, StringUtils.toHalfWidth(getString(R.string.string_gesture_hint_message)), "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void refreshMessage() {
        messageView.setText(gestureHelper.getMessage());
        // Grey while the checker's state is valid, red otherwise.
        messageView.setTextColor(Color.parseColor(gestureHelper.isValid() ? "#666666" : "#FF3E4A"));
    }

    public void showCancelDialog() {
        // Confirming finishes without calling setResult, so the caller gets RESULT_CANCELED unless
        // a result was set earlier.
        DialogUtils.showConfirmAndCancelDialog(this, "", StringUtils.toHalfWidth("确定要取消设置手势密码吗"), "", null, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key returns without calling super, so the default back handling is bypassed. In
        // the verification modes no dialog appears; in all other modes a cancel confirmation is
        // shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode != 3 &&
                    mode != 2 &&
                    mode != 4 &&
                    mode != 5 &&
                    mode != 7 &&
                    mode != 8) {

                showCancelDialog();
            }

            return false;
        }

        return super.onKeyDown(keyCode, event);

    }

    private void onPatternComplete(List<Integer> pattern) {

        // A one-cell pattern gets an explanatory dialog and is never passed to the checker, so it
        // does not count as an attempt.
        if (pattern != null && pattern.size() == 1) {
            DialogUtils.showConfirmDialog(getSelfContext(), "输入手势密码需要您在屏幕上滑动手指将不同的圆点连接起来。", null, "", null, -1);
            return;
        }

        // The call also advances the checker's state, so it must run before isConfirmed is read.
        boolean isValid = validatePattern(pattern);

        lockerView.setErrorState(!isValid);
        refreshMessage();

        // The indicator draws only patterns of four or more cells.
        if (pattern.size() >= 4) {
            indicatorView.setPath(pattern, !isValid);
        }

        if (gestureHelper.isConfirmed()) {

            // The pattern is read from the locker view and kept in gesturePassword so
            // onPostExecute can store the same value locally.
            gesturePassword = lockerView.getPassWord();
            new SaveGesturePasswordTask(this).safeExecute(gesturePassword);
        }

        if (isValid) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private void showVerifyDialog(final int type) {

        String tipMessage = "";

        // Type 0 is the notice shown on opening in verify mode 10. Type 1 follows a successful
        // save, and its button sets RESULT_OK, zeroes the error count and finishes.
        if (type == 0) {
            tipMessage = StringUtils.toHalfWidth(getString(R.string.personal_information_security_enable_hint_message));
        } else if (type == 1) {
            tipMessage = StringUtils.toHalfWidth("已开启个人信息安全验证。关闭此功能请前往“我的资料”/“账号安全”修改设置。");
        }


        Dialog dialog = DialogUtils.createConfirmDialog(this, tipMessage, "", "", null, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type == 1) {
                    setResult(RESULT_OK);
                    SharedPreferencesHelper.saveVerifyGesturePasswordErrorTimes(SetGesturePasswordActivity.this, 0);

                    finish();
                }
            }
        });

        if (dialog != null) {

            dialog.show();

            // The listener is attached after show. It swallows back so the dialog can only be
            // closed with its button.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Each extra replaces its default only when present, and creation always proceeds. The checker
     * is built here so it exists before onViewCreated binds the views.
     */
    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {

        Intent intent = getIntent();

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE)) {
            mode = intent.getIntExtra(GesturePasswordHelper.EXTRA_LAUNCHER_TYPE, 1);
        }

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_ACTION_TYPE)) {
            resetSource = intent.getStringExtra(GesturePasswordHelper.EXTRA_ACTION_TYPE);
        }

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_RESET_VERIFY_CODE)) {
            verifyCode = intent.getStringExtra(GesturePasswordHelper.EXTRA_RESET_VERIFY_CODE);
        }

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_FROM_SRC)) {
            verifyMode = intent.getBooleanExtra(GesturePasswordHelper.EXTRA_FROM_SRC, false);
        }

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_PHONE)) {
            phoneNumber = intent.getStringExtra(GesturePasswordHelper.EXTRA_PHONE);
        }

        if (intent.hasExtra(GesturePasswordHelper.EXTRA_OLD_GESTURE_PSD)) {
            oldPassword = intent.getStringExtra(GesturePasswordHelper.EXTRA_OLD_GESTURE_PSD);
        }

        initGestureChecker();

        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        bindViews();

        // Verify mode 10 opens with the type-0 notice before any drawing.
        if (verifyMode) {

            if (mode == 10) {
                showVerifyDialog(0);
            }
        }
    }

    @Override
    protected void onViewClicked(View view) {

    }

    private boolean validatePattern(List<Integer> pattern) {
        gestureHelper.inputPattern(pattern);
        return gestureHelper.isValid();
    }

    /**
     * The task reads mode-independent fields of the activity (resetSource, phoneNumber,
     * verifyCode, oldPassword) in the background.
     */
    private class SaveGesturePasswordTask extends SafeAsyncTask<String, Void, Entity<BaseData>> {

        private String pattern = "";

        public SaveGesturePasswordTask(Context context) {
            super(context, "", false, true);
        }

        @Override
        protected Entity<BaseData> doInBackground(String... params) {
            // Kept so verify and voice can resend the same pattern.
            pattern = params[0];
            Entity<BaseData> data;

            if (resetSource.equals("1")) {
                User currentUser = UserPreferences.loadUser(SetGesturePasswordActivity.this.getSelfContext());
                // The reset path prefers the stored user's phone and falls back to the intent's
                // phone when there is no user or its phone is empty.
                String phone = currentUser != null ? currentUser.getPhone() : phoneNumber;
                if (TextUtils.isEmpty(phone)) {
                    phone = phoneNumber;
                }
                LoggerTool.d("重置手势密码");
                data = ApiRequests.changeUserData(SetGesturePasswordActivity.this, pattern, "", verifyCode, phone);
            } else {
                LoggerTool.d("修改手势密码");
                data = ApiRequests.changeUserData(SetGesturePasswordActivity.this, pattern, oldPassword, "", "");
            }

            return data;
        }

        @Override
        public void safeExecute(String... params) {
            super.safeExecute(params);
        }

        /**
         * After the superclass handling, resubmits the saved pattern with a new task instance.
         */
        @Override
        public void verify(String source) {
            super.verify(source);
            new SaveGesturePasswordTask(getSelfContext()).safeExecute(pattern);
        }

        @Override
        public void voice(String source) {
            super.voice(source);
            new SaveGesturePasswordTask(getSelfContext()).safeExecute(pattern);
        }

        @Override
        protected void onPostExecute(Entity<BaseData> baseData) {
            super.onPostExecute(baseData);

            // A null response shows an info snackbar with empty text and leaves the drawn pattern
            // in place.
            if (baseData == null) {
                SnackBarUtil.showInfo(getSelfContext(), "");
                return;
            }

            // Only code 1 counts as success; the user record is saved with safePose "1" before
            // onGestureSaved runs.
            if (baseData.getCode() == 1) {
                SharedPreferencesHelper.setLocalGesturePassword(getSelfContext(), gesturePassword);
                User user = AuthManager.getCurrentUser();
                user.setSafePose("1");
                UserPreferences.saveCurrentUser(user);
                lockerView.clearPattern();
                onGestureSaved();
            } else {
                // On failure the checker and view are reset so the user must draw again, and the
                // server's description is shown.
                resetGesture();
                SnackBarUtil.showInfo(getSelfContext(), baseData.getDesc());
            }
        }
    }
}
