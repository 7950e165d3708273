package com.selvavik.hb.weex;

import android.text.TextUtils;

import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.module.HLOneApi;

import java.util.Map;

/**
 * The app's "HLOneApi" Weex module. It accepts every named method and has none of its own: each
 * command goes to the handlers HLOneApi registers (the page activity, the instance's plugins, the
 * system and app-install handlers), first taker wins. A method no handler takes is logged.
 */
public class HBGJHLOneApi extends HLOneApi {

    @Override
    public boolean isSupport(String method) {
        return !TextUtils.isEmpty(method);
    }

    @Override
    public boolean handlerSpecificMethod(String method, Map<String, Object> params, ResultCallback resultCallback) {
        return false;
    }

    @Override
    public void onFinish(String method, boolean handled) {
        if (!handled) {
            LoggerTool.e("HLOneApi: no handler for method " + method);
        }
    }
}
