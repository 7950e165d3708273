package com.selvavik.utility.checkin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.http.NetworkHelper;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinCommonConfig;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.httpdata.checkin.CommonConfigBase;
import com.selvavik.httpdata.checkin.ModuleUpdateInfo;
import com.peltemex.common.tool.IoUtils;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.network.checkin.CommonConfigParser;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The check-in modules web pages run (nativeWebRequest): each module's item configs, fetched
 * from the server's module list and cached, and the running requests per module and session.
 */
public class CheckinDataManager implements CheckinConfig {
    /** Request code of a check-in module's config list. */
    static final int PID_MODULE_CONFIG = 709;

    private static CheckinDataManager instance;

    private final Map<String, CheckinRequest> requests = new HashMap<>();
    private final Map<String, String> loadedVersions = new HashMap<>();

    /** Outcome of {@link #fetchConfig}, posted on the handler's thread. */
    public interface ConfigCallback {
        /** The module has no such item. */
        void onFailure();

        /** The item is known but its config could not be loaded. */
        void onConfigResult(ModuleUpdateInfo item, boolean isNew);

        /** The item's config; isNew when its version differs from the one loaded before. */
        void onConfigResultWithJson(ModuleUpdateInfo item, boolean isNew, JSONObject json);
    }

    public static synchronized CheckinDataManager getInstance() {
        if (instance == null) {
            instance = new CheckinDataManager();
        }
        return instance;
    }

    static String cacheName(String module, String item) {
        return "checkin_" + module + "_" + item;
    }

    /**
     * Fetches the module's item list, then the item's config, caches it and reports it on
     * handler. With useCache a cached config is reported without asking the server.
     */
    public void fetchConfig(final Context context, final Handler handler, final ConfigCallback callback,
                            final String module, final String item, final boolean useCache) {
        if (useCache) {
            final JSONObject cached = readConfigJson(item, module);
            if (cached != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonConfigBase info = new CommonConfigBase();
                        info.setKey(item);
                        info.setModuleName(module);
                        callback.onConfigResultWithJson(info, false, cached);
                    }
                });
                return;
            }
        }
        new Thread("checkin-config") {
            @Override
            public void run() {
                loadConfig(context, handler, callback, module, item);
            }
        }.start();
    }

    private void loadConfig(Context context, Handler handler, final ConfigCallback callback, String module, String item) {
        final ModuleUpdateInfo info = findItem(context, module, item);
        if (info == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
            return;
        }
        String previous;
        synchronized (this) {
            previous = loadedVersions.get(cacheName(module, item));
        }
        final boolean isNew = !TextUtils.equals(previous, info.getVersion());
        final JSONObject json = download(info.getUpdateUrl(), cacheName(module, item));
        if (json != null) {
            synchronized (this) {
                loadedVersions.put(cacheName(module, item), info.getVersion());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    callback.onConfigResultWithJson(info, isNew, json);
                } else {
                    callback.onConfigResult(info, isNew);
                }
            }
        });
    }

    private ModuleUpdateInfo findItem(Context context, String module, String item) {
        Map<String, String> params = new HashMap<>();
        params.put("module", module);
        CommonConfigParser parser = new CommonConfigParser(module);
        NetworkHelper.get(FlightUrlBuilder.buildRequestUrl(context, PID_MODULE_CONFIG, params), parser);
        CheckinCommonConfig<CommonConfigBase> config = parser.getResult();
        if (config == null || config.getParams() == null) {
            return null;
        }
        for (CommonConfigBase base : config.getParams()) {
            if (base != null && TextUtils.equals(item, base.getKey())) {
                return base;
            }
        }
        return null;
    }

    private JSONObject download(String url, String cacheName) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            InputStream in = NetworkHelper.executeRequest(new HttpGet(url), null);
            if (in == null) {
                return null;
            }
            byte[] body = IoUtils.readFully(in);
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            ResourceCache cache = AppDataCenter.getInstance().getCache();
            if (cache != null) {
                cache.saveStream(cacheName, new ByteArrayInputStream(body));
            }
            return json;
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            return null;
        }
    }

    /** The cached config of a module's item, or null when none was loaded or it is unreadable. */
    public JSONObject readConfigJson(String item, String module) {
        try {
            ResourceCache cache = AppDataCenter.getInstance().getCache();
            InputStream in = cache == null ? null : cache.openStream(cacheName(module, item));
            if (in == null) {
                return null;
            }
            return new JSONObject(new String(IoUtils.readFully(in), "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The request of a module's session, made on first use; owner is registered as a holder so
     * the request lives until every holder released it.
     */
    public synchronized CheckinRequest obtainRequest(String module, String session, int owner) {
        String key = CheckinUtils.joinKey(module, session);
        CheckinRequest request = requests.get(key);
        if (request == null) {
            request = new CheckinRequest(CheckinRequest.REQUEST_MODE_MULTIPLE);
            request.setModule(module);
            request.setSessionId(session);
            requests.put(key, request);
        }
        request.putReferenceHashCode(owner);
        return request;
    }

    /** Drops every request of a module and its cookies. */
    public synchronized void removeRequestsByModule(String module) {
        Iterator<Map.Entry<String, CheckinRequest>> it = requests.entrySet().iterator();
        while (it.hasNext()) {
            CheckinRequest request = it.next().getValue();
            if (TextUtils.equals(module, request.getModule())) {
                request.clearCookie();
                it.remove();
            }
        }
    }

    /** Removes owner from every request and drops the requests nobody holds any more. */
    public synchronized void releaseReferences(int owner) {
        Iterator<Map.Entry<String, CheckinRequest>> it = requests.entrySet().iterator();
        while (it.hasNext()) {
            CheckinRequest request = it.next().getValue();
            request.removeReferenceHashCode(owner);
            if (request.isCanRemove()) {
                request.clearCookie();
                it.remove();
            }
        }
    }
}
