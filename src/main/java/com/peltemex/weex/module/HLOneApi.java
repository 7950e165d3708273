/*
 * Routes Weex commands to native handlers in a fixed order and ties those handlers to the activity
 * lifecycle. handlerWeexCommand first asks the subclass isSupport and answers error code -32602
 * when it says no. Otherwise it tries handlerSpecificMethod and, if that declines, each registered
 * ReleasableRequestHandler in turn until one returns true; onFinish then learns whether any of
 * them handled it. init fills the handler list from the host activity, the PluginInstance plugins
 * and two built-in handlers. onActivityStart reloads every handler and onActivityDestroy releases
 * them.
 */
package com.peltemex.weex.module;

import android.app.Activity;

import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.bridge.WeexBridge;
import com.peltemex.module.bridge.app.AppInstallHandler;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.PluginInstance;
import com.peltemex.weex.module.common.SystemApiHandler;

import java.util.ArrayList;
import java.util.Map;

public abstract class HLOneApi extends BaseWeexModule {

    protected Activity mActivity;

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * List order is dispatch order and the first handler returning true wins, so a host activity
     * registered in init is asked before the plugins and the system handlers.
     */
    protected ArrayList<ReleasableRequestHandler> mCommonHandlers = new ArrayList<>();

    /**
     * 判断本地是否支持
     *
     * @param method
     * @return
     */
    public abstract boolean isSupport(String method);


    /**
     * 处理单个方法
     *
     * @param method         方法名
     * @param params         参数
     * @param resultCallback 处理结果的回调
     */
    public abstract boolean handlerSpecificMethod(String method, Map<String, Object> params, ResultCallback resultCallback);


    @Override
    public void handlerWeexCommand(String method, Map<String, Object> params, ResultCallback resultCallback) {
        if (!isSupport(method)) {
            if (resultCallback != null) {
                resultCallback.onResult(null, ResponseBuilder.errorFromCode(-32602));
            }
            return;
        }

        boolean handled = handlerSpecificMethod(method, params, resultCallback);
        // When no handler accepts a supported method, this method sends no result itself; onFinish
        // receives false.
        if (!handled) {
                int handlers = mCommonHandlers.size();
                for (int i = 0; i < handlers; i++) {
                    boolean success = mCommonHandlers.get(i).handle(method, params, resultCallback);
                    if (success){
                        handled = true;
                        break;
                    }
                }
            }

        onFinish(method,handled);
    }

    public abstract void onFinish(String method, boolean handled);

    @Override
    protected void init() {
        // The Weex instance's context must be an Activity or this cast throws ClassCastException.
        mActivity = (Activity) mWXSDKInstance.getContext();
        LoggerTool.d("init");
        if(mActivity instanceof ReleasableRequestHandler){
            registerCommonWeexHandler((ReleasableRequestHandler) mActivity);
        }

        // Requires the Weex instance to be a PluginInstance; any other instance type makes this
        // cast throw.
        PluginInstance instance = (PluginInstance) this.mWXSDKInstance;
        // 把PluginInstance里面的handler全部注册
        mCommonHandlers.addAll(instance.getPlugins());
        registerCommonWeexHandler(new SystemApiHandler(mActivity));
        registerCommonWeexHandler(new AppInstallHandler(mActivity));
    }

    /**
     * Runs on every activity start. Handlers registered after init take part in reload, release
     * and dispatch in the same way.
     */
    public void initialize() {
        int handlers = mCommonHandlers.size();
        for (int i = 0; i < handlers; i++) {
            mCommonHandlers.get(i).reload();
        }
    }

    @Override
    public void invokeWeexCallback(String id, Map<String, Object> result, Map<String, Object> error) {
        if(mWXSDKInstance == null){
            return;
        }
        WeexBridge.sendEvent(mWXSDKInstance,id,result,error);
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        release();
    }

    @Override
    public void onActivityStart() {
        super.onActivityStart();
        initialize();
    }

    /**
     * 外界注册注册所有支持的方法能够以其他不同的方式处理
     *
     * @param handler
     */

    public void registerCommonWeexHandler(ReleasableRequestHandler handler) {
        mCommonHandlers.add(handler);
    }

    public void release() {
        int handlers = mCommonHandlers.size();
        for (int i = 0; i < handlers; i++) {
            mCommonHandlers.get(i).release();
        }
    }
}
