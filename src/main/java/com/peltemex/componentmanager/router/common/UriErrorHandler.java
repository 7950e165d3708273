/*
 * Logs a failed routing request as one debug line: the message stored on the request under the
 * error-message key, or a fixed text chosen by error code, followed by the code in parentheses.
 * Success needs no action.
 */
package com.peltemex.componentmanager.router.common;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.componentmanager.core.OnCompleteListener;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.tool.log.LoggerTool;

/**
 * <pre>
 *     desc   : 统一处理错误消息,输出日志
 * </pre>
 */
public class UriErrorHandler implements OnCompleteListener {

    public static final UriErrorHandler INSTANCE = new UriErrorHandler();

    @Override
    public void onSuccess(@NonNull RouteRequest request) {

    }

    @Override
    public void onError(@NonNull RouteRequest request, int errorCode) {

        // A message set on the request takes precedence over the code-based texts below.
        String errorInfo = request.getString("com.peltemex.componentmanager.router.error.msg");

        if ( TextUtils.isEmpty(errorInfo) ) {

            // Only 404, 403 and 405 have their own texts; any other code, e.g. 500, logs the
            // generic failure text followed by "(500)".
            switch ( errorCode ) {

                case 404:{
                    errorInfo = "不支持的跳转链接";
                }break;

                case 403:{
                    errorInfo = "没有权限";
                }break;

                case 405:{

                    errorInfo = "应用内部不支持此链接";

                }break;

                default:{
                    errorInfo = "跳转失败";
                }

            }

        }

        LoggerTool.d("uriHandler" , errorInfo + "(" +  errorCode + ")" );

    }
}
