/*
 * Bridges a Weex element to a native ad web view that loads ad markup or an ad URL. The "content"
 * property carries a JSON object with html or url plus id, size and close settings. The separate
 * "html" and "url" properties load raw values with default settings. initComponentHostView always
 * builds an AdWebView, and the setters cast the host view back to that type. The lifecycle and
 * layout overrides keep the base behavior and add only a debug log.
 */
package com.selvavik.weex.component;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.control.AbstractAdWebView;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.control.AdWebView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.IFComponentHolder;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import org.json.JSONObject;

public class WeexAdWebView extends WXComponent<AbstractAdWebView> {
	private static final String TAG = "HLCircleProgressComponent";

	private static final String ATTRIBUTE_HTML = "html";
	private static final String ATTRIBUTE_URL = "url";
	private static final String ATTRIBUTE_CONTENT = "content";

	public WeexAdWebView(WXSDKInstance instance, BasicComponentData basicComponentData, WXVContainer parent) {
		super(instance, parent, basicComponentData);
	}

	public WeexAdWebView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
		super(instance, parent, basicComponentData);
	}

	public WeexAdWebView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
		super(instance, parent, type, basicComponentData);
	}

	/**
	 * This and the following framework overrides only add a debug log. Most call super first and
	 * log after it; measure and onActivityBack log first and then return the base result
	 * unchanged.
	 */
	@Override
	public void addEvent(String type) {
		super.addEvent(type);
		LoggerTool.d("addEvent :  type = " + type);
	}

	@Override
	public void applyLayoutAndEvent(WXComponent component) {
		super.applyLayoutAndEvent(component);
		LoggerTool.d("applyLayoutAndEvent");
	}

	@Override
	public void bindData(WXComponent component) {
		super.bindData(component);
	}

	@Override
	public void bindHolder(IFComponentHolder holder) {
		super.bindHolder(holder);
		LoggerTool.d("bindHolder");
	}

	@Override
	protected void createViewImpl() {
		super.createViewImpl();
		LoggerTool.d("createViewImpl");
	}

	@Override
	public void destroy() {
		super.destroy();
		LoggerTool.d("destroy");
	}

	@Override
	public View getRealView() {
		return super.getRealView();
	}

	/**
	 * Logs the incoming dimensions and returns the base measurement untouched.
	 */
	@Override
	protected MeasureOutput measure(int width, int height) {
		LoggerTool.d("height:" + height + ", width :" + width);

		return super.measure(width, height);
	}

	/**
	 * Returns the base result, so back-press handling is the same as in WXComponent.
	 */
	@Override
	public boolean onActivityBack() {
		LoggerTool.d("onActivityBack");

		return super.onActivityBack();
	}

	@Override
	public void onActivityCreate() {
		super.onActivityCreate();
		LoggerTool.d("onActivityCreate");
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		LoggerTool.d("onActivityDestroy");

	}

	@Override
	public void onActivityPause() {
		super.onActivityPause();
		LoggerTool.d("onActivityPause");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LoggerTool.d("onActivityResult");
	}

	@Override
	public void onActivityResume() {
		super.onActivityResume();
		LoggerTool.d("onActivityResume");
	}

	@Override
	public void onActivityStart() {
		super.onActivityStart();
		LoggerTool.d("onActivityStart");
	}

	@Override
	public void onActivityStop() {
		super.onActivityStop();
		LoggerTool.d("onActivityStop");

	}

	@Override
	protected void onCreate() {
		super.onCreate();
		LoggerTool.d("onCreate");
	}

	@Override
	protected void onFinishLayout() {
		super.onFinishLayout();
		LoggerTool.d("onFinishLayout");
	}

	@Override
	public void readyToRender() {
		super.readyToRender();
		LoggerTool.d("readyToRender");
	}

	/**
	 * The JSON needs an "html" or "url" key; "html" wins when both are present. For example,
	 * {"html":"<p>x</p>","id":"a1","w":"320","h":"50","close":"1"} calls updateAdHtml with id
	 * "a1", close true, and the strings "320" and "50" converted by ParseUtils.parseInt.
	 */
	@WXComponentProp(name = ATTRIBUTE_CONTENT)
	public void setContent(String value) {
		LoggerTool.d(value);
		// Malformed JSON, or any failure during the update, is caught and logged.
		try {
			JSONObject jsonObject = new JSONObject(value);

			// The cast holds because initComponentHostView always creates an AdWebView.
			AdWebView webView = (AdWebView) getHostView();
			// Content with neither key returns before any field is read, leaving the current ad in
			// place.
			if (!jsonObject.has(ATTRIBUTE_HTML) && !jsonObject.has(ATTRIBUTE_URL))
				return;

			String adId = JsonUtil.getStringOrEmpty(jsonObject, "id");
			String adW = JsonUtil.getStringOrEmpty(jsonObject, "w");
			String adH = JsonUtil.getStringOrEmpty(jsonObject, "h");
			// Only the exact string "1" for "close" enables the close option in either branch
			// below.
			String adClose = JsonUtil.getStringOrEmpty(jsonObject, "close");

			// The same id, close flag and sizes go to both branches; only the load method and its
			// first argument differ.
			if(jsonObject.has(ATTRIBUTE_HTML)){
				String adHtml = JsonUtil.getStringOrEmpty(jsonObject, ATTRIBUTE_HTML);
				webView.updateAdHtml(adHtml, adId, null, "1".equals(adClose), ParseUtils.parseInt(adW), ParseUtils.parseInt(adH));
			} else {
				ViewGroup.LayoutParams params = webView.getLayoutParams();
				int height = params.height;
				String adUrl = JsonUtil.getStringOrEmpty(jsonObject, ATTRIBUTE_URL);
				webView.updateAdWithUrl(adUrl, adId, null, "1".equals(adClose), ParseUtils.parseInt(adW), ParseUtils.parseInt(adH));
			}
		} catch (Exception e) {
			LoggerTool.d("setContent error: " + e);
		}
	}


	/**
	 * Raw markup loads with no id, close disabled, and -1 for both width and height, unlike
	 * "content", where these come from the JSON.
	 */
	@WXComponentProp(name = ATTRIBUTE_HTML)
	public void setHtml(String value) {
		LoggerTool.d(value);
		try {
			AdWebView webView = (AdWebView) getHostView();
			webView.getParent();
			webView.updateAdHtml(value, null, null, false, -1, -1);
		} catch (Exception e) {
			LoggerTool.d("setHtml error: " + e);
		}
	}

	/**
	 * Mirrors setHtml for a URL, with the same default id, close flag and size arguments.
	 */
	@WXComponentProp(name = ATTRIBUTE_URL)
	public void setUrl(String value) {
		LoggerTool.d(value);
		try {
			AdWebView webView = (AdWebView) getHostView();
			webView.getParent();
			webView.updateAdWithUrl(value, null, null, false, -1, -1);
		} catch (Exception e) {
			LoggerTool.d("setUrl error: " + e);
		}
	}

	@Override
	public void updateAttrs(WXComponent dest) {
		super.updateAttrs(dest);
		LoggerTool.d("updateAttrs");
	}

	/**
	 * Every host view is an AdWebView, which the casts in the property setters depend on.
	 */
	@Override
	protected AbstractAdWebView initComponentHostView(@NonNull Context context) {
		return new AdWebView(context);
	}

	@Override
	protected void onHostViewInitialized(AbstractAdWebView host) {
		super.onHostViewInitialized(host);
		LoggerTool.d("onHostViewInitialized");
	}

	@Override
	protected void setHostLayoutParams(AbstractAdWebView container, int width, int height, int left, int right, int top, int bottom) {
		super.setHostLayoutParams(container, width, height, left, right, top, bottom);
		LoggerTool.d("setHostLayoutParams");
	}
}
