/*
 * Answers the bridge action "isAppInstalled" by working out a package name and reporting through
 * the callback whether that package is on the device. handle sends only that action name to
 * checkAppInstalled and returns false for any other name, so another handler can take it.
 * checkAppInstalled fills a result map and wraps it with ResponseBuilder.successMap; the result is
 * sent only when a callback is given.
 */
package com.peltemex.module.bridge.app;

import android.content.Context;
import android.text.TextUtils;

import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.bridge.ActivityAwareHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AppInstallHandler extends ActivityAwareHandler {

	private void checkAppInstalled(Map<String, Object> params,
			ResultCallback callback) {

		// The map carries the legend of the three codes (YES "1", NO "0", UNKNOWN "-1") next to
		// the "value" entry, so one reply holds both the answer and its meaning.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("YES", "1");
		map.put("NO", "0");
		map.put("UNKNOWN", "-1");

		String appName = ParseUtils.getString(params, "name");
		String packagename = null;

		// "weixin" and "alipay" map to fixed package names, and any other name falls back to the
		// "package" parameter. For example, name "alipay" ignores any "package" entry.
		if ("weixin".equals(appName)) {
			packagename = "com.tencent.mm";
		} else if ("alipay".equals(appName)) {
			packagename = "com.eg.android.AlipayGphone";
		} else {
			packagename = ParseUtils.getString(params, "package");
		}

		// A null or empty package name gives "-1" instead of "0", and it is still sent as a
		// success response.
		if (TextUtils.isEmpty(packagename)) {
			map.put("value", "-1");
			if (callback != null) {
				callback.onResult(ResponseBuilder.successMap(map), null);
			}
			return;
		}

		boolean bAppInstalled = AppInstallUtil.isAppInstalled(activity, packagename);
		map.put("value", bAppInstalled ? "1" : "0");
		if (callback != null) {
			callback.onResult(ResponseBuilder.successMap(map), null);
		}
	}

	@Override
	public void release() {

	}

	@Override
	public void reload() {

	}

	public AppInstallHandler(Context context) {
		super(context);
	}

	@Override
	public boolean handle(String actionName, Map<String, Object> params,
			ResultCallback resultCallback) {
		if ("isAppInstalled".equals(actionName)) {
			checkAppInstalled(params, resultCallback);
			return true;
		}
		return false;
	}

}
