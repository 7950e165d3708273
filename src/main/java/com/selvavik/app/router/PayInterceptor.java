/*
 * Guards routes that need payment verification before they open. If the verification flag is not
 * set, the route continues. When it is set and isLoginRequired() returns true, control goes
 * straight to the gesture password check. Otherwise the login page opens first, and the gesture
 * check runs only after a successful login. GesturePasswordHelper receives the original callback
 * and the full URI, so continuing the chain is left to it.
 */
package com.selvavik.app.router;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.pay.GesturePasswordHelper;

/**
 * @Description: 支付的拦截器
 */
public class PayInterceptor implements UriInterceptor {
    @Override
    public void intercept(@NonNull final RouteRequest chainer, @NonNull final InterceptorCallback callback) {
        final Context context = chainer.getContext();
        // The URI flag counts only when its value is exactly "1". When it does not, the request's
        // boolean field is used as a fallback.
        boolean needVerifyDefault = "1".equals(UrlParamUtils.obtainParam("", chainer.getUri().toString()));
        boolean needVerify = needVerifyDefault;
        if(!needVerify){
            needVerify = chainer.getBoolean("", false);
        }
        boolean isLogin = ModuleManager.getInstance().isLoginRequired();
        if(!needVerify){
            callback.onContinue();
            return;
        }
        if(isLogin){
            GesturePasswordHelper.verifyGesturePassword(context, chainer.getUri().toString(), callback);
            return;
        }
        ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
            @Override
            public void onResult(boolean isSuccess, Intent intent, int requestCode) {
                // Unlike the login interceptors, success here does not call onContinue directly.
                // It hands the same callback to the gesture check, so both login and the gesture
                // step must pass.
                if(isSuccess){
                    GesturePasswordHelper.verifyGesturePassword(context, chainer.getUri().toString(), callback);
                }
            }
        };
        ModuleManager.getInstance().startPage(context, AuthManager.LOGIN_GENERAL_TYPE, activityResultCallback,
                4097);
    }
}
