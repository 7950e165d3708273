/*
 * Makes static, blocking calls to the push backend. Each method builds a URL from a numeric
 * interface code through FlightUrlBuilder, runs the request through NetworkHelper with a parser,
 * and returns that parser's result read right after the call. reportPushStatus and confirmMessage
 * send their values as GET query parameters. fetchDeviceInfo and uploadPushId instead POST a form
 * body with an sid computed from the user token and the interface code.
 */
package com.selvavik.pushtask.tool;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.module.ModuleManager;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.network.parser.user.ParcelableParser;
import com.selvavik.network.parser.BaseDataParser;
import com.selvavik.pushtask.entity.ClientDeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class PushServerClient {


    /**
     * 上报推送状态
     *
     * @param isDjPush 请求参数type
     * @param dataUid  请求参数data
     * @param extras   请求参数status
     */
    public static BaseData reportPushStatus(Context context, String isDjPush, String dataUid, String extras) {
        String requestServerUrl;
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("type", isDjPush);
        reqParams.put("data", dataUid);
        reqParams.put("status", extras);
        // Interface code 4034 selects the endpoint; the map values go in as query parameters under
        // the keys type, data and status.
        requestServerUrl = FlightUrlBuilder.buildRequestUrl(context, 4034, reqParams);
        BaseDataParser baseDataParser = new BaseDataParser();
        // BaseDataParser fills its result during this call, so getResult is only read once the
        // call has returned.
        NetworkHelper.get(requestServerUrl, baseDataParser);
        return baseDataParser.getResult();
    }

    /**
     * 消息回执
     *
     * @param msgId 消息ID
     */
    public static BaseData confirmMessage(Context context, String msgId) {
        String requestServerUrl;
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("msgid", msgId);
        // Same pattern as reportPushStatus, with interface code 4033 and a single msgid parameter.
        requestServerUrl = FlightUrlBuilder.buildRequestUrl(context, 4033, reqParams);
        BaseDataParser baseDataParser = new BaseDataParser();
        NetworkHelper.get(requestServerUrl, baseDataParser);
        return baseDataParser.getResult();
    }

    /**
     * 获取用户设备信息
     *
     * @return ClientDeviceInfo
     */
    public static Entity<ClientDeviceInfo> fetchDeviceInfo(Context context) {
        String requestServerUrl;
        // No query parameters are passed; uid and sid go in the POST body instead.
        requestServerUrl = FlightUrlBuilder.buildRequestUrl(context, 102010, null);
        HttpPost post = new HttpPost(requestServerUrl);
        List<NameValuePair> params = new ArrayList<>();
        try {
            // The uid field carries the user token, not a separate user id.
            params.add(new BasicNameValuePair("uid", RequestParamUtils.getUserToken()));
            // The sid inputs are the user token and the interface code as text, for example
            // {token, "102010"}. Whether the URL is a gateway path selects how computeSid combines
            // them.
            String[] sources = new String[]{RequestParamUtils.getUserToken(), Integer.toString(102010)};
            params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(requestServerUrl), sources)));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
            // If building the body throws, the trace is printed and the request below is still
            // sent, possibly with no form body.
            e.printStackTrace();
        }

        // Maps the response JSON onto a ClientDeviceInfo wrapped in an Entity.
        AbstractJsonParser<ClientDeviceInfo> parser = new ParcelableParser<ClientDeviceInfo>(null, ClientDeviceInfo.class);
        NetworkHelper.execute(post, parser);

        return parser.getResult();
    }

    /**
     * 上传pushId
     */
    public static Entity uploadPushId(Context context, String pushId) {
        String requestServerUrl;
        requestServerUrl = FlightUrlBuilder.buildRequestUrl(context, 107009, null);
        HttpPost post = new HttpPost(requestServerUrl);
        List<NameValuePair> params = new ArrayList<>();
        try {
            params.add(new BasicNameValuePair("pushId", pushId));
            // Same sid scheme as fetchDeviceInfo, with interface code 107009.
            String[] sources = new String[]{RequestParamUtils.getUserToken(), Integer.toString(107009)};
            params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(requestServerUrl), sources)));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        } catch (Exception e) {
        }
        // Exceptions from building the body above are dropped without logging. The response is
        // parsed into a plain Entity with a default GsonBuilder.
        AbstractJsonParser<Entity> parser = new DefaultJsonParser<Entity>(new GsonBuilder(), null);
        NetworkHelper.execute(post, parser);
        return parser.getResult();

    }
}
