/*
 * Receives WeChat OpenSDK callbacks. onCreate builds an IWXAPI from the app id stored under the
 * "weixin" extra and registers that id. Each incoming intent, whether at launch or in onNewIntent,
 * goes to handleIntent, which calls back onReq or onResp. Requests are ignored, and every response
 * goes to OrderPayManager.
 */
package com.selvavik.hltmc.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.utility.pay.OrderPayManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调界面
 *
 */
public class WXPayEntryActivity extends PageIdActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // String.valueOf turns a missing extra into the text "null" instead of throwing, so
        // createWXAPI and registerApp always receive a string.
        wxApi = WXAPIFactory.createWXAPI(this, String.valueOf(ModuleManager.getInstance().getExtra("weixin")));
		wxApi.registerApp(String.valueOf(ModuleManager.getInstance().getExtra("weixin")));
        wxApi.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updates the stored intent before handling it, so getIntent() stays in step with the
		// callback being processed.
		this.setIntent(intent);
        wxApi.handleIntent(intent, this);
	}


	
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		LoggerTool.d("WXPayEntryActivity" , "arg0.getType() = " + String.valueOf(resp.getType()) );
		// Each response is forwarded unfiltered, whatever its type; this activity does not call
		// finish() itself.
		OrderPayManager.handleWxPayResult(this,resp);

	}
	
}
