/*
 * Holds static network calls for ad reporting and tracking. reportAd and fetchStatEvent build URLs
 * through FlightUrlBuilder with their request codes and return what their parser collected after
 * the request returns. pingUrl sends a plain GET to any given URL only to log whether it answered,
 * and blocks the calling thread while it does.
 */
package com.selvavik.network;

import android.content.Context;
import android.text.TextUtils;

import app.http.SettingsStore;

import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.parser.BaseDataParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class AdNetwork extends NetworkHelper
{
    /**
     * Posts the ad id and reason as form fields plus a sid computed from the user token and the
     * request code.
     */
    public static Entity reportAd(final Context context, final String adid, final String reasonId, final String reasonContent)
    {
        int tradeCode = 621003;
        String url = FlightUrlBuilder.buildRequestUrl(context, tradeCode, null);
        final HttpPost post = new HttpPost(url);
        final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try
        {
            nameValuePairs.add(new BasicNameValuePair("adid", adid));
            nameValuePairs.add(new BasicNameValuePair("reasonId", reasonId));
            nameValuePairs.add(new BasicNameValuePair("reasonContent", reasonContent));
            // The gateway flag of the URL is one of the inputs of computeSid, together with token
            // and code.
            boolean gw = RequestParamUtils.isGatewayPath(url);
            String[] str = { RequestParamUtils.getUserToken(),Integer.toString(tradeCode)};
            nameValuePairs.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(gw, str)));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        }
        catch(Exception e)
        {
            // A failure while building the body is only logged, and the post below is still
            // executed.
            LoggerTool.e("FlightManager_AdNetWork", "", e);
        }
        AbstractJsonParser parser = new DefaultJsonParser<>(new GsonBuilder(), null);
        // The result is read from the parser once execute returns, so this method blocks its
        // thread for the whole request.
        execute(post, parser);
        return parser.getResult();
    }


    /**
     * Synchronized on the class, so concurrent pings run one at a time; nothing is returned and
     * empty paths are ignored.
     */
    public static synchronized void pingUrl(Context context, String path)
    {
        if(TextUtils.isEmpty(path))
            return;
        HttpURLConnection connection = null;
        try
        {
            URL url = new URL(path);
            connection = (HttpURLConnection)url.openConnection();
            connection.setRequestMethod("GET");
            // 设置读取和连接超时为5秒
            connection.setReadTimeout(5000);
            // With 5000 ms for both connect and read, a host that does not answer holds the lock
            // for seconds.
            connection.setConnectTimeout(5000);
            connection.setRequestProperty("User-Agent", SettingsStore.getUserAgent(context));
            connection.connect();
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status, including other 2xx codes, is logged
            // as failed.
            if ( code == HttpURLConnection.HTTP_OK )
                LoggerTool.v("pw7", "access success");
            else
                LoggerTool.v("pw7", "access failed");

        }
        catch(Exception e)
        {
            LoggerTool.v("pw7", e.getMessage());
        }
        finally
        {
            // The disconnect runs on every path, including when connect or getResponseCode throws.
            if (connection != null)
                connection.disconnect();
        }

    }

    /**
     * Sends code and event as the query parameters mid and event with a GET and returns the parsed
     * BaseData.
     */
    public static BaseData fetchStatEvent(final Context context, final String code, final String event)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", code);
        params.put("event", event);

        String statEventUrl = FlightUrlBuilder.buildRequestUrl(context, 4093, params);


        BaseDataParser parser = new BaseDataParser();
        get(statEventUrl, parser);
        return parser.getResult();
    }
}
