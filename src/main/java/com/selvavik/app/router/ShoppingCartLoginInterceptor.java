/*
 * Login gate that applies only to the subtypes shoppingcartsort and shoppingrecommendrulesort, the
 * same two cart subtypes handleTicketModel recognises. Any other subtype continues untouched. For
 * these two, isLoginRequired() returning true continues the route; otherwise the login page opens
 * and the route continues only after a successful login.
 */
package com.selvavik.app.router;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.selvavik.utility.login.AuthManager;

/**
 * @Description: 购物车跳转时已登陆的拦截器
 */
public class ShoppingCartLoginInterceptor implements UriInterceptor {
    @Override
    public void intercept(@NonNull final RouteRequest chainer, @NonNull final InterceptorCallback callback) {

    	String type = chainer.getString("subtype");
    	// TextUtils.equals is null-safe, so a request with no subtype simply passes through.
    	if(!TextUtils.equals(type, "shoppingcartsort")&&!TextUtils.equals(type, "shoppingrecommendrulesort")){
    		callback.onContinue();
    		return;
    	}
    	//都需要判断是否登录
        boolean isLogin = ModuleManager.getInstance().isLoginRequired();
        if(isLogin){
            callback.onContinue();
            return;
        }
        final ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Intent intent, int requestCode) {
                if(isSuccess&&callback!=null){
                    callback.onContinue();
                }
            }
        };
		ModuleManager.getInstance().startPage(chainer.getContext(), AuthManager.LOGIN_GENERAL_TYPE, activityResultCallback,
				4097);

    }
}
