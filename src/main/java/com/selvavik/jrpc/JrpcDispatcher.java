package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Context;

import com.peltemex.module.bridge.ReleasableRequestHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs one bridge method outside a web page (route "nativeapi"): the same native handlers a
 * web page has are asked in the same order until one takes the method. Unknown methods answer
 * error -32601.
 */
public class JrpcDispatcher implements ReleasableRequestHandler {
    private final Context context;
    private final List<ReleasableRequestHandler> handlers = new ArrayList<>();

    public JrpcDispatcher(Context context) {
        this.context = context;
    }

    /** Creates the handlers for the context's activity; a second call does nothing. */
    public void prepare() {
        if (!handlers.isEmpty() || !(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        handlers.add(new JsBridgeHandler(activity));
        handlers.add(new LocationJsHandler(activity));
        handlers.add(new NativeCheckinHandler(activity));
        handlers.add(new CardBindHandler(activity));
        handlers.add(new NativeHandler(activity));
        handlers.add(new PayContractHandler(activity));
        handlers.add(new NativeApiHandler(activity));
        handlers.add(new NativeGestureHandler(activity));
        handlers.add(new TicketBridgeHandler(activity));
        handlers.add(new MessageJsHandler(activity));
        handlers.add(new MediaController(activity));
    }

    public boolean dispatch(Context context, String method, Map<String, Object> params, ResultCallback callback) {
        if (handle(method, params, callback)) {
            return true;
        }
        if (callback != null) {
            callback.onResult(null, ResponseBuilder.errorFromCode(-32601));
        }
        return false;
    }

    @Override
    public boolean handle(String method, Map<String, Object> params, ResultCallback callback) {
        for (ReleasableRequestHandler handler : handlers) {
            try {
                if (handler.handle(method, params, callback)) {
                    return true;
                }
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
                if (callback != null) {
                    callback.onResult(null, ResponseBuilder.errorFromCode(-32603));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void reload() {
        for (ReleasableRequestHandler handler : handlers) {
            handler.reload();
        }
    }

    @Override
    public void release() {
        for (ReleasableRequestHandler handler : handlers) {
            handler.release();
        }
        handlers.clear();
    }
}
