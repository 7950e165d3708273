/*
 * Sends app requests for BaseInterceptor with their parameters encrypted, and turns any failure
 * into a built response instead of throwing. When AppDataCenter knows the pid, encryptRequest
 * merges the query parameters with the fields of a POST form body and encrypts them as one query
 * string. It replaces them with encrypt_ver, encrypt_body and data, sent in a new form body for
 * POST or in the query for GET. proceedRequest then sends the result, logs and reports non-200
 * statuses, and maps thrown errors to codes through buildErrorResponse.
 */
package app.network.interceptor;

import android.text.TextUtils;

import app.http.ErrorResponseHelper;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.server.ServerManager;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.exception.CustomCerException;
import com.peltemex.common.exception.HttpException;
import com.peltemex.common.http.request.base.DelegatingRequestBody;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

public class EncryptingInterceptor extends BaseInterceptor {

    @Override
    Response proceedRequest(Chain chain, Request.Builder builder) {

        // Built before encryption so that logs and error reports name the plain URL with its
        // parameters rather than the encrypted one.
        Request originRequest = builder.build();

        try {
            Request newRequest = encryptRequest(builder);
            Response response = chain.proceed(newRequest);

            int statusCode = response.code();
            // Any status other than 200, including other 2xx codes, is logged and reported, but
            // the response is still returned as received.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                LoggerTool.e("http response statuscode is:" + statusCode + ", the request url is:" + originRequest.url().toString());
                ServerManager.getInstance().reportErrorWithUrl(HttpException.NET_ERROR(), String.valueOf(statusCode), originRequest.url().toString());
            }

            return response;

        } catch (Throwable e) {
            LoggerTool.e(e.getMessage());
            LoggerTool.e("http response statuscode is:-1, the request url is:" + originRequest.url().toString());
            ServerManager.getInstance().reportErrorWithUrl(e, null, originRequest.url().toString());

            return buildErrorResponse(originRequest, e);

        }
    }

    @SuppressWarnings("resource")
    private Request encryptRequest(Request.Builder builder) {

        Request request = builder.build();
        HttpUrl url = request.url();
        try {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            String requestUrl = url.toString();
            String pid = url.queryParameter("pid");
            if (!AppDataCenter.containsPid(ParseUtils.parseInt(pid, 0))){
                return request;
            }

            paramsMap.putAll(UrlParamUtils.parseParams(requestUrl, ""));

            if (TextUtils.equals(request.method().toUpperCase(), "POST")) {
                RequestBody body = request.body();
                if (!(body instanceof DelegatingRequestBody)){
                    return request;
                }

                RequestBody requestBody = ((DelegatingRequestBody) body).getDelegate();
                if (!(requestBody instanceof FormBody)) {
                    return request;
                }

                FormBody formBody = (FormBody) requestBody;
                int size = formBody.size();

                for (int i = 0; i < size; i++) {
                    // Form fields go in after the query parameters, so a name present in both
                    // keeps the form value: ?a=1 with form field a=2 encrypts a=2.
                    paramsMap.put(formBody.name(i), formBody.value(i));
                }
            }

            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                String value = entry.getValue();

                LoggerTool.d("obtainRequest", entry.getKey() + "=" + value);
            }

            String srcStr = UrlParamUtils.toQueryString(paramsMap);
            // isAppRequest has already required query parameters, so the URL holds a '?'.
            // Everything from it on is dropped because the parameters now travel inside data.
            String url_before_param = requestUrl.substring(0, requestUrl.indexOf("?"));
            String result = AesCipherUtil.encryptSafe(srcStr, "YOUR_AES_KEY_HERE");

            if (TextUtils.equals(request.method().toUpperCase(), "POST")) {
                RequestBody oldRequestBody = request.body();
                if (!(oldRequestBody instanceof DelegatingRequestBody)){
                    return request;
                }

                DelegatingRequestBody postBody = (DelegatingRequestBody) oldRequestBody;
                if (!(postBody.getDelegate() instanceof FormBody)) {
                    return request;
                }

                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                formBodyBuilder.add("encrypt_ver", "1");
                formBodyBuilder.add("encrypt_body", "1");
                formBodyBuilder.add("data", result);
                // setDelegate swaps the form inside the wrapper the request already holds, and
                // that same wrapper is then passed to post along with its new length.
                postBody.setDelegate(formBodyBuilder.build());

                return request.newBuilder().header("Content-Length", String.valueOf(postBody.contentLength())).post(postBody).url(url_before_param)
                        .build();
            } else if (TextUtils.equals(request.method().toUpperCase(), "GET")) {
                HashMap<String, String> resultParams = new HashMap<String, String>();
                resultParams.put("encrypt_ver", "1");
                resultParams.put("encrypt_body", "1");
                resultParams.put("data", result);

                return request.newBuilder().url(UrlParamUtils.appendParams(url_before_param, resultParams)).build();
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }

        return request;
    }

    private Response buildErrorResponse(Request request, Throwable e) {
        Response.Builder builder = new Response.Builder();

        // More specific types are tested first. SocketTimeoutException is also an
        // InterruptedIOException and an IOException, so it gets 1000 here rather than 1003 or
        // 1005. Any Throwable left unmatched falls through to 999.
        if (e instanceof SocketTimeoutException) {
            builder.code(1000);
        } else if (e instanceof ConnectTimeoutException) {
            builder.code(1001);
        } else if (e instanceof TimeoutException) {
            builder.code(1002);
        } else if (e instanceof InterruptedIOException) {
            builder.code(1003);
        } else if (e instanceof UnknownHostException) {
            builder.code(1004);
        } else if (e instanceof IOException) {
            builder.code(1005);
        } else if (e instanceof org.apache.http.HttpException) {
            builder.code(1006);
        } else if (e instanceof CustomCerException) {
            builder.code(ErrorResponseHelper.certificateErrorCode);
        } else {
            builder.code(999);
        }

        // Response.Builder.build fails without a request, a protocol, a code and a message, and
        // OkHttp refuses an interceptor's response without a body, so all five are set here.
        builder.request(request).protocol(Protocol.HTTP_1_1).message(e.toString()).body(ResponseBody.create(null, ""));

        return builder.build();
    }
}
