package com.selvavik.hb.weex;

import android.text.TextUtils;

import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.module.HLOneApi;
import com.selvavik.jrpc.JrpcDispatcher;

import java.util.Map;

/**
 * The app's "HLOneApi" Weex module. It accepts every named method: each command goes first to the
 * native handlers an H5 page has (gathered by JrpcDispatcher), then to the handlers HLOneApi
 * registers (the page activity, the instance's plugins, the system and app-install handlers),
 * first taker wins. A method no handler takes is answered with error -32601.
 */
public class HBGJHLOneApi extends HLOneApi {

    private JrpcDispatcher dispatcher;
    private ResultCallback resultCallback;

    @Override
    protected void init() {
        super.init();
        dispatcher = new JrpcDispatcher(mActivity);
        dispatcher.prepare();
    }

    @Override
    public boolean isSupport(String method) {
        return !TextUtils.isEmpty(method);
    }

    @Override
    public boolean handlerSpecificMethod(String method, Map<String, Object> params, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        return dispatcher.handle(method, params, resultCallback);
    }

    @Override
    public void onFinish(String method, boolean handled) {
        if (!handled) {
            LoggerTool.e("HLOneApi: no handler for method " + method);
            if (resultCallback != null) {
                resultCallback.onResult(null, ResponseBuilder.errorFromCode(-32601));
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (dispatcher != null) {
            dispatcher.release();
        }
    }
}
