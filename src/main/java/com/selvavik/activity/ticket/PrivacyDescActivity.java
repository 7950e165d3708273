/*
 * Shows privacy text in the inherited web view. When the Privacy passed in has an action part
 * (getAc), the page also shows a tip and a confirm button. The button opens a confirm dialog whose
 * positive action starts a PrivacyLoadTask through PrivacyRequestController, which lets only one
 * request run at a time. When the reply has code 1, the returned Privacy is sent back as
 * "privacy_info" and the page closes; otherwise its desc, if any, is shown as an error. onDestroy
 * cancels any running request.
 */
package com.selvavik.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.httpdata.Privacy;
import com.selvavik.jrpc.AbstractNativeWebViewActivity;
import com.selvavik.network.FlightNetworkApi;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

/** 个人隐私说明以及同意选项页 */
public class PrivacyDescActivity extends AbstractNativeWebViewActivity {
	
	/**
	 * Intent key for the Privacy that bindPrivacy shows.
	 */
	public static final String privacyExtra = Constants.PACKAGE_PREFIX+".PrivacyDescActivity.INTENT_EXTRA_PRIVACY";
	/**
	 * Intent key for the order id sent with the privacy request.
	 */
	public static final String orderIdExtra = Constants.PACKAGE_PREFIX+".PrivacyDescActivity.INTENT_EXTRA_ORDER_ID";

	private Privacy privacy;	// 隐私数据
	private String orderId;
	
	private TextView tipView,confirmButton;	// 提示文本以及确定并继续的按钮
	
	private PrivacyRequestController requestController;	// 加载信息的请求管理器

	/** 记录初始化数据 */
	private void initData() {
		requestController = new PrivacyRequestController();
		orderId = getIntent().getStringExtra(orderIdExtra);
		// Without this extra privacy stays null, and bindPrivacy leaves the views as laid out.
		privacy = (Privacy) getIntent().getParcelableExtra(privacyExtra);
	}

	/** 初始化界面 */
	private void initViews() {
		tipView = (TextView) findViewById(R.id.cellphone_utilization_tip_tv);
		confirmButton = (TextView) findViewById(R.id.cellphone_utilization_confirmbutton);
		bindPrivacy();
	}

	/** 绑定隐私数据到界面 */
	private void bindPrivacy() {
		// 检查数据合法性
		if (privacy == null)
			return;

		// 显示信息
		if (privacy.getAc() != null) {
			if (!TextUtils.isEmpty(privacy.getAc().getTxt())) {
				tipView.setText(privacy.getAc().getTxt());
				tipView.setVisibility(View.VISIBLE);
			} else
				tipView.setVisibility(View.GONE);
			// The button label and size are set from the action part, with the size fixed at 15
			// dip.
			confirmButton.setText(privacy.getAc().getBtn());
			confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog has an empty title and shows the action's confirm text as its
                    // message; only its positive listener starts the request.
                    DialogUtils.showConfirmAndCancelDialog(getSelfContext(), "", privacy.getAc().getConfirm(),
                            "", null,"", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestController.startTask();
                                }
                            });
                }
            });
			// A disabled flag of "1" fades and disables the button, but the button row is still
			// shown below.
			if("1".equals(privacy.getAc().getDisabled())){
			    ViewUtil.disableWithFade(confirmButton);
            }
			findViewById(R.id.cellphone_utilization_confirmbutton_ll).setVisibility(View.VISIBLE);
		} else
			findViewById(R.id.cellphone_utilization_confirmbutton_ll).setVisibility(View.GONE);
	}

	@Override
	public TextView getTitleView() {
		return (TextView) findViewById(R.id.title_text);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestController.release();
	}

	/** 控制请求 */
	private class PrivacyRequestController {
		/**
		 * While true, startTask does nothing, so repeated confirms cannot start a second task;
		 * cancelTask clears it.
		 */
		private boolean requesting = false;
		private PrivacyLoadTask loadTask = null;
		
		/** 释放所有资源，以及取消请求 */
		public void release() {
			cancelTask();
		}
		
		/** 取消之前的请求 */
		public void cancelTask() {
			if (loadTask != null) {
				// cancel(true) may interrupt the background call; dropping the reference lets the
				// next startTask create a fresh task.
				loadTask.cancel(true);
				loadTask = null;
			}
			requesting = false;
		}
		
		/** 开启请求 */
		public void startTask() {
			if (!requesting) {
				requesting = true;
				loadTask = new PrivacyLoadTask(getSelfContext());
				loadTask.safeExecute();
			}
		}
	}
	
	/** 加载隐私信息 */
	private class PrivacyLoadTask extends SafeAsyncTask<Void, Void, Privacy> {
		
		public PrivacyLoadTask(Context context) {
			super(context, "");
		}

		@Override
		protected void onPostExecute(Privacy data) {
			super.onPostExecute(data);
			// Only code 1 counts as success; any other code shows desc as an error and leaves the
			// page open.
			if(data.code == 1){
				if(!TextUtils.isEmpty(data.desc)){
					SnackBarUtil.showInfo(getSelfContext(), data.desc);
				}
				Intent intent = new Intent();
				intent.putExtra("privacy_info", data);
				setResult(true, intent);
				finish();
			}else if(!TextUtils.isEmpty(data.desc)){
				SnackBarUtil.showError(getSelfContext(), data.desc);
			}
			// The controller is reset after success or failure alike, so the user can confirm
			// again.
			requestController.cancelTask();
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			requestController.cancelTask();
		}

		@Override
		public void verify(String verifyTicket) {
			super.verify(verifyTicket);
			requestController.startTask();
		}
		
		@Override
		public void voice(String channelId){
			super.voice(channelId);
			requestController.startTask();
		}
		
		@Override
		protected Privacy doInBackground(Void... params) {
			// orderId comes from the intent and may be null when the extra was missing.
			return FlightNetworkApi.getPrivacy(getSelfContext(), orderId);
		}
	}

	@Override
	public int getContentViewResource() {
		return R.layout.activity_privacy_desc;
	}
}
