/*
 * Serves two withholding-contract bridge methods. queryPayContract hands product, pay type, price,
 * loading text and loop flag to WithHoldManager, and maps its failed, success and cancel outcomes
 * to value "0", "1" or "-1". applyPayContract checks that the client app for the pay type is
 * installed, then runs one ContractTask at a time through ContractTaskController. The task asks
 * PayApi for a contract and either shows its prompt or opens its URL. Each answer map also carries
 * the legend SUCC "1", FAIL "0", CANCEL "-1".
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.base.task.async.SafeAsyncTask;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.pay.WeixinWithHoldStatus;
import com.selvavik.httpdata.pay.WithHolDing;
import com.selvavik.network.PayApi;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PayContractHandler extends ActivityHandler{

	private ContractTaskController taskController;
	
	
	public PayContractHandler(Activity a) {
		super(a);
		taskController = new ContractTaskController();
	}

	/**
	 * Returns true for the two known names even when the call ends early. It returns false for
	 * other names or when setup throws.
	 */
	@Override
	public boolean handle(String method, Map<String, Object> params,
			ResultCallback callback) {
		try{
			if("queryPayContract".equals(method)){
				queryContract(params, callback);
				return true;
			}else if("applyPayContract".equals(method)){
				applyContract(params, callback);
				return true;
			}
		}catch(Exception e){
			LoggerTool.d(e.getMessage());
		}
		return false;
	}
	
	/**
	 * Cancels any running contract task and clears the controller's started flag.
	 */
	@Override
	public void release() {
		taskController.stop();
	}
	
	//按支付类型（1支付宝，9微信，默认9）申请代扣签约，返回提示信息value:-1,0,1代表取消，失败，成功
	private void applyContract(Map<String, Object> params, final ResultCallback callback){
		// With no callback nothing runs, neither the install check nor the request.
		if(callback == null){
			return;
		}
		
		String payType = ParseUtils.getString(params, "paytype");
		String productId = ParseUtils.getString(params, "productid");
		
		// paytype defaults to "9" first, so here only a missing productid leads to error -1002.
		if(TextUtils.isEmpty(payType)){
			payType = "9";
		}
		
		if(TextUtils.isEmpty(payType)||TextUtils.isEmpty(productId)){
			callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			return;
		}
		
		Map<String, Object> jsonObject = new HashMap<String, Object>();
		jsonObject.put("SUCC", "1");
		jsonObject.put("FAIL", "0");
		jsonObject.put("CANCEL", "-1");
		
		// Type 1 checks an app by package name and type 9 the WeChat client. If it is missing, the
		// callback gets a success map with value "-1", a toast is shown and no task starts. Other
		// pay types skip the check.
		if(TextUtils.equals(payType, "1")){
			if (!AppInstallUtil.isInstalled(activity,
					"com.eg.android.AlipayGphone")) {
				// 没有安装支付宝钱包
				jsonObject.put("value", "-1");
				if(callback != null){
					callback.onResult(ResponseBuilder.successMap(jsonObject), null);
				}
				ToastUtil.showToast("手机没有安装支付宝钱包，请先安装支付宝钱包!",activity);
				return;
			}
		}else if(TextUtils.equals(payType, "9")){
			if (!Util.isWxAppInstalled(ThirdPartyPayShareManager.createWxApi(1))) {
				jsonObject.put("value", "-1");
				if(callback != null){
					callback.onResult(ResponseBuilder.successMap(jsonObject), null);
				}
				ToastUtil.showToast("手机没有安装微信客户端，请先安装微信客户端！",activity);
				return;
			}
		}
		
		// Ignored while an earlier task still runs, and in that case this call's callback is never
		// answered.
		taskController.start(callback,params);
	}
	
	private void queryContract(Map<String, Object> params, final ResultCallback callback){
		if(callback == null){
			return;
		}
		
		String payType = ParseUtils.getString(params, "paytype");
		String productId = ParseUtils.getString(params, "productid");
		String price = ParseUtils.getString(params, "price");
		String loading_msg = ParseUtils.getString(params, "loading");
		String loop = ParseUtils.getString(params, "loop");
		
		// Looping stays on unless loop is exactly "0"; a missing loop keeps it on.
		boolean withLoop = true;
		if(!TextUtils.isEmpty(loop) && loop.equals("0")){
			withLoop = false;
		}
		
		if(TextUtils.isEmpty(payType)){
			payType = "9";
		}
		
		if(TextUtils.isEmpty(payType)||TextUtils.isEmpty(productId)){
			callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			return;
		}
		
		final Map<String, Object> jsonObject = new HashMap<String, Object>();
		jsonObject.put("SUCC", "1");
		jsonObject.put("FAIL", "0");
		jsonObject.put("CANCEL", "-1");
		
		// Each of the three outcomes sets value and answers a success map, so a failure reaches
		// the caller as success with value "0".
		com.selvavik.utility.pay.WithHoldManager.getInstance().startWithHold(activity,
				productId, loading_msg, payType, new com.selvavik.utility.pay.WithHoldManager.WithHoldCallback<WeixinWithHoldStatus>() {
					@Override
					public void onFailed() {
						// Failure puts string "0", like the other branches.
						jsonObject.put("value", "0");
						if(callback != null){
							callback.onResult(ResponseBuilder.successMap(jsonObject), null);
						}
					}

					@Override
					public void onSuccess(WeixinWithHoldStatus data) {
						jsonObject.put("value", "1");
						if(callback != null){
							callback.onResult(ResponseBuilder.successMap(jsonObject), null);
						}
					}

					@Override
					public void onCancel() {
						jsonObject.put("value", "-1");
						if(callback != null){
							callback.onResult(ResponseBuilder.successMap(jsonObject), null);
						}
					}
				},withLoop,price);
		
	}
	
	/**
	 * started keeps tasks from overlapping. start runs a task only when none is active, and cancel
	 * clears both the task and the flag. cancel is called by the task's cancel listener, its
	 * onPostExecute and onCancelled, and release.
	 */
	private class ContractTaskController{
		private ContractTask task;
		
		private boolean started = false;
		
		public void start(ResultCallback callback, Map<String, Object> params) {
			if(!started){
				started = true;
				this.task = new ContractTask(callback, params);
				task.setOnCancleListener(new BaseAsyncTask.OnCancelListener() {
					@Override
					public void onCancel() {
						cancel();
					}
				});
				task.safeExecute();
			}
		}
		
		public void cancel(){
			if(task != null){
				task.cancel(true);
				task = null;
			}
			started = false;
		}
		
		public void stop(){
			cancel();
		}
		
	}
	
	private class ContractTask extends SafeAsyncTask<Void, Void, WithHolDing>{
		
        private String productId = "";
		
		private String payType = "";
		
		private String price = "";
		
		private String returnUrl = "";
		
		ResultCallback callback;

		public ContractTask(ResultCallback callback, Map<String, Object> params) {
			super(PayContractHandler.this.activity,true);
			payType = ParseUtils.getString(params, "paytype");
			if(TextUtils.isEmpty(payType)){
				payType = "9";
			}
			productId = ParseUtils.getString(params, "productid");
			price = ParseUtils.getString(params, "price");
			String loading_msg = ParseUtils.getString(params, "loading");
			returnUrl = ParseUtils.getString(params, "alipay_return_url");
			this.callback = callback;
			
			// With no loading text the wait indicator is turned off; otherwise that text is shown
			// while waiting.
			if(TextUtils.isEmpty(loading_msg)){
				setEnableWaitIndicator(false);
			}else{
				setWaitDesc(loading_msg);
			}
		}
		
		@Override
		protected void onPostExecute(WithHolDing data) {
			super.onPostExecute(data);
			// The controller is reset first, so a new apply call can start while this result is
			// handled.
			taskController.cancel();
			
			Map<String, Object> jsonObject = new HashMap<String, Object>();
			jsonObject.put("SUCC", "1");
			jsonObject.put("FAIL", "0");
			jsonObject.put("CANCEL", "-1");
			
			//code=1 先取prompt,如果prompt为空串再取url,按支付类型打开url
			if(data == null){
				// A null response answers value "0" and shows a generic failure toast.
				jsonObject.put("value", "0");
				if(callback != null){
					callback.onResult(ResponseBuilder.successMap(jsonObject), null);
				}
				ToastUtil.show("很抱歉，申请失败", getDialogContext());
				return;
			}else if(data.code== 1){
				String prompt = data.getPrompt();
				// With code 1, a non-empty prompt answers value "1" and shows the prompt; no URL
				// is opened.
				if(!TextUtils.isEmpty(prompt)){
					jsonObject.put("value", "1");
					if(callback != null){
						callback.onResult(ResponseBuilder.successMap(jsonObject), null);
					}
					ToastUtil.show(prompt, getDialogContext());
				}else{
					// With no prompt the callback is not answered here. An empty URL ends the call
					// with no answer at all. Otherwise the URL opens through the WeChat
					// OpenWebview request for type 9, or through an ACTION_VIEW intent for type 1.
					String url = data.getUrl();
					if (TextUtils.isEmpty(url))
						return;
					if(TextUtils.equals(payType, "9")){
						IWXAPI mWXApi = ThirdPartyPayShareManager
								.createWxApi(1);
						OpenWebview.Req mLaunchMiniProgramReq = new OpenWebview.Req();
						// 传递一个html url, 微信会打开这个页面
						mLaunchMiniProgramReq.url = url;
						mWXApi.sendReq(mLaunchMiniProgramReq);
					}else if(TextUtils.equals(payType, "1")){
						Uri alipayUrl = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, alipayUrl);
						PayContractHandler.this.activity.startActivity(intent);
					}
				}
			}else{
				// Any other code answers value "0" and shows the server's desc.
				jsonObject.put("value", "0");
				if(callback != null){
					callback.onResult(ResponseBuilder.successMap(jsonObject), null);
				}
				ToastUtil.show(data.desc, getDialogContext());
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			// A cancelled task also resets the controller, and its callback stays unanswered.
			taskController.cancel();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected WithHolDing doInBackground(Void... params) {
			// Runs off the main thread; a null return is reported as failure in onPostExecute.
			return PayApi.createWithHold(productId, payType, price,returnUrl);
		}
		
	}

	@Override
	public void reload() {
		
	}
}
