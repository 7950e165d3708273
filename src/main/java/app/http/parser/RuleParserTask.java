/*
 * Turns fetched HTTP responses (bytes, strings, JSON, HTML) into named variables by running
 * JSON-configured rule lists, and builds signed query strings and form bodies from those
 * variables. The constructor picks a config source and a rule JSON by action mode. executeRules
 * walks a rule array: it resolves each rule's "in" through resolveValue, transforms the value
 * according to its "command", and stores the result under "out" in one of three maps. HTML rules
 * parse with HtmlCleaner: normalizeXPath adapts the XPath text, and selectNodes applies a
 * simplified path to a node chosen earlier. The parameter builders read the same maps plus the
 * inherited _globalQuery and _result. Subclasses receive results in handleResult through
 * deliverResult and the callback built in the constructor.
 */
package app.http.parser;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.internal.LinkedTreeMap;
import com.hb.module.core.entity.user.User;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.ChannelReader;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.utility.checkin.CheckinConfig;
import com.selvavik.utility.checkin.CheckinDataManager;
import com.selvavik.utility.checkin.CheckinManager;
import com.selvavik.utility.checkin.RegexUtils;

import app.http.BaseRequestTask;
import app.http.SettingsStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.htmlcleaner.CommentNode;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.HtmlNode;
import org.htmlcleaner.TagNode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result is the value type handed to handleResult; subclasses implement that method and call the
 * rule and parameter helpers below, which share configJson, variables and the inherited
 * _globalQuery and _result maps.
 */
public abstract class RuleParserTask<Result> extends BaseRequestTask<Result> {

    /**
     * Rule configuration chosen by the constructor; the "include" command reads its "commRules"
     * object, so a task built with an action mode other than 1 or 2 leaves this null and cannot
     * run include rules.
     */
    protected JSONObject configJson;

    protected String pageUrl;

    /**
     * Passed as the third lookup map (tmpData) by buildFormParams and buildUrlEncodedBody; while
     * it stays null those lookups only consult _globalQuery and _result.
     */
    protected HashMap<String, Object> variables = null;

    /**
     * Config source chosen by action mode: the shared manager instance for mode 1, the data
     * manager instance for mode 2, null otherwise.
     */
    protected CheckinConfig checkinConfig = null;

    protected String resultText;

    /**
     * Created once by initCallback and only read by deliverResult; it just forwards each result to
     * handleResult.
     */
    private Callback2<Result> callback;

    /**
     * Supplies the fetcher session whose cookie store the cookie commands read and write, and, in
     * action mode 2, the rule JSON itself.
     */
    private CheckinRequest request;

    /**
     * Mode 1 takes both the config source and its JSON from the same manager; mode 2 pairs the
     * data manager with the JSON carried by the request; any other mode leaves both fields null.
     */
    public RuleParserTask(int actionMode, CheckinRequest request) {
        this.request = request;

        switch (actionMode) {
            case 1:
                checkinConfig = CheckinManager.getInstance();
                configJson = CheckinManager.getInstance().getConfigJson();
                break;
            case 2:
                checkinConfig = CheckinDataManager.getInstance();
                configJson = this.request.getConfigJson();
                break;
        }

        // Runs after the switch for every mode, so callback is set whatever actionMode was passed.
        initCallback();
    }

    private void initCallback() {
        callback = new Callback2<Result>() {
            @Override
            public void onFinished(Result result) {
                LoggerTool.d("onFinishedBackground");
                // The outer-instance qualifier is needed because this code runs inside the
                // anonymous Callback2, where plain handleResult would not resolve to the task's
                // method.
                RuleParserTask.this.handleResult(result);
            }
        };
    }

    /**
     * Receives every value passed to deliverResult; subclasses decide what a finished parse means
     * for them.
     */
    protected abstract void handleResult(Result result);

    /**
     * 判断inK 是否包含 '@'
     */
    private boolean looksLikeEmail(Object inK) {
        // True only for a non-null String containing '@'. The "if" command applies it to the raw
        // key text, where a leading '@' marks a literal, to tell countItems to parse that literal
        // as a number: key "@3" gives true, resolves to "3" and counts as 3.
        return (inK != null && inK instanceof String && ((String) inK).contains("@") && ((String) inK).length() >= 1);
    }

    /**
     * Results go through the callback to handleResult, which runs on the calling thread.
     */
    protected void deliverResult(Result result) {
        // callback is assigned by the constructor through initCallback and never reassigned, so in
        // practice this always forwards, and handleResult finishes before deliverResult returns.
        if (callback != null) {
            callback.onFinished(result);
        }
    }

    /**
     * Collects the query values of url named in urlParams, adds the user id when login is required
     * and then a timestamp, and signs that list in order with computeSid. It then appends userid,
     * timestamp, sid and the common flight parameters to url. Example: url "path?b=1&c=2" with
     * urlParams ["c","b"] signs ["2","1",timestamp], or ["2","1",userId,timestamp] when login is
     * required.
     */
    protected String buildSignedUrl(JSONArray urlParams, String url) {
        // The buffer starts as the url itself, so an empty url, a missing or empty urlParams, or
        // an exception before the append all return the url unchanged.
        StringBuffer buffer = new StringBuffer(url);
        try {
            StringBuilder append = new StringBuilder();
            if (!TextUtils.isEmpty(url) && urlParams != null && urlParams.length() > 0) {
                List<String> signedParams = new ArrayList<>();
                int length = urlParams.length();
                Uri uri = Uri.parse(url);
                for (int i = 0; i < length; ++i) {
                    // Uri.getQueryParameter returns the decoded first value or null; names absent
                    // from the url are skipped, so the signed list can be shorter than urlParams.
                    String string = uri.getQueryParameter(urlParams.getString(i));
                    if (string != null) {
                        try {
                            signedParams.add(string);
                        } catch (Exception e) {
                        }
                    }
                }

                // The user id is both signed and sent; its place in signedParams, after the url
                // values and before the timestamp, is part of what computeSid signs.
                if (ModuleManager.getInstance().isLoginRequired()) {
                    User user = UserPreferences.loadUser(AppContext.getContext());
                    final String userId = user.getId();
                    signedParams.add(userId);

                    append.append(UrlParamUtils.param("userid", user.getId()));
                }
                // The same timestamp string is signed and appended, so the server can recompute
                // the sid from the sent parameters.
                final String timestamp = RequestParamUtils.getCurrentTimestamp();
                signedParams.add(timestamp);
                append.append(UrlParamUtils.param("timestamp", timestamp));

                String[] params = new String[signedParams.size()];
                signedParams.toArray(params);
                // The gateway flag derived from url selects the signing variant;
                // buildCommonParams, by contrast, always passes false.
                String sid = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(url), params);
                LoggerTool.d(sid);
                append.append(UrlParamUtils.param("sid", sid));
                // The common flight parameters are appended after sid and are not part of the
                // signed values.
                append.append(FlightUrlBuilder.buildCommonParams(url));

                // Picks the joiner from the url's current ending: nothing if it already ends in
                // '?' or '&', '&' if it already has a query, '?' otherwise. Example: "path"
                // becomes "path?userid=...".
                if (url.endsWith("?") || url.endsWith("&")) {
                    buffer.append(append.toString());
                } else if (url.contains("?")) {
                    buffer.append("&");
                    buffer.append(append);
                } else {
                    buffer.append("?");
                    buffer.append(append);
                }

                // 去掉最后的 & 符号
                if (buffer.length() > 1 && buffer.toString().endsWith("&")) {
                    return buffer.substring(0, buffer.length() - 1);
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown while collecting or signing happens before the buffer is extended,
        // so the caller then gets the plain url.
        return buffer.toString();
    }

    /**
     * Exposes the request given to the constructor, whose session also backs the cookie commands.
     */
    public CheckinRequest getRequest() {
        return request;
    }

    /**
     * 解析变量key
     */
    protected Object resolveValue(Object keyObj, Map<String, Object> globalsQuery,
                                  Map<String, Object> currData, Map<String, Object> tmpData) {
        // Resolves a rule key against three maps. Any value that is not a String comes back
        // unchanged; an empty key gives null; "@text" gives the literal "text"; a key containing
        // "(" or "[" is a path; any other key is looked up in globalsQuery, then currData, then
        // tmpData, and the first non-null value wins.
        Object outVal = null;
        if (keyObj instanceof String) {
            String keyStr = (String) keyObj;
            if (TextUtils.isEmpty(keyStr)) {
                outVal = null;
            } else if (keyStr.startsWith("@") && keyStr.length() >= 1) {
                // Literal form: "@abc" yields "abc", and a bare "@" yields the empty string rather
                // than null.
                outVal = keyStr.substring(1, keyStr.length());
            } else if (keyStr.contains("(") || keyStr.contains("[")) {
                // key(key1)[key2] 形式，逐级取值
                String keys = "[^(\\[\\(\\]\\)).*]+(?=\\[|\\()";
                String keyvs = "(?<=\\[).*?(?=\\])|(?<=\\().*?(?=\\))";
                String rootKey = RegexUtils.matchFirst(keyStr, keys);
                List<String> ks = RegexUtils.matchAll(keyStr, keyvs);
                // The root is found with the same globals, then currData, then tmpData order as a
                // plain key.
                outVal = globalsQuery.get(rootKey);
                if (outVal == null && currData != null) {
                    outVal = currData.get(rootKey);
                }
                if (outVal == null && tmpData != null) {
                    outVal = tmpData.get(rootKey);
                }
                // Steps run left to right on the current value. A value of any other type,
                // including null, passes through a step unchanged, so an over-long path can end on
                // an intermediate value.
                for (final String k : ks) {
                    // List step: the segment is parsed as an index; an index past the end yields
                    // null and stops the walk, and an empty segment leaves the list as it is.
                    // Example: "items[5]" on a 3-element list gives null.
                    if (outVal instanceof List) {
                        if (!TextUtils.isEmpty(k)) {
                            ArrayList array = (ArrayList) outVal;
                            int kInt = ParseUtils.toInt(k);
                            if (array.size() > kInt) {
                                outVal = array.get(ParseUtils.toInt(k));
                            } else {
                                outVal = null;
                                break;
                            }
                        }
                    } else if (outVal instanceof LinkedTreeMap) {
                        outVal = ((LinkedTreeMap) outVal).get(k);
                    } else if (outVal instanceof Map) {
                        outVal = ((HashMap<String, Object>) outVal).get(k);
                    } else if (outVal instanceof JSONObject) {
                        // A JSONObject step converts the picked value to a Java object, so later
                        // steps can index it as a List or Map.
                        outVal = JsonUtil.toJavaObject(JsonUtil.optValue((JSONObject) outVal, k));
                    }
                }
            } else { //通过 key 获取配置 "inK": "key1",
                // Plain key: globalsQuery is null-checked here so the same key can still be found
                // in currData or tmpData.
                if (globalsQuery != null) {
                    outVal = globalsQuery.get(keyStr);
                }
                if (outVal == null && currData != null) {
                    outVal = currData.get(keyStr);
                }
                if (outVal == null && tmpData != null) {
                    outVal = tmpData.get(keyStr);
                }
            }
        } else {
            // Non-String "in" values, such as numbers, booleans or JSON arrays, are used directly
            // as values.
            outVal = keyObj;
        }
        return outVal;
    }

    /**
     * 对Http Body参数预处理
     */
    protected List<NameValuePair> buildFormParams(JSONArray params) throws JSONException {
        // Builds form pairs from a list of nodes of two kinds. A node with "form" expands a form
        // map extracted from HTML. Any other node maps "localKey" to "httpKey", falling back to
        // "default". Entries without a "form" replace an earlier pair of the same name, while form
        // fields never replace existing pairs. Entries that are not JSON objects are skipped.
        List<NameValuePair> vals = new ArrayList<>();
        for (int i = 0; i < params.length(); i++) {
            JSONObject node = JsonUtil.getJsonObjectAt(params, i);
            if (node == null) {
                continue;
            }
            String name = JsonUtil.getStringOrEmpty(node, "form");
            if (TextUtils.isEmpty(name)) {
                String httpKey = JsonUtil.getStringOrEmpty(node, "httpKey");
                String inK = JsonUtil.getStringOrEmpty(node, "localKey");

                // Lookups use the inherited _globalQuery first, then _result viewed as a map, then
                // variables.
                Object obj = resolveValue(inK, _globalQuery, (Map) _result, variables);
                if (obj != null) {
                    // Only the first earlier pair with this name is removed, and the new pair is
                    // added at the end, so order shifts: [a=1,b=2] plus a=3 becomes [b=2,a=3].
                    int size = vals.size();
                    for (int k = 0; k < size; k++) {
                        String name_k = vals.get(k).getName();
                        if (!TextUtils.isEmpty(name_k) && name_k.equals(httpKey)) {
                            vals.remove(k);
                            break;
                        }
                    }
                    vals.add(new BasicNameValuePair(httpKey, String.valueOf(obj)));
                } else {
                    // With no resolved value and no "default" key, the name is left out of the
                    // result entirely.
                    if (node.has("default")) {
                        int size = vals.size();
                        for (int k = 0; k < size; k++) {
                            String name_k = vals.get(k).getName();
                            if (!TextUtils.isEmpty(name_k) && name_k.equals(httpKey)) {
                                vals.remove(k);
                                break;
                            }
                        }
                        // The default text is used as written, without resolving it as a key.
                        vals.add(new BasicNameValuePair(httpKey, JsonUtil.getStringOrEmpty(node, "default")));
                    }
                }
            } else {
                // "form" names a variable holding the map built by stream_to_html with a "form"
                // type: field names listed in order under "_formindex", plus one entry from each
                // name to its value.
                final Object val1 = resolveValue(name, _globalQuery, (Map) _result, variables);
                if (val1 != null && val1 instanceof Map) {
                    Map<String, ?> formMap = (Map<String, ?>) val1;
                    final Object val2 = formMap.get("_formindex");
                    if (val2 != null && val2 instanceof List) {
                        final List<String> formIndex = (List<String>) val2;
                        String form_name, form_value;
                        // Fields are added in _formindex order, which follows the order of the
                        // input tags in the page.
                        for (String fk : formIndex) {
                            form_name = fk;
                            form_value = MapUtil.getStringValue(formMap, fk);
                            if (TextUtils.isEmpty(form_name)) {
                                continue;
                            }
                            // 已存在的 key 不再重复添加
                            boolean exists = false;
                            for (int k = 0, size = vals.size(); k < size; k++) {
                                String name_k = vals.get(k).getName();
                                if (TextUtils.isEmpty(name_k)) {
                                    continue;
                                }
                                if (name_k.equals(form_name)) {
                                    exists = true;
                                    break;
                                }
                            }
                            // First value wins for form fields: a name already present, from an
                            // earlier node or earlier in the same form, is not added again.
                            if (!exists) {
                                vals.add(new BasicNameValuePair(form_name, form_value));
                            }
                        }
                    }
                }
            }
        }
        return vals;
    }

    /**
     * 对Http Body参数预处理
     */
    protected String buildUrlEncodedBody(JSONArray params, String charset) throws JSONException {
        // Builds a body in which every part is "&name=value", so a non-empty result always starts
        // with "&". Resolved values are trimmed and URL-encoded with charset; defaults and httpKey
        // are appended as written. Example: httpKey "q" resolving to " a b " with "UTF-8" gives
        // "&q=a+b".
        StringBuffer body = new StringBuffer();
        for (int i = 0; i < params.length(); i++) {
            // Unlike buildFormParams, a non-object entry makes getJSONObject throw a
            // JSONException, which ends the whole call.
            JSONObject node = params.getJSONObject(i);
            String httpKey = JsonUtil.getStringOrEmpty(node, "httpKey");
            String inK = JsonUtil.getStringOrEmpty(node, "localKey");
            Object val = resolveValue(inK, _globalQuery, (Map) _result, variables);
            if (val != null) {
                try {
                    body.append(String.format("&%s=%s",
                            httpKey, URLEncoder.encode(String.valueOf(val).trim(), charset)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // With no value and no "default", the key is omitted from the body.
                if (node.has("default")) {
                    body.append(String.format("&%s=%s", httpKey,
                            JsonUtil.getStringOrEmpty(node, "default")));
                }
            }
        }
        return body.toString();
    }

    /**
     * 填入一些系统级别的参数
     */
    protected List<NameValuePair> buildCommonParams(JSONArray sidParamKeys,
                                                    List<NameValuePair> keyValues) throws JSONException {
        // Returns a new list of extra parameters and does not modify keyValues. An empty
        // sidParamKeys or an empty keyValues returns the empty list with no signature, timestamp
        // or device fields.
        List<NameValuePair> params = new ArrayList<>();
        if (sidParamKeys == null || sidParamKeys.length() <= 0) {
            return params;
        }
        if (keyValues == null || keyValues.size() <= 0) {
            return params;
        }
        try {
            List<String> signedParams = new ArrayList<>();
            int length = sidParamKeys.length();
            int keyValueSize = keyValues.size();
            // The outer loop follows sidParamKeys, so the signed order is the key order, not the
            // order of keyValues. Each key contributes the value of its first matching pair with a
            // non-null value, and keys with no such pair are skipped.
            for (int i = 0; i < length; ++i) {
                String keyN = sidParamKeys.getString(i);
                for (int k = 0; k < keyValueSize; k++) {
                    String name = keyValues.get(k).getName();
                    String value = keyValues.get(k).getValue();
                    if (TextUtils.equals(name, keyN) && value != null) {
                        try {
                            signedParams.add(String.valueOf(value));
                        } catch (Exception e) {
                            break;
                        }
                        break;
                    }
                }
            }

            // As in buildSignedUrl, the user id is signed after the request values and before the
            // timestamp, and is also sent as "userid".
            if (ModuleManager.getInstance().isLoginRequired()) {
                User user = UserPreferences.loadUser(AppContext.getContext());
                final String userId = user.getId();
                signedParams.add(userId);
                params.add(new BasicNameValuePair("userid", userId));
            }

            final String timestamp = RequestParamUtils.getCurrentTimestamp();
            signedParams.add(timestamp);
            params.add(new BasicNameValuePair("timestamp", timestamp));

            String[] signedParamsArray = new String[signedParams.size()];
            signedParams.toArray(signedParamsArray);
            // Always signs with the gateway flag false, whatever the request's path.
            String sid = ModuleManager.getInstance().computeSid(false, signedParamsArray);
            LoggerTool.d(sid);
            params.add(new BasicNameValuePair("sid", sid));

            // Every pair from here on is sent without being signed.
            params.add(new BasicNameValuePair("cver", "7.9.4"));
            params.add(new BasicNameValuePair("uid", RequestParamUtils.getUserToken()));
            params.add(new BasicNameValuePair("pixel", String.valueOf(DensityUtils.pixel)));
            // "systemtime" reads the clock again, so it can differ from the signed "timestamp".
            params.add(new BasicNameValuePair("systemtime", RequestParamUtils.getCurrentTimestamp()));

            params.add(new BasicNameValuePair("dver", RequestParamUtils.getEncodedAppKey()));
            params.add(new BasicNameValuePair("iver", RequestParamUtils.getEncodedChannel()));
            params.add(new BasicNameValuePair("source", ChannelReader.getCurrentCode()));
            params.add(new BasicNameValuePair("p", RequestParamUtils.getUserAgent()));
            String ua = SettingsStore.getUserAgent(AppContext.getContext());
            // Only "agent" and "platform" are URL-encoded with UTF-8 here; every other value goes
            // into its pair as returned.
            params.add(new BasicNameValuePair("agent", URLEncoder.encode(ua, "UTF-8")));
            params.add(new BasicNameValuePair("uuid", RequestParamUtils.getUuid()));
            params.add(new BasicNameValuePair("client", "android"));
            params.add(new BasicNameValuePair("servercode", ServerManager.getInstance().getCurrentGroup().getGroupCode()));
            params.add(new BasicNameValuePair("hlo_platform", RequestParamUtils.buildPlatformJson(true, false)));
            // The notch sizes are added only when the detector reports support; otherwise both
            // keys are absent.
            if (NotchDetector.supported) {
                params.add(new BasicNameValuePair("notchscreenheight", String.valueOf(NotchDetector.notchHeight)));
                params.add(new BasicNameValuePair("notchscreenwidth", String.valueOf(NotchDetector.notchWidth)));
            }
            params.add(new BasicNameValuePair("imsi", DensityUtils.getImsi(AppContext.getContext())));
            params.add(new BasicNameValuePair("platform", URLEncoder.encode("" + Build.MODEL, "UTF-8")));
        } catch (Exception e) {
            // ignore
        }
        // Any exception above stops the building and returns the pairs gathered so far, which may
        // hold only part of the signature or device fields.
        return params;
    }

    /**
     * 简单 xpath 转换
     */
    private String normalizeXPath(String xpath) {
        // HtmlCleaner's clean returns the html element as the root, and the XPath is evaluated
        // from that root, so "/html" is stripped: "/html/body/div" becomes "/body/div". Every
        // occurrence is removed, not just a leading one.
        if (xpath.contains("/html")) {
            xpath = xpath.replace("/html", "");
        }

        /**
         * html_cleaner 不支持 attribute::
         * 默认使用 '@'， 运行解析替换为@
         */
        if (xpath.contains("attribute::")) {
            // Example: "//a/attribute::href" becomes "//a/@href".
            xpath = xpath.replace("attribute::", "@");
        }
        /**
         * html_cleaner 不支持 parent::*
         * 默认使用 '..'， 运行解析替换为..
         */
        if (xpath.contains("parent::*")) {
            // Example: "//td/parent::*" becomes "//td/..".
            xpath = xpath.replace("parent::*", "..");
        }

        return xpath;
    }

    /**
     * Prepares a separator for String.split, which treats it as a regular expression. Backslashes
     * are doubled and a lone "(" is escaped; every other separator passes through unchanged and is
     * read as a regular expression. A separator containing a backslash returns right after
     * doubling.
     */
    private String escapeSpecialChars(String splitKeys) {
        if (splitKeys.contains("\\")) {
            return splitKeys.replace("\\", "\\\\");
        }
        if (splitKeys.equals("(")) {
            return "\\(";
        }
        return splitKeys;
    }

    /**
     * text、comment 单独处理，其他类型按标签名查找
     */
    private List<Object> findChildNodes(TagNode node, String type) {
        // Rows are searched under the tbody of a table, or under the table itself when it has no
        // tbody.
        if (node.getName().equals("table")) {
            // Only a direct tbody child is used, because findElementByName is called
            // non-recursively.
            TagNode tbody = node.findElementByName("tbody", false);
            if (tbody != null) {
                node = tbody;
            }
        }
        // "text" returns the direct content children whose trimmed text is non-empty; "comment"
        // does the same for comment children; any other type returns the direct child tags with
        // that name.
        if (type.equals("text")) {
            List<Object> elementList = new ArrayList<Object>();
            Object[] children = node.getChildren().toArray();
            for (int i = 0; i < children.length; i++) {
                Object child = children[i];
                if (child instanceof ContentNode) {
                    String text = ((ContentNode) child).getContent().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        elementList.add(child);
                    }
                }
            }
            return elementList;
        } else if (type.equals("comment")) {
            List<Object> elementList = new ArrayList<Object>();
            Object[] children = node.getChildren().toArray();
            for (int i = 0; i < children.length; i++) {
                Object child = children[i];
                if (child instanceof CommentNode) {
                    String text = ((CommentNode) child).getContent().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        elementList.add(child);
                    }
                }
            }
            return elementList;
        } else {
            // The false argument limits the search to direct children.
            return (List) node.getElementListByName(type, false);
        }
    }

    /**
     * Maps a value to a number for "length"/"count" comparisons. null and unknown types give 0,
     * Lists and Maps give their size, and a String gives its length unless isANumber is set, in
     * which case it is parsed. Example: "abc" gives 3, while "12" with the flag gives 12.
     */
    private int countItems(Object obj, boolean isANumber) {
        int count = 0;
        if (obj == null) {
        } else if (obj instanceof String) {
            if (isANumber) {
                String val = String.valueOf(obj);
                count = (!TextUtils.isEmpty(val) ? ParseUtils.toInt(val) : count);
            } else {
                count = String.valueOf(obj).length();
            }
        } else if (obj instanceof List) {
            count = ((List) obj).size();
        } else if (obj instanceof Map) {
            count = ((Map) obj).size();
        }
        return count;
    }

    /**
     * Returns the _globalQuery value named by the first entry with a non-empty "_data". Entries
     * without one are skipped, and if none has one, or de is null or empty, the result is null.
     */
    protected Object resolveDataSource(JSONArray de) {
        Object item = null;
        if (de != null && de.length() > 0) {
            for (int i = 0; i < de.length(); i++) {
                item = null;
                JSONObject obj = JsonUtil.getJsonObjectAt(de, i);
                String _data = JsonUtil.getStringOrEmpty(obj, "_data");
                if (!TextUtils.isEmpty(_data)) {
                    item = MapUtil.getObject(_globalQuery, _data);
                    break;
                }
            }
        }
        return item;
    }

    /**
     * 按简化的 xpath 逐级筛选节点，obj 不是 TagNode 时返回 null
     */
    private List<Object> selectNodes(Object obj, String xpath) {
        // Starts from a one-element list holding obj and turns it into a new list for each "/"
        // segment, and an empty list stays empty for the remaining segments. Segments can be a tag
        // name, "*", empty, "@attr", text(), content(), text_union(sep), anytext_union(sep) or
        // removeblank(), and a tag segment may carry an index and an attribute, text or child-tag
        // filter in brackets.
        List<Object> elementList = new ArrayList<Object>();
        if (obj instanceof TagNode) {
            elementList.add(obj);
            // Example: "div[2]/a/@href" gives segments "div[2]", "a" and "@href"; a leading "/"
            // adds an empty first segment, which keeps each tag node unchanged.
            String[] xpaths = xpath.split("/");
            for (int i = 0; i < xpaths.length; i++) {
                String tx = xpaths[i];
                if (elementList.size() > 0) {
                    List<Object> newElements = new ArrayList<>();
                    int elementIndex = -1;
                    // The segment name is the text before the first "[", for example "img" from
                    // "img[@alt=x]"; a segment without brackets is used whole.
                    String key = tx.contains("[") ? RegexUtils.matchFirst(tx, "[\\w|@|\\*]+(?=\\[)") : tx;
                    // Only the first two bracket groups are used; each may be a numeric index or a
                    // filter.
                    List<String> vars = RegexUtils.matchAll(tx, "(?<=\\[).+?(?=\\])");
                    String vK = null, vVal = null, vK_1 = null, vVal1 = null;
                    if (vars != null) {
                        vK = vars.size() > 0 ? vars.get(0) : null;
                        vVal = vars.size() > 1 ? vars.get(1) : null;
                    }

                    if (!TextUtils.isEmpty(vK)) {
                        // A numeric group is a zero-based list index, so "tr[1]" keeps the second
                        // matching row, and it clears the filter key.
                        if (vK.matches("\\d+")) {
                            elementIndex = ParseUtils.toInt(vK);
                            vK = null;
                        } else {
                            // "@alt=x" splits into the filter key "@alt" and the value "x";
                            // without "=", the whole group stays the key and no value is required.
                            vK_1 = RegexUtils.matchFirst(vK, "\\S+(?==)");
                            vVal1 = RegexUtils.matchFirst(vK, "(?<==)\\S+");
                            if (!TextUtils.isEmpty(vK_1)) {
                                vK = vK_1;
                            }
                        }
                    }
                    // A second group either sets the index or replaces the filter key and value
                    // parsed from the first one.
                    if (!TextUtils.isEmpty(vVal)) {
                        if (vVal.matches("\\d+")) {
                            elementIndex = ParseUtils.toInt(vVal);
                        } else {
                            vK = RegexUtils.matchFirst(vVal, "\\S+(?==)");
                            vVal1 = RegexUtils.matchFirst(vVal, "(?<==)\\S+");
                        }
                    }
                    Object[] elements = elementList.toArray();
                    for (int j = 0; j < elements.length; j++) {
                        Object element = elements[j];
                        HtmlNode node = null;

                        // Elements that are not HTML nodes, such as strings produced by an earlier
                        // text() step, leave node null, and only removeblank() handles them.
                        if (element != null && (element instanceof TagNode
                                || element instanceof ContentNode || element instanceof CommentNode)) {
                            node = (HtmlNode) element;
                        }
                        // content() yields the raw text of content and comment nodes, and tag
                        // nodes add nothing.
                        if ("content()".equals(key)) {
                            if (node instanceof ContentNode) {
                                newElements.add(((ContentNode) node).getContent().toString());
                            } else if (node instanceof CommentNode) {
                                newElements.add(((CommentNode) node).getContent().toString());
                            }
                        } else if ("text()".equals(key)) {
                            if (node instanceof TagNode) {
                                newElements.add(((TagNode) node).getText().toString());
                            }
                        } else if (key.startsWith("text_union(") && key.contains(")")) {
                            // 获取的node下的内容，合并成字符串对象，仅获取下一层 ContentNode 节点
                            String split = key.equals("text_union()") ? "" : key.substring(11, key.length() - 1);

                            // Get All children
                            TagNode root = (TagNode) node;
                            List children = root.getChildren();
                            List<String> items = new ArrayList<String>();
                            for (int v = 0; v < children.size(); v++) {
                                Object item = children.get(v);
                                if (item instanceof ContentNode) {
                                    items.add(((ContentNode) item).getContent().toString().trim());
                                }
                            }
                            String joined = TextUtils.join(split, items.toArray());
                            newElements.add(joined);
                        } else if (key.contains("@") && node instanceof TagNode) {
                            String attrName = key.replace("@", "");
                            newElements.add(((TagNode) node).getAttributeByName(attrName));
                        } else if (key.startsWith("anytext_union(") && key.contains("")) {
                            // 获取的node下的内容，合并成字符串对象，仅获取下一层 TagNode 或 ContentNode 节点
                            String split = key.equals("anytext_union()") ? "" : key.substring(14, key.length() - 1);

                            // Get All children
                            TagNode root = (TagNode) node;
                            List children = root.getChildren();
                            List<String> items = new ArrayList<String>();
                            for (int v = 0; v < children.size(); v++) {
                                Object item = children.get(v);
                                if (item instanceof ContentNode) {
                                    items.add(((ContentNode) item).getContent().toString().trim());
                                } else if (item instanceof TagNode) {
                                    items.add(((TagNode) item).getText().toString().trim());
                                }
                            }
                            String joined = TextUtils.join(split, items.toArray());
                            newElements.add(joined);
                        } else if (key.contains("removeblank()")) {
                            // 去除首尾空白，丢弃空串
                            if (element instanceof String) {
                                String text = String.valueOf(element);
                                text = text.trim();
                                if (!TextUtils.isEmpty(text)) {
                                    newElements.add(text);
                                }
                            }
                        } else if (node instanceof TagNode) {
                            TagNode itemNode = (TagNode) node;
                            List<Object> filterElements = new ArrayList<Object>();
                            if (TextUtils.isEmpty(key)) {
                                filterElements.add(itemNode);
                            } else if ("*".equals(key)) {
                                filterElements = (List) itemNode.getChildren();
                            } else {
                                filterElements = findChildNodes(itemNode, key);
                            }

                            // 自定一些特殊属性进行过滤
                            List<Object> filterElements2 = null;
                            // The filter key selects the test: "@attr" needs that attribute to be
                            // non-empty, and to equal the value when one was given; "text()" needs
                            // the trimmed text to equal the value exactly; any other key keeps
                            // items that have a direct child tag of that name. Example:
                            // "div[span]" keeps divs with a direct span child.
                            if (!TextUtils.isEmpty(vK)) {
                                // 对当前NodeElements的属性进行过滤（eg："img[@alt=\"点此开通\"]"）
                                filterElements2 = new ArrayList<Object>();
                                for (int v = 0; v < filterElements.size(); v++) {
                                    Object item = filterElements.get(v);
                                    if (vK.contains("@")) {
                                        String ak = vK.substring(1, vK.length()); // vK = "@alt", ak = "alt";
                                        String av = null;
                                        if (item instanceof TagNode) {
                                            av = ((TagNode) item).getAttributeByName(ak);
                                        }
                                        if (!TextUtils.isEmpty(av)) {
                                            if (!TextUtils.isEmpty(vVal1)) {
                                                if (av.equals(vVal1)) {
                                                    filterElements2.add(item);
                                                }
                                            } else { // 未指定属性值，只判断属性名称
                                                filterElements2.add(item);
                                            }
                                        }
                                    } else if (vK.equals("text()")) {
                                        if (item instanceof TagNode) {
                                            String text = ((TagNode) item).getText().toString().trim();
                                            if (text.equals(vVal1)) {
                                                filterElements2.add(item);
                                            }
                                        }
                                    } else {
                                        if (item instanceof TagNode) {
                                            List<Object> selectNodes = (List) ((TagNode) item).getElementListByName(vK, false);
                                            if (selectNodes.size() > 0) {
                                                filterElements2.add(item);
                                            }
                                        }
                                    }
                                }
                            } else {
                                filterElements2 = filterElements;
                            }

                            // 是否需要获取过滤后的目标元素
                            if (elementIndex >= 0 && filterElements2.size() > elementIndex) {
                                newElements.add(filterElements2.get(elementIndex));
                            } else if (elementIndex < 0 && filterElements2 != null && filterElements2.size() > 0) {
                                newElements.addAll(filterElements2);
                            }
                        }
                    }
                    elementList = newElements;
                }
            }
            return elementList;
        }
        // A starting object that is not a TagNode gives null rather than an empty list;
        // html_to_var checks the type before calling.
        return null;
    }

    /**
     * 返回 success：true|false
     */
    protected boolean executeRules(JSONArray configJson, Map<String, Object> currGlobalData,
                                   Map<String, Object> currData, Map<String, Object> tmpData)
            throws JSONException, Exception {
        // Runs each rule in order: it resolves "in", applies "command", then writes or clears
        // "out". It returns false at the first rule with "result":"ok" whose value ended up null,
        // and true otherwise. The "if", "array_loop_parse" and "include" commands recurse with the
        // maps they choose and ignore the nested return value, so a failure in a nested list does
        // not stop the outer one.
        Object inVal = null;
        for (int i = 0; i < configJson.length(); i++) {
            // Null entries in the rule array are skipped without output.
            if (configJson.isNull(i)) {
                continue;
            }
            JSONObject rc = configJson.getJSONObject(i);
            String ruleType = JsonUtil.getStringOrEmpty(rc, "command");

            String outK = JsonUtil.getStringOrEmpty(rc, "out");
            Object inK = JsonUtil.optValue(rc, "in");
            final String result = JsonUtil.getStringOrEmpty(rc, "result");
            // "in" is resolved before the command runs, so every command sees the looked-up value,
            // not the key text.
            inVal = resolveValue(inK, currGlobalData, currData, tmpData);
            LoggerTool.d("ParserAsyncTaskWrapper", "outK : " + outK + "  inK: " + inK + " " + inVal);
            // var_to_var keeps the resolved value as it is and only copies it to "out".
            if ("var_to_var".equals(ruleType)) { //直接透传给 outK
            } else if ("base64_encode".equals(ruleType)) { //byte[] 转换成 base64 --> String
                if (inVal != null && inVal instanceof byte[]) {
                    // Android's Base64.DEFAULT inserts line breaks into long output; any
                    // non-byte[] input gives null.
                    inVal = new String(Base64.encode((byte[]) inVal, Base64.DEFAULT), "UTF-8");
                } else {
                    inVal = null;
                }
            } else if ("base64_decode".equals(ruleType)) { //String 转换成 base64 --> byte[]
                if (inVal != null && inVal instanceof String) {
                    // Input that is not valid Base64 throws out of executeRules, since nothing
                    // here catches it.
                    inVal = Base64.decode((String) inVal, Base64.DEFAULT);
                } else {
                    inVal = null;
                }
            } else if ("cookie_to_var".equals(ruleType)) {
                // The raw "in" text, not its resolved value, is compared with the cookie names. If
                // no cookie matches, inVal keeps whatever resolveValue returned for that text.
                if (inK != null) { //获取某个 cookie 的值
                    String path = JsonUtil.getStringOrEmpty(rc, "path");
                    String domain = JsonUtil.getStringOrEmpty(rc, "domain");
                    CookieStore cookies = request.getFetcherSession().getCookieStore();
                    final List<Cookie> allCookies = cookies.getCookies();
                    for (Cookie cookie : allCookies) {
                        // An empty "path" or "domain" matches any cookie; a non-empty one must
                        // match exactly.
                        if (!TextUtils.isEmpty(path) && !path.equals(cookie.getPath())) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(domain) && !domain.equals(cookie.getDomain())) {
                            continue;
                        }
                        if (inK.equals(cookie.getName())) {
                            inVal = cookie.getValue();
                            break;
                        }
                    }
                } else {
                    inVal = null;
                }
            } else if ("write_cookie".equals(ruleType)) {
                // Resolves "name" and "value" as keys. The rule is skipped entirely when either
                // resolves to null or "domain" is empty, which also bypasses the output step and
                // the "result" check below. Otherwise a cookie with the same domain, path (when
                // given) and name has its value updated, or a new cookie is added.
                if (inK != null) { //写cookie 的值
                    String path = JsonUtil.getStringOrEmpty(rc, "path");
                    String domain = JsonUtil.getStringOrEmpty(rc, "domain");
                    String expires = JsonUtil.getStringOrEmpty(rc, "value");
                    Object cookieVal = resolveValue(expires, currGlobalData, currData, tmpData);
                    Object cookieKey = resolveValue(JsonUtil.getStringOrEmpty(rc, "name"),
                            currGlobalData, currData, tmpData);
                    if (cookieKey == null || TextUtils.isEmpty(domain) || cookieVal == null) {
                        continue;
                    }
                    CookieStore cookies = request.getFetcherSession().getCookieStore();
                    final List<Cookie> allCookies = cookies.getCookies();
                    final BasicClientCookie cookie_k_v = new BasicClientCookie(cookieKey.toString(), cookieVal.toString());
                    cookie_k_v.setDomain(domain);
                    cookie_k_v.setPath(path);
                    boolean is_cookie_bak = false;
                    for (Cookie cookie : allCookies) {
                        // domain、path、name 都相同的 cookie 直接修改值，否则新增 cookie
                        if (!TextUtils.isEmpty(path) && !path.equals(cookie.getPath())) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(domain) && !domain.equals(cookie.getDomain())) {
                            continue;
                        }
                        final String name = cookie.getName();
                        // Only BasicClientCookie instances can have their value changed in place,
                        // so any other matching cookie type leads to a new cookie being added.
                        if (TextUtils.isEmpty(name) || !cookieKey.equals(name) || !(cookie instanceof BasicClientCookie)) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(expires)) {
                            ((BasicClientCookie) cookie).setValue(cookieVal.toString());
                            is_cookie_bak = true;
                            break;
                        } else { //需要清除时
                            allCookies.remove(cookie);
                            break;
                        }
                    }
                    if (!is_cookie_bak) {
                        cookies.addCookie(cookie_k_v);
                    }
                }
                // write_cookie never produces a value, so a non-empty "out" is cleared and
                // "result":"ok" stops the rules.
                inVal = null;
            } else if ("stream_to_json".equals(ruleType)) {//字节流转为 jsonobject
                // Bytes are decoded with the platform default charset, and the text is parsed as
                // an object first and then as an array. When both fail, the array parser's
                // JSONException leaves executeRules.
                if (inVal != null && inVal instanceof byte[]) {
                    String soucre = new String((byte[]) inVal);
                    try {
                        inVal = new JSONObject(soucre);
                    } catch (JSONException e) {
                        inVal = new JSONArray(soucre);
                    }
                } else {
                    inVal = null;
                }
            } else if ("string_to_json".equals(ruleType)) {//字符串转为 json object/array
                // An empty string gives null; otherwise the same object-then-array parsing
                // applies.
                if (inVal != null && inVal instanceof String) {
                    String soucre = (String) inVal;
                    if (!TextUtils.isEmpty(soucre)) {
                        try {
                            inVal = new JSONObject(soucre);
                        } catch (JSONException e) {
                            inVal = new JSONArray(soucre);
                        }
                    } else {
                        inVal = null;
                    }
                } else {
                    inVal = null;
                }
            } else if ("string_to_stream".equals(ruleType)) {
                if (inVal != null && inVal instanceof String) {
                    // "type" names the charset; empty or "utf8" means UTF-8, and an unknown name
                    // throws UnsupportedEncodingException out of the method.
                    String encode = JsonUtil.getStringOrEmpty(rc, "type");
                    if (!TextUtils.isEmpty(encode) && !encode.equals("utf8")) {
                        inVal = ((String) inVal).getBytes(encode);
                    } else {
                        inVal = ((String) inVal).getBytes("utf8");
                    }
                } else {
                    inVal = null;
                }
            } else if ("json_get_array".equals(ruleType)) {
                // "item" names an array inside the object. Each non-null element becomes a map,
                // and an element that cannot be converted is reported and skipped. A missing or
                // empty array gives null.
                if (inVal != null && inVal instanceof JSONObject) {
                    JSONArray itemnode = JsonUtil.optJsonArray((JSONObject) inVal,
                            JsonUtil.getStringOrEmpty(rc, "item"));
                    if (itemnode != null && itemnode.length() > 0) {
                        List<Map<String, Object>> jl = new ArrayList<Map<String, Object>>();
                        for (int k = 0; k < itemnode.length(); k++) {
                            if (!itemnode.isNull(k)) {
                                try {
                                    jl.add(JsonUtil.jsonObjectToMapSafe(itemnode.getJSONObject(k)));
                                } catch (Exception e) {
                                    CrashReporter.report(e);
                                }
                            }
                        }
                        inVal = jl;
                    } else {
                        inVal = null;
                    }
                } else {
                    inVal = null;
                }
            } else if ("trim".equals(ruleType)) {//去除空格
                // Only Strings are trimmed; any other type gives null.
                if (inVal != null && inVal instanceof String) {
                    inVal = ((String) inVal).trim();
                } else {
                    inVal = null;
                }
            } else if ("trimall".equals(ruleType)) {//去除空格, 回车符, 换行符
                if (inVal != null && inVal instanceof String) {
                    String soucre = (String) inVal;
                    // Only ASCII spaces, CR, LF and the literal "&nbsp;" text are removed. Tabs
                    // and other whitespace stay.
                    inVal = soucre.replaceAll(" ", "").replace("\r\n", "")
                            .replace("\n", "").replace("\r", "")
                            .replace("&nbsp;", "");

                } else {
                    inVal = null;
                }
            } else if ("stream_to_html".equals(ruleType)) {
                // Bytes are decoded with the platform default charset and parsed only if the text
                // contains "html" in any case. "axpath" takes priority over "xpath", and the path
                // is normalized for HtmlCleaner. "type" is read as a set of words: "array",
                // "form", or a single result, each shaped by "text", "element" and "dictionary".
                if (inVal != null && inVal instanceof byte[]) {
                    String soucre = new String((byte[]) inVal);
                    LoggerTool.d("ParserAsyncTaskWrapper", soucre);
                    if (soucre.toLowerCase().contains("html")) {
                        String xpath = JsonUtil.getStringOrEmpty(rc, "axpath");
                        if (TextUtils.isEmpty(xpath)) {
                            xpath = JsonUtil.getStringOrEmpty(rc, "xpath");
                        }
                        xpath = normalizeXPath(xpath);
                        String htmlType = JsonUtil.getStringOrEmpty(rc, "type");
                        String excludesStr = JsonUtil.getStringOrEmpty(rc, "exclude");

                        Object[] tags = null;
                        try {
                            HtmlCleaner hc = new HtmlCleaner();
                            TagNode root = hc.clean(soucre);
                            LoggerTool.d("xpath", xpath);
                            tags = root.evaluateXPath(xpath);
                        } catch (Exception e) {
                            // A parse or XPath error is only logged; tags stays null, so the rule
                            // yields null.
                            LoggerTool.e("====== STREAM TO HTML[ERROR]======\n" + "xpath:%s", xpath);
                        }
                        if (tags != null && tags.length > 0) {
                            // In array mode, string results from the XPath (attributes or text)
                            // are kept as they are. Tag results become their text with "text",
                            // stay nodes with "element", and otherwise are dropped. With
                            // "dictionary", each becomes a map {"_item": value}, even when the
                            // value is null.
                            if (htmlType.contains("array")) {
                                List<Object> jl = new ArrayList<Object>();
                                for (int j = 0, len = tags.length; j < len; j++) {
                                    if (!(tags[j] instanceof TagNode)) {
                                        if (tags[j] instanceof String) {
                                            jl.add(tags[j]);
                                        }
                                        continue;
                                    }
                                    TagNode tag = (TagNode) tags[j];
                                    Object tar = tag;
                                    if (tar == null) {
                                        continue;
                                    }
                                    Map<String, Object> map = null;
                                    if (htmlType.contains("dictionary")) {
                                        map = new HashMap<String, Object>();
                                    }
                                    if (htmlType.contains("text")) { //text、element、dictionary可为联合值
                                        tar = tag.getText().toString();
                                    } else if (htmlType.contains("element")) {
                                        // element 保留节点本身
                                    } else {
                                        tar = null;
                                    }
                                    if (map != null) {
                                        map.put("_item", tar);
                                        jl.add(map);
                                    } else {
                                        if (tar != null) {
                                            jl.add(tar);
                                        }
                                    }
                                }
                                inVal = jl;
                            } else if (htmlType.contains("form")) {
                                //特殊自定义 form 的提取和转换
                                Map<String, Object> map = new HashMap<String, Object>();
                                List<String> keyIndex = new ArrayList<String>();
                                map.put("_formindex", keyIndex);
                                String formk, formv;
                                Map<String, String> attributes;
                                List<String> excludes = new ArrayList<String>();
                                if (!TextUtils.isEmpty(excludesStr)) {
                                    // The names are split on "," without trimming, so "a, b"
                                    // excludes "a" and " b".
                                    excludes = ParseUtils.asList(excludesStr.split(","));
                                }
                                for (int j = 0, len = tags.length; j < len; j++) {
                                    TagNode tag = (TagNode) tags[j];
                                    if (tag != null && "input".equals(tag.getName())) {
                                        attributes = tag.getAttributes();
                                        formk = attributes.get("name");
                                        formv = attributes.get("value");
                                        if (TextUtils.isEmpty(formk) || excludes.contains(formk)) {
                                            continue;
                                        }
                                        keyIndex.add(formk);
                                        map.put(formk, formv);
                                        LoggerTool.d("====== FORM ======");
                                        LoggerTool.d("%s\n%s\n", formk, formv == null ? "" : formv.toString());
                                    }
                                }
                                inVal = map;
                            } else {
                                // Without "array" or "form", only the first XPath result is used:
                                // a tag is shaped by text, element or dictionary, a string is
                                // kept, and anything else gives null.
                                if (tags[0] != null && tags[0] instanceof TagNode) {
                                    TagNode tag = (TagNode) tags[0];
                                    inVal = tag;
                                    Map<String, Object> map = null;
                                    if (htmlType.contains("dictionary")) {
                                        map = new HashMap<String, Object>();
                                    }
                                    if (htmlType.contains("text")) { //text、element、dictionary可为联合值
                                        inVal = tag.getText().toString();
                                    } else if (htmlType.contains("element")) {
                                        // element 保留节点本身
                                    } else {
                                        inVal = null;
                                    }
                                    //字典特殊处理："_item": "HtmlTagNode"
                                    if (map != null) {
                                        map.put("_item", inVal);
                                        inVal = map;
                                    } else if (inVal == null) {
                                        inVal = null;
                                    }
                                } else if (tags[0] != null && tags[0] instanceof String) {
                                    inVal = (String) tags[0];
                                } else {
                                    inVal = null;
                                }
                            }
                        } else {
                            inVal = null;
                        }
                    } else {
                        inVal = null;
                    }
                } else {
                    inVal = null;
                }
            } else if ("html_to_var".equals(ruleType)) { //转 html 值到 var
                // Applies the simplified "path" through selectNodes without normalizing it. A type
                // without "array" keeps only the first match, a type containing "array" keeps the
                // whole list, and no match gives null.
                if (inVal != null && inVal instanceof TagNode) {
                    TagNode tag = (TagNode) inVal;
                    String xpath = JsonUtil.getStringOrEmpty(rc, "path");
                    String htmlType = JsonUtil.getStringOrEmpty(rc, "type");
                    List<Object> tags = selectNodes(tag, xpath);
                    if (tags != null && tags.size() > 0) {
                        if (tags.size() > 0 && (TextUtils.isEmpty(htmlType) || !htmlType.contains("array"))) {
                            inVal = tags.get(0);
                        } else {
                            inVal = tags;
                        }
                    } else {
                        inVal = null;
                    }
                    if (!TextUtils.isEmpty(xpath) && inVal != null) {
                        LoggerTool.d("====== HTML ELEMENT ======");
                        LoggerTool.d("%s\n%s\n", xpath, inVal.toString());
                    }
                } else {
                    inVal = null;
                }
            } else if ("json_get_string".equals(ruleType)) {//json 某个 key 的值
                // Replaces the object with whatever JsonUtil.optValue returns for the "item" key;
                // the object itself is only logged.
                if (inVal != null && inVal instanceof JSONObject) {
                    String key = JsonUtil.getStringOrEmpty(rc, "item");
                    JSONObject object = (JSONObject) inVal;
                    inVal = JsonUtil.optValue(object, key);
                    if (!TextUtils.isEmpty(key) && object != null) {
                        LoggerTool.d("====== JSON ======");
                        LoggerTool.d("%s\n%s\n", key, object.toString());
                    }
                } else {
                    inVal = null;
                }
            } else if ("string_replace".equals(ruleType)) {
                // Replaces every literal occurrence of "old" with "new", and an empty "new"
                // deletes them. An empty value or empty "old" leaves the string unchanged.
                if (inVal != null && inVal instanceof String) {
                    String oldN = JsonUtil.getStringOrEmpty(rc, "old");
                    String newN = JsonUtil.getStringOrEmpty(rc, "new");
                    String val = String.valueOf(inVal);
                    if (TextUtils.isEmpty(val) || TextUtils.isEmpty(oldN)) {
                        inVal = val;
                    } else {
                        inVal = val.replace(oldN, TextUtils.isEmpty(newN) ? "" : newN);
                    }
                } else {
                    inVal = null;
                }
            } else if ("string_to_array".equals(ruleType)) {
                // Splits on "split": "a,b,c" with "," gives ["a","b","c"], and String.split drops
                // trailing empty parts, so "a,b," gives ["a","b"]. A value without the separator
                // becomes a one-item list, and an empty value or separator leaves the string as
                // is.
                if (inVal != null && inVal instanceof String) {
                    String splitKeys = JsonUtil.getStringOrEmpty(rc, "split");
                    String val = String.valueOf(inVal);
                    inVal = val;
                    if (!TextUtils.isEmpty(val) && !TextUtils.isEmpty(splitKeys)) {
                        String[] vals;
                        if (val.contains(splitKeys)) { //存在分隔符
                            vals = val.split(escapeSpecialChars(splitKeys)); //加 \ 解决特殊字符
                        } else {
                            vals = new String[]{val};
                        }
                        List<Object> jl = new ArrayList<Object>(vals.length);
                        inVal = jl;
                        for (String item : vals) {
                            jl.add(item);
                        }
                    }
                } else {
                    inVal = null;
                }
            } else if ("array_item_to_dictionary".equals(ruleType)) {//数组转成字典
                // Wraps each item as {"_item": item}, unless the list's first element is already a
                // Map, in which case the list is left as it is. When it wraps, the output goes
                // back under the "in" key text instead of "out". Example: "names" holding
                // ["x","y"] becomes [{"_item":"x"},{"_item":"y"}].
                if (inVal != null && inVal instanceof List) {
                    List<Object> rnodes = (List<Object>) inVal;
                    if (rnodes != null && (rnodes.isEmpty() || !(rnodes.get(0) instanceof Map))) {
                        List<Object> jl = new ArrayList<Object>(rnodes.size());
                        inVal = jl;
                        for (int v = 0; v < rnodes.size(); v++) {
                            Map<String, Object> item = new HashMap<String, Object>();
                            item.put("_item", rnodes.get(v));
                            jl.add(item);
                        }
                        outK = String.valueOf(inK);
                    }
                } else {
                    inVal = null;
                }
            } else if ("regular_text".equals(ruleType)) {
                if (inVal != null && inVal instanceof String) {
                    // The output is whatever RegexUtils.matchFirst returns for the "regular"
                    // pattern on the string.
                    String regular = JsonUtil.getStringOrEmpty(rc, "regular");
                    String val = String.valueOf(inVal);
                    inVal = RegexUtils.matchFirst(val, regular);
                } else {
                    inVal = null;
                }
            } else if ("regular_array".equals(ruleType)) {
                // The output is the list RegexUtils.matchAll returns for the "regular" pattern.
                if (inVal != null && inVal instanceof String) {
                    String regular = JsonUtil.getStringOrEmpty(rc, "regular");
                    String val = String.valueOf(inVal);
                    inVal = RegexUtils.matchAll(val, regular);
                } else {
                    inVal = null;
                }
            } else if ("regular_text_replace".equals(ruleType)) {
                // The pattern is only used to find a piece of text. That text is then replaced
                // literally, and everywhere it occurs: with value "id=42;x=42" and a match "42",
                // both copies change. If nothing matches, the string is unchanged.
                if (inVal != null && inVal instanceof String) {
                    String val = String.valueOf(inVal);
                    inVal = val;
                    String regular = JsonUtil.getStringOrEmpty(rc, "regular");
                    String newV = JsonUtil.getStringOrEmpty(rc, "new");
                    String val_regx = RegexUtils.matchFirst(val, regular); //取出正则
                    if (!TextUtils.isEmpty(val_regx)) {
                        if (!TextUtils.isEmpty(newV)) {
                            inVal = val.replace(val_regx, newV); //替换新字符
                        } else {
                            inVal = val.replace(val_regx, "");
                        }
                    }
                } else {
                    inVal = null;
                }
            } else if ("stream_to_string".equals(ruleType)) {
                // "type" names the charset; empty or "utf8" decodes as UTF-8.
                if (inVal != null && inVal instanceof byte[]) {
                    String encode = JsonUtil.getStringOrEmpty(rc, "type");
                    if (!TextUtils.isEmpty(encode) && !encode.equals("utf8")) {
                        inVal = EncodingUtils.getString((byte[]) inVal, encode);
                    } else {
                        inVal = EncodingUtils.getString((byte[]) inVal, "utf8");
                    }
                } else {
                    inVal = null;
                }
            } else if ("stream_gbk_to_utf8".equals(ruleType)) {
                // The bytes are decoded as GBK and re-encoded as UTF-8, so the output is still a
                // byte array.
                if (inVal != null && inVal instanceof byte[]) {
                    String inStr = EncodingUtils.getString((byte[]) inVal, "gbk");
                    LoggerTool.d("ParserAsyncTaskWrapper", inStr);
                    inVal = inStr.getBytes("utf8");
                } else {
                    inVal = null;
                }
            } else if ("array_to_string".equals(ruleType)) {//数组元素合并成字符串
                // Only a JSONArray "in" qualifies, which happens when "in" is itself a JSON array,
                // since non-String keys resolve to themselves. Each element is resolved as a key,
                // and only String results are joined. Example: ["@a","name"] with join "-" and
                // name = "b" gives "a-b".
                if (inVal != null && inVal instanceof JSONArray) {
                    JSONArray rnodes = (JSONArray) inVal;
                    String joins = JsonUtil.getStringOrEmpty(rc, "join");
                    if (rnodes.length() > 0 && joins != null) {
                        List<Object> vals = new ArrayList<Object>();
                        for (int v = 0; v < rnodes.length(); v++) {
                            if (!rnodes.isNull(v)) {
                                Object item = resolveValue(rnodes.getString(v), currGlobalData, currData, tmpData);
                                if (item != null && item instanceof String) {
                                    vals.add(item);
                                }
                            }
                        }
                        inVal = TextUtils.join(joins, vals.toArray());
                    } else {
                        inVal = null;
                    }
                } else {
                    inVal = null;
                }
            } else if ("if".equals(ruleType)) {
                // "if" holds [key1, symbol, key2, type]: "=" or "==" needs equal, ">" greater and
                // "<" smaller, and any other symbol is treated like equality. Fewer than three
                // entries make the test false, and two null values pass only an equality test.
                boolean expression = false;
                JSONArray expressions = JsonUtil.optJsonArray(rc, "if");
                String key1 = JsonUtil.getStringAt(expressions, 0);
                String symbol = JsonUtil.getStringAt(expressions, 1);
                String key2 = JsonUtil.getStringAt(expressions, 2);
                String type = JsonUtil.getStringAt(expressions, 3);
                boolean key1_isEmail = looksLikeEmail(key1);
                boolean key2_isEmail = looksLikeEmail(key2);
                final Object key1val = resolveValue(key1, currGlobalData, currData, tmpData);
                final Object key2val = resolveValue(key2, currGlobalData, currData, tmpData);
                int result_k1k2 = 0;
                if (symbol.equals("=") || symbol.equals("==")) {
                    result_k1k2 = 0;
                } else if (symbol.equals(">")) {
                    result_k1k2 = 1;
                } else if (symbol.equals("<")) {
                    result_k1k2 = -1;
                }
                if (expressions.length() >= 3) {
                    if (key1val == null && key2val == null) {
                        expression = (result_k1k2 == 0);
                    } else if (type == null || type.equals("string")) {
                        if (key1val != null && key2val != null
                                && key1val instanceof String && key2val instanceof String) {
                            // String mode is true only when both values are Strings and the sign
                            // of compareTo matches the symbol. An unknown symbol
                            // leaves the target at 0, which acts like "==".
                            expression = (Integer.signum(((String) key1val).compareTo((String) key2val)) == result_k1k2);
                        } else {
                            expression = false;
                        }
                    } else if (type.equals("length") || type.equals("count")) {
                        int j1v = countItems(key1val, key1_isEmail);
                        int j2v = countItems(key2val, key2_isEmail);
                        expression = ((j1v == j2v ? 0 : (j1v > j2v ? 1 : -1)) == result_k1k2);
                    }
                }

                // The chosen branch runs against the same three maps, so its outputs are visible
                // to the rules that follow. Its return value is discarded.
                if (expression) { // expression 为 true ，执行 rules
                    final JSONArray conditionMatched = JsonUtil.optJsonArray(rc, "rules");
                    if (conditionMatched != null && conditionMatched.length() > 0) {
                        executeRules(conditionMatched, currGlobalData, currData, tmpData);
                    }
                } else {
                    final JSONArray conditionUnmatched = JsonUtil.optJsonArray(rc, "else_rules");
                    if (conditionUnmatched != null && conditionUnmatched.length() > 0) {
                        executeRules(conditionUnmatched, currGlobalData, currData, tmpData);
                    }
                }
                // if 规则本身不输出
                outK = null;
                inVal = null;
            } else if ("array_loop_parse".equals(ruleType)) {
                // Runs "rules" once per Map item, using the item as the global map, null as
                // currData, and the shared tmpData, so nested outputs are written into the item
                // itself. Items that end up with a "_remove" key, and items that are not maps, are
                // left out of the new list.
                if (inVal != null && inVal instanceof ArrayList) {
                    List<Object> values = (List<Object>) inVal;
                    List<Object> filterValues = new ArrayList<Object>();
                    inVal = filterValues;
                    JSONArray tmpRules = JsonUtil.optJsonArray(rc, "rules");
                    Object item;
                    for (int v = 0; v < values.size(); v++) {
                        item = values.get(v);
                        if (item instanceof Map) {
                            Map<String, Object> jmap = (HashMap<String, Object>) item;
                            executeRules(tmpRules, jmap, null, tmpData);
                            if (!jmap.containsKey("_remove")) {
                                // 标记了 _remove 的项被过滤掉
                                filterValues.add(jmap);
                            }
                        }
                    }
                } else {
                    inVal = null;
                }
            } else if ("include".equals(ruleType)) {
                // Runs the array named by "name" inside configJson's "commRules" with the current
                // maps. An unknown name runs nothing, and a config without "commRules" makes
                // getJSONObject throw.
                String name = JsonUtil.getStringOrEmpty(rc, "name");
                JSONObject commRules = this.configJson.getJSONObject("commRules");
                JSONArray commRulesArray = JsonUtil.optJsonArray(commRules, name);
                if (commRulesArray != null && commRulesArray.length() > 0) {
                    executeRules(commRulesArray, currGlobalData, currData, tmpData);
                }
                inVal = null;
            } else {
                // 未知规则，输出为 null
                inVal = null;
            }

            //inVal 为 null ,清除 outK
            if (!TextUtils.isEmpty(outK)) {
                if (inVal == null) {
                    currGlobalData.remove(outK);
                    if (!outK.contains("tmp") && currData != null) {
                        currData.remove(outK);
                    }
                    if (!outK.contains("tmp") && _globalQuery != null) {
                        _globalQuery.remove(outK);
                    }
                } else {
                    //outK 含 tmp 时，只更新 currGlobalData；含 session. 时更新 tmpData
                    if (outK.contains("tmp") && currGlobalData != null) {
                        currGlobalData.put(outK, inVal);
                    } else if (outK.contains("session.") && tmpData != null) {
                        tmpData.put(outK, inVal);
                    } else {
                        currGlobalData.put(outK, inVal);
                        if (currData != null) {
                            currData.put(outK, inVal);
                        }
                    }
                }
            }

            //inVal == null && result == ok 时返回 false
            if (inVal == null
                    && !TextUtils.isEmpty(result)
                    && result.equals("ok")) {
                return false;
            }

        }
        // Reached only when no rule failed its "ok" check.
        return true;
    }

    /**
     * 后台处理完成时的回调
     */
    public interface Callback2<TResult> {
        /**
         * Called by deliverResult with the result to hand to handleResult.
         */
        void onFinished(TResult result);
    }
}
