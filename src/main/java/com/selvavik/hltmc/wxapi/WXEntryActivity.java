/*
 * Receives callbacks from the WeChat OpenSDK. onCreate and onNewIntent pass each incoming intent
 * to an IWXAPI, which calls back onReq for requests coming from WeChat and onResp for results of
 * calls the app made earlier. onReq turns a shown-message request into a URL and then either
 * routes it inside the running app or starts the Loading component with it. onResp sorts responses
 * by command type and forwards them to the share dialog, PendingShareManager or
 * ThirdPartyPayShareManager. Both callbacks end with finish(), except where a branch returns
 * early.
 */
package com.selvavik.hltmc.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.sharelaunch.PendingShareManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.share.HBShare;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.push.PushDispatcher;

public class WXEntryActivity extends PageIdActivity implements IWXAPIEventHandler {

	private IWXAPI wxApi = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		wxApi = ThirdPartyPayShareManager.createWxApi(1);
		// handleIntent reads the SDK extras in the intent and dispatches to onReq or onResp, with
		// this activity as the handler.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent replaces the stored intent, so later getIntent() calls see this one rather
		// than the launch intent.
		this.setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		LoggerTool.d(WXEntryActivity.class.getName(), "onReq");
		switch (req.getType()) {
			case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
				// Requests of another class under this type are skipped, but finish() still runs
				// after the switch.
				if (!(req instanceof ShowMessageFromWX.Req)) {
					break;
				}
				WXMediaMessage wxMediaMessage = ((ShowMessageFromWX.Req) req)
						.message;
				String idString = null;
				try {
					// messageExt is parsed as JSON text. A JSONException, raised for bad JSON or
					// for a missing "url" key, leaves idString null.
					idString = new JSONObject(wxMediaMessage.messageExt)
							.getString("url");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// An empty or missing URL returns here, so the finish() call below is not reached
				// on this path.
				if (TextUtils.isEmpty(idString)) {
					return;
				}
				//是否已经在运行中
				if (AppManager.getInstance().hasClassName(ModuleManager.getInstance().getHomeActivity().getName())) {
					LoggerTool.v("HBPush", "正在运行，转发至路由处理器");
					LoggerTool.d("MessageProcess", "url:" + idString);
					// When the app is already running, the URL goes straight to PushDispatcher and
					// no new screen is started.
					PushDispatcher.dispatchMessage(idString);
				} else {
					LoggerTool.v("HBPush", "未运行，开始启动Loading");
					try {
						Intent intent = new Intent();
						// Otherwise the Loading component is addressed explicitly inside this
						// app's own package and is asked for in a new task. The URL travels as the
						// intent data.
						intent.setComponent(new ComponentName(AppInstallUtil.getAppPackageName(this), "com.selvavik.hb.view.Loading"));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(Uri.parse(idString));
						startActivity(intent);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
		}
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		LoggerTool.d(WXEntryActivity.class.getName(), resp.errStr);
		switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
				// The share-dialog path needs both AppDataCenter ids to be non-empty. If either is
				// empty, the response goes to PendingShareManager instead.
				if (!TextUtils.isEmpty(AppDataCenter.accountId) && !TextUtils.isEmpty(AppDataCenter.deviceId)) {
					// The result is reduced to two codes: ERR_OK gives "0", and any other errCode
					// gives "1".
					String shareresult = resp.errCode == BaseResp.ErrCode.ERR_OK ? "0" : "1";
					HBShare.fetchAndShowShareDialog(getSelfContext(), AppDataCenter.accountId, shareresult, AppDataCenter.deviceId);
					// Both ids are cleared after use, so a later share response without new ids
					// falls through to PendingShareManager instead of reusing these.
					AppDataCenter.accountId = "";
					AppDataCenter.deviceId = "";
				} else {
					PendingShareManager.getInstance().onResponse(resp);
				}
				break;
			case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
				// This response goes both to PendingShareManager and, together with its extMsg, to
				// ThirdPartyPayShareManager. The return below skips finish().
				PendingShareManager.getInstance().onResponse(resp);
				String extData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
				HashMap<String, Object> resultData = new HashMap<>();
				resultData.put(ThirdPartyPayShareManager.WX_APP_EXTRA_DATA_KEY, extData);
				ThirdPartyPayShareManager.getInstance().notifyPayResult(resp.errCode, resultData, this);
				return;
			}
			case ConstantsAPI.COMMAND_SENDAUTH:
				if (resp instanceof SendAuth.Resp) {
					HashMap<String, Object> resultData = new HashMap<>();
					// The auth code is passed under "WeiXin_Binding_Code", together with errCode.
					resultData.put("WeiXin_Binding_Code", ((SendAuth.Resp) resp).code);
					ThirdPartyPayShareManager.getInstance().notifyPayResult(resp.errCode, resultData, this);
				}
				break;
			case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
				if (resp instanceof SubscribeMessage.Resp) {
					SubscribeMessage.Resp msgResp = (SubscribeMessage.Resp) resp;
					HashMap<String, Object> resultData = new HashMap<>();
					// All five subscribe-message fields are passed on under their own keys, with
					// errCode as the result.
					resultData.put("template_id", msgResp.templateID);
					resultData.put("scene", msgResp.scene);
					resultData.put("reserved", msgResp.reserved);
					resultData.put("action", msgResp.action);
					resultData.put("open_id", msgResp.openId);
					ThirdPartyPayShareManager.getInstance().notifyPayResult(resp.errCode, resultData, this);
				}

				break;
		}
		// Response types not listed above only close the activity.
		finish();
	}
}
