/*
 * Builds signed request URLs and shared query fragments for the app's HTTP calls. buildRequestUrl
 * looks up the host for a numeric request id and appends header parameters from RequestParamUtils.
 * It then picks, by id, which values feed ModuleManager.computeSid, stores the result as "sid"
 * among the request parameters, and appends those parameters to the URL. buildCommonParams
 * separately assembles a query string of client, device and session fields, and adds extra fields
 * when the given path is a gateway path. Both methods are static and keep no state of their own;
 * they read shared singletons such as ModuleManager, ServerRouter and ServerManager each time they
 * run.
 */
package com.selvavik.network;

import app.base.task.async.SafeAsyncTask;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hb.module.config.ChannelConfigManager;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.server.ServerManager;
import com.hb.module.core.server.ServerRouter;
import com.hb.module.core.util.ChannelReader;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.UriUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import app.config.AppConfig;
import app.http.SettingsStore;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds static helpers only and stores nothing between calls, so each result depends on the
 * arguments and on the singletons and utility classes read while the call runs.
 */
public class FlightUrlBuilder {

    /**
     * Returns host, then header query, then request parameters for the given id, or an empty
     * string if any step throws, since result stays "" until the final append succeeds. A non-null
     * caller map is changed in place: "sid", for some ids "timestamp", and the verify parameters
     * are written into it. Reusing the same map for a second call therefore carries those keys
     * over.
     */
    public static String buildRequestUrl(Context context, int id, Map<String, String> requestParams) {

        String result = "";
        try {
            // A null map is replaced by a fresh local map so the later get and put calls do not
            // throw; in that case the caller never sees the added keys.
            if (requestParams == null) {
                requestParams = new HashMap<>();
            }

            // The host comes from ServerRouter by id. Through isGatewayPath, this same host string
            // decides how header parameters are built and which mode computeSid is called with in
            // every case below.
            String host = ServerRouter.getInstance().getServerName(id);
            // headParams holds the common header values. "uid" and "systemtime" are read from it
            // below, so the sid for each id uses whatever buildRequestParams put under those keys,
            // or null if a key is absent.
            Map<String, String> headParams = RequestParamUtils.buildRequestParams(id, null, requestParams, RequestParamUtils.isGatewayPath(host));

            StringBuilder builder = new StringBuilder();
            builder.append(host);

            // systemTime is read once from the header map, so the value written into the query
            // string and the value given to computeSid in the time-based cases come from the same
            // entry.
            String systemTime = headParams.get("systemtime");
            // The header query is appended before the switch. Cases 40050 and 41216 read
            // systemtime back out of builder.toString(), which works only because this text is
            // already in place.
            builder.append(UrlParamUtils.toQueryString(headParams, false));

            // param is rebuilt in each case and passed positionally to computeSid, so adding,
            // removing or reordering an element changes the sid for that id. A key missing from
            // requestParams yields a null element, except in case 4841, which substitutes empty
            // strings.
            String[] param;
            switch (id) {
                // Id 44 puts the id before uid, unlike most cases, followed by the route fields
                // dep, arr, date and no. Example: dep "A" and arr "B" give {"44", uid, "A", "B",
                // date, no}.
                case 44: {
                    param = new String[]{Integer.toString(id), headParams.get("uid"), requestParams.get("dep"), requestParams.get("arr"), requestParams.get("date"), requestParams.get("no")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Id 952 signs only the header time and uid, with no request id in the array.
                case 952: {
                    param = new String[]{systemTime, headParams.get("uid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Id 4001 puts, after uid, a fixed version literal, the encoded app key from
                // RequestParamUtils, and the caller's product and clientplatform values.
                case 4001: {
                    param = new String[]{headParams.get("uid"), "7.9.4", RequestParamUtils.getEncodedAppKey(), requestParams.get("product"), requestParams.get("clientplatform")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Id 4002 uses only uid and the same fixed version literal.
                case 4002: {
                    param = new String[]{headParams.get("uid"), "7.9.4"};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Unlike the cases that use systemTime directly, 40050 gets systemtime by parsing
                // the URL built so far with UriUtils.getQueryParameter, so it sees the value as
                // toQueryString wrote it into the query text.
                case 40050:
                    param = new String[]{headParams.get("uid"), Integer.toString(id), UriUtils.getQueryParameter("systemtime", builder.toString())};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                // These four ids share the {uid, id, systemTime} layout that the group starting at
                // 4140 also uses.
                case 42509:
                case 42514:
                case 42521:
                case 42561: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 614006 adds momentId after uid and id; map lookups are case-sensitive, so a key
                // spelled "momentid" would not match.
                case 614006: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("momentId")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 620999 reads the key "rpid", while the similar case 4005 reads "rpids".
                case 620999: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("rpid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 622001, the 612xxx group below and the large group starting at 4004 all sign
                // just uid and the id; they are separate labels with identical bodies.
                case 622001: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 612002:
                case 612006:
                case 612007:
                case 612008: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // these requests are signed with a timestamp that is also sent as a parameter
                case 713:
                case 721:
                case 722:
                case 761: {
                    // The time string is taken once and used both in the sid array and as the
                    // "timestamp" parameter, so the two values match.
                    String time = DateUtils.CurrentDate.currentDateTime();
                    // The user agent from RequestParamUtils is URL-decoded as UTF-8 before
                    // signing, so the sid sees the plain text. An UnsupportedEncodingException
                    // here falls through to the outer catch, and the whole call returns "".
                    String userAgent = URLDecoder.decode(RequestParamUtils.getUserAgent(), "UTF-8");
                    // The layout for these timestamp cases is {id, uid, decoded user agent, time},
                    // with the id first.
                    param = new String[]{Integer.toString(id), headParams.get("uid"), userAgent, time};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    requestParams.put("timestamp", time);
                    break;
                }
                // 700 to 704 repeat the steps of the 713 group: a fresh datetime, the decoded
                // agent, the sid, and a "timestamp" entry holding the same time.
                case 700:
                case 701:
                case 702:
                case 703:
                case 704: {
                    String time = DateUtils.CurrentDate.currentDateTime();
                    param = new String[]{Integer.toString(id), headParams.get("uid"), URLDecoder.decode(RequestParamUtils.getUserAgent(), "UTF-8"), time};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    requestParams.put("timestamp", time);
                    break;
                }
                // 706 to 710 match the two groups above, but the three bodies are independent
                // copies, so editing one leaves the other two unchanged.
                case 706:
                case 707:
                case 708:
                case 709:
                case 710: {
                    String time = DateUtils.CurrentDate.currentDateTime();
                    param = new String[]{Integer.toString(id), headParams.get("uid"), URLDecoder.decode(RequestParamUtils.getUserAgent(), "UTF-8"), time};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    requestParams.put("timestamp", time);
                    break;
                }

                // 4111 and 4651 sign uid alone.
                case 4111:
                case 4651: {
                    param = new String[]{headParams.get("uid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 5003 passes, after uid, a fixed version literal, the literal "android", an empty
                // string and payorderid; the empty element still takes up a position in the array.
                case 5003: {
                    param = new String[]{headParams.get("uid"), "7.9.4", "android", "", requestParams.get("payorderid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4011 signs uid with the encoded app key and leaves out the id.
                case 4011: {
                    param = new String[]{headParams.get("uid"), RequestParamUtils.getEncodedAppKey()};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4012 uses the encoded channel from RequestParamUtils plus the caller's "type".
                case 4012: {
                    param = new String[]{headParams.get("uid"), RequestParamUtils.getEncodedChannel(), requestParams.get("type")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4013 signs the value stored under "keyword".
                case 4013: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("keyword")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4652 and 4653 share uid and money; 4653 adds method as a third element.
                case 4652: {
                    param = new String[]{headParams.get("uid"), requestParams.get("money")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4653: {
                    param = new String[]{headParams.get("uid"), requestParams.get("money"), requestParams.get("method")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4022: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // The array length depends on "success". A missing or empty value gives {uid, id,
                // name, type}; otherwise success goes between name and type, giving five elements.
                case 4023: {
                    if (TextUtils.isEmpty(requestParams.get("success"))) {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("name"), requestParams.get("type")};
                    } else {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("name"), requestParams.get("success"), requestParams.get("type")};
                    }
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4032 adds "type" after uid and id.
                case 4032: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4024 appends temp and then tempparam, in that order.
                case 4024: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("temp"), requestParams.get("tempparam")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4025: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // This long run of ids shares the {uid, id} layout; an id added here is signed the
                // same way, without any request-specific field.
                case 4004:
                case 4006:
                case 4028:
                case 4029:
                case 4041:
                case 4042:
                case 4043:
                case 4044:
                case 4045:
                case 4046:
                case 4047:
                case 4048:
                case 4049:
                case 4050:
                case 4051:
                case 4052:
                case 4108:
                case 4131:
                case 4132:
                case 4133:
                case 4141:
                case 4142:
                case 4148:
                case 4151:
                case 4153:
                case 4161:
                case 4193:
                case 4259:
                case 4336:
                case 4354:
                case 4355:
                case 4511:
                case 4831:
                case 4851:
                case 40441:
                case 102105:
                case 102106:
                case 102311:
                case 103004:
                case 103006:
                case 103016:
                case 103017:
                case 204521:
                case 204527:
                case 252014:
                case 252021:
                case 252022:
                case 255002:
                case 620002: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4005 signs the "rpids" value.
                case 4005: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("rpids")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4034 signs type and then status.
                case 4034: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type"), requestParams.get("status")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4031 and 4152 both sign "sinceid" without the optional handling that 4162 uses.
                case 4031: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("sinceid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4033 signs "msgid".
                case 4033: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("msgid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4030 signs reqcode and then rescode.
                case 4030: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("reqcode"), requestParams.get("rescode")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // A non-empty "type" is added after code; otherwise the array ends at code.
                // Example: code "X" with type "" gives {uid, "4107", "X"}.
                case 4107: {
                    if (!TextUtils.isEmpty(requestParams.get("type"))) {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code"), requestParams.get("type")};
                    } else {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code")};
                    }
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4109 signs "token"; 41091 signs the same key and also adds systemTime.
                case 4109: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("token")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4093 signs "mid".
                case 4093: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("mid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4122 and 4123 sign "phone"; 102304 signs phone plus systemTime.
                case 4122:
                case 4123: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("phone")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // This time-based group uses {uid, id, systemTime}, the same layout as 42509 and
                // its neighbours.
                case 4140:
                case 4147:
                case 4231:
                case 4241:
                case 4250:
                case 4253:
                case 41213:
                case 250010:
                case 250014:
                case 250020: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4152: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("sinceid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4154 signs orderid and then type.
                case 4154: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("type")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // sinceid is optional here: a missing or empty value is dropped, leaving {uid,
                // id}. By contrast, 4031 and 4152 always include the lookup result, null or not.
                case 4162: {
                    if (!TextUtils.isEmpty(requestParams.get("sinceid"))) {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("sinceid")};
                    } else {
                        param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    }
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4167 signs "type".
                case 4167: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4233 signs "ids".
                case 4233: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("ids")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4240 and 4242 both start with type and trips; 4242 continues with direct and
                // price.
                case 4240: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type"), requestParams.get("trips")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4242: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type"), requestParams.get("trips"), requestParams.get("direct"), requestParams.get("price")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4243 and 4251 sign the request key "id", which is separate from the numeric id
                // in second place.
                case 4243:
                case 4251: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("id")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4255 signs "fid".
                case 4255: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("fid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // These four ids sign "bid".
                case 4332:
                case 4333:
                case 4335:
                case 4337: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("bid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // These ids use the same route fields as id 44, but uid comes first and id second,
                // so the two layouts give different arrays for the same values.
                case 4346:
                case 4347:
                case 4348:
                case 4372:
                case 4382: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("dep"), requestParams.get("arr"), requestParams.get("date"), requestParams.get("no")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4373 signs serialnumber and then systemTime.
                case 4373: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("serialnumber"), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // As in 4162, code is optional: a non-empty value is added as the third element,
                // otherwise the array stays at two elements.
                case 4411: {
                    if (!TextUtils.isEmpty(requestParams.get("code"))) {
                        param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code")};
                    } else {
                        param = new String[]{headParams.get("uid"), Integer.toString(id)};
                    }
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Here code is always included, and is null if absent.
                case 4421:
                case 4422:
                case 4425: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // This order-based group uses {uid, id, orderid}.
                case 4521:
                case 4522:
                case 4523:
                case 4524:
                case 4525:
                case 4583:
                case 4821:
                case 214542: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4529 adds flightparam after orderid.
                case 4529: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("flightparam")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4531 and 4536 sign orderid, type, agree and segparam; 4538 uses the same fields
                // without agree.
                case 4531:
                case 4536: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("type"), requestParams.get("agree"), requestParams.get("segparam")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4532 signs orderid, did and agree.
                case 4532: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("did"), requestParams.get("agree")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4533 signs orderid, did, date and action.
                case 4533: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("did"), requestParams.get("date"), requestParams.get("action")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // This case has twelve elements, with price before baseCabin. 4535 places
                // baseCabin and insureType before price, so the two bodies build differently
                // ordered arrays.
                case 4534: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("did"), requestParams.get("date"), requestParams.get("flyno"),
                            requestParams.get("dep"), requestParams.get("arr"), requestParams.get("cabin"), requestParams.get("price"), requestParams.get("baseCabin"), requestParams.get("action")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4535: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("did"), requestParams.get("date"), requestParams.get("flyno"),
                            requestParams.get("dep"), requestParams.get("arr"), requestParams.get("cabin"), requestParams.get("baseCabin"), requestParams.get("insureType"), requestParams.get("price"), requestParams.get("action")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4537 signs orderid and did.
                case 4537: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("did")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4538: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("type"), requestParams.get("segparam")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4584 signs orderid, shareid and type.
                case 4584: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("shareid"), requestParams.get("type")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4585 signs "auto".
                case 4585: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("auto")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4586 signs postid and then email.
                case 4586: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("postid"), requestParams.get("email")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4822 signs orderid, dids and phoneids.
                case 4822: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("dids"), requestParams.get("phoneids")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Only this case replaces a missing key, geolat or geolong with an empty string
                // before signing, so an absent value contributes "" rather than null; systemTime
                // goes last.
                case 4841: {
                    String key = requestParams.get("key") == null ? "" : requestParams.get("key");
                    String geoLat = requestParams.get("geolat") == null ? "" : requestParams.get("geolat");
                    String geoLong = requestParams.get("geolong") == null ? "" : requestParams.get("geolong");
                    param = new String[]{headParams.get("uid"), Integer.toString(id), key, geoLat, geoLong, systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4842 signs type and then the "id" key.
                case 4842: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("type"), requestParams.get("id")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 4871 and 4872 share orderid and maptype; 4872 puts dataid before them.
                case 4871: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("orderid"), requestParams.get("maptype")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 4872: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("dataid"), requestParams.get("orderid"), requestParams.get("maptype")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 41011 to 41013 sign refreshcode followed by systemTime.
                case 41011:
                case 41012:
                case 41013: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("refreshcode"), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // These ids sign code followed by systemTime.
                case 41078:
                case 41212:
                case 102021:
                case 102022: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code"), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 41216 also signs code and a time, but reads systemtime from the built URL with
                // UrlParamUtils.obtainParam rather than from the header map; case 40050 uses a
                // different helper for the same job.
                case 41216: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("code"), UrlParamUtils.obtainParam("systemtime", builder.toString())};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 41091: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("token"), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 102108 and 102109 share psid; 102109 adds cdid.
                case 102108: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("psid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 102109: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("psid"), requestParams.get("cdid")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                case 102304: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("phone"), systemTime};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Here the decoded user agent sits between uid and id, unlike the 700-range cases,
                // and no timestamp parameter is added.
                case 109011: {
                    param = new String[]{headParams.get("uid"), URLDecoder.decode(RequestParamUtils.getUserAgent(), "UTF-8"), Integer.toString(id)};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // 207008 signs only dep and arr, without date or flight number.
                case 207008: {
                    param = new String[]{headParams.get("uid"), Integer.toString(id), requestParams.get("dep"), requestParams.get("arr")};
                    requestParams.put("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(host), param));
                    break;
                }
                // Ids without a case get no "sid"; their request parameters are still appended,
                // changed only by the verify parameters below.
                default:
                    break;
            }
            // This runs after the sid is stored, so any same-named key from takeVerifyParams
            // overwrites the entry already in requestParams, including "sid" or "timestamp".
            requestParams.putAll(SafeAsyncTask.takeVerifyParams());
            // The final URL is the host and header query built above, followed by every entry of
            // requestParams as appended by UrlParamUtils.appendParams.
            result = UrlParamUtils.appendParams(builder.toString(), requestParams);
            // The complete URL, including sid and header values, is logged at verbose level under
            // the "FlightManager_Url" tag.
            LoggerTool.v("FlightManager_Url", result);
        } catch (Exception e) {
            LoggerTool.e("FlightManager_Url", e.getMessage());
        }
        return result;
    }

    /**
     * Builds a query fragment by joining UrlParamUtils.param outputs in a fixed order. requestPath
     * is used only to decide whether the gateway-only fields are appended and to read
     * analyseSourceEntry from it. The returned string holds parameters only, with no host.
     */
    public static String buildCommonParams(String requestPath) {
        StringBuilder str = new StringBuilder();
        str.append(UrlParamUtils.param("cver", "7.9.4"));
        // uid here is the session token from ModuleManager. userid is added only when the storage
        // path is non-empty, so for an empty or null value the key is absent rather than sent
        // blank.
        str.append(UrlParamUtils.param("uid", ModuleManager.getInstance().getSessionToken()));
        if (!TextUtils.isEmpty(ModuleManager.getInstance().getStoragePath())) {
            str.append(UrlParamUtils.param("userid", ModuleManager.getInstance().getStoragePath()));
        }
        // systemtime is read fresh from RequestParamUtils on every call, so fragments built at
        // different times carry different values.
        str.append(UrlParamUtils.param("systemtime", RequestParamUtils.getCurrentTimestamp()));
        str.append(UrlParamUtils.param("dver", RequestParamUtils.getEncodedAppKey()));
        str.append(UrlParamUtils.param("iver", RequestParamUtils.getEncodedChannel()));
        str.append(UrlParamUtils.param("source", ChannelReader.getCurrentCode()));
        str.append(UrlParamUtils.param("p", RequestParamUtils.getUserAgent()));
        str.append(UrlParamUtils.param("uuid", RequestParamUtils.getUuid()));
        str.append(UrlParamUtils.param("client", "android"));
        // The stored user agent is URL-encoded before being sent as "agent". If UTF-8 encoding
        // fails, the exception is printed and the agent parameter is left out, while the rest of
        // the fragment still builds.
        String userAgent = SettingsStore.getUserAgent(AppContext.getContext());
        try {
            userAgent = URLEncoder.encode(userAgent, "UTF-8");
            str.append(UrlParamUtils.param("agent", userAgent));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // servercode comes from the server group currently selected in ServerManager, so switching
        // groups changes every fragment built afterwards.
        String serverCode = ServerManager.getInstance().getCurrentGroup().getGroupCode();
        str.append(UrlParamUtils.param("servercode", serverCode));
        str.append(UrlParamUtils.param("hlo_platform", RequestParamUtils.buildPlatformJson(true, false)));
        // Notch height and width are sent only when NotchDetector reports support; otherwise both
        // keys are absent.
        if (NotchDetector.supported) {
            str.append(UrlParamUtils.param("notchscreenheight", String.valueOf(NotchDetector.notchHeight)));
            str.append(UrlParamUtils.param("notchscreenwidth", String.valueOf(NotchDetector.notchWidth)));
        }
        str.append(UrlParamUtils.param("imsi", DensityUtils.getImsi(AppContext.getContext())));
        str.append(UrlParamUtils.param("pixel", String.valueOf(DensityUtils.pixel)));
        str.append(UrlParamUtils.param("cver", "7.9.4"));
        // Build.MODEL + "" turns a null model into the text "null" before encoding; an encoding
        // failure drops only the platform parameter.
        try {
            str.append(UrlParamUtils.param("platform",
                    URLEncoder.encode(Build.MODEL + "", "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            //ignore
        }

        // The gateway-only block adds project and module version fields, the device info string, a
        // constant hlsecret value and the channel HLID; for other paths the fragment ends after
        // platform.
        if (RequestParamUtils.isGatewayPath(requestPath)) {
            str.append(UrlParamUtils.param("projectver", AppConfig.emptyValue));
            str.append(UrlParamUtils.param("modulecver", "7.9.4"));
            // The device info builder receives the analyseSourceEntry value parsed from
            // requestPath. Any exception there silently leaves out hlp, and the remaining gateway
            // fields are still appended.
            try {
                str.append(UrlParamUtils.param("hlp", RequestParamUtils.buildDeviceInfo(
                        UrlParamUtils.obtainParam("analyseSourceEntry", requestPath), null)));
            } catch (Exception e) {
            }
            str.append(UrlParamUtils.param("hlsecret", "YOUR_HL_SECRET"));
            str.append(UrlParamUtils.param("hlid", ChannelConfigManager.getInstance().getHLID()));
        }
        return str.toString();
    }
}
