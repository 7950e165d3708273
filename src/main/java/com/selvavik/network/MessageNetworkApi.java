/*
 * Groups three form POSTs with request codes 107001 to 107003. They return a channel list, return
 * the message items after a given id, and send a delivered status for one message id. Each body is
 * built the same way: a fixed system field, the call's own fields, and a sid that ModuleManager
 * computes from the user token and the request code. The request then goes through the inherited
 * NetworkHelper.execute, and the parser's Entity is returned. The three methods share no state,
 * and the code needs no order between them.
 */
package com.selvavik.network;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.message.MessageChannelListObj;
import com.selvavik.httpdata.message.MessageItemList;
import com.selvavik.network.parser.user.MessageListParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class MessageNetworkApi extends NetworkHelper {

    public static Entity<MessageChannelListObj> fetchMessageChannels(Context context) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 107001, null);
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            // Every call here sends the same fixed system value; only the extra fields and the
            // request code differ.
            nvps.add(new BasicNameValuePair("system", "hbgj"));
            String[] params = new String[]{
                    RequestParamUtils.getUserToken(),
                    Integer.toString(107001)
            };
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                    .computeSid(RequestParamUtils.isGatewayPath(url), params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {
            // A failure while building the body is logged, and the request is still sent with no
            // form entity.
            LoggerTool.e("FlightManager_MsgHelpNetWork", "", e);
        }
        AbstractJsonParser<MessageChannelListObj> parser =
                new DefaultJsonParser<>(new GsonBuilder(), MessageChannelListObj.class);
        execute(request, parser);
        return parser.getResult();
    }

    public static Entity<MessageItemList> fetchMessageItems(final Context context, final String msgId) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 107002, null);
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            nvps.add(new BasicNameValuePair("system", "hbgj"));
            // The msgId parameter goes out under the field name sinceid.
            nvps.add(new BasicNameValuePair("sinceid", msgId));
            String[] params = new String[]{
                    RequestParamUtils.getUserToken(),
                    Integer.toString(107002)
            };
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                    .computeSid(RequestParamUtils.isGatewayPath(url), params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {
            LoggerTool.e("FlightManager_MsgHelpNetWork", "", e);
        }
        // A fresh MessageItemList is handed to the parser along with the class. The parser's
        // result, not this local object, is what gets returned.
        MessageItemList msgList = new MessageItemList();
        AbstractJsonParser<MessageItemList> parser =
                new MessageListParser<>(new GsonBuilder(), MessageItemList.class, msgList);
        execute(request, parser);
        return parser.getResult();
    }

    public static Entity markMessageDelivered(final Context context, final String msgId) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 107003, null);
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            nvps.add(new BasicNameValuePair("system", "hbgj"));
            // The status value is fixed, so this call only ever reports the delivered state.
            nvps.add(new BasicNameValuePair("status", "delivered"));
            nvps.add(new BasicNameValuePair("msgid", msgId));
            String[] params = new String[]{
                    RequestParamUtils.getUserToken(),
                     Integer.toString(107003)
            };
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                    .computeSid(RequestParamUtils.isGatewayPath(url),params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {

        }
        // The parser gets null as its data class, and the method returns the raw Entity type with
        // no type argument.
        AbstractJsonParser parser = new DefaultJsonParser<>(new GsonBuilder(), null);
        execute(request, parser);
        return parser.getResult();
    }
}
