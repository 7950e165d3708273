/*
 * Decorates OkHttp requests that carry the app's query parameters. intercept checks the URL with
 * isAppRequest and passes other requests on untouched. For app requests it adds Basic
 * Authorization and a User-Agent ending in "|" plus the pid. It then hands the builder to the
 * subclass's proceedRequest, which must send the request and return the response.
 */
package app.network.interceptor;

import android.text.TextUtils;

import com.hb.module.core.http.RequestParamUtils;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.login.PidRecorder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseInterceptor implements Interceptor {

    /**
     * Returns true only when pid, p, source and client are all non-empty and client is exactly
     * "android"; a missing parameter comes back null and counts as empty. A pid outside the four
     * listed values is recorded but still accepted, so pid=50000 with the other three present is
     * recorded and returns true.
     */
    private boolean isAppRequest(Request argRequest) {
        String pid = "";
        String pr = "";
        String source = "";
        String client = "";
        try {
            HttpUrl url = argRequest.url();
            pid = url.queryParameter("pid");
            pr = url.queryParameter("p");
            source = url.queryParameter("source");
            client = url.queryParameter("client");
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }

        if (TextUtils.isEmpty(pid)
                || TextUtils.isEmpty(pr)
                || TextUtils.isEmpty(source)
                || TextUtils.isEmpty(client)) {
            return false;
        }

        if (!TextUtils.equals(client, "android"))
            return false;

        if (!TextUtils.equals(pid, String.valueOf(41011))
                && !TextUtils.equals(pid, String.valueOf(41216))
                && !TextUtils.equals(pid, String.valueOf(41013))
                && !TextUtils.equals(pid, String.valueOf(41212))) {
            PidRecorder.getInstance().record(pid);
        }
        return true;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        if (!isAppRequest(originRequest)) {
            return chain.proceed(originRequest);
        }

        Request.Builder newRequestBuilder = originRequest.newBuilder();

        // If any call in this block throws, the headers added before the failure stay and the rest
        // are skipped. The request still goes on to proceedRequest.
        try {
            String credential = AuthManager.getCurrentUser().getAuthCode();

            if (!TextUtils.isEmpty(credential)) {
                newRequestBuilder.addHeader("Authorization", "Basic " + Base64Codec.encodeToString(credential));
            }

            HttpUrl url = originRequest.url();
            String pid = url.queryParameter("pid");
            newRequestBuilder.addHeader("User-Agent",  RequestParamUtils.getUserAgent() + "|" + pid);

        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }
        return proceedRequest(chain, newRequestBuilder);
    }

    abstract Response proceedRequest(Chain chain, Request.Builder builder);
}
