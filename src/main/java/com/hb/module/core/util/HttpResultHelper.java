/*
 * Checks server result codes: 1 is success, and any other code shows a snack bar through
 * SnackBarUtil and reports failure. checkResult and isSuccess unwrap an HttpResponse2 and return
 * false for null.
 */
package com.hb.module.core.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.widget.SnackBarUtil;

/**
 * 数据返回结果code检查的帮助类
 */
public class HttpResultHelper {
    /**
     * Returns true only for code 1; desc and context are passed to SnackBarUtil as given.
     */
    public static boolean checkResultCode(int code, @Nullable String desc, @Nullable Context context, @Nullable SnackBarUtil.ReloadCallback forceLogoutListener) {
        boolean success = false;

        switch (code) {
            case 1:
                success = true;
                break;
            // Code 999 shows a network-error bar wired to the callback when one is given,
            // otherwise a plain info bar like other failures.
            case 999:
                if (forceLogoutListener == null) {
                    SnackBarUtil.showInfo(context, desc);
                } else {
                    SnackBarUtil.showNetworkError(context, desc, forceLogoutListener);
                }
                break;
            default:
                SnackBarUtil.showInfo(context, desc);
                break;
        }

        return success;
    }

    // 验证 JSON 返回码的执行流程
    public static boolean checkResult(@Nullable HttpResponse2 response, @Nullable Context context, @Nullable SnackBarUtil.ReloadCallback forceLogoutListener) {
        if (response == null) {
            return false;
        }

        return checkResultCode(response.getCode(), response.getDesc(), context, forceLogoutListener);
    }

    public static boolean isSuccess(@Nullable HttpResponse2 response) {
        if (response == null) {
            return false;
        }

        // Unlike checkResult, shows nothing to the user.
        return response.getCode() == 1;
    }
}
