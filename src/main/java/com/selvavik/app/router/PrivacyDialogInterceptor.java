/*
 * When AppDataCenter.isNotLogin() is true, shows ModuleManager's window and continues the route
 * only if the user confirms. Cancelling leaves the chain stopped. In any other state the route
 * continues immediately.
 */
package com.selvavik.app.router;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.hb.module.core.AppDataCenter;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActionCallback;

public class PrivacyDialogInterceptor implements UriInterceptor{


	@Override
	public void intercept(@NonNull RouteRequest chainer, @NonNull final InterceptorCallback callback) {

		ModuleManager.getInstance().isLoginRequired();
		if(AppDataCenter.isNotLogin()){
			// Precondition: in this branch the request context must be an Activity, or the cast
			// throws ClassCastException.
			ModuleManager.getInstance().showWindow((Activity) chainer.getContext(), new ActionCallback() {
				@Override
				public void onConfirm() {
					callback.onContinue();
				}
				@Override
				public void onCancel() {
				}
			});
			return;
		}

		callback.onContinue();

	}
}
