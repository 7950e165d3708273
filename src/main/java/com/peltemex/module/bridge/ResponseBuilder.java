/*
 * Builds the maps that handlers pass to ResultCallback: success maps wrap a value under "result",
 * and error maps wrap a details map under "error". Code-based errors look up a fixed message, and
 * null or empty inputs fall back to the -1003 error. checkParams reports a missing argument to the
 * callback itself.
 */
package com.peltemex.module.bridge;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ResponseBuilder {

    public static Map<String, Object> success(Object result) {
        // A null result becomes the -1003 error map instead of a success map.
        if (result == null) return errorFromCode(-1003);
        try {
            Map<String, Object> response = new HashMap<>();
            response.put("result", result);
            return response;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 只针对map
     */
    public static Map<String, Object> successMap(Map<String, Object> result) {
        // Unlike success, an empty map is rejected as well, also with the -1003 error.
        if (result == null || result.isEmpty()) return errorFromCode(-1003);
        try {
            Map<String, Object> response = new HashMap<>();
            response.put("result", result);
            return response;
        } catch (Exception ignored) {
            return null;
        }
    }


    /**
     * Sets message and errDesc to the same text. For example, -1002 gives {error: {code: -1002,
     * message, errDesc}} with that code's fixed text, and an unknown code gets the default text.
     */
    public static Map<String, Object> errorFromCode(int code) {
        try {
            Map<String, Object> errorObj = new HashMap<>();
            errorObj.put("code", code);
            errorObj.put("message", messageForCode(code));
            errorObj.put("errDesc", messageForCode(code));
            return errorWithDetails(errorObj);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public static Map<String, Object> errorWithDetails(Map<String, Object> details) {
        // The -1003 fallback cannot recurse indefinitely, because errorFromCode always hands over
        // a non-empty map.
        if (details == null || details.isEmpty()) return errorFromCode(-1003);
        try {
            Map<String, Object> response = new HashMap<>();
            response.put("error", details);
            return response;
        } catch (Exception ignored) {
            return null;
        }
    }


    /**
     * Unlike errorFromCode, this carries the caller's own message and no errDesc entry.
     */
    public static Map<String, Object> errorWithMessage(int code, String message) {
        try {
            Map<String, Object> errorObj = new HashMap<>();
            errorObj.put("code", code);
            errorObj.put("message", message);
            return errorWithDetails(errorObj);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Stops at the first null or empty argument, sends WeexPageExtras.InvalidParams to the
     * callback once and returns true. It returns false when every argument has text, and also when
     * no arguments are given.
     */
    public static boolean checkParams(ResultCallback callback,String... args) {
        boolean isParamsError = false;
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                isParamsError = true;
                callback.onResult(null, errorWithMessage(WeexPageExtras.InvalidParams.CODE,
                        WeexPageExtras.InvalidParams.MESSAGE));
                break;
            }
        }
        return isParamsError;
    }

    private static String messageForCode(int code) {
        switch (code) {
            case -32601:
                return "该方法不存在或无效";
            case -32602:
                return "无效的方法参数";
            case -32001:
                return "未登录";
            case -1002:
                return "参数为空";
            case -1003:
                return "回调参数为空";
            default:
                return "未知错误";
        }
    }


}
