/*
 * Makes sure an HTTP result always leaves with a parsed body. When the result or its body is
 * missing, fillErrorResponse picks an error message and numeric code from the raw response and
 * exception. buildErrorBody then writes a small JSON or XML document in the format the request's
 * parser expects. It feeds that document through the same parser to get a typed body. The parser
 * held by the RequestConfig both names the format and produces the returned object.
 */
package app.http;

import android.text.TextUtils;

import com.hb.module.core.R;
import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.parser.ResponseParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.exception.HttpException;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.exception.CustomException;

import java.io.ByteArrayInputStream;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponseHelper {

    /**
     * 证书错误码
     */
    public static int certificateErrorCode = 400;

    /**
     * 当result为空，或者result中的body为空时，生成结构统一的错误body填入result
     */
    public static <T extends HttpResponse2> HttpResult<T> fillErrorResponse(final RequestConfig<T> config, HttpResult<T> result) {
        T body;
        // Default message, used whenever no more specific message is chosen below.
        final String message_err_net = AppContext.getContext().getString(R.string.hb_ServerExceptional);
        if (result == null) {
            // With no result at all, the body gets code 0 and the default message, and a new error
            // result is created to hold it.
            body = buildErrorBody(config, message_err_net, 0);
            result = HttpResult.error(false, null, null, new CustomException(message_err_net));
        } else {
            body = result.getBody();
            if (body == null) {
                // -999 survives only for an HttpException whose status is at least 999 or equals
                // certificateErrorCode. For example, status 400 keeps -999 with the certificate
                // message, while status 500 becomes -1 with the network-exception message.
                int codeError = -999;
                Response response = result.getRawResponse();
                Throwable t = result.getException();
                String message_err_net_change = null;
                if (response != null) {
                    if (t != null && t instanceof HttpException) {
                        int code = response.code();
                        if (code >= 999) {
                            message_err_net_change = AppContext.getContext().getResources().getString(R.string.hb_network_unavailable);
                        } else if (code == certificateErrorCode) {
                            message_err_net_change = AppContext.getContext().getResources().getString(R.string.hb_network_certificates_error);
                        } else {
                            codeError = -1;
                            message_err_net_change = AppContext.getContext().getResources().getString(R.string.hb_NetworkExceptional);
                        }
                    } else {
                        // A raw response without an HttpException gets code 0 and the default
                        // message.
                        codeError = 0;
                    }
                } else {
                    // No raw response at all gets code -1 and the default message.
                    codeError = -1;
                }
                // The same message goes into the body here and into the replacement exception on
                // the next statement, so the two always agree.
                body = buildErrorBody(config, message_err_net_change != null ? message_err_net_change : message_err_net, codeError);
                // 用错误提示替换result中的异常
                result.setException(new Throwable(message_err_net_change != null ? message_err_net_change : message_err_net));
            }
        }
        // Runs on every path; when the original body was present, it is simply set again.
        result.setBody(body);
        return result;
    }

    private static <T extends HttpResponse2> T buildErrorBody(final RequestConfig<T> config, String errormsg, int errcode) {
        // Only a format equal to "json", ignoring case, takes the JSON branch; a null, empty or
        // other format produces XML.
        String format = config.getResultHolder().getFormat();
        String pid = MapUtil.getStringValue(config.getParams(), "pid");
        String bodyStr;
        if (!TextUtils.isEmpty(format) && TextUtils.equals(format.toLowerCase(), "json")) {
            JSONObject json = new JSONObject();
            JSONObject res = new JSONObject();
            // Builds {"res":{"hd":{"desc","code","pid"}}}: json holds the hd level and res wraps
            // it, despite the names.
            try {
                JSONObject data = new JSONObject();
                data.put("desc", errormsg);
                data.put("code", errcode);
                data.put("pid", pid);
                json.put("hd", data);
                res.put("res", json);
            } catch (JSONException e) {
            }
            bodyStr = res.toString();
        } else {
            // The XML body carries the errcode that was passed, and errormsg and pid
            // are inserted without escaping.
            bodyStr = "<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>" + errcode + "</code><desc>" + errormsg + "</desc><pid>" + pid + "</pid></hd></res>";
        }

        ResponseParser r = config.getResultHolder();
        // getBytes() without a charset encodes with the platform default charset.
        r.parse(new ByteArrayInputStream(bodyStr.getBytes()));
        // Unchecked cast; the parser's result type must match T, or callers get a
        // ClassCastException when they use the body.
        return (T) r.getResult();
    }

}
