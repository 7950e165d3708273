/*
 * Turns raw HTTP responses and cached bytes into typed results using the ResponseParser held by
 * the request config, and writes successful responses to the HTTP cache. One parser instance is
 * shared by every parse, so the last parsed response determines both getResult and the bytes
 * saveCache stores. After each network parse, one-time params are removed and two server codes
 * trigger extra handling. Code -401 resets the module manager. Code -402 binds the router and,
 * once that succeeds, re-sends the same config with a new converter.
 */
package com.hb.module.core.request.callback;

import com.hb.module.core.http.RequestConfig;
import com.hb.module.core.http.RequestFactory;
import com.hb.module.core.parser.ResponseParser;
import com.peltemex.common.http.cache.CacheEntity;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.convert.Converter;
import com.peltemex.common.net.cache.HttpCacheManager;
import com.peltemex.common.net.utils.CacheHeaderParser;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseConverter<T extends HttpResponse2> implements Converter<T> {

    protected ResponseParser<T> parser;
    protected RequestConfig request;

    /**
     * The config must supply a parser; it is marked no-cache and given the request's pid before
     * any parse.
     */
    public ResponseConverter(RequestConfig request) {
        this.parser = request.getResultHolder();
        this.parser.setNoCache(true);
        this.request = request;
        parser.setPid(MapUtil.getStringValue(this.request.getParams(), "pid"));
    }

    private T parseResponse(Response input) throws Exception {

        ResponseBody body = input.body();
        if (body == null) {
            return null;
        }

        if (parser == null) {
            return null;
        }
        parser.parse(body.byteStream());

        // Removed before the -402 retry is built, so the resent request does not repeat a verify
        // or speech code.
        clearTransientParams();

        if (this.parser.getBaseResult().getCode() == -401) {
            try {
                ModuleManager.getInstance().reset();
            } catch (Exception exp) {
                CrashReporter.report(exp, "");
            }
        } else if (this.parser.getBaseResult().getCode() == -402) {
            try {
                ModuleManager.getInstance().bindRouter(new ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        Request reRequest = RequestFactory.createRequest(ResponseConverter.this.request);
                        try {
                            LoggerTool.i("start -402");
                            // Runs synchronously inside the router callback with a fresh
                            // converter, which applies the same -401/-402 handling to the retried
                            // response.
                            reRequest.converter(new ResponseConverter<HttpResponse2>(ResponseConverter.this.request)).adapt().execute();
                        } catch (Exception exp) {
                            LoggerTool.e(exp.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(HttpResponse2 response) {

                    }
                }, MapUtil.getStringValue(request.getParams(), "pid"));

            } catch (Exception exp) {
                CrashReporter.report(exp, "");
            }
        }

        return parser.getResult();
    }

    private void clearTransientParams() {
        //移除请求的单次使用验证码
        request.getParams().remove("verify");

        //移除语音的验证码
        request.getParams().remove("speech");
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        return parseResponse(response);
    }

    @Override
    public byte[] toBytes(T value) {
        // Returns an empty array; saveCache stores the parser's raw bytes instead of serializing
        // values.
        return new byte[0];
    }

    /**
     * 从字节数组转换为目标Java对象
     */
    @Override
    public T convertBytes(byte[] memory) {

        return parseStream(new ByteArrayInputStream(memory));
    }

    @Override
    public void saveCache(Headers headers, Request<T, ? extends Request> request, T cache) {
        // Only code 1 responses in a caching mode are stored. The entity is built from the
        // parser's most recently parsed bytes, so this must follow the parse of this same
        // response. A null entity removes any existing entry under the key.
        if (request.getCacheMode() == CacheMode.NO_CACHE) {
            return;
        }

        //只有正常的响应内容才缓存
        if (cache.getCode() != 1) {
            return;
        }
        CacheEntity entity = CacheHeaderParser.createCacheEntity(
                headers, parser.getResponseBytes(), request.getCacheMode(),
                request.getCacheKey(), request.getClientVersion());

        if (entity == null) {
            HttpCacheManager.getInstance().remove(request.getCacheKey());
        } else {
            HttpCacheManager.getInstance().replace(request.getCacheKey(), entity);
        }
    }

    @Override
    public boolean intercept(HttpResult<T> response) {
        return false;
    }

    private T parseStream(InputStream origin) {
        parser.parse(origin);
        return parser.getResult();
    }
}
