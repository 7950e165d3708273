/*
 * Handles a route request by starting an implicit ACTION_VIEW intent for the request's URI,
 * carrying over optional flags and a request code stored as fields on the request. Requests with
 * the weixinhbgj scheme are not launched here; the handler calls onContinue instead.
 */
package com.hb.module.core.router;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.common.ActivityLauncher;
import com.peltemex.componentmanager.router.common.BaseRouteHandler;

/**
 * 透传类型到 request 中的隐式 Intent，
 */

public class ActivityRouteHandler extends BaseRouteHandler {
    @Override
    protected void handleRequest(@NonNull RouteRequest request, @NonNull InterceptorCallback callback) {

        String scheme = request.getScheme();

        // The callback is null-checked despite the @NonNull annotation, so a null callback only
        // skips the onContinue call.
        if(TextUtils.equals("weixinhbgj", scheme)){
            if(callback != null){
                callback.onContinue();
            }
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(request.getUri());
        Integer integer = request.getField(Integer.class, "com.peltemex.componentmanager.router.flags");
        if(integer != null) {
            // setFlags replaces any flags on the intent rather than adding to them.
            intent.setFlags(integer);
        }
        // 透传 request_code
        Integer requestCode = request.getField(Integer.class, "com.peltemex.componentmanager.router.request_code");
        // requestCode may be null; the launcher's result goes to handleResult, which reports the
        // outcome through the callback.
        handleResult(request, callback, ActivityLauncher.DEFAULT.startActivity(request, request.getContext(), intent, requestCode, false));
    }

}
