/*
 * Puts a confirmation dialog in front of routes whose URI parameter hlo_thirdprivacy equals "2".
 * The route continues only when the user clicks the second button. Title and message come from the
 * NativePermissionManager config, and the message falls back to a built-in notice. Any other
 * parameter value continues the route immediately.
 */
package com.selvavik.app.router;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.config.NativePermissionManager;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.componentmanager.router.InterceptorCallback;
import com.peltemex.componentmanager.core.UriInterceptor;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.module.tool.dialog.DialogUtils;

public class ThirdPartyPrivacyInterceptor implements UriInterceptor {

    @Override
    public void intercept(@NonNull RouteRequest chainer, @NonNull final InterceptorCallback callback) {
        String hlo_thirdprivacy = UrlParamUtils.obtainParam("hlo_thirdprivacy", chainer.getUri().toString());
        // Only the exact value "2" triggers the dialog. An absent value, or any other value, takes
        // the else branch.
        if (!TextUtils.isEmpty(hlo_thirdprivacy) && TextUtils.equals("2",hlo_thirdprivacy)) {
            String title = NativePermissionManager.getInstance().getConfig().privacyTitle;
            String message = NativePermissionManager.getInstance().getConfig().privacyMessage;
            if (TextUtils.isEmpty(title)){
                title = "";
            }
            if (TextUtils.isEmpty(message)){
                // Built-in fallback used when the configured message is empty. It warns that the
                // user is leaving for a third-party service that may collect personal information.
                message = "您将跳转到第三方服务，可能存在收集您个人敏感信息行为，请注意查阅第三方收集使用个人信息规则及相关安全提示，谨慎提供个人敏感信息，第三方服务和责任将由第三方承担，如有问题请咨询该公司客服";
            }
            // Only the second listener continues the chain. The first does nothing, and the cancel
            // listener is null, so dismissing the dialog any other way leaves the route stopped.
            Dialog dialog= DialogUtils.createConfirmAndCancelDialog(chainer.getContext(), title, message,
            "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            },
            "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onContinue();
                }
            }, (DialogInterface.OnCancelListener) null, 3);
            // If no dialog is created, nothing is shown and the callback is never called. Blocking
            // dismissal on an outside touch makes the user answer through the buttons.
            if (dialog!=null){
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }else {
            callback.onContinue();
        }

    }
}
