/*
 * Route interceptor that asks for login only on routes marked as needing auth. A route counts as
 * marked when the URI's auth parameter parses as true, the request's auth boolean is true, or its
 * lowercased product_module equals one of WeexPageExtras.PRESET_KEYS. For a marked route where
 * isLoginRequired() returns false, it starts the login page and continues the chain only after a
 * successful result. Every other case continues at once.
 */
package com.selvavik.app.router;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.host.ActivityResultCallback;
import com.selvavik.utility.login.AuthManager;

/**
 * @Description: 判断是否已登陆的拦截器
 */
public class LoginAuthInterceptor implements UriInterceptor {
	@Override
	public void intercept(@NonNull final RouteRequest chainer, @NonNull final InterceptorCallback callback) {
		final Context context = chainer.getContext();
		// The URI parameter is read first. The request's own auth field is consulted only when
		// that parameter does not parse as true.
		boolean authDefault = ParseUtils.parseBoolean(UrlParamUtils.obtainParam("auth", chainer.getUri(). toString()));
		boolean auth = authDefault;
		if (!auth) {
			auth = chainer.getBoolean("auth", false);
		}
		if (!auth) {
			String product_module = chainer.getString("product_module");
			if (!TextUtils.isEmpty(product_module)) {
				for(int i=0; i<WeexPageExtras.PRESET_KEYS.length; i++){
					// Only product_module is lowercased, so "Order" matches a preset stored as
					// "order", but a preset stored with capitals never matches.
					if (TextUtils.equals(WeexPageExtras.PRESET_KEYS[i], product_module.toLowerCase())){
						auth = true;
						break;
					}
				}
			}
		}
		boolean isLogin = ModuleManager.getInstance().isLoginRequired();
		if(!auth||isLogin){
			callback.onContinue();
			return;
		}
		final ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
			@Override
			public void onResult(boolean isSuccess, Intent intent, int requestCode) {
				// When the login result is not a success, onContinue is never called and the
				// routed page does not open.
				if(isSuccess&&callback!=null){
					callback.onContinue();
				}
			}
		};
		ModuleManager.getInstance().startPage(context, AuthManager.LOGIN_GENERAL_TYPE, activityResultCallback,
				4097);
	}
}
