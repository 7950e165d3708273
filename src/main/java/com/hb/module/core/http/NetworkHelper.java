/*
 * Runs API requests synchronously and feeds each response to a ResponseParser: requestEntity and
 * get build an HttpGet or HttpPost, execute passes it to executeRequest, and deliver hands the
 * stream to the parser. executeRequest appends a stored extra parameter for the pid, reports the
 * pid, adds the user's credential, swaps in an encrypted request for pids registered for signing,
 * and sends it through an HttpSession. Failures become a stream rather than an exception: cached
 * content when the network was unreachable, otherwise a synthesized XML or JSON body with code
 * -999.
 */
package com.hb.module.core.http;

import android.os.Parcelable;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.R;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.ResponseCache;
import com.hb.module.core.request.GetSignedRequest;
import com.hb.module.core.request.PostSignedRequest;
import com.hb.module.core.request.ticket.BaseTicketApi;
import com.hb.module.core.parser.EntityResult;
import com.hb.module.core.parser.ResponseParser;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.exception.CustomCerException;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetworkHelper {

    public static InputStream executeRequest(HttpRequestBase httprequest, ResponseParser responseParser) {
        String responseJson = "";
        HttpSession session = new HttpSession();
        int statusCode = -1;
        InputStream in = null;
        // pid and format are read before appendPid changes the URI, so they reflect the URL as the
        // caller built it.
        String pid = extractParam("pid", httprequest);
        String format = extractParam("format", httprequest);
        // The URI is changed in place before signing, so the appended parameter is sent and, for
        // signed pids, encrypted along with the rest.
        appendPid(httprequest);
        // Every pid except these four is reported through ModuleManager before sending, including
        // an empty pid from a URL that has none.
        if (!TextUtils.equals(pid, String.valueOf(41011)) && !TextUtils.equals(pid, String.valueOf(41216))
                && !TextUtils.equals(pid, String.valueOf(41013)) && !TextUtils.equals(pid, String.valueOf(41212))) {
            ModuleManager.getInstance().reportEvent(pid);
        }
        String credential = UserPreferences.getCurrentUser().getAuthCode();
        if (!TextUtils.isEmpty(credential)) {
            session.setCredential(credential);
        }
        try {
            LoggerTool.d(httprequest.getURI().toString());
            // Signing depends on AppDataCenter.containsPid for the numeric pid, with 0 passed as
            // the fallback for a missing or non-numeric pid.
            boolean isSign = AppDataCenter.containsPid(ParseUtils.toIntOrDefault(pid, 0));
            HttpRequestBase request = httprequest;
            if (isSign) {
                request = signRequest(request);
            }
            statusCode = session.execute(request);
            in = session.getResponseStream();
        } catch (CustomCerException e) {
            // A certificate error returns at once with a -999 body that carries the certificate
            // message, skipping error reporting and the cache fallback.
            String errorMsg = AppContext.getContext().getString(R.string.hb_network_certificates_error);
            return buildErrorStream(errorMsg, format, pid);
        } catch (Exception e) {
            LoggerTool.e("BaseNetWork", "" + e.getMessage());
            ServerManager.getInstance().reportError(e, null, httprequest);
            statusCode = -1;
            in = null;
        }
        LoggerTool.d("BaseNetWork", "statusCode:" + statusCode);
        if (statusCode == HttpStatus.SC_OK) {
            boolean startLoad = false;
            // Only the caller that flips ServerManager.serverChecking from false to true under the
            // class lock runs loadBaseTicket; later successful calls skip it while the flag stays
            // set.
            synchronized (NetworkHelper.class) {
                if (!ServerManager.serverChecking) {
                    ServerManager.serverChecking = true;
                    startLoad = true;
                }
            }
            if (startLoad) {
                LoggerTool.d("authcodetest", "5 :" + pid);
                BaseTicketApi.loadBaseTicket();
            }
        }
        // A 200 without a body is not ok and takes the server-error branch: it is reported with
        // status "200" and gets the server-error message.
        boolean ok = (statusCode == HttpStatus.SC_OK && in != null);
        if (!ok) {
            String localError = AppContext.getContext().getString(R.string.hb_NetworkExceptional);
            // Status -1 (an exception) or 0 counts as an unreachable network: the cached response
            // is loaded through the matching signed-request loader, and if it has content it
            // becomes the body and the parser is marked as reading from cache.
            if (statusCode == -1 || statusCode == 0) {
                localError = AppContext.getContext().getString(R.string.hb_network_unavailable);
                if (httprequest != null) {
                    ResponseCache fromCache = null;
                    if (httprequest instanceof HttpPost) {
                        PostSignedRequest loader = new PostSignedRequest((HttpPost) httprequest);
                        fromCache = loader.loadCache();
                    } else {
                        GetSignedRequest loader = new GetSignedRequest((HttpGet) httprequest);
                        fromCache = loader.loadCache();
                    }
                    if (fromCache != null && !TextUtils.isEmpty(fromCache.getContent())) {
                        responseJson = fromCache.getContent();
                        if (responseParser != null) {
                            responseParser.setFromCache(true);
                        }
                        LoggerTool.d("pid:" + pid);
                    }
                }
            } else {
                // Any other status, such as 500, gets the server-error message and is reported
                // with that code; no cache is consulted.
                localError = AppContext.getContext().getString(R.string.hb_ServerExceptional);
                ServerManager.getInstance().reportError(null, String.valueOf(statusCode), httprequest);
            }
            LoggerTool.e("BaseNetWork", "http response is NOT ok, the statuscode is:" + statusCode + ", the request url is:" + httprequest.getURI().toString());
            // With no cached content, an empty or "xml" format yields an XML envelope with code
            // -999, the message and the pid, "json" yields res.hd with desc and code -999 but no
            // pid, and any other format leaves the body empty.
            if (TextUtils.isEmpty(responseJson)) {
                if (TextUtils.isEmpty(format) || TextUtils.equals(format, "xml")) {
                    responseJson = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<res><hd><code>" + -999 + "</code><desc>" + localError + "</desc><pid>" + pid + "</pid></hd></res>";
                } else if (TextUtils.equals(format, "json")) {
                    JSONObject res = new JSONObject();
                    JSONObject rootObj = new JSONObject();
                    try {
                        JSONObject hd = new JSONObject();
                        hd.put("desc", localError);
                        hd.put("code", -999);
                        res.put("hd", hd);
                        rootObj.put("res", res);
                    } catch (JSONException ex) {
                    }
                    responseJson = rootObj.toString();
                }
            }
            in = new ByteArrayInputStream(responseJson.getBytes());
        }
        return in;
    }

    /**
     * Builds a replacement request whose only content is encrypted. URL query parameters and, for
     * a POST with a UrlEncodedFormEntity, the decoded form fields are merged, with form fields
     * replacing URL ones of the same name, then turned back into a query string and encrypted with
     * AesCipherUtil. The new request targets the URL up to '?' and carries encrypt_ver=1,
     * encrypt_body=1 and data, as form fields for POST or query parameters for GET. Headers of the
     * original are not carried over; any exception, such as a URL without '?', is reported and
     * null is returned.
     */
    private static HttpRequestBase signRequest(HttpRequestBase httprequest) {
        HttpRequestBase sign = null;

        Map<String, String> params = new HashMap<>();
        try {
            params.putAll(UrlParamUtils.parseParams(httprequest.getURI().toString(), ""));

            if (httprequest instanceof HttpPost) {
                HttpPost post = (HttpPost) httprequest;
                HttpEntity entity = post.getEntity();
                if (entity != null && entity instanceof UrlEncodedFormEntity) {
                    String data = ParseUtils.readString(entity.getContent());
                    if (!TextUtils.isEmpty(data)) {
                        String[] array = data.split("&");
                        for (String item : array) {
                            String[] pairs = item.split("=");

                            String name = pairs.length > 0 ? pairs[0] : "";
                            // A pair like "a=" splits into one element, so its value becomes an
                            // empty string; other values are URL-decoded as UTF-8.
                            String value = pairs.length > 1 ? URLDecoder.decode(pairs[1], "UTF-8") : "";
                            params.put(name, value);
                        }
                    }
                }
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();
                LoggerTool.d("obtainRequest", entry.getKey() + "=" + value);
            }
            String pname = UrlParamUtils.toQueryString(params);
            String ppkey = httprequest.getURI().toString().substring(0, httprequest.getURI().toString()
                    .indexOf("?"));
            String d = AesCipherUtil.encryptSafe(pname, "REPLACE_ME_KEY16");
            if (httprequest instanceof HttpPost) {
                HttpPost post = new HttpPost(ppkey);
                List<NameValuePair> paramsNew = new ArrayList<>();
                paramsNew.add(new BasicNameValuePair("encrypt_ver", "1"));
                paramsNew.add(new BasicNameValuePair("encrypt_body", "1"));
                paramsNew.add(new BasicNameValuePair("data", d));
                post.setEntity(new UrlEncodedFormEntity(paramsNew, "UTF-8"));
                sign = post;
            } else if (httprequest instanceof HttpGet) {
                Map<String, String> paramsNew = new HashMap<>();
                paramsNew.put("encrypt_ver", "1");
                paramsNew.put("encrypt_body", "1");
                paramsNew.put("data", d);
                sign = new HttpGet(UrlParamUtils.appendParams(ppkey, paramsNew));
            }
        } catch (Exception e) {
            CrashReporter.report(e, "obtainRequest");
        }

        return sign;
    }

    /**
     * 查找参数
     *
     * @param paramName 参数名称
     * @param request   请求
     */
    public static String extractParam(String paramName, HttpRequestBase request) {
        // Returns an empty string for an empty name, a null request or a request without a URI;
        // otherwise returns UrlParamUtils.obtainParam's result.
        String value = "";
        if (TextUtils.isEmpty(paramName) || request == null) {
            return value;
        }
        URI url = request.getURI();
        if (url == null) {
            return value;
        }
        value = UrlParamUtils.obtainParam(paramName, url.toString());
        return value;
    }

    /**
     * Blocks the calling thread for the whole request; the parser is given the request before the
     * call and then parses the resulting stream.
     */
    public static void execute(HttpRequestBase request, ResponseParser responseParser) {
        if (responseParser != null) {
            responseParser.setRequest(request);
        }
        InputStream in = executeRequest(request, responseParser);
        deliver(in, responseParser);
    }

    public static void deliver(InputStream ins, ResponseParser responseParser) {
        // A null parser is allowed, as in execute; the response is then not parsed.
        if (responseParser != null) {
            responseParser.parse(ins);
        }
    }

    /**
     * Looks up an AppDataCenter attribute keyed by the pid and, only when it is a NameValuePair,
     * appends its name and URL-encoded value to the URL, adding '&' unless the URL already ends
     * with one, then drops a trailing '&' from the result. Any exception leaves the URI unchanged,
     * because setURI runs last and errors are swallowed.
     */
    private static void appendPid(HttpRequestBase request) {
        String pid = extractParam("pid", request);
        try {
            AppDataCenter dataCenter = AppDataCenter.getInstance();
            Object obj = dataCenter.getAttribute(pid);
            if (obj != null && obj instanceof NameValuePair) {
                String url = request.getURI().toString();
                NameValuePair pair = (NameValuePair) obj;
                if (!TextUtils.isEmpty(url)) {
                    StringBuffer sb = new StringBuffer(url);
                    if (url.endsWith("&")) {
                        sb.append(UrlParamUtils.param(pair.getName(), URLEncoder.encode(pair.getValue(), "UTF-8")));
                    } else {
                        sb.append("&");
                        sb.append(UrlParamUtils.param(pair.getName(), URLEncoder.encode(pair.getValue(), "UTF-8")));
                    }
                    if (!TextUtils.isEmpty(sb) && sb.substring(sb.length() - 1, sb.length()).equals("&")) {
                        url = sb.substring(0, sb.length() - 1);
                    }
                    request.setURI(new URI(url));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the same -999 XML or JSON envelope as the error branch of executeRequest and is used
     * for certificate failures; a format other than empty, xml or json gives an empty stream.
     */
    private static InputStream buildErrorStream(String desc, String format, String pid) {
        String responseJson = "";
        if (TextUtils.isEmpty(format) || TextUtils.equals(format, "xml")) {
            responseJson = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + "<res><hd><code>" + -999 + "</code><desc>" + desc
                    + "</desc><pid>" + pid + "</pid></hd></res>";
        } else if (TextUtils.equals(format, "json")) {
            JSONObject res = new JSONObject();
            JSONObject rootObj = new JSONObject();
            try {
                JSONObject hd = new JSONObject();
                hd.put("desc", desc);
                hd.put("code", -999);
                res.put("hd", hd);
                rootObj.put("res", res);
            } catch (JSONException ex) {
            }
            responseJson = rootObj.toString();
        }
        return new ByteArrayInputStream(responseJson.getBytes());
    }

    /**
     * Returns null for an empty pid or baseUrl or on any exception; otherwise it builds and runs
     * the request synchronously and returns what the parser produced. A params map given by the
     * caller is modified: systemtime is added, and when paramsList is non-empty the signature is
     * stored as cipher for pids 5501 to 5999 and as an uppercased sid for all others, e.g. pid
     * 5600 gets cipher and pid 100 gets sid.
     */
    public static <T extends Parcelable> Entity<T> requestEntity(String baseUrl, String pid, String type, Map<String, String> params, List<String> paramsList, EntityResult<T> entity, String versionName) {
        try {
            if (TextUtils.isEmpty(pid)) {
                return null;
            }
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
            int pid_number = ParseUtils.parseInt(pid);
            try {
                String systemtime = RequestParamUtils.getCurrentTimestamp();
                if (null == params) {
                    params = new HashMap<>();
                }
                params.put("systemtime", systemtime);
                if (paramsList != null && paramsList.size() > 0) {
                    String sid = RequestFactory.signParams(params, paramsList, pid_number, RequestParamUtils.isGatewayPath(baseUrl));
                    if (5501 <= pid_number && pid_number <= 5999) {
                        params.put("cipher", sid);
                    } else {
                        params.put("sid", sid.toUpperCase());
                    }
                }
            } catch (Exception e) {
            }
            // A failure while adding systemtime or the signature is swallowed above, so the
            // request is still sent without whatever was not added.
            StringBuilder _url = new StringBuilder(baseUrl);
            Map<String, String> urlParams = RequestParamUtils.buildRequestParams(pid_number, versionName, params, RequestParamUtils.isGatewayPath(baseUrl));
            // type is matched case-insensitively against GET; any other value sends a POST with
            // the built URL parameters in the query and params as a UTF-8 form body.
            if (type.toUpperCase().equals("GET")) {
                String url = UrlParamUtils.appendParams(UrlParamUtils.appendParams(_url.toString(), urlParams, false), params, true);
                HttpGet hg = new HttpGet(url);
                NetworkHelper.execute(hg, entity);
            } else {
                HttpPost hp = new HttpPost(UrlParamUtils.appendParams(_url.toString(), urlParams, false));
                List<NameValuePair> list = new ArrayList<NameValuePair>();
                if (params != null && !params.isEmpty()) {
                    for (Map.Entry<String, String> next : params.entrySet()) {
                        String key = next.getKey();
                        String value = String.valueOf(next.getValue());
                        list.add(new BasicNameValuePair(key, value));
                    }
                    hp.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
                }
                NetworkHelper.execute(hp, entity);
            }
            return entity.getEntity();
        } catch (Exception e) {
            LoggerTool.e("BaseNetWork", e.getMessage());
            return null;
        }
    }

    /**
     * Sends a plain GET through the same synchronous pipeline, so pid handling, signing and error
     * bodies apply here too.
     */
    public static void get(String url, ResponseParser parser) {
        HttpGet httpRequest = new HttpGet(url);
        execute(httpRequest, parser);
    }
}
