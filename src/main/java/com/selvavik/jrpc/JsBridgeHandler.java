/*
 * Executes named commands that a page sends to native code, each carrying a parameter map and a
 * ResultCallback. handle matches the command string and routes it to a handler method, or forwards
 * it to ModuleManager. Replies go back through callback.onResult as either a success map or an
 * error built by ResponseBuilder, and some replies arrive later from dialogs, started activities
 * or background tasks. HTTP requests run in HttpRequestTask, and TaskRunner lets only one of them
 * run at a time; release stops it. Sharing runs in ShareTask, which builds a ShareData, optionally
 * renders a mini-program image through fillShareData and renderShareImage, then hands the result
 * to HBShare.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityHost;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.ssl.CustomSslSocketFactory;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.map.location.NavigationUtils;
import com.selvavik.activity.SelectContactActivity;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.httpdata.ShareData;
import com.selvavik.share.HBShare;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.share.platform.PlatformDingDing;
import com.selvavik.utility.ComponentEventDispatcher;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.Method2;

import app.base.task.async.SafeAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Every handler reads the host activity through the inherited activity field. A true return means
 * the command was recognised, even when the reply is an error; false from handle means an unknown
 * command or an exception thrown before a handler returned.
 */
public class JsBridgeHandler extends ActivityHandler {

	/**
	 * One runner per handler, shared by httpRequest, the running HttpRequestTask, which frees it
	 * on completion or cancellation, and release.
	 */
	protected TaskRunner taskRunner = new TaskRunner();
	
	public JsBridgeHandler(Activity activity) {
		super(activity);
	}
	//拨打电话    makePhoneCall
		private boolean dialPhone(Map<String, Object> params, ResultCallback callback) {
			if(params == null || params.isEmpty()) {
				if(callback != null) {
					callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
				}
				return true;
			}
			
			String phone = MapUtil.getStringValue(params, "number");
			
			// Uri.encode escapes every character outside letters, digits and a few marks. For
			// example "+1 23" becomes "%2B1%2023", so spaces or a '#' cannot break the tel: URI.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phone)));
			activity.startActivity(intent);
			return true;
		}
		//检查已安装的社交应用
		private void checkSocialApps(Map<String, Object> params,
				ResultCallback callback) {
			List<String> apps = new ArrayList<>();
			try {
				String appTypes = MapUtil.getStringValue(params, "type");
				// A missing "type" or the word "all" both expand to the two known tokens.
				if (TextUtils.isEmpty(appTypes)) {
					appTypes = "weixin,qq";
				} else {
					if (TextUtils.equals(appTypes, "all")) {
						appTypes = "weixin,qq";
					}
				}
				// Tokens are trimmed, so "weixin, qq" matches both branches.
				for (String appType : appTypes.split(",")) {
					if ("weixin".equals(appType.trim()) || "all".equals(appType.trim())) {
						if (Util.isWxAppInstalled(ThirdPartyPayShareManager
								.createWxApi(1))) {
							apps.add("weixin");
						}
					} else if ("qq".equals(appType.trim()) || "all".equals(appType.trim())) {
						if (AppInstallUtil.isQqInstalled(AppContext.getContext())) {
							apps.add("qq");
						}
					}
				}
			} catch (Exception e) {
				LoggerTool.e(e.getMessage());
			}
			// Joins with commas between entries, e.g. ["weixin","qq"] gives "weixin,qq". An empty
			// list gives the empty string.
			StringBuffer availableApps = new StringBuffer();
			if (apps.size() > 0) {
				for (int i = 0; i < apps.size(); i++) {
					String app = apps.get(i);
					availableApps.append(app);
					if (i < apps.size() - 1) {
						availableApps.append(",");
					}
				}
			}
			if (callback != null) {
				Map<String, Object> resultMap = new HashMap<>();
				resultMap.put("value", availableApps.toString());
				callback.onResult(ResponseBuilder.success(resultMap), null);
			}
		}
		//关闭并返回数据
		private void closeWithResult(final Map<String, Object> params,
				final ResultCallback callback) {
			// If the map is not Serializable the cast throws. The empty catch swallows it, so the
			// activity still closes, only without a result.
			try {
				Intent intent = new Intent();
				intent.putExtra(
						"NativeCommonMethodController.INTENT_EXTRA_CALLBACK_VALUE",
						(Serializable) params);
				// setResult must run before close finishes the activity, or the caller receives no
				// data.
				activity.setResult(Activity.RESULT_OK, intent);
			} catch (Exception e) {
			}
			close(params, callback);
		}
	//发送本地通知
	private boolean setLocalValue(Map<String, Object> params, ResultCallback callback) {
		
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		
		String name = MapUtil.getStringValue(params, "name");
		String value = MapUtil.getStringValue(params, "value");
		// When checkParams returns true, this method stops without sending a reply of its own.
		if (ResponseBuilder.checkParams(callback, name)) {
			return true;
		}
		if (ComponentEventDispatcher.dispatchEvent(name, value)) {
			Map<String, Object> withValue = new HashMap<>();
			withValue.put("value", "1");
			if (callback != null) {
				callback.onResult(ResponseBuilder.successMap(withValue), null);
			}
		} else {
			NotificationHelper.sendNotificationWithData(name, value);
		}
		return true;
	}
	
	//选择联系人   selectContact
	private boolean selectContacts(Map<String, Object> params, final ResultCallback callback) {
		String number = MapUtil.getStringValue(params, "maxNum");
		String preSelected = MapUtil.getStringValue(params, "selectedContacts");
		Intent intent = new Intent(this.activity, SelectContactActivity.class);
		intent.putExtra(SelectContactActivity.INTENT_EXTRA_NUMBER, TextUtils.isEmpty(number) ? 1 : ParseUtils.parseInt(number));
		
		if(!TextUtils.isEmpty(preSelected)) {
			String[] contacts = preSelected.split(",");
			intent.putExtra(SelectContactActivity.INTENT_EXTRA_SELECTED_PHONES, contacts);
		}
		// If no activity can be found, the exception is swallowed and the callback is never
		// called.
		try {
			ActivityLauncher.startForResult(this.activity, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent data, int resultCode) {
                    onContactsSelected(success, data, callback);
                }
            }, intent, 3001);
		} catch (ActivityNotFoundException e) {
		}
		return true;
	}
	
	//返回选择的联系人
	private void onContactsSelected(boolean success, Intent data, ResultCallback callback) {
		ArrayList<?> contacts = success && data != null
				? (ArrayList<?>) data.getSerializableExtra(SelectContactActivity.INTENT_EXTRA_RESULT)
				: new ArrayList<>();
		if (callback != null) {
			Map<String, Object> result = new HashMap<>();
			try {
				result.put("contacts", contacts);
				callback.onResult(ResponseBuilder.successMap(result), null);
			} catch (Exception e) {
				LoggerTool.e(e.getMessage());
			}
		}
	}
	
	//设置屏幕方向（横竖屏） setOrientation
	private boolean setOrientation(Map<String, Object> params, ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "setOrientation"));
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		String value = MapUtil.getStringValue(params, "orientation");
		if ("portrait".equals(value)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if ("landscape".equals(value)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ("auto".equals(value)) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		
		if (callback != null) {
			Map<String, Object> withValue = new HashMap<>();
			withValue.put("value", "1");
			callback.onResult(ResponseBuilder.successMap(withValue), null);
		}
		return true;
	}
	 //显示地图导航    showMapNavigation
	private void showMapNavigation(final Map<String, Object> params,
			final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "showMapNavigation"));
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return;
		}
		
		String latitude = MapUtil.getStringValue(params, "latitude");
		String longitude = MapUtil.getStringValue(params, "longitude");
		String poiname = MapUtil.getStringValue(params, "poiname");
		String mode = MapUtil.getStringValue(params, "mode");
		String title = MapUtil.getStringValue(params, "title");
		
		Map<String, Object> startLocation =(Map<String, Object>) MapUtil.getGenericValue(params, "startLocation");
		String startLocationlatitude = MapUtil.getStringValue(startLocation, "latitude");
		String startLocationlongitude = MapUtil.getStringValue(startLocation, "longitude");
		String startLocationpoiname = MapUtil.getStringValue(startLocation, "poiname");
		
		// A failed cast of "customActions" is logged and the list is treated as absent.
		ArrayList<Map<String, Object>> customActions=null;
		try {
			if (MapUtil.getValue(params, "customActions") != null) {
				customActions = (ArrayList<Map<String, Object>>) MapUtil.getValue(params, "customActions");
			}
		} catch (Exception e) {
			LoggerTool.e(e.getMessage());
		}
		
		// Latitude and longitude are checked only here, after the optional fields are read. A true
		// result ends the command with no navigation.
		if (ResponseBuilder.checkParams(callback, latitude, longitude)) {
			return;
		}
		
		final ArrayList<ItemState> items = new ArrayList<>();
		
		if (customActions != null) {
			// Each custom row replies later, when tapped, with that entry's "type" value.
			for (final Map<String, Object> item : customActions) {
				ItemState itemState = new ItemState();
				itemState.setLabel(MapUtil.getStringValue(item, "title"));
				itemState.setClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(callback != null) {
							Map<String, Object> callbackResult = new HashMap<>();
							callbackResult.put("type", MapUtil.getStringValue(item, "type"));
							callback.onResult(ResponseBuilder.successMap(callbackResult), null);
						}
					}
				});
				items.add(itemState);
			}
		}
		
		// Package presence is checked through AppInstallUtil. The captured coordinates and mode
		// are used only when the row is tapped.
		if (AppInstallUtil.isAppInstalled(AppContext.getContext(), "com.autonavi.minimap")) {
			ItemState itemState = new ItemState();
			itemState.setLabel("用高德地图导航");
			itemState.setClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NavigationUtils.navigateToAmap(AppInstallUtil.getAppName(), latitude, longitude, "0", NavigationUtils.convertMode(mode, "com.autonavi.minimap"), 
							poiname,startLocationlatitude,startLocationlongitude,startLocationpoiname);
				}
			});
			items.add(itemState);
		}
		
		if (AppInstallUtil.isAppInstalled(AppContext.getContext(), "com.baidu.BaiduMap")) {
			ItemState itemState = new ItemState();
			itemState.setLabel("用百度地图导航");
			itemState.setClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NavigationUtils.navigateToBaidu(poiname, latitude, longitude, NavigationUtils.convertMode(mode, "com.baidu.BaiduMap"),
							startLocationlatitude,startLocationlongitude,startLocationpoiname);
				}
			});
			items.add(itemState);
		}

	
		
		// The intent is built first so its resolvability can be tested. The same instance is then
		// launched on tap.
		final Intent intent = NavigationUtils.buildGoogleIntent(poiname, latitude, longitude, NavigationUtils.convertMode(mode, "com.google.android.apps.maps"));
		if (AppInstallUtil.isIntentAvailable(AppContext.getContext(), intent)) {
			ItemState itemState = new ItemState();
			itemState.setLabel("用谷歌地图导航");
			itemState.setClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity.startActivity(intent);
				}
			});
			
			items.add(itemState);
		}
		
		// The count is taken before the cancel row is added, so a single custom action is reported
		// to the page immediately.
		if (items.size() == 0) {
			NavigationUtils.navigateToAmapUri(poiname, latitude, longitude, ModuleManager.getInstance().getAppKey(), 
					null, NavigationUtils.convertMode(mode, null));
		} else if (items.size() == 1) {
			// onClick receives a null View, so every listener placed in items must ignore its
			// argument.
			items.get(0).getClickListener().onClick(null);
		} else {
			// The cancel row has no listener and is appended last, so it is the bottom entry of
			// the sheet.
			ItemState item = new ItemState();
			item.setLabel("取消");
			items.add(item);
			
			// The sheet title falls back to a fixed default when the page sends no "title".
			DialogUtils.showActionSheet(items, TextUtils.isEmpty(title)?"选择地图类型":title, null);
		}
	}
	
	@Override
	public boolean handle(String cmd, Map<String, Object> params, ResultCallback callback) {
		try {
			if (NativeMethodNames.alertName.equals(cmd)) {//弹出窗口 
				return showAlertDialog(params, callback);
			} else if (NativeMethodNames.confirmName.equals(cmd)) {//弹出确认
				return showConfirmDialog(params, callback);
			}else if (NativeMethodNames.postNotificationName.equals(cmd)) {//发送通知  NativeAPI.postNotification
				return setLocalValue(params, callback);
			}else if (NativeMethodNames.selectContactName.equals(cmd)) {//选择联系人 
				return selectContacts(params, callback);
			}else if (NativeMethodNames.scanBarcodeName.equals(cmd)) {//调用二维码扫描功能
				return scanBarcode(params, callback);
			}else if (NativeMethodNames.logoutName.equals(cmd)) {//登出
				return delegateToModule(params, callback);
			}else if (NativeMethodNames.loginName.equals(cmd)) {//登陆  
				return login(params, callback);
			}else if (NativeMethodNames.sharePageName.equals(cmd)) {//分享
				return sharePage(params, callback);
			}else if (NativeMethodNames.startWebPayName.equals(cmd)) {//支付 
				startWebPay(params, callback);
				return true;
			}else if (NativeMethodNames.closeName.equals(cmd)) {
				close(params, callback);
				return true;
			}else if (NativeMethodNames.setOrientationName.equals(cmd)) {
				return setOrientation(params, callback);
			}else if (NativeMethodNames.makePhoneCallName.equals(cmd)) {
				return dialPhone(params, callback);
			}else if(NativeMethodNames.createHttpRequestName.equals(cmd)) {
				return httpRequest(params, callback);
			}else if("setScreenshotEnable".equals(cmd)) {
				return setScreenshotEnable(params, callback);
			}else if("showMapNavigation".equals(cmd)) {
				showMapNavigation(params, callback);
				return true;
			}else if("closeWithResult".equals(cmd)) {
				closeWithResult(params, callback);
				return true;
			}else if("checkSocialAppsInit".equals(cmd)) {
				checkSocialApps(params, callback);
				return true;
			}else {//未知指令
				return false;
			}
		} catch (Exception e) {
			LoggerTool.d(e.getMessage());
		}
		return false;
	}

	  //分享页面 
	public boolean sharePage(Map<String, Object> params, final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "sharePage"));
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		MapUtil.getMap(params, "smallApp");
		MapUtil.getStringValue(params, "shareId");
		new ShareTask(activity, params, callback).safeExecute();
		return true;
	}
	
	//支付
	public void startWebPay(Map<String, Object> params, final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "startWebPay"));
		ModuleManager.getInstance().dispatchEvent(NativeMethodNames.startWebPayName, params, callback);
	}
	//扫描二维码
	public boolean scanBarcode(Map<String, Object> params, final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "scanBarcode"));
		return ModuleManager.getInstance().dispatchEvent(NativeMethodNames.scanBarcodeName, params, callback);
	}
	
	//登出
	public boolean delegateToModule(Map<String, Object> params, final ResultCallback callback) {
		return ModuleManager.getInstance().dispatchEvent(NativeMethodNames.logoutName, params, callback);
	}
	
	//登陆
	public boolean login(Map<String, Object> params, final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "login"));
		final Map<String, Object> result = new HashMap<>();
		result.put("SUCC", "1");
		result.put("FAIL", "0");
		result.put("CANCEL", "2");
		if (ModuleManager.getInstance().isLoginRequired()) {
			LoggerTool.i("已经登陆了,不需要重复登陆");
			if (callback != null) {
				result.put("value", "1");
				callback.onResult(ResponseBuilder.successMap(result), null);
			}
		} else {
			ModuleManager.getInstance().startPage(this.activity, AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {
				
				@Override
				public void onResult(boolean success, Intent callbackData, int requestCode) {
					if (callback != null) {
						// This path sets only "1" or "0", based on the success flag of the started
						// page.
						result.put("value", success?"1":"0");
						callback.onResult(ResponseBuilder.successMap(result), null);
					}
				}
			}, 3003);
			
		}
		
		return true;
	}

	//设置截屏是否允许 setScreenShotEnable
	public boolean setScreenshotEnable(Map<String, Object> params, ResultCallback callback) {
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		String value = MapUtil.getStringValue(params, "value");
		if(TextUtils.isEmpty(value)) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}

		Activity activity = this.activity;
		if(activity != null && activity instanceof ActivityHost) {
			ActivityHost host = (ActivityHost)activity;
			host.setScreenShotEnable(TextUtils.equals(value, "1"));
		}
		
		return true;
	}
	 //发送http请求 createHttpRequest
	public boolean httpRequest(Map<String, Object> params, final ResultCallback callback) {
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		String url = MapUtil.getStringValue(params, "url");
		String type = MapUtil.getStringValue(params, "method");
		
		if(TextUtils.isEmpty(url) || TextUtils.isEmpty(type)){
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		
		// While another request is running, start returns without doing anything, so this callback
		// is never called.
		taskRunner.start(params, callback);
		return true;
	}

	/**
	 * Does nothing when the activity is hosted inside a parent activity. NativeBaseActivity closes
	 * through its bottom-sheet routine, and any other activity is finished directly.
	 */
	public void close(Map<String, Object> params, ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "close"));
		String animate = MapUtil.getStringValue(params, "forbiddenanimated");
		if(activity.getParent() != null) {
			return;
		}
		
		if (activity instanceof NativeBaseActivity) {
			NativeBaseActivity baseActivity = (NativeBaseActivity) activity;
			baseActivity.doBottomSheetClose();
		} else {
			activity.finish();
		}
		// Only the exact string "1" in "forbiddenanimated" turns the close animation off.
		if(!TextUtils.isEmpty(animate) && TextUtils.equals(animate, "1")) {
			ActivityLauncher.disableAnimation();
		}
	}
	
	/**
	 * 确认框   confirm
	 * @param params {title 标题; message 消息; yes_btn_text 确认按钮文字; no_btn_text 取消按钮文字; yes_btn_backgroundcolor 确认按钮背景色}
	 * @param callback 返回确认框状态
	 */
	public boolean showConfirmDialog(Map<String, Object> params, final ResultCallback callback) {
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		String title = MapUtil.getStringValue(params, "title");
		String message = MapUtil.getStringValue(params, "message");
		// noButtonText holds the "yes_btn_text" value and is paired with the listener that reports
		// "1". cancelButtonText holds "no_btn_text" and is paired with the one that reports "0".
		String noButtonText = MapUtil.getStringValue(params, "yes_btn_text");
		String cancelButtonText = MapUtil.getStringValue(params, "no_btn_text");	
		String noButtonBackgroundColor = MapUtil.getStringValue(params, "yes_btn_backgroundcolor");	
		
		// All three listeners write into the same map, so each reply carries only the last "value"
		// written.
		final Map<String, Object> result = new HashMap<>();
		result.put("NO", "0");
		result.put("YES", "1");
		result.put("CLOSE", "2");
		
		DialogUtils.showConfirmAndCancelDialog(this.activity, title, message, cancelButtonText, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				result.put("value", "0");
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
			}
		}, noButtonText, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				result.put("value", "1");
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
			}
		}, new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				result.put("value", "2");
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
			}
		}, TextUtils.isEmpty(noButtonBackgroundColor) ? Color.WHITE : ColorUtil.parseColor(noButtonBackgroundColor) );
		return true;
	}
	
	/**
	 * 提示框   alert
	 * @param params {title 标题; message 消息; btn_text 按钮文字}
	 * @param callback 返回提示框状态
	 */
	public boolean showAlertDialog(Map<String, Object> params, final ResultCallback callback) {
		if(params == null || params.isEmpty()) {
			if(callback != null) {
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		String title = MapUtil.getStringValue(params, "title");
		String message = MapUtil.getStringValue(params, "message");
		String text = MapUtil.getStringValue(params, "btn_text");
		final Map<String, Object> result = new HashMap<>();
		result.put("YES", "1");
		result.put("CLOSE", "0");
		
		DialogUtils.showConfirmDialog(this.activity, message, title, text, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				result.put("value", "1");
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
			}
		}, new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				result.put("value", "0");
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(result), null);
				}
			}
		});
		return true;
	}
	
	/**
	 * Builds a fresh client for each call: plain sockets on port 80 for http,
	 * CustomSslSocketFactory on 443 for https. A thread-safe connection manager shares the
	 * timeouts and proxy set by createHttpParams. The caller owns the client and must shut down
	 * its connection manager, as HttpRequestTask does in its finally block.
	 */
	public static final DefaultHttpClient createHttpClient(Context context) {  
		SchemeRegistry schReg = new SchemeRegistry();  
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));  
		schReg.register(new Scheme("https", new CustomSslSocketFactory(), 443));  
		HttpParams params = createHttpParams(context);
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params,  
		         schReg);  
		DefaultHttpClient client = new DefaultHttpClient(conMgr,  
		         params);  
		return client;  
	}  
	/**
	 * Shared, stateless interceptor. A response whose Content-Encoding lists "gzip" in any letter
	 * case, e.g. "gzip" or "GZIP", gets its entity wrapped in GzipEntity, and other encodings pass
	 * through unchanged. The return after the first match keeps the entity from being wrapped
	 * twice.
	 */
	protected static HttpResponseInterceptor gzipInterceptor = new HttpResponseInterceptor() {
		public void process(final HttpResponse response, final HttpContext context) throws HttpException, IOException {
			HttpEntity entity = response.getEntity();
			Header ceheader = entity == null ? null : entity.getContentEncoding();
			if (ceheader != null) {
				HeaderElement[] codecs = ceheader.getElements();
				for (int i = 0; i < codecs.length; i++) {
					if (codecs[i].getName().equalsIgnoreCase("gzip")) {
						response.setEntity( new GzipEntity(response.getEntity())); 
						return;
					}
				}
			}
		}
	};

	/**
	 * Fills the mini-program fields of share. It returns true only when the background image
	 * downloads, renders and every field is set. An empty map, a failed download or render, or any
	 * exception returns false and leaves those fields untouched. It blocks on the image download,
	 * so it is only called from ShareTask's background work.
	 */
	private boolean fillShareData(Map<String, Object> wxapp,
			ShareData share) {
		if (wxapp == null || wxapp.isEmpty()) {
			return false;
		}
		String title = MapUtil.getStringValue(wxapp, "title");
		String backUpUrl = MapUtil.getStringValue(wxapp, "backUpUrl");

		String path = MapUtil.getStringValue(wxapp, "xcxUrl");
		String appid = MapUtil.getStringValue(wxapp, "xcxAppId");
		// Raw list from the page; renderShareImage skips entries that are not maps.
		List<Map> textInfos = (List) MapUtil.getGenericValue(wxapp, "text");
		String miniProgramType = MapUtil.getStringValue(wxapp, "miniProgramType");
		String withShareTicket = MapUtil.getStringValue(wxapp, "withShareTicket");

		try {
			String backgroundImgUrl = MapUtil.getStringValue(wxapp, "background");
			Bitmap bitmap = Method2.getImageBitmap(backgroundImgUrl, false);
			if (bitmap != null) {
				bitmap = renderShareImage(activity, bitmap, textInfos);
				if (bitmap != null) {
					share.setWxMinBackUrl(backUpUrl);
					share.setWxMinImage(bitmap);
					share.setWxMinPath(path);
					share.setWxMinTitle(title);
					// The description is cleared on purpose, since the rendered image carries the
					// text.
					share.setWxMinDesc(null);
					share.setWeiXinAppId(appid);
					share.setWithShareTicket(withShareTicket);
					share.setWeiXinAppType(miniProgramType);
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Sets a 60000 ms connect timeout and a 60000 ms read timeout, i.e. 60 seconds each, plus an
	 * 8192-byte socket buffer.
	 */
	private final static HttpParams createHttpParams(Context context) {  
		final HttpParams params = new BasicHttpParams();  
		HttpConnectionParams.setConnectionTimeout(params, 60000);  
		HttpConnectionParams.setSoTimeout(params, 60000);  
		HttpConnectionParams.setSocketBufferSize(params, 8192);  
		final ConnectivityManager connManager = (ConnectivityManager) context  
				.getSystemService(Context.CONNECTIVITY_SERVICE);  
		if(connManager != null) {
			NetworkInfo info = connManager.getActiveNetworkInfo();  
			if (info != null) {  
				  
				try {  
					// Only on a non-Wi-Fi active network is the system default proxy used. It is
					// applied only if it has a host and a port other than 0 or -1. With no active
					// network, or after an exception, the params go out without a proxy.
					if (info.getType() != ConnectivityManager.TYPE_WIFI) {  
						final String proxyHost = android.net.Proxy  
								.getDefaultHost();  
						final int port = Proxy.getDefaultPort();  
						if (!TextUtils.isEmpty(proxyHost)  
								&& port != 0 && port != -1) {  
							final HttpHost proxy = new HttpHost(proxyHost, port,  
									"http");  
							params.setParameter(ConnRoutePNames.DEFAULT_PROXY,  
									proxy);  
						}  
					}  
				} catch (Exception e) {  
					e.printStackTrace();  
				}  
			} 
		}
		return params;  
	}  

	/**
	 * Replaces the wrapped entity's stream with a decompressing GZIPInputStream on every
	 * getContent call.
	 */
	static class GzipEntity extends HttpEntityWrapper {

		public GzipEntity(final HttpEntity entity) {
			super(entity);
		}

		@Override
		public InputStream getContent() throws IOException,
				IllegalStateException {
			InputStream wrappedin = wrappedEntity.getContent();
			return new GZIPInputStream(wrappedin);
		}

		@Override
		public long getContentLength() {
			// -1 means the length is unknown. The compressed length from the server does not match
			// the number of bytes the decompressing stream yields.
			return -1;
		}
	}
	
	/**
	 * Guards the single running request. running turns true in start and false only in cancel,
	 * which the task calls when it finishes or is cancelled.
	 */
	private class TaskRunner {
		private boolean running = false;
		private HttpRequestTask task;
		
		public TaskRunner() {
		}
		
		public void start(Map<String, Object> params, ResultCallback callback) {
			if(running) {
				return;
			}
			running = true;
			task = new HttpRequestTask(params, callback);
			task.safeExecute();
		}
		/**
		 * Interrupts and drops any task, then frees the slot. Calling it again, or with no task,
		 * is harmless.
		 */
		public void cancel() {
			if(task != null) {
				task.cancel(true);
				task = null;
			}
			running = false;
		}
		public void stop() {
			cancel();
		}
		
	}
	
	@Override
	public void release() {
		taskRunner.stop();
	}

	@Override
	public void reload() {
	}

	/**
	 * Sends the request off the main thread and buffers the whole body. onPostExecute then turns
	 * the response into a reply map with statusCode, and for status 200 also header and body.
	 */
	private class HttpRequestTask extends SafeAsyncTask<Void, Void, HttpResponse> {
		private Map<String, Object> params;
		private ResultCallback callback;

		DefaultHttpClient client;

		public HttpRequestTask(Map<String, Object> params, ResultCallback callback) {
			super(activity, false);
			this.params = params;
			this.callback = callback;

		}

		@Override
		protected HttpResponse doInBackground(Void... paramQueries) {
			HttpResponse response = null;
			try {
				String url = MapUtil.getStringValue(params, "url");
				String type = MapUtil.getStringValue(params, "method");
				Map<String, String> header = (Map<String, String>) MapUtil.getGenericValue(params, "header");
				String body = MapUtil.getStringValue(params, "body");

				// A new client per request; adding the interceptor makes compressed bodies arrive
				// already decompressed.
				client = createHttpClient(activity);
				client.addResponseInterceptor(gzipInterceptor);
				BasicHttpEntity entity = null;
				// getBytes uses the platform charset, UTF-8 on Android, so "héllo" sends 6 bytes
				// and the content length is counted from the same bytes.
				if (!TextUtils.isEmpty(body)) {
					entity = new BasicHttpEntity();
					entity.setContent(new ByteArrayInputStream(body.getBytes()));
					entity.setContentLength(body.getBytes().length);
				}
				HttpRequestBase request = null;

				// The method name is matched in upper case, so "post" works too. Only POST and PUT
				// carry the body.
				if (type.toUpperCase().equals("GET")) {
					request = new HttpGet(url);
				} else if (type.toUpperCase().equals("POST")) {
					request = new HttpPost(url);
					if (entity != null) {
						((HttpPost) request).setEntity(entity);
					}
				} else if (type.toUpperCase().equals("PUT")) {
					request = new HttpPut(url);
					if (entity != null) {
						((HttpPut) request).setEntity(entity);
					}
				} else if (type.toUpperCase().equals("OPTIONS")) {
					request = new HttpOptions(url);
				} else if (type.toUpperCase().equals("DELETE")) {
					request = new HttpDelete(url);
				} else if (type.toUpperCase().equals("HEAD")) {
					request = new HttpHead(url);
				}
				// Advertises gzip so the interceptor above has compressed responses to unwrap.
				// Page headers are added afterwards with addHeader, which appends rather than
				// replaces.
				request.addHeader("Accept-Encoding", "gzip");

				if (header != null) {
					Set<Map.Entry<String, String>> entrySets = header.entrySet();
					for (Map.Entry<String, String> entry : entrySets) {
						request.addHeader(entry.getKey(), entry.getValue());
					}
				}

				client.getConnectionManager().closeExpiredConnections();
				HttpResponse result = client.execute(request);
				// The body is copied into memory before the finally block shuts down the
				// connection manager; otherwise the live stream would be closed before
				// onPostExecute reads it.
				if (result.getEntity() != null) {
					result.setEntity(new ByteArrayEntity(EntityUtils.toByteArray(result.getEntity())));
				}
				response = result;
			} catch (Exception e) {
				LoggerTool.d(e);
			} finally {
				// Runs whether the request succeeded or failed, releasing this request's
				// connections.
				if (client != null) {
					client.getConnectionManager().shutdown();
				}
			}

			// Null on any exception; onPostExecute turns that into statusCode "-1".
			return response;
		}

		@Override
		protected void onPostExecute(final HttpResponse response) {
			super.onPostExecute(response);
			
			taskRunner.cancel();
			
			Map<String, Object> value = new HashMap<>();
			InputStream is = null;
			
			try {
				if (response != null) {
					int statusCode = response.getStatusLine().getStatusCode();
					value.put("statusCode", String.valueOf(statusCode));
					if (statusCode == HttpStatus.SC_OK) {
						Header[] headers = response.getAllHeaders();
		                if (null != headers && headers.length > 0) {
		                	// Headers with repeated names keep only the last value, e.g. two
		                	// Set-Cookie headers leave one entry.
		                	HashMap<String, String> headerMap = new HashMap<>();
		                	for (int i = 0; i < headers.length; i++) {
		                		Header header = headers[i];
		                		String name = header.getName();
		                		String val = header.getValue();
		                		
		                		headerMap.put(name, val);
		                	}
		                	
		                	value.put("header", headerMap);
		                }
		                
						is = response.getEntity() == null ? new ByteArrayInputStream(new byte[0]) : response.getEntity().getContent();
						
						// Copies the buffered entity in 1024-byte chunks, then decodes it as
						// UTF-8. If reading fails, the reply is still sent without "body".
						int len = 0;
						byte buf[] = new byte[1024];
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						
						try {
							while((len = is.read(buf)) != -1) {
								bos.write(buf, 0, len);
							}
							String body = new String(bos.toByteArray(), "UTF-8");
							LoggerTool.d(body);
							value.put("body", body);
						} catch(Exception e) {
							
						} finally {
							bos.close();
						}
					}
					
				} else {
					value.put("statusCode", "-1");
				}
				
				if(callback != null) {
					callback.onResult(ResponseBuilder.successMap(value), null);
				}
			} catch(Exception e) {
				
			} finally {
				if(is != null) {
					try {
						is.close();
					} catch (IOException e) {
					}
				}
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			taskRunner.cancel();
		}
	}
	/**
	 * Renders the mini-program share image offscreen. The root is 410 by 325 pixels with 10dp side
	 * padding, uses src as background, and gets one TextView per text entry. The layout is never
	 * attached to a window: it is measured exactly, laid out and drawn into a bitmap of the same
	 * size.
	 */
	private Bitmap renderShareImage(Context context, Bitmap src, List<Map> textInfos) {
		final RelativeLayout root = new RelativeLayout(context);
		final RelativeLayout.LayoutParams lpRoot = new RelativeLayout.LayoutParams(410, 325);
		root.setPadding(DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 10), 0);
		// The resource colour is set first and then replaced by the bitmap background when src is
		// present.
		root.setBackgroundColor(context.getResources().getColor(
				2131099784));
		root.setLayoutParams(lpRoot);
		
		if (src != null) {
			root.setBackgroundDrawable(new BitmapDrawable(src));
		} else {
			root.setBackgroundColor(context.getResources().getColor(
					2131099857));
		}
		
		if (textInfos != null && textInfos.size() > 0) {
			for (int i = 0; i < textInfos.size(); i++) {
				final Object object = textInfos.get(i);
				// Entries that are not maps, or that have empty "content", add nothing.
				if (object != null && object instanceof Map) {
					final Map property = (Map) object;
					String content = (String) property.get("content");
					String color = (String) property.get("color");
					String size = (String) property.get("size");
					String horizontal = (String) property.get("horizontal");
					String vertical = (String) property.get("vertical");
					if (!TextUtils.isEmpty(content)) {
						final RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						final TextView textView = new TextView(context);
						textView.setText(content);
						// Integer arithmetic: size "30" gives 20, and "31" gives 62 / 3 = 20.
						textView.setTextSize(2 * ParseUtils.parseInt(size) / 3);
						// Without a source image the page's "color" is ignored and a fixed
						// resource colour is used.
						if (src == null) {
							textView.setTextColor(context.getResources()
									.getColor(2131099784));
						} else {
							textView.setTextColor(ColorUtil.parseColor(color));
						}
						
						// Switching on a null String would throw, so a missing "horizontal" maps
						// to "" and falls to the left-aligned default.
						switch (horizontal == null ? "" : horizontal) {
						case "left":
							lpTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
							break;
							
						case "center":
							lpTextView.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
							break;
							
						case "right":
							lpTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
							break;

						default:
							lpTextView.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
							break;
						}
						// vertical 为相对高度的比例
						lpTextView.setMargins(0, (int) (ParseUtils.parseFloat(vertical) * root.getLayoutParams().height), 0, 0);
						textView.setLayoutParams(lpTextView);
						root.addView(textView);
					}
				}
			}
		}

		// 创建Bitmap
		Bitmap bitmp = Bitmap.createBitmap(root.getLayoutParams().width,
				root.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		// 使用Bitmap创建一个canvas作为在子View的canvas绘制
		Canvas canvas = new Canvas(bitmp);
		// 测量Root大小
		root.measure(
				View.MeasureSpec.makeMeasureSpec(
						root.getLayoutParams().width,
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(
						root.getLayoutParams().height,
						View.MeasureSpec.EXACTLY));
		// Layout must follow measure so each TextView has a position before the root is drawn.
		root.layout(0, 0, root.getLayoutParams().width, root.getLayoutParams().height);
		// 将Root上的子View绘制到Bitmap中
		root.draw(canvas);
		return bitmp;
	}
	   
	/**
	 * Downloads and prepares the share content in the background, then shares or reports failure.
	 * success is written in doInBackground and read in onPostExecute.
	 */
	private class ShareTask extends
	SafeAsyncTask<Void, Void, ShareData> {
		private Context context;
		private Map<String, Object> params;
		private ResultCallback callback;
		private boolean success = false;

		public ShareTask(Context context, Map<String, Object> params, ResultCallback callback) {
			super(context);
			this.context = context;
			this.params = params;
			this.callback = callback;
			try {
				boolean hasResource = false;
				String imgUrl = MapUtil.getStringValue(params, "imgUrl");
				String picImgUrl = MapUtil.getStringValue(params, "picImgUrl");
				String imageBase64 = MapUtil.getStringValue(params, "imageBase64");
				Map<String, Object> wxMinApp = MapUtil.getMap(params, "smallApp");
				// The wait indicator is considered only when an image source or a "smallApp" map
				// is present.
				if (!(TextUtils.isEmpty(imgUrl) && TextUtils
						.isEmpty(picImgUrl) && TextUtils.isEmpty(imageBase64)) 
						|| wxMinApp != null) {
					String keyUrl = null;
					if (wxMinApp != null) {
						hasResource = true;
					} else {
						// 图片未缓存时才需要显示等待框
						if (!TextUtils.isEmpty(imgUrl)) {
							// The cache key is the trimmed, URI-encoded URL. An image already
							// cached means no indicator for that source.
							keyUrl = Uri.encode(imgUrl.trim());
							hasResource = !AppDataCenter.getInstance().getCache().contains(keyUrl);
						}
						if (!hasResource && !TextUtils.isEmpty(imageBase64)) {
							hasResource = true;
						} else if (!hasResource && !TextUtils.isEmpty(picImgUrl)) {
							keyUrl = Uri.encode(picImgUrl.trim());
							hasResource = !AppDataCenter.getInstance().getCache().contains(keyUrl);
						}
					}
					
				}
				// With only text and a link, hasResource stays false and no wait indicator is
				// shown.
				this.setEnableWaitIndicator(hasResource);
			} catch (Exception e) {
				LoggerTool.d(e.getMessage());
			}
		}


		@Override
		protected void onPostExecute(ShareData result) {
			super.onPostExecute(result);
			Map<String, Object> value = new HashMap<>();
			if (!success) {
				ToastUtil.showToast("分享失败", context);
				if (callback != null) {
					value.put("value", "0");
					callback.onResult(null, ResponseBuilder.errorWithDetails(value));
				}
			} else {
				HBShare.shareWithCallback(context, result, callback);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ShareData doInBackground(Void... paramQueries) {
			String type = MapUtil.getStringValue(params, "type");
			if (TextUtils.isEmpty(type) || TextUtils.equals(type, "all")) {
				type = "weixin,weibo,pengyouquan,sms,qq,qqzone,email";
			}
			String title = MapUtil.getStringValue(params, "title");
			String desc = MapUtil.getStringValue(params, "desc");
			String link = MapUtil.getStringValue(params, "link");
			String imgUrl = MapUtil.getStringValue(params, "imgUrl");
			String shareId = MapUtil.getStringValue(params, "shareId");
			String picType = MapUtil.getStringValue(params, "picType");
			String alwayShowDialog = MapUtil.getStringValue(params, "alwayShowDialog");
			String picImgUrl = MapUtil.getStringValue(params, "picImgUrl");
			String imageBase64 = MapUtil.getStringValue(params, "imageBase64");
			Map<String, Object> wxMinApp = MapUtil.getMap(params, "smallApp");
			String[] appTypes = type.split(",");
			ShareData share = new ShareData();
			if(!TextUtils.isEmpty(alwayShowDialog) && TextUtils.equals(alwayShowDialog, "1"))	{
				share.setAlwayShowDialog(true);
			}
			List<String> pictypes = new ArrayList<>();
			// Platforms named in picType share picResult as a plain image. The others use result
			// and the link.
			if (!TextUtils.isEmpty(picType)) {
				String[] pictypesArray = picType.split(",");
				for (int i = 0; i < pictypesArray.length; i++) {
					pictypes.add(pictypesArray[i]);
				}
			}
			// result is the imgUrl image capped at 400 * 1024 = 409600 bytes. picResult is taken
			// from imageBase64 first, then picImgUrl, and falls back to result.
			byte[] result = Method2.getImgByteArray(
					imgUrl, 400 * 1024);
			
			byte[] picResult = TextUtils.isEmpty(imageBase64) ? null
					: ImageUtils.compressBytesToMaxSize(android.util.Base64.decode(imageBase64, android.util.Base64.DEFAULT), 400 * 1024);
			if (!TextUtils.isEmpty(picImgUrl) && picResult == null) {
				picResult = Method2.getImgByteArray(
						picImgUrl, 400 * 1024);
			}
			if (picResult == null) {
				picResult = result;
			}
			share.setName(shareId);
			
			try {
				boolean miniAppFilled = false;
				// A filled mini-program replaces the plain "weixin" share below, and its outcome
				// seeds success.
				if (wxMinApp != null) {
					success = fillShareData(wxMinApp, share);
					miniAppFilled = success;
				}
				byte[] resultTmp = result;
				// Each token fills only its own platform's fields, and any matched branch sets
				// success to true.
				for (String appType : appTypes) {
					// 已按小程序分享时不再设置普通微信分享
					if (("weixin".equals(appType.trim()) || "all".equals(appType.trim()))
							&& !miniAppFilled) {
						// Api type 0 when a link exists and 1 otherwise. A picType entry forces 1
						// and clears the URL.
						if (!TextUtils.isEmpty(link)) {
							share.setWeixinApiType(0);
							share.setWeixinUrl(link);
						} else {
							share.setWeixinApiType(1);
						}
						share.setWeixinTitle(title);
						share.setWeixinMsg(desc);
						if (pictypes.contains("weixin") || pictypes.contains("all")) {
							share.setWeixinApiType(1);
							share.setWeixinBytes(picResult);
							share.setWeixinUrl("");
						} else {
							share.setWeixinBytes(resultTmp);
							// The thumbnail is compressed from the same bytes as the main image.
							share.setWeixinThumbBytes(ImageUtils
									.compressBytes(resultTmp));
						}
						success = true;
					} else if (("pengyouquan".equals(appType) || "all".equals(appType))
							) {

						share.setFriendcircleTitle(title);
						share.setFriendcircleMsg(desc);
						if (!TextUtils.isEmpty(link)) {
							share.setFriendcircleUrl(link);
							share.setFriendcircleApiType(0);
						} else {
							share.setFriendcircleApiType(1);
						}
						
						if (pictypes.contains("pengyouquan")|| pictypes.contains("all")) {
							share.setFriendcircleBytes(picResult);
							share.setFriendcircleApiType(1);
							share.setFriendcircleUrl("");
						} else {
							share.setFriendcircleBytes(resultTmp);
						}
						 
						success = true;
					} else if (("sms".equals(appType) || "all".equals(appType))
							) {
						// SMS sends only the description.
						share.setSmsText(desc);
						success = true;
					} else if (("email".equals(appType) || "all".equals(appType))
							) {
						share.setMailContent(desc);
						share.setMailSubject(title);
						if (pictypes.contains("email")
								|| pictypes.contains("all")) {
							if (picResult != null) {
								// The mail image is decoded from the chosen bytes, and null bytes
								// leave it unset.
								share.setMailImg(ImageUtils
										.decodeByteArray(picResult));
							}
						} else {
							if (resultTmp != null) {
								share.setMailImg(ImageUtils
										.decodeByteArray(resultTmp));
							}
						}
						success = true;
					} else if (("qq".equals(appType) || "all"
							.equals(appType))
							) {
						
						// A missing title or description falls back to text built from an app
						// string resource.
						if (!TextUtils.isEmpty(title)) {
							share.setQqTitle(title);
						} else{
							share.setQqTitle(AppContext.getContext().getString(2131624154) + "分享");
						}
						if (!TextUtils.isEmpty(link)) {
							share.setQqShareUrl(link);
						} else {
							share.setQqShareUrl("");
						}
						if (!TextUtils.isEmpty(desc)) {
							share.setQqSummary(desc);
						} else{
							share.setQqSummary("我在@" + AppContext.getContext().getString(2131624154) + ",查看航班动态，准确快捷，很方便实用哦，你也来试试吧！");
						}

						
						// Image mode writes picResult to a local file once, only while no local
						// path is set, and clears both URLs.
						if (pictypes.contains("qq") || pictypes.contains("all")) {
							share.setQqImgShareUrl("");
							share.setQqShareUrl("");
							if(picResult !=null && picResult.length >0 && TextUtils.isEmpty(share.getQqLocalImgPath())) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(picResult, 0, picResult.length);
								String path = Method2.bitmapPath(AppContext.getContext(), bitmap, 0);
								share.setQqLocalImgPath(path);
							}
						} else {
							// Without a link, the remote image URL is cleared and the imgUrl bytes
							// are written to a local file instead.
							if (!TextUtils.isEmpty(imgUrl)) {
								share.setQqImgShareUrl(imgUrl);
								if (TextUtils.isEmpty(link)) {
									share.setQqImgShareUrl("");
									if(resultTmp !=null && resultTmp.length >0 && TextUtils.isEmpty(share.getQqLocalImgPath())) {
										Bitmap bitmap = BitmapFactory.decodeByteArray(resultTmp, 0, resultTmp.length);
										String path = Method2.bitmapPath(AppContext.getContext(), bitmap, 0);
										share.setQqLocalImgPath(path);
									}
								}
							}
						}
						success = true;
					}  else if (("qqzone".equals(appType) || "all"
							.equals(appType))
							) {
						
						if (!TextUtils.isEmpty(title)) {
							share.setQqZoneTitle(title);
						} else{
							share.setQqZoneTitle(AppContext.getContext().getString(2131624154) + "分享");
						}
						if (!TextUtils.isEmpty(link)) {
							share.setQqZoneShareUrl(link);
						} else {
							share.setQqZoneShareUrl("");
						}
						if (!TextUtils.isEmpty(desc)) {
							share.setQqZoneSummary(desc);
						} else{
							share.setQqZoneSummary("我在@" + AppContext.getContext().getString(2131624154) + ",查看航班动态，准确快捷，很方便实用哦，你也来试试吧！");
						}

						
						// Same rules as the "qq" branch, applied to the qqzone fields.
						if (pictypes.contains("qqzone") || pictypes.contains("all")) {
							share.setQqZoneImgUrl("");
							share.setQqZoneShareUrl("");
							if(picResult !=null && picResult.length >0 && TextUtils.isEmpty(share.getQqZoneLocaleImagePath())) {
								Bitmap bitmap = BitmapFactory.decodeByteArray(picResult, 0, picResult.length);
								String path = Method2.bitmapPath(AppContext.getContext(), bitmap, 0);
								share.setQqZoneLocaleImagePath(path);
							}
						} else {
							if (!TextUtils.isEmpty(imgUrl)) {
								share.setQqZoneImgUrl(imgUrl);
								if (TextUtils.isEmpty(link)) {
									share.setQqZoneImgUrl("");
									if(resultTmp !=null && resultTmp.length >0 && TextUtils.isEmpty(share.getQqZoneLocaleImagePath())) {
										Bitmap bitmap = BitmapFactory.decodeByteArray(resultTmp, 0, resultTmp.length);
										String path = Method2.bitmapPath(AppContext.getContext(), bitmap, 0);
										share.setQqZoneLocaleImagePath(path);
									}
								}
							}
						}
						
						success = true;
					} else if (("dingding".equals(appType) || "all"
							.equals(appType))) {
						// shareType is 1 with a link and 2 without one. Image mode forces 2 and
						// clears the link.
						PlatformDingDing dingDing = new PlatformDingDing();
						dingDing.setTitle(title);
						dingDing.setContent(desc);
						if (!TextUtils.isEmpty(link)) {
							dingDing.setLink(link);
							dingDing.shareType = 1;
						} else {
							dingDing.shareType = 2;
						}     	
						if (pictypes.contains("dingding") || pictypes.contains("all")) {
							dingDing.setImage(picResult);
							dingDing.shareType = 2;
							dingDing.setLink("");
						} else {
							dingDing.setImage(resultTmp);
						}
						success = true;
						share.setDingDingShare(dingDing);
					}
				}
			} catch (Exception e) {
			}
			// The ShareData is returned even after an exception, with success reflecting the
			// branches that completed.
			return share;
		}
	}
}
