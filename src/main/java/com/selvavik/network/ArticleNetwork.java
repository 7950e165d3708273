/*
 * Wraps the article requests: fetching an article's state and posting like, dislike and favorite
 * operations. Each method builds the URL from the app context and a request code, posts the tip id
 * with a sid computed from the user token and that same code, and parses the JSON reply into an
 * Entity through ParcelableParser. The calls return only after the request finishes, so they are
 * made from background tasks.
 */
package com.selvavik.network;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.app.entity.article.ArticleNews;
import com.selvavik.app.entity.article.ArticleOperateResult;
import com.selvavik.network.parser.user.ParcelableParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class ArticleNetwork extends NetworkHelper
{
    /**
     * The query uses a fixed request code, while the operation methods take theirs from the
     * caller.
     */
    public static Entity<ArticleNews> queryArticle(String tipId)
    {
        int tradeCode = 252009;
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), tradeCode, null);
        HttpPost post = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // A failure while building the body is only logged, and the post is still sent.
        try
        {
            params.add(new BasicNameValuePair("tipid", tipId));
            boolean gw = RequestParamUtils.isGatewayPath(url);
            // The code in the sid input is the same value used to build the URL.
            String[] str = { RequestParamUtils.getUserToken(),Integer.toString(tradeCode)};
            params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(gw,str)));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        catch(Exception e)
        {
            LoggerTool.e(e.getMessage());
        }
        AbstractJsonParser parser = new ParcelableParser<>(null, ArticleNews.class);
        execute(post, parser);
        return parser.getResult();
    }

    /**
     * Used for likes and dislikes: code picks the operation and op is "add" or "del". Example:
     * sendLike(true, ...) passes its number and "add".
     */
    public static Entity<ArticleOperateResult> operateArticleWithOp(String tipId, int code, String op)
    {
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), code, null);
        HttpPost post = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try
        {
            params.add(new BasicNameValuePair("tipid", tipId ));
            params.add(new BasicNameValuePair("op", op));
            boolean gw = RequestParamUtils.isGatewayPath(url);
            String[] str = { RequestParamUtils.getUserToken(),Integer.toString(code)};
            params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(gw,str)));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        catch(Exception e)
        {
            LoggerTool.e(e.getMessage());
        }
        AbstractJsonParser parser = new ParcelableParser<>(null, ArticleOperateResult.class);
        execute(post, parser);
        return parser.getResult();
    }

    /**
     * Used for favorites, where the request code alone tells adding from removing, so no op field
     * is sent.
     */
    public static Entity<ArticleOperateResult> operateArticle(String tipId, int code)
    {
        String url = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), code, null);
        HttpPost post = new HttpPost(url);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        try
        {
            params.add(new BasicNameValuePair("tipid", tipId));
            boolean gw = RequestParamUtils.isGatewayPath(url);
            String[] str = { RequestParamUtils.getUserToken(),Integer.toString(code)};
            params.add(new BasicNameValuePair("sid", ModuleManager.getInstance().computeSid(gw,str)));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        }
        catch(Exception e)
        {
            LoggerTool.e(e.getMessage());
        }
        // The reply data becomes an ArticleOperateResult, whose status the article code compares
        // to 0.
        AbstractJsonParser parser = new ParcelableParser<>(null, ArticleOperateResult.class);
        execute(post, parser);
        return parser.getResult();
    }
}
