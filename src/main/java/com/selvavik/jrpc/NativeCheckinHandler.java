/*
 * Serves three bridge calls for check-in data: checking whether a module's config has an update,
 * running a web request driven by that config, and dropping a module's stored requests. handle
 * picks the branch by comparing the method name with NativeMethodNames fields, and each branch
 * answers through the ResultCallback, with errors built from a code and message pair. A web
 * request first gets a config JSON, either from fetchConfig when checkUpdate is "true" or from the
 * local copy otherwise. Only then does startRequest build a CheckinRequest and SessionTask,
 * registered under activity.hashCode(), the key release later frees.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import app.http.parser.SessionTask;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.httpdata.checkin.ModuleUpdateInfo;
import com.selvavik.utility.checkin.CheckinDataManager;
import com.selvavik.utility.checkin.CheckinDataManager.ConfigCallback;
import com.selvavik.utility.checkin.CheckinTaskFinishedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NativeCheckinHandler extends ActivityHandler {

    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this handler; it is handed to every fetchConfig call.
     */
    private Handler uiHandler = new Handler();

    public NativeCheckinHandler(Activity activity) {
        super(activity);
    }

    @Override
    public void reload() {
    }
    
    /**
     * Removes every stored request for the given module through CheckinDataManager and sends no
     * reply on success. Only a null or empty parameter map produces a reply, the -1002 error. Both
     * paths return true, so handle treats the call as consumed.
     */
    private boolean clearSession(Map<String, Object> parameter, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "clearNativeWebSession"));
        if (parameter != null && !parameter.isEmpty()) {
            String module = MapUtil.getStringValue(parameter, "module");
            String session = MapUtil.getStringValue(parameter, "session");
            
            CheckinDataManager.getInstance().removeRequestsByModule(module);
            return true;
        }
        // 参数错误
        if (callback!= null) {
            callback.onResult(null,  ResponseBuilder.errorFromCode(-1002));     
        }
        return true;
    }
    
    /**
     * Validates module, item and action, resolves the config JSON, then passes it with the parsed
     * params map to startRequest. A missing or empty parameter map yields -1002, and a missing
     * module, item or action yields -4003.
     */
    private boolean handleWebRequest(final Map<String, Object> parameter, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "nativeWebRequest"));
        if (parameter != null && !parameter.isEmpty()) {
            // One error map is shared by the synchronous checks and the config callbacks; each
            // failure path fills code and message just before sending it.
            final Map<String, Object> errorMap = new HashMap<String, Object>();
            final String module = MapUtil.getStringValue(parameter, "module");
            String item = MapUtil.getStringValue(parameter, "item");
            String action = MapUtil.getStringValue(parameter, "action");
            LoggerTool.d("action:" + action);
            String params = MapUtil.getStringValue(parameter, "params");
            String checkUpdate = MapUtil.getStringValue(parameter, "checkUpdate");
            final String session = MapUtil.getStringValue(parameter, "session");
            final Map<String, Object> paramMap = JsonUtil.parseMap(params);
            // TextUtils.isEmpty treats null and "" alike, so a key absent from the map fails the
            // same way as an empty value.
            if (TextUtils.isEmpty(module) || TextUtils.isEmpty(item) || TextUtils.isEmpty(action)) {
                // 参数错误
                if (callback != null) {
                    errorMap.put("code", -4003);
                    errorMap.put("message", getErrorMessage(-4003));
                    callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                }
                return true; 
            }
            boolean bCheckUpdate = false;
            // Only the text "true", in any letter case, turns on the remote check: "TRUE" fetches
            // the config, while "1" or an absent value reads the local file.
            if (!TextUtils.isEmpty(checkUpdate) && checkUpdate.equalsIgnoreCase("true")) {
                // 需要检查更新
                bCheckUpdate = true;
            }
            // With the check on, the reply depends on which ConfigCallback method fetchConfig
            // invokes: onFailure gives -4001, onConfigResult gives -4002, and only
            // onConfigResultWithJson carries a JSON and starts the request.
            if (bCheckUpdate) {
                // 获取配置文件
                CheckinDataManager.getInstance().fetchConfig(activity, uiHandler, new ConfigCallback() {

                    @Override
                    public void onFailure() {
                        // 配置文件不存在
                        LoggerTool.d("onConfigFileNotExists");
                        if (callback != null) {
                            errorMap.put("code", -4001);
                            errorMap.put("message", getErrorMessage(-4001));
                            callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                        }
                    }
                    
                    @Override
                    public void onConfigResultWithJson(ModuleUpdateInfo moduleupdate, boolean bNew,
                            JSONObject obj) {
                        // 加载文件成功
                        LoggerTool.d("onUpdateSuccess");
                        // bNew and the ModuleUpdateInfo are ignored here; only the JSON matters
                        // for the request.
                        startRequest(module, session, action, paramMap, callback, obj);
                    }
                    
                    @Override
                    public void onConfigResult(ModuleUpdateInfo moduleupdate, boolean bNew) {
                        // 加载文件失败
                        LoggerTool.d("OnUpdateFailed");
                        if  (callback != null) {
                            errorMap.put("code", -4002);
                            errorMap.put("message", getErrorMessage(-4002));
                            callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                        }
                    }
                },module, item, false);
            } else {
                // 不需要检查更新, 直接读取本地配置文件
                JSONObject json = CheckinDataManager.getInstance().readConfigJson(item, module);
                // A null from readConfigJson is reported with the same -4002 read error the remote
                // path uses.
                if (json != null) {
                    startRequest(module, session, action, paramMap, callback, json);
                } else {
                    // 加载文件失败
                    if  (callback != null) {
                        errorMap.put("code", -4002);
                        errorMap.put("message", getErrorMessage(-4002));
                        callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                    }
                }
            }
            // true only means the call was taken; the outcome, if any, reaches the caller later
            // through callback.
            return true;
            
        }
        // 参数错误
        if (callback!= null) {
            callback.onResult(null,  ResponseBuilder.errorFromCode(-1002));     
        }
        return true;
    }

    /**
     * Returns false for any name other than the three check-in names, and also when a branch
     * throws. The exception is only logged, so the callback then gets no reply. Names are read
     * from the non-final NativeMethodNames fields on each call.
     */
    @Override
    public boolean handle(String methodname, Map<String, Object> parameter,
            ResultCallback callback) {
        try {
            if (NativeMethodNames.checkNativeUpdateName.equals(methodname)) {
                return checkUpdate(parameter, callback);
            } else if (NativeMethodNames.nativeWebRequestName.equals(methodname)) {
                return handleWebRequest(parameter, callback);
            } else if (NativeMethodNames.clearNativeWebSessionName.equals(methodname)) {
                return clearSession(parameter, callback);
            } 
        } catch(Exception e) {
            LoggerTool.d(e.getMessage());
        }
        return false;
    }

    @Override
    public void release() {
        // Releases by activity.hashCode(), the same key startRequest registers requests under.
        CheckinDataManager.getInstance().releaseReferences(activity.hashCode());
    }

    /**
     * Fetches the config for module and item and replies with success: value "1" when fetchConfig
     * reports bNew true, "0" otherwise, carried in the map named errorMap. Failures give -4001
     * from onFailure and -4002 from onConfigResult, the variant without JSON.
     */
    private boolean checkUpdate(Map<String, Object> parameter, final ResultCallback callback) {
        LoggerTool.d(String.format("=======exectue method : %s", "checkNativeUpdate"));
        if (parameter != null && !parameter.isEmpty()) {
            String module = MapUtil.getStringValue(parameter, "module");
            String item = MapUtil.getStringValue(parameter, "item");
            final Map<String, Object> errorMap = new HashMap<String, Object>();
            // 获取配置文件
            CheckinDataManager.getInstance().fetchConfig(activity, uiHandler, new ConfigCallback() {

                @Override
                public void onFailure() {
                    // 配置文件不存在
                    LoggerTool.d("onConfigFileNotExists");
                    if (callback != null) {
                        errorMap.put("code", -4001);
                        errorMap.put("message", getErrorMessage(-4001));
                        callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                    }
                }
                
                @Override
                public void onConfigResult(ModuleUpdateInfo moduleupdate,
                        boolean bNew) {
                    // 加载文件失败
                    LoggerTool.d("OnUpdateFailed");
                    if  (callback != null) {
                        errorMap.put("code", -4002);
                        errorMap.put("message", getErrorMessage(-4002));
                        callback.onResult(null, ResponseBuilder.errorWithDetails(errorMap));
                    }
        
                }
                
                @Override
                public void onConfigResultWithJson(ModuleUpdateInfo moduleupdate,
                        boolean bNew, JSONObject obj) {
                    // 加载文件成功
                    LoggerTool.d("onUpdateSuccess");
                    if (callback != null) {
                        errorMap.put("value", bNew ? "1" : "0");
                        callback.onResult(ResponseBuilder.successMap(errorMap), null);
                    }
                }
            },module, item, false);
            return true;
        }
        // 参数错误
        if (callback!= null) {
            callback.onResult(null,  ResponseBuilder.errorFromCode(-1002));     
        }
        return true;
    }
    
    /**
     * Builds and runs one request. obtainRequest is keyed by module, session and
     * activity.hashCode(), and the config JSON is attached. A SessionTask is then created for the
     * action, with the params as its task query. The reply is left to the
     * CheckinTaskFinishedListener built from the callback and request.
     */
    private void startRequest(String module, String session, String action, Map<String, Object> parameter, final ResultCallback callback,JSONObject json) {
        CheckinRequest request = CheckinDataManager.getInstance().obtainRequest(module, session, activity.hashCode());
        request.setConfigJson(json);
        // Removes resultError and sessionError entries already in the request's session query, so
        // they do not carry into this task.
        clearErrorFields(request.getSessionQuery());
        SessionTask req=SessionTask.create(activity, action, false, request);
        req.addTaskQuery(parameter);
        req.setOnFinishedListener(new CheckinTaskFinishedListener(callback,request));
        req.safeExecute();
    }
    
    private void clearErrorFields(HashMap<String, Object> query) {
        if (query != null) {
            query.remove("resultError");
            query.remove("sessionError");
        }
    }
    
    /**
     * Maps the handler's error codes to Chinese user messages: -4003 parameter error, -4002 config
     * file read error, -4001 config file does not exist. Any other code gets the unknown-error
     * text.
     */
    private String getErrorMessage(int code) {
        switch (code) {
        case -4003:
            return "参数错误";
        case -4002:
            return "读取配置文件错误";
        case -4001:
            return "配置文件不存在";
        default:
                return "未知错误";
        }
    }

}
