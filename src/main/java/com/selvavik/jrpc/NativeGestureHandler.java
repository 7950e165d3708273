/*
 * Answers four gesture-password bridge calls. Each first checks
 * GesturePasswordHelper.isGestureEnabled, then either replies at once or opens a verification or
 * setting screen whose ActivityResultCallback replies later. Every reply is a success map whose
 * "value" string encodes the outcome, so a failed verification is not reported as a bridge error.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.Cancelable;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.pay.GesturePasswordHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeGestureHandler extends ActivityHandler {
    /**
     * Cancelables that release cancels through cancelAll.
     */
    protected List<Cancelable> pendingTasks = new ArrayList<Cancelable>();

    public NativeGestureHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void reload() {

    }
    
    /**
     * Skips null entries and those whose IsCanCancel is false, but clears the whole list either
     * way.
     */
    private void cancelAll() {
        for (Cancelable cancelable : pendingTasks) {
            if (cancelable != null && cancelable.IsCanCancel()) {
                cancelable.cancel();
            }
        }
        pendingTasks.clear();
    }

    /**
     * Value codes are "3" when no gesture is set, and otherwise "1" or "0" from the verification
     * result. The SUCC, FAIL and CANCEL keys give the caller a legend of the codes.
     */
    private void confirmGesture(Map<String, Object> parameter, final ResultCallback callback) {
        final Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("SUCC", "1");
        resultMap.put("FAIL", "0");
        resultMap.put("CANCEL", "2");
        if (GesturePasswordHelper.isGestureEnabled()) {
            GesturePasswordHelper.verifyThenRun(activity, AuthManager.VERIFY_TYPE_PERSONAL_INFO, new ActivityResultCallback() {

                @Override
                public void onResult(boolean success, Intent data, int resultcode) {
                    if (success) {
                        resultMap.put("value", "1");
                    } else {
                        resultMap.put("value", "0");
                    }
                    if (callback != null) {
                        callback.onResult(ResponseBuilder.successMap(resultMap), null);
                    }
                }
            }, 4105);
        } else {
            resultMap.put("value", "3");
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        }
    }

    /**
     * Replies at once with "1" when a gesture password is enabled and "0" otherwise; no screen is
     * opened.
     */
    private void isHaveGesture(Map<String, Object> parameter, final ResultCallback callback) {
        final Map<String, Object> resultMap = new HashMap<String, Object>();
        if (GesturePasswordHelper.isGestureEnabled()) {
            resultMap.put("value", "1");
        } else {
            resultMap.put("value", "0");
        }
        if (callback != null) {
            callback.onResult(ResponseBuilder.successMap(resultMap), null);
        }
    }

    /**
     * Inverse of confirmGesture: an already enabled gesture replies "3" at once. Only when none
     * exists does it open the setting screen, replying "1" on success and "2" otherwise, the
     * CANCEL code of the legend.
     */
    private void setGesture(Map<String, Object> parameter, final ResultCallback callback) {
        final Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("SUCC", "1");
        resultMap.put("FAIL", "0");
        resultMap.put("CANCEL", "2");
        if (GesturePasswordHelper.isGestureEnabled()) {
            resultMap.put("value", "3");
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultMap), null);
            }
        } else {
            GesturePasswordHelper.openGestureSettingForResult(activity,
                    4130, 11, new ActivityResultCallback() {

                        @Override
                        public void onResult(boolean success, Intent data, int resultcode) {
                            if (success) {
                                resultMap.put("value", "1");
                            } else {
                                resultMap.put("value", "2");
                            }
                            if (callback != null) {
                                callback.onResult(ResponseBuilder.successMap(resultMap), null);
                            }
                        }
                    });
        }
    }

    /**
     * Returns true as soon as a name matches, before any asynchronous reply. Unknown names and
     * thrown exceptions give false, and an exception leaves the callback unanswered.
     */
    @Override
    public boolean handle(String methodname, Map<String, Object> parameter,
            ResultCallback callback) {
        try {
            if ("setGestureCode".equals(methodname)) {
                setGesture(parameter, callback);
                return true;
            } else if ("isHaveGestureCode".equals(methodname)) {
                isHaveGesture(parameter, callback);
                return true;
            } else if ("confirmGestureCode".equals(methodname)) {
                confirmGesture(parameter, callback);
                return true;
            } else if ("changeGestureCode".equals(methodname)) {
                changeGesture(parameter, callback);
                return true;
            }
        } catch(Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return false;
    }

    @Override
    public void release() {
        cancelAll();
    }
    
    /**
     * Same flow as confirmGesture but verifies with VERIFY_TYPE_NATIVE_CHANGE_PASSWORD. It answers
     * "1" on success, "2" on failure and "3" when no gesture is set, without the legend keys.
     */
    private void changeGesture(Map<String, Object> para, final ResultCallback callback) {
        final Map<String, Object> resultMap = new HashMap<String, Object>();
        if (GesturePasswordHelper.isGestureEnabled()) {
            GesturePasswordHelper.verifyThenRun(activity, AuthManager.VERIFY_TYPE_NATIVE_CHANGE_PASSWORD, new ActivityResultCallback() {
                
                @Override
                public void onResult(boolean success, Intent data, int resultcode) {
                    if (success) {
                        resultMap.put("value","1");
                    } else {
                        resultMap.put("value","2");
                    }
                    if (callback != null) {
                        callback.onResult(ResponseBuilder.successMap(resultMap),null);
                    }
                }
            }, 4105);
        } else {
            // 未设置密码
            resultMap.put("value", "3");
            if (callback != null) {
                callback.onResult(ResponseBuilder.successMap(resultMap),null);
            }
        }
    }
}
