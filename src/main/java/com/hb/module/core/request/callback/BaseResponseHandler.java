/*
 * Adapts the HTTP layer's callbacks to a ResultCallback while parsing responses through the
 * inherited converter. convertResponse parses the body and passes it at once to the callback's
 * onSuccess. onSuccess, onCacheSuccess and onError only store the HttpResult, and onFinish hands
 * the stored result to handleResult. handleResult fills in an error body when none was parsed,
 * then routes to onDataReady or onFailure. The result field is state shared between those calls,
 * so onFinish reports whichever of them ran last.
 */
package com.hb.module.core.request.callback;

import android.text.TextUtils;

import com.hb.module.core.R;
import com.hb.module.core.http.RequestConfig;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.exception.HttpException;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.model.RequestProgress;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.callback.HttpCallback;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.exception.CustomException;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayInputStream;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponseHandler<T extends HttpResponse2> extends ResponseConverter<T>
        implements HttpCallback<T> {

    protected HttpResult<T> result;
    protected ResultCallback callback;

    public BaseResponseHandler(RequestConfig request, ResultCallback callback) {
        super(request);
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResult<T> response) {
        result = response;
    }

    @Override
    public void onCacheSuccess(HttpResult<T> response) {
        this.onSuccess(response);
    }

    /**
     * A missing response or body is replaced by an error result built from a localized message,
     * and the response's body and exception are updated to match. A result with code 1 delivers
     * its data to onDataReady; any other code goes to onFailure.
     */
    protected T handleResult(HttpResult<T> response) {
        int statusCode = 0;
        String msg = AppContext.getInstance().getString(R.string.hb_ServerExceptional);
        T result;
        if (response == null) {
            result = buildErrorResult(msg, statusCode);
            response = HttpResult.error(false, null, null, new CustomException(msg));
        } else {
            okhttp3.Response raw = response.getRawResponse();
            Throwable exception = response.getException();
            result = response.getBody();

            // With no body, the status starts at -999. An HttpException with HTTP 999 or above
            // keeps it with the network-unavailable message, 400 keeps it with the certificate
            // message, and other codes give -1 with the generic network message. A raw response
            // without an HttpException gives 0, and no raw response gives -1. For example, an
            // HttpException on a 503 response yields -1.
            if (result == null) {
                statusCode = -999;

                if (raw != null) {
                    if (exception != null && (exception instanceof HttpException)) {
                        int httpCode = raw.code();
                        if (httpCode >= 999) {
                            msg = AppContext.getInstance().getResources().getString(R.string.hb_network_unavailable);
                        } else if (httpCode == 400) {
                            msg = AppContext.getInstance().getResources().getString(R.string.hb_network_certificates_error);
                        } else {
                            msg = AppContext.getInstance().getResources().getString(R.string.hb_NetworkExceptional);
                            statusCode = -1;
                        }

                    } else {
                        statusCode = 0;
                    }
                } else {
                    statusCode = -1;
                }

                result = buildErrorResult(msg, statusCode);
            }
            // Runs whether or not a body was parsed, so a successful response also carries an
            // exception holding the default server message.
            response.setException(new Throwable(msg));
        }
        response.setBody(result);

        if (this.callback != null) {
            if (result.getCode() == 1) {
                callback.onDataReady(result.getData());
            } else {
                LoggerTool.e("http response is NOT ok, the statuscode is:" + statusCode + ", the request url is:" + response.getRawCall().request().url());
                callback.onFailure(result);
            }
        }

        return result;
    }

    @Override
    public void onFinish() {
        handleResult(result);

    }

    /**
     * The wrapped callback's onSuccess fires here, during conversion, before onFinish reports data
     * or failure.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        T result = super.convertResponse(response);

        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
        return result;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {

        if (this.callback != null) {
            this.callback.onStart(request);
        }
    }

    @Override
    public void onError(HttpResult<T> response) {
        this.result = response;
    }

    @Override
    public void uploadProgress(RequestProgress progress) {

    }

    @Override
    public void downloadProgress(RequestProgress progress) {

    }

    @Override
    public boolean intercept(HttpResult<T> response) {
        return false;
    }

    /**
     * Builds a synthetic server reply in the parser's own format and parses it, so errors come
     * back as the same result type as real responses. Parsing through the shared parser replaces
     * its previous result. The format check ignores case, so 'JSON' and 'json' both give the JSON
     * form. Any other format gives XML, which carries a fixed -999 code rather than the code
     * argument.
     */
    private T buildErrorResult(String desc, int code) {
        String format = parser.getFormat();
        String pid = MapUtil.getStringValue(request.getParams(), "pid");
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(format) && TextUtils.equals(format.toLowerCase(), "json")) {
            JSONObject json = new JSONObject();
            JSONObject res = new JSONObject();
            try {
                JSONObject hd = new JSONObject();
                hd.put("desc", desc);
                hd.put("code", code);
                hd.put("pid", pid);
                json.put("", hd);
                res.put("res", json);

            } catch (JSONException exp) {

            }
            builder.append(res.toString());
        } else {
            builder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
            builder.append("<res>");
            builder.append("<hd>");
            builder.append("<code>");
            builder.append(-999);
            builder.append("</code>");
            builder.append("<desc>");
            builder.append(desc);
            builder.append("</desc>");
            builder.append("<pid>");
            builder.append(pid);
            builder.append("</pid>");
            builder.append("</hd>");
            builder.append("</res>");
        }
        String value = builder.toString();
        parser.parse(new ByteArrayInputStream(value.getBytes()));
        return parser.getResult();
    }
}
