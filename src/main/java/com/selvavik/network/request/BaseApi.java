/*
 * Runs a configured API request: a subclass gives the path of a JSON config file, the request code
 * picks an ApiConfig from it, and doRequest turns that config into a URL, HTTP method and id list
 * for NetworkHelper. The two entity helpers differ only in which parser they wrap around the
 * target Parcelable class. Each failure, from a missing parser to an exception during the request,
 * is logged and returned as an Entity with code 0 and a message instead of being thrown.
 */
package com.selvavik.network.request;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.parser.EntityResult;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.server.ServerManager;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.api.ApiConfig;
import com.selvavik.network.api.ApiConfigManager;
import com.selvavik.network.parser.user.ParcelableParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc  : MAPI 请求模块，动态解析部分
 */
public abstract class BaseApi {


    public <T extends Parcelable> Entity<T> requestEntity(int requestCode, Map<String, String> params,
                                                          Class<T> entityClazz) {
        return requestWithParser(requestCode, params, new ParcelableParser(entityClazz));
    }

    public <T extends Parcelable> Entity<T> requestEntityByClass(int requestCode, Map<String, String> params,
                                                                 Class<T> entityClazz) {
        return requestWithParser(requestCode, params, new DefaultJsonParser(entityClazz));
    }


    /**
     * Checks run in a fixed order, parser, then config path, then config lookup, and stop at the
     * first failure.
     */
    public <T extends Parcelable> Entity<T> requestWithParser(int requestCode, Map<String, String> params,
                                                              EntityResult<T> parser) {
        // 解析器为空
        if (null == parser) {
            String msg = "解析器未传入";
            LoggerTool.e("HBBaseApi", msg);
            return errorEntity(msg);
        }
        // 获取配置信息
        String configPath = getConfigPath();
        if (TextUtils.isEmpty(configPath)) {
            String msg = "接口配置文件路径未配置";
            LoggerTool.e("HBBaseApi", msg);
            return errorEntity(msg);
        }

        ApiConfig config = ApiConfigManager.getInstance().getConfig(configPath, requestCode);
        // 获取配置信息失败
        if (null == config) {
            String msg = "获取接口配置失败";
            LoggerTool.e("HBBaseApi", msg);
            return errorEntity(msg);
        }
        // 参数为空时使用空 Map
        Map<String, String> httpParams = null == params ? new HashMap<String, String>() : params;

        try {
            // Exceptions from building the URL, the network call or parsing stop here, and the
            // caller gets an error Entity instead.
            return doRequest(config, httpParams, parser);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = "解析失败";
            LoggerTool.e("HBBaseApi", msg);
            return errorEntity(msg);
        }
    }

    protected abstract String getConfigPath();

    private <T extends Parcelable> Entity<T> doRequest(@NonNull ApiConfig config, @NonNull Map<String, String> params, @NonNull
            EntityResult<T> parser) {

        String method = config.method;
        // 获取方法
        String httpMethod = TextUtils.isEmpty(method) ? "GET" : method;
        // 获取格式
        String configFormat = config.format;
        String dataFormat = TextUtils.isEmpty(configFormat) ? "json" : httpMethod.toLowerCase();

        //baseUrl
        String baseUrl = config.baseUrl;
        // 获取路由
        if (TextUtils.isEmpty(baseUrl)) {
            // With no fixed baseUrl, the domain key is resolved against the currently selected
            // server group, so one config can point at different hosts.
            baseUrl = ServerManager.getInstance().getCurrentGroup().getModuleDomain(config.domain);
        }
        // 路由对象为空
        if (TextUtils.isEmpty(baseUrl)) {
            String msg = "baseUrl获取失败";
            LoggerTool.e("HBBaseApi", msg);
            return errorEntity(msg);
        }

        // config.path is appended with no separator added, so the slash must already be in baseUrl
        // or path.
        String url = baseUrl + config.path;
        int pid = config.pid;
        // The pid goes out as a string next to the sid list, and configFormat is passed along with
        // the derived dataFormat.
        List<String> sids = config.sidArray;
        // 返回执行结果
        return NetworkHelper.<T>requestEntity(url, String.valueOf(pid), dataFormat, params, sids, parser,
                configFormat);
    }


    /**
     * Code 0 marks the failure, and the message is the only detail the caller gets.
     */
    private <T extends Parcelable> Entity<T> errorEntity(String failedMsg) {
        Entity<T> errorEntity = new Entity<>();
        errorEntity.setCode(0);
        errorEntity.setDesc(failedMsg);
        return errorEntity;
    }
}
