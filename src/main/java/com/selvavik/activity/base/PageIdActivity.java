/*
 * Base activity that ties screens to login events, a floating view shown only on top-level,
 * logged-out screens, a back button, an intent-supplied title and status-bar styling. Dialog
 * helpers keep one confirm dialog in confirmDialog and dismiss the old one before showing a new
 * one. Requests run as SafeAsyncTask subclasses. startRequest goes through RequestStateHolder,
 * which lets one loading request run at a time, while startMultipleRequest starts independent
 * tasks. Both task kinds resubmit themselves through the activity on verify or voice callbacks.
 * mImmersionBar is created in onCreate, so the setContentView overloads must be called after it.
 */
package com.selvavik.activity.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.core.AppDataCenter;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.ModuleConstants;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.base.PeltemexBaseFragmentActivity;
import com.peltemex.module.base.MessageListener;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.floatingview.FloatingViewHelper;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.login.LoginManager;
import com.tencent.tauth.Tencent;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

@SuppressLint("InflateParams")
public abstract class PageIdActivity extends PeltemexBaseFragmentActivity implements SecurityDialogView {

	private final String TAG = "PageIdActivity";
	
	/**
	 * Stays empty unless onCreate finds the title extra; onWindowFocusChanged shows it only when
	 * it is non-empty.
	 */
	private String mTitle = "";
	
	@Override
	public String getModuleName() {
		return "hlsl";
	}
	
	private void initEvent() {
		//重新检测登录
		registerEventBus("MODULE_COMMON_EVENT_RELOGIN", new ComponentEventListener() {
			@Override
			public void onEvent(Message msg, ComponentEvent event) {
				LoginManager.getInstance().relogin();
			}
		});
		
		//监听未登陆状态
		registerEventBus("MODULE_COMMON_EVENT_LOGOUT", new ComponentEventListener() {
			@Override
			public void onEvent(Message msg, ComponentEvent event) {
				// An embedded child activity (one with a parent) does not finish itself here; only
				// top-level screens close on logout.
				if(getSelfContext().getParent() != null)
					return;
				finish();
			}
		});
		
		// The agreement listener is registered only for a top-level activity that is logged out at
		// creation, the same condition under which onResume attaches the floating view that this
		// listener detaches.
		if(getParent() != null || !AppDataCenter.isNotLogin())
			return;
		
		registerEventBus("MODULE_EVENT_AGREE_AGREEMENT", new ComponentEventListener() {
		
			@Override
			public void onEvent(Message msg, ComponentEvent event) {
				if(getParent() != null)
					return;
				FloatingViewHelper.getInstance().detach(getSelfContext());//点击隐私协议时 去掉浮窗
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		// Read before super.onResume runs, so a change made during the superclass resume does not
		// affect the onBackToForeGround decision at the end.
		boolean isForbiddenAnimated = ModuleConstants.isForbiddenAnimated;
		super.onResume();		
		// Mirrors the check in onStop, so the floating view is attached and detached under the
		// same condition.
		if(AppDataCenter.isNotLogin() && getParent() == null)
			FloatingViewHelper.getInstance().attach(this);
		
		// The back view is optional in layouts. When present it gets press feedback and a touch
		// area enlarged by 20 on each side, and it calls doBack, which subclasses may override.
		View v = findViewById(R.id.common_back);
		if(v != null) {
			PressFeedback.bindPressFeedback(v);
			PressFeedback.expandTouchAreaBy(v, 20, 20, 20, 20);
			v.setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					doBack();
				}
			});
			
		}
		
		if(!isForbiddenAnimated) {
			onBackToForeGround();
		}
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		if(AppDataCenter.isNotLogin() && getParent() == null)
			FloatingViewHelper.getInstance().detach(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LoggerTool.d("onPause", this.getClassName());
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	protected ImmersionBar mImmersionBar = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only set when the extra is present, so mTitle otherwise keeps its empty default.
		if(this.getIntent().hasExtra("com.selvavik.hltmc.title"))
			mTitle = this.getIntent().getStringExtra("com.selvavik.hltmc.title");
		
		// Used by setImmersionBar and every setContentView overload, and destroyed in onDestroy.
		mImmersionBar = ImmersionBar.with(this);
		initEvent();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImmersionBar != null)
			mImmersionBar.destroy();
		SnackBarUtil.dismissByContext(getSelfContext());
		// Cancels any running loading request and clears the loading guard, so no new loading
		// request is blocked by a stale flag.
		mStateHolder.reset();
		LoggerTool.d("onDestroy");
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
    	// Re-applied on each focus gain, which overwrites any title set through displayTitle in
    	// the meantime.
    	if(hasFocus && !TextUtils.isEmpty(mTitle)) {
    		displayTitle(mTitle);
    	}
    	super.onWindowFocusChanged(hasFocus);
	}
	
	
	@Override
	public void displayTitle(String text) {
		// Does nothing when the layout lacks common_title_text or that view is not a TextView.
		View v = this.findViewById(R.id.common_title_text);
		if(v != null && v instanceof TextView) {
			TextView tv = (TextView)v;
			tv.setText(text);
		}
	}
	
	/**
	 * 默认点击时的行为
	 */
	protected void doBack() {
		this.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 10103 and 10104 are forwarded to the Tencent SDK together with the
		// share manager's listener. The listener is reset right after, so it serves a single
		// result.
		if(requestCode == 10103 || requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, ThirdPartyPayShareManager.getInstance().getQqShareListener());
			ThirdPartyPayShareManager.getInstance().resetQqShareListener();
		}
	}
	
	public void onLoginSuccessBySpecialUrl(String url) {
	  //登录成功后执行的回调url
		ModuleManager.getInstance().canHandleScheme(url, getSelfContext());
	}
	
	@Override
	public void onSecurityVerifySuccessBySpecialUrl(String url) {
	  //安全验签成功之后执行的回调地址
		ModuleManager.getInstance().canHandleScheme(url, getSelfContext());
	}

	protected Dialog confirmDialog;
	
	/**
	 * 显示带确定和取消按钮的对话框
	 */
	public void showConfirmAndCancelDialog(final String title, final String content, final CharSequence text0, final View.OnClickListener listener0, final CharSequence text1, final View.OnClickListener listener1, final DialogInterface.OnCancelListener cancelListener) {
		// Empty content shows nothing; otherwise this delegates to the full overload with style 3.
		if(TextUtils.isEmpty(content)) 
			return;
		
		showConfirmAndCancelDialog(title, content, text0, listener0, text1, listener1, cancelListener, 3);
	}
	
	@Override
	public void showDialog(Dialog confirmDialog) {
		if(this.confirmDialog != null)
			this.confirmDialog.dismiss();
		this.confirmDialog = confirmDialog;
		this.confirmDialog.show();
	}
	
	public void showErrorDialog(final String content, final DialogInterface.OnDismissListener listener) {
		if(TextUtils.isEmpty(content)) 
			return;
		DialogUtils.showMessageDialog(this.getSelfContext(), content, listener);
	}
	
	/**
	 * Only a currently showing dialog is dismissed first. createConfirmAndCancelDialog also stores
	 * its result in confirmDialog, so a null result leaves nothing shown and the field null.
	 */
	public void showConfirmAndCancelDialog(final String title, final String content, final CharSequence text0, final View.OnClickListener listener0, final CharSequence text1, final View.OnClickListener listener1, final DialogInterface.OnCancelListener cancelListener, final int style) {
		if(TextUtils.isEmpty(content)) 
			return;
		if(confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
		
		confirmDialog = createConfirmAndCancelDialog(title, content, text0, listener0, text1, listener1, cancelListener, style);
		if(confirmDialog == null)
			return;
		confirmDialog.show();
	}
	
	public void startRequest(BackgroundTaskCallback callback, String methodName) {
		// Even without a loading indicator, this goes through the single-loading guard, so the
		// call is dropped while another loading request is running.
		startRequest(callback,false, methodName);
	}
	
	public void startRequest(BackgroundTaskCallback callback, boolean showLoading, String methodName) {
		mStateHolder.startLoadingRequest(callback,showLoading, methodName);
	}
	
	public void startMultipleRequest(BackgroundTaskCallback callback, String methodName) {
		// Skips the guard: each call builds a new SingleRequestTask and does not check for tasks
		// already running.
		mStateHolder.startSingleRequest(callback, methodName);
	}
	
	
	
	public Dialog createLoadingDialog(String msg, boolean cancelAble, DialogInterface.OnCancelListener cancelListener) {
		return DialogUtils.createLoadingDialog(msg, this, cancelAble, cancelListener);
	}
	
	public Dialog createConfirmAndCancelDialog(String title, String content, CharSequence text0, View.OnClickListener listener0, CharSequence text1, View.OnClickListener listener1, DialogInterface.OnCancelListener cancelListener, int ratio) {
		confirmDialog = DialogUtils.createConfirmAndCancelDialog(this, title, content, text0, listener0, text1, listener1, cancelListener, ratio);
		return confirmDialog;
	}
	
	@Override
	public Dialog getDialog() {
		return confirmDialog;
	}
	
	
	RequestStateHolder mStateHolder = new RequestStateHolder();
	
	
	/**
	 * 显示loading
	 */
	protected void loading() {
	}
	
	/**
	 * 关闭loading 
	 */
	protected void loadingComplete() {
	}
	
	/**
	 * Keeps the loading flag that makes startLoadingRequest ignore calls while a request is in
	 * flight. cancelLoading clears it when the task finishes, when it is cancelled, or when the
	 * activity is destroyed.
	 */
	private class RequestStateHolder {
		private LoadingRequestTask loadingTask;
		private boolean loading = false;
		
		public void startSingleRequest(BackgroundTaskCallback<HttpResponse2> callback, String methodName){
			SingleRequestTask task = new SingleRequestTask(callback, methodName);
			putAsyncTask(task);
			task.safeExecute(new Void[0]);
		}
		
		
		public void cancelLoading() {
			if(loadingTask != null) {
				loadingTask.cancel(true);
				loadingTask = null;	
			}
			// Cleared even when no task exists, so reset and cancelLoading are harmless when idle.
			loading = false;
		}
		
		public void startLoadingRequest(BackgroundTaskCallback<HttpResponse2> callback, boolean showLoading,String methodName) {
			if(!loading) {
				loading = true;
				loadingTask = new LoadingRequestTask(callback, showLoading ,methodName);
				loadingTask.safeExecute(new Void[0]);
			}
		}
		
		public void reset() {
			cancelLoading();
		}
	}
	
	
	private class LoadingRequestTask extends SafeAsyncTask<Void, Void, HttpResponse2> {
		private BackgroundTaskCallback<HttpResponse2> callback;
		private String requestKey = null;
		private boolean showLoading = false;
		
		
		public LoadingRequestTask(BackgroundTaskCallback<HttpResponse2> callback, boolean showLoading,String methodName) {
			// The superclass name and flag depend on showLoading. With an indicator they are
			// always "" and false. Without one the name is methodName (or "" when null), and the
			// flag is true only for a non-empty name. Example: showLoading false with "getUser"
			// gives ("getUser", true); showLoading true gives ("", false).
			super(getSelfContext(), (!showLoading && methodName != null) ? methodName : "", true, (!showLoading && !TextUtils.isEmpty(methodName)));
			this.callback = callback;
			this.showLoading = showLoading;
			this.requestKey = methodName;
		}

		@Override
		protected void onPostExecute(HttpResponse2 result) {
			super.onPostExecute(result);			
			// Clears the guard before the callback runs, so the callback can start another loading
			// request without it being ignored.
			mStateHolder.cancelLoading();
			
			if(showLoading)
				PageIdActivity.this.loadingComplete();
			
			callback.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Also clears the guard. loadingComplete is only called from onPostExecute.
			mStateHolder.cancelLoading();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if(showLoading)
				PageIdActivity.this.loading();
			callback.onPreExecute();
		}
		
		@Override
		public void verify(String token) {
			// After the superclass handles verification, the same callback and key are submitted
			// again as a new task, keeping the showLoading choice.
			super.verify(token);
			if(showLoading)
				PageIdActivity.this.startRequest(callback, showLoading, requestKey);
			else	
				PageIdActivity.this.startRequest(callback, requestKey);
		}

		@Override
		public void voice(String key) {
			// Same resubmission as verify, done after the superclass handles the voice callback.
			super.voice(key);
			if(showLoading)
				PageIdActivity.this.startRequest(callback, showLoading, requestKey);
			else	
				PageIdActivity.this.startRequest(callback, requestKey);
		}
		
		@Override
		protected HttpResponse2 doInBackground(Void... params) {
			return callback.doInBackground();
		}
	}
	
	/**
	 * Like LoadingRequestTask, but with no guard and no loading()/loadingComplete() calls.
	 * methodName goes to the superclass unchanged, with the flag true only when it is non-empty.
	 */
	private class SingleRequestTask extends SafeAsyncTask<Void, Void, HttpResponse2> {
		private BackgroundTaskCallback<HttpResponse2> callback;
		private String requestKey = null;
		
		
		public SingleRequestTask(BackgroundTaskCallback<HttpResponse2> callback, String methodName) {
			super(getSelfContext(), methodName, true, !TextUtils.isEmpty(methodName));
			this.callback = callback;
			this.requestKey = methodName;
		}

		@Override
		protected void onPostExecute(HttpResponse2 result) {
			super.onPostExecute(result);
			callback.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			callback.onPreExecute();
		}
		
		@Override
		public void verify(String token) {
			super.verify(token);
			// Resubmits through startMultipleRequest, so the retry runs independently of any other
			// task.
			PageIdActivity.this.startMultipleRequest(callback, requestKey);
		}

		@Override
		public void voice(String key) {
			super.voice(key);
			PageIdActivity.this.startMultipleRequest(callback, requestKey);
		}
		
		@Override
		protected HttpResponse2 doInBackground(Void... params) {
			return callback.doInBackground();
		}
	}
	
	
	
	@Override
	public Handler getNotifyHandler() {
		// A listener is generated on each call to getNotifyHandler and captured by the handler
		// returned from that call.
		final MessageListener listener = generatePageNotifyListener();
		return new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				
				// Message 40001 finishes the activity, and the listener still receives it
				// afterwards. Returning false lets the Handler's own handleMessage run as well.
				if(msg.what == 40001) {
					PageIdActivity.this.finish();
				}
				if(listener != null) {
					listener.onMessage(msg.what, msg.getData());
				}
				return false;
			}
		});
	}
	
	/**
	 * Only stored and returned here; nothing else in this class reads it.
	 */
	private boolean isScreenShotEnable = true;
	public boolean isScreenShotEnable() {
		return isScreenShotEnable;
	}
	
	@Override
	public void setScreenShotEnable(boolean screenShotEnable) {
		isScreenShotEnable = screenShotEnable;
	}
	
	public ImmersionBar getImmersionBar() {
		return mImmersionBar;
	}

	protected void setImmersionBar() {
		setImmersionBar(R.color.color_ffffff);
	}

	/**
	 * Requires mImmersionBar from onCreate. It sets fit-system-windows, the given status-bar
	 * colour and dark status-bar icons, then init applies them.
	 */
	protected void setImmersionBar(@ColorRes int color) {
		mImmersionBar.fitsSystemWindows(true);
		mImmersionBar.statusBarColor(color);
		mImmersionBar.statusBarDarkFont(true);
		mImmersionBar.init();
	}

	@Override
	public void setContentView(View view) {
		// Both plain overloads apply the default white immersive style, so subclasses get it just
		// by setting content.
		super.setContentView(view);
		setImmersionBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		setImmersionBar();
	}

	/**
	 * The non-immersive branch sets only a white bar colour, without fitsSystemWindows or dark
	 * icons.
	 */
	public void setContentView(int layoutResID, boolean isImmersive) {
		super.setContentView(layoutResID);
		if (isImmersive) {
			setImmersionBar();
		} else {
			mImmersionBar.barColor(R.color.color_ffffff);
			mImmersionBar.init();
		}
	}

	public void setContentView(View view, boolean isImmersive) {
		super.setContentView(view);
		if (isImmersive) {
			setImmersionBar();
		} else {
			mImmersionBar.barColor(R.color.color_ffffff);
			mImmersionBar.init();
		}
	}

	/**
	 * Same as the plain overload but with a status-bar colour chosen by the caller.
	 */
	public void setContentView(int layoutResID, @ColorRes int color) {
		super.setContentView(layoutResID);
		setImmersionBar(color);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params, boolean isImmersive) {
		super.setContentView(view, params);
		if (isImmersive) {
			setImmersionBar();
		} else {
			mImmersionBar.barColor(R.color.color_ffffff);
			mImmersionBar.init();
		}
	}
	
}
