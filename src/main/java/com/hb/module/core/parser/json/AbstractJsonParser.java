/*
 * Turns a JSON HTTP response into an Entity holding a header and a typed data object, then acts on
 * its status code. parse drives the path: readStream buffers the whole body into content and a
 * replayable stream, and parseBody unwraps the res object, decrypting it first when the body is
 * marked encrypt. parseHeader and parseData then fill entity, and handleStatus syncs the server
 * clock, caches successful responses, resets on -401, and rebinds and resends on -402. The
 * request, pid and cache flags should be set before parse, since getPid and handleStatus read
 * them.
 */
package com.hb.module.core.parser.json;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hb.module.config.DataCacheManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.R;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.HttpHeaderCommonData;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.request.CacheableRequest;
import com.hb.module.core.request.GetSignedRequest;
import com.hb.module.core.request.PostSignedRequest;
import com.hb.module.core.parser.EntityResult;
import com.hb.module.core.util.GeneralDataProcessor;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.util.url.UrlParamUtils;
import com.peltemex.common.tool.AesCipherUtil;
import com.peltemex.common.tool.GsonUtils;
import com.peltemex.common.tool.IoUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.TypeUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.exception.CustomEncryptException;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can override parseData or parseObject to change where and how the data object is
 * read; the one Gson built in the constructor maps both header and data.
 */
public abstract class AbstractJsonParser<T extends  Parcelable> implements EntityResult<T> {
    private Gson gson;
    protected Entity<T> entity;
    private Class<T> dataClass;
    private HttpRequestBase request;
    /**
     * Raw response bytes kept by readStream; handleStatus writes them to the cache and
     * getResponseBytes exposes them.
     */
    protected byte[] content;
    /**
     * local, set by setFromCache, marks a response that came from the cache so it is not saved
     * again; cacheHit, set by setNoCache, makes handleStatus return before any code handling.
     */
    private boolean local = false, cacheHit = false;
    /**
     * Explicit pid; while empty, getPid falls back to the pid query parameter of the request URI.
     */
    private String pid = "";
    /**
     * Replayable stream over content that parseBody reads; handleStatus closes it on codes -401
     * and -402.
     */
    protected InputStream stream;

    public AbstractJsonParser(@NonNull GsonBuilder builder, Class clz) {
        // A null builder is replaced despite the annotation, so the adapter registration below
        // cannot fail on it.
        if (builder == null) {
            builder = new GsonBuilder();
        }
        // The String, int and Integer adapters are registered on the caller's builder itself,
        // after whatever the caller configured on it.
        builder.registerTypeAdapter(String.class, GsonUtils.stringAdapter);
        builder.registerTypeAdapter(int.class, GsonUtils.numberAdapter);
        builder.registerTypeAdapter(Integer.class, GsonUtils.integerAdapter);
        gson = builder.create();
        // The raw Class is stored unchecked; a null class makes parseObject return null.
        dataClass = clz;
    }

    public AbstractJsonParser(Class clz) {
        this(new GsonBuilder(), clz);
    }

    /**
     * Builds diagnostic JSON for crash reports with the error text, the request URL and, rebuilt
     * through the signed request wrappers, the query string and pid; any exception stops filling
     * and the object is returned as far as it got.
     */
    private JSONObject buildErrorJson(String error) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
            String url = request.getURI().toString();
            json.put("url", url);
            LoggerTool.d(url);
            if (request != null) {
                CacheableRequest req;
                if (request instanceof HttpPost) {
                    req = new PostSignedRequest((HttpPost) request);
                } else {
                    req = new GetSignedRequest((HttpGet) request);
                }
                json.put("data", req.buildQueryString());
                json.put("pid", req.getPid());

            }
        } catch (Exception e) {
        }
        return json;
    }

    @Override
    public void parse(InputStream is) {
        String pid2 = "";
        try {
            readStream(is);
            entity = TypeUtils.newInstance(Entity.class);
            pid2 = getPid();
            parseBody();
            if (getBaseResult() != null)
                getBaseResult().setPid(pid2);
            AppDataCenter.getInstance().removeAttribute(pid2);
            handleStatus(AppContext.getContext());
        } catch (Exception e) {
            LoggerTool.e("AbstractJsonParser", "pid: " + pid2 + e.getMessage());
            CrashReporter.report(e, pid2);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LoggerTool.e("AbstractJsonParser", "", e);
            }
            LoggerTool.v("AbstractJsonParser", "end parse at:" + System.currentTimeMillis() % 100000);
        }
    }

    /**
     * If the key it checks holds a nested object, that object's btn array replaces it, editing the
     * error tree in place before Gson reads it; a failure before the put leaves the error
     * unchanged.
     */
    private void fixButtons(JSONObject error) {
        if (error == null) {
            return;
        }

        if (error.has("")) {
            try {
                Object obj = error.get("");
                if (obj instanceof JSONObject) {
                    JSONObject object = (JSONObject) obj;
                    JSONArray buttons = object.getJSONArray("btn");
                    error.put("", buttons);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the buffered stream as one JSON object. With an encrypt key, the res string is
     * decrypted and res is taken from the decrypted JSON; each failed step reports a
     * CustomEncryptException and returns without setting header or data. Without encrypt, res is
     * read directly and may be null, which parseHeader and parseData handle.
     */
    private void parseBody() throws JSONException, InstantiationException, IllegalAccessException, ClassNotFoundException, IOException {
        JSONObject jsonObject = new JSONObject(ParseUtils.readString(stream));
        JSONObject res = null;
        // encrypted responses carry the cipher text of the whole body under "res"
        if (jsonObject.has("encrypt")) {
            String encryptData = JsonUtil.getStringOrEmpty(jsonObject, "res");
            if (TextUtils.isEmpty(encryptData)) {
                CrashReporter.report(new CustomEncryptException(buildErrorJson("res node is null").toString()));
                return;
            }
            String decryptData = AesCipherUtil.decrypt(encryptData, "");
            if (TextUtils.isEmpty(decryptData)) {
                CrashReporter.report(new CustomEncryptException(buildErrorJson("decryptData  is null").toString()));
                return;
            }
            try {
                res = JsonUtil.optJsonObject(new JSONObject(decryptData), "res");
            } catch (Exception e) {
                LoggerTool.e(e.getMessage());
                CrashReporter.report(new CustomEncryptException(buildErrorJson("decryptData  is wrong.").toString()));
                return;
            }
        } else {
            res = JsonUtil.optJsonObject(jsonObject, "res");
        }
        parseHeader(res);
        // Runs after the header is set and before the data, on the same res object and pid.
        GeneralDataProcessor.processGeneralData(getPid(), res, AppContext.getContext());
        parseData(res);
    }

    @Override
    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public void setFromCache(boolean local) {
        this.local = local;
    }

    @Override
    public void setNoCache(boolean noCache) {
        this.cacheHit = noCache;
    }

    /**
     * Sets an empty HttpHeaderCommonData when res or its header object is absent. When the header
     * holds an error object, fixButtons edits it in place first, so the Gson mapping below sees
     * the adjusted buttons.
     */
    public void parseHeader(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            entity.setHeader(new HttpHeaderCommonData());
            return;
        }
        if (!jsonObject.has("")) {
            entity.setHeader(new HttpHeaderCommonData());
            return;
        }

        JSONObject error = jsonObject.getJSONObject("");
        if (error.has("error")) {
            error = error.getJSONObject("error");
            fixButtons(error);
        }
        entity.setHeader(gson.fromJson(jsonObject.getJSONObject("").toString(), HttpHeaderCommonData.class));
    }

    /**
     * Returns early when res is null or lacks the data object, or when that object is empty, so
     * entity data is left unset.
     */
    public void parseData(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        if (!jsonObject.has("")) {
            return;
        }
        if (JsonUtil.optJsonObject(jsonObject, "").length() == 0) {
            return;
        }
        entity.setData(parseObject(jsonObject.getJSONObject("").toString()));
    }

    /**
     * Maps the given JSON text with the configured Gson; subclasses call it after choosing which
     * object to pass.
     */
    protected T parseObject(String content) {
        if (dataClass != null) {
            return gson.fromJson(content, dataClass);
        }
        return null;
    }

    /**
     * The server clock offset is recorded even when cacheHit is set. Code 1 saves the raw body
     * with the configured expiry only if the config allows caching this pid and the response was
     * not read from the cache; -401 resets ModuleManager; -402 binds a router and, on success,
     * resends the request.
     */
    public void handleStatus(Context context) {
        if (getBaseResult() == null) {
            return;
        }
        if (entity.getHeader() != null && entity.getHeader().systemtime > 0) {
            LoggerTool.d(String.valueOf(entity.getHeader().systemtime));
            // Stores server time minus local time: a systemtime of 1000500 with a local clock of
            // 1000000 gives an offset of 500.
            AppDataCenter.getInstance().setTimestamp(entity.getHeader().systemtime - System.currentTimeMillis());
        }
        if (isCacheHit()) {
            return;
        }
        if (getBaseResult().getCode() == 1) {
            if (DataCacheManager.getInstance().getConfig() == null) {
                return;
            }
            if (!DataCacheManager.getInstance().getConfig().isCanCache(getPid())) {
                return;
            }
            HttpRequestBase request = getRequest();
            if (request != null && !isLocal()) {
                // Expiry is absolute: now plus the per-pid duration from the config, so now 10000
                // and a duration of 3000 give 13000.
                long expiredTime = System.currentTimeMillis() + DataCacheManager.getInstance().getConfig().getExpiredTime(getPid());
                // Decodes the bytes with the platform default charset.
                String content = new String(this.content);
                if (request instanceof HttpPost) {
                    CacheableRequest req = new PostSignedRequest((HttpPost) request);
                    req.saveResponse(expiredTime, content);
                } else {
                    CacheableRequest req = new GetSignedRequest((HttpGet) request);
                    req.saveResponse(expiredTime, content);
                }

            }
        } else if (getBaseResult().getCode() == -401) {
            try {
                if (stream != null) {
                    stream.close();
                }
                ModuleManager.getInstance().reset();

            } catch (Exception e) {
                CrashReporter.report(e, "");
            }
        } else if (getBaseResult().getCode() == -402) {
            try {
                if (stream != null) {
                    stream.close();
                }
                // re-issue the original request once the router is bound
                ModuleManager.getInstance().bindRouter(new ResponseCallback() {
                    @Override
                    public void onSuccess() {
                        InputStream is = null;

                        // This is the field, since the local request of the code-1 branch is out
                        // of scope here.
                        String url = request.getURI().toString();
                        LoggerTool.d(url);
                        if (request instanceof HttpPost) {
                            // A fresh request with the same URL, body and params is stored through
                            // setRequest before it runs, so getPid and caching see the new
                            // request.
                            HttpPost httpPost = new HttpPost(url);
                            httpPost.setEntity(((HttpPost) request).getEntity());
                            httpPost.setParams(request.getParams());
                            setRequest(httpPost);
                            is = NetworkHelper.executeRequest(httpPost, AbstractJsonParser.this);
                        } else if (request instanceof HttpGet) {
                            HttpGet get = new HttpGet(url);
                            get.setParams(request.getParams());
                            setRequest(get);
                            is = NetworkHelper.executeRequest(get, AbstractJsonParser.this);
                        } else {
                            // Request types other than POST and GET are not resent.
                            return;
                        }
                        NetworkHelper.deliver(is, AbstractJsonParser.this);
                    }

                    @Override
                    public void onResponse(HttpResponse2 result) {

                    }
                }, getPid());

            } catch (Exception e) {
                CrashReporter.report(e, "");
            }
        }
    }

    /**
     * Reads the whole stream in 1024-byte chunks into content and wraps it in a
     * ByteArrayInputStream, so the body can be both parsed and cached. On IOException any partial
     * data is dropped and a synthetic res with code -999 and the localized network error text is
     * used instead.
     */
    public void readStream(InputStream is) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            content = baos.toByteArray();
            stream = new ByteArrayInputStream(content);
        } catch (IOException e) {
            // substitute a network error response so parsing can go on
            try {
                JSONObject jsonObject = new JSONObject();
                String desc = AppContext.getContext().getString(R.string.hb_NetworkExceptional);
                JSONObject data = new JSONObject();
                JSONObject error = new JSONObject();
                error.put("desc", desc);
                error.put("code", -999);
                data.put("", error);
                jsonObject.put("res", data);
                // getBytes uses the default charset, matching the decoding in handleStatus.
                content = jsonObject.toString().getBytes();
                stream = new ByteArrayInputStream(content);
            } catch (JSONException e1) {
            }
        } finally {
            try {
                IoUtils.closeQuietly(baos);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public HttpResponse2 getBaseResult() {
        // The Entity also serves as the HttpResponse2 base result, so this is null until parse or
        // getResult creates it.
        return entity;
    }

    @Override
    public Entity<T> getEntity() {
        return entity;
    }

    @Override
    public byte[] getResponseBytes() {
        return content;
    }

    @Override
    public String getFormat() {
        return "json";
    }

    @Override
    public void setRequest(HttpRequestBase request) {
        this.request = request;
    }

    public HttpRequestBase getRequest() {
        return request;
    }

    /**
     * An explicit pid wins; otherwise the URI's pid parameter is used, or an empty string when
     * there is no request or URI.
     */
    public String getPid() {
        if (!TextUtils.isEmpty(pid)) {
            return pid;
        }
        if (getRequest() == null) {
            return "";
        }
        if (getRequest().getURI() == null) {
            return "";
        }
        return UrlParamUtils.obtainParam("pid", getRequest().getURI().toString());
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isCacheHit() {
        return cacheHit;
    }

    @Override
    public Entity<T> getResult() {
        // Creates the entity lazily so DataJsonParser can set data on it; a creation failure is
        // swallowed and null is returned.
        if (entity == null) {
            try {
                entity = TypeUtils.newInstance(Entity.class);
            } catch (Exception e) {
            }
        }
        return entity;
    }

}
