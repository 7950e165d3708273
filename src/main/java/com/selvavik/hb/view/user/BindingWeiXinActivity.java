/*
 * Lets the signed-in user link a WeChat account to their profile. A click on the bind button
 * checks the WeChat client through the IWXAPI created in onViewCreated. Without the client, a
 * download dialog appears; with it, WeChat authorization is requested and the returned code is
 * sent to the server by WeiXinBindTask. On success the task updates the stored user's gesture and
 * safety-verification settings and the WeChat name, then finishes with RESULT_OK. A failure with
 * no dialog buttons also finishes with RESULT_OK, carrying the failure description instead.
 */
package com.selvavik.hb.view.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.task.async.SafeAsyncTask;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.hb.R;
import com.selvavik.httpdata.ConfirmSMSCodeStatus;
import com.selvavik.network.ApiRequests;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method;
import com.selvavik.utility.method.SharedPreferencesHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

public class BindingWeiXinActivity extends BaseActivity {

	private View statusBarView;
	private View bindButton;
	private IWXAPI wxApi;

	private DebounceClickListener bindClickListener = new DebounceClickListener() {
		@Override
		public void onSafeClick(View view) {
			// A null wxApi is handled the same as a missing WeChat client, so the install dialog
			// is shown instead of authorization.
			if (wxApi == null || !wxApi.isWXAppInstalled()) {
				showInstallWeChatDialog();
			} else {
				// WeChat authorization is requested; a bind task runs only once a
				// non-empty "WeiXin_Binding_Code" arrives in the callback params, and an empty
				// code is ignored.
				com.selvavik.share.ThirdPartyPayShareManager.getInstance().authWeChat(new com.selvavik.share.ThirdPartyPayShareManager.PayResultCallback() {
					@Override
					public void onResult(int resultCode, Map<String, Object> params, Activity activity) {
						String code = MapUtil.getStringValue(params, "WeiXin_Binding_Code");
						if (!TextUtils.isEmpty(code)) {
							new WeiXinBindTask(BindingWeiXinActivity.this, "正在绑定微信...", false).safeExecute(code);
						}
					}
				});
			}
		}
	};

	/**
	 * Shows a dialog asking the user to install the WeChat client first.
	 */
	private void showInstallWeChatDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_title_content, null);
		TextView contentView = view.findViewById(R.id.dialog_tip_content);
		contentView.setGravity(Gravity.LEFT);
		contentView.setText(StringUtils.toHalfWidth("您尚未安装微信客户端，请先下载安装。"));
		final Dialog dialog = DialogUtils.createDialog(view);
		// When DialogUtils returns no dialog, nothing is shown and no button listeners are
		// attached.
		if (dialog == null) return;
		dialog.show();
		TextView goBtn = view.findViewById(R.id.dialog_btn_go);
		goBtn.setText("立即下载");
		goBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				IntentUtil.openUrl(BindingWeiXinActivity.this, "http://weixin.qq.com");
			}
		});
		TextView cancelBtn = view.findViewById(R.id.dialog_btn_cancel);
		cancelBtn.setText("取消");
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void onViewCreated(Bundle savedInstanceState, View layoutView) {
		super.onViewCreated(savedInstanceState, layoutView);
		// Because wxApi is only set here, a click arriving before onViewCreated would take the
		// install-dialog path.
		wxApi = ThirdPartyPayShareManager.createWxApi(1);
		statusBarView = findViewById(R.id.status_bar_layout);
		// The status bar view gets top padding equal to Method.getBarHeight().
		statusBarView.setPadding(0, Method.getBarHeight(), 0, 0);
		bindButton = findViewById(R.id.button_binding_weixin);
		bindButton.setOnClickListener(bindClickListener);

		getTitleBar().setBackIcon(R.drawable.app_back_black);
		getTitleBar().setTitle("绑定微信账号");
		getTitleBar().setTitleColor(R.color.title_textColor);
		getTitleBar().setTitleBackgroundColor(getResources().getColor(R.color.c_ffffff));
		getTitleBar().setOptionVisibility(View.GONE);
	}

	@Override
	protected void onViewClicked(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_binding_weixin;
	}

	@Override
	protected int getTitleBarColorRes() {
		return R.color.c_ffffff;
	}

	/**
	 * Sends the WeChat authorization code to the server in doInBackground and applies the response
	 * in onPostExecute. The context, loading message and cancelable flag are kept so that verify
	 * and voice can build an identical task.
	 */
	private class WeiXinBindTask extends SafeAsyncTask<String, Void, ConfirmSMSCodeStatus> {

		private String bindCode = "";
		private String loadingMessage = "";
		private Context context;
		private boolean cancelable;

		public WeiXinBindTask(Context context, String loadingMessage, boolean cancelable) {
			super(context, loadingMessage, cancelable);
			this.context = context;
			this.loadingMessage = loadingMessage;
			this.cancelable = cancelable;
		}

		@Override
		protected ConfirmSMSCodeStatus doInBackground(String... params) {
			// The code is stored so that the retry paths can send it again.
			bindCode = params[0];
			return ApiRequests.weiXinBind(context, bindCode, null);
		}

		@Override
		public void verify(String s) {
			super.verify(s);
			// After the base verify handling, a new task instance is built with the same code and
			// settings and executed again.
			new WeiXinBindTask(BindingWeiXinActivity.this.getSelfContext(), loadingMessage, cancelable).safeExecute(bindCode);
		}

		@Override
		public void voice(String s) {
			super.voice(s);
			// The voice path retries the bind in the same way, with the same code.
			new WeiXinBindTask(BindingWeiXinActivity.this.getSelfContext(), loadingMessage, cancelable).safeExecute(bindCode);
		}

		@Override
		protected void onPostExecute(ConfirmSMSCodeStatus result) {
			super.onPostExecute(result);
			Intent intent = new Intent();
			// A code of 1 is the success case; any other code falls through to the failure check
			// below.
			if (result.getCode() == 1) {
				if (result.getUser() != null) {
					// A non-empty safePose from the server replaces the stored one. An empty one
					// is stored as "0", and the saved gesture password is cleared.
					if (!TextUtils.isEmpty(result.getUser().getSafePose())) {
						User user = AuthManager.getCurrentUser();
						user.setSafePose(result.getUser().getSafePose());
						UserPreferences.saveCurrentUser(user);
					} else {
						User user = AuthManager.getCurrentUser();
						user.setSafePose("0");
						UserPreferences.saveCurrentUser(user);
						SharedPreferencesHelper.clearGesturePassword(BindingWeiXinActivity.this.getSelfContext());
					}
					// Only the exact string "1" turns safe verification on; any other value,
					// including null, turns it off.
					if ("1".equals(result.getUser().getInfosafe())) {
						SharedPreferencesHelper.setSafeVerifyOpen(BindingWeiXinActivity.this, true);
					} else {
						SharedPreferencesHelper.setSafeVerifyOpen(BindingWeiXinActivity.this, false);
					}
				}
				// The WeChat name is saved and returned only when the success response carries
				// a user.
				if (result.getUser() != null) {
					UserPreferences.saveWeixinName(result.getUser().getWeixinName());
					intent.putExtra("binding_weixin_no", result.getUser().getWeixinName());
				}
				BindingWeiXinActivity.this.setResult(RESULT_OK, intent);
				BindingWeiXinActivity.this.finish();
			} else if (TextUtils.isEmpty(result.getButtonOK()) && TextUtils.isEmpty(result.getButtonCancel())
					&& (result.getCustomButtonList() == null || result.getCustomButtonList().size() == 0)) {
				intent.putExtra("binding_weixin_fail_info", result.getDesc());
				BindingWeiXinActivity.this.setResult(RESULT_OK, intent);
				BindingWeiXinActivity.this.finish();
			}
		}
	}
}
