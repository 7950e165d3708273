/*
 * Sends one event report, with the class and type as form fields, as a POST to the URL built for
 * its request code, and returns the parsed BaseData envelope.
 */
package com.selvavik.network;

import android.content.Context;
import android.net.Uri;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class EventReportApi extends NetworkHelper {

    public static Entity<BaseData> reportEvent(Context context, String eClass, String type) {
        String url = FlightUrlBuilder.buildRequestUrl(context, 631004, null);
        HttpPost request = new HttpPost(url);
        List<NameValuePair> nvps = new ArrayList<>();
        try {
            Uri uri = Uri.parse(url);
            // The systemtime value is read back from the built URL so that the sid below is
            // computed over the same timestamp the URL carries. If the URL has no such parameter,
            // appT is null.
            String appT = uri.getQueryParameter("systemtime");
            nvps.add(new BasicNameValuePair("cls", eClass));
            nvps.add(new BasicNameValuePair("e", type));
            String[] params = new String[]{
                    RequestParamUtils.getUserToken(),
                    Integer.toString(631004), appT
            };
            nvps.add(new BasicNameValuePair("sid", ModuleManager.getInstance()
                    .computeSid(RequestParamUtils.isGatewayPath(url), params)));
            request.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
        } catch (Exception e) {
            // A failure while building the body is only logged; the request is still executed,
            // without a form entity.
            LoggerTool.e(e.getMessage());
        }
        // This parser gets null instead of a GsonBuilder, while the other callers here pass a
        // fresh one.
        DefaultJsonParser<BaseData> parser = new DefaultJsonParser<>(null, BaseData.class);
        execute(request, parser);
        return parser.getResult();
    }
}
