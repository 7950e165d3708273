/*
 * Runs an HTTP request described by a RequestConfig.Builder, either blocking on a worker thread or
 * asynchronously with a callback. Both paths build the config, require a "pid" parameter and get a
 * Request from RequestFactory. The blocking path also merges a parameter stored in AppDataCenter
 * under the pid value and converts the body with ResponseConverter. On an exception it returns the
 * config's result holder marked as failed instead of throwing. The async path hands responses to a
 * DefaultResponseHandler wrapping the caller's callback and returns the started request.
 */
package com.hb.module.core.http;

import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import app.http.ErrorResponseHelper;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.R;
import com.hb.module.core.request.callback.DefaultResponseHandler;
import com.hb.module.core.request.callback.ResponseConverter;
import com.hb.module.core.request.callback.ResultCallback;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpExecutor {

    @WorkerThread
    public static <T extends HttpResponse2> HttpResult<T> executeSync(RequestConfig.Builder builder) {
        // Comparing loopers detects the main thread; the call blocks, so it refuses to run there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("http request run ui thread?");
        }

        if (builder == null) {
            return null;
        }
        RequestConfig config = builder.build();
        // validateRequest returns 1 on success; any other code is turned into a log message by
        // RequestFactory.getErrorMessage.
        int code = validateRequest(config);
        if (code != 1) {
            LoggerTool.e(RequestFactory.getErrorMessage(code));
            return null;
        }

        Request request = RequestFactory.createRequest(config);

        if (request == null) {
            LoggerTool.e(RequestFactory.getErrorMessage(-10004));
            return null;
        }

        // The pid value is itself a key into AppDataCenter: if a NameValuePair is stored under it,
        // that pair becomes one more parameter, e.g. a stored pair ("a","b") adds a=b.
        String pid = request.getUrlParam("pid");
        Object pidParams = AppDataCenter.getInstance().getAttribute(pid);
        if (pidParams != null && pidParams instanceof NameValuePair) {
            NameValuePair pair = (NameValuePair) pidParams;
            request.params(pair.getName(), pair.getValue());
        }

        try {
            HttpResult<T> response = request
                            .converter(new ResponseConverter<T>(config))
                            .adapt()
                            .execute();
            return ErrorResponseHelper.fillErrorResponse(config, response);

        } catch (Exception ex) {
            LoggerTool.e(ex.getMessage());

            // The parser's current result is reused as a failed answer with code -100002 and the
            // server-error text, so callers get a non-null result instead of null; null is
            // returned only if the holder has no result.
            T holder = (T) config.getResultHolder().getResult();
            if (holder != null) {
                holder.setCode(-100002);
                holder.setDesc(AppContext.getContext().getString(R.string.hb_ServerExceptional));
                return HttpResult.success(false, holder, null, null);
            }
        }

        return null;
    }

    /**
     * Checks in order: a result holder (else -10001), then a params map containing the key pid
     * (else -10002); a pid mapped to an empty string still passes.
     */
    private static int validateRequest(RequestConfig config) {
        if (config.getResultHolder() == null) {
            return -10001;
        }

        Map<String, String> requestParams = config.getParams();
        if (requestParams == null || !requestParams.containsKey("pid")) {
            return -10002;
        }

        return 1;
    }

    /**
     * Unlike executeSync it checks neither the thread nor the result holder, but rejects an empty
     * pid. Returns null for a null builder, an empty pid or no request from RequestFactory.
     */
    public static
    <T extends HttpResponse2, Result extends Parcelable>
    Request<T, ? extends Request> executeAsync(RequestConfig.Builder builder, ResultCallback<T, Result> callback) {
        if (builder == null) {
            return null;
        }

        RequestConfig config = builder.build();
        if (TextUtils.isEmpty(MapUtil.getStringValue(config.getParams(), "pid"))) {
            LoggerTool.e("缺少 pid");
            return null;
        }

        Request request = RequestFactory.createRequest(config);
        if (request == null) {
            LoggerTool.e("wrong http method : " + config.getMethod().name());
            return null;
        }

        request.execute(
                new DefaultResponseHandler(config, callback)
        );

        return request;
    }

}
