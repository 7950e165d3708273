/*
 * Loads endpoint configurations from JSON asset files on first request and keeps each file's
 * parsed entries in a process-wide cache keyed by file name. getConfig checks the cache, loads the
 * file under a class-wide lock when it is missing, then looks the entry up by its numeric id.
 * loadConfigFile reads the asset text and parseConfig turns it into a SparseArray of ApiConfig. A
 * file that fails to read or parse, or yields no entries, is never cached, so later calls try to
 * load it again.
 */
package com.selvavik.network.api;

import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiConfigManager {

    /**
     * volatile makes the unlocked null check in getInstance see an instance that another thread
     * has fully constructed.
     */
    private static volatile ApiConfigManager instance;

    private ApiConfigManager () {

    }

    public static ApiConfigManager getInstance () {

        if (instance == null) {
            synchronized (ApiConfigManager.class) {
                if (instance == null) {
                    instance = new ApiConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * 内存缓存,key为文件名, value为解析后的配置
     */
    private Map<String, SparseArray<ApiConfig>> configCache = new ConcurrentHashMap<String, SparseArray<ApiConfig>>();

    /**
     * 如果未被缓存,则加载配置文件
     */
    private void loadIfAbsent (String filename) {
        // Checked again here because getConfig's first check runs outside the lock; two threads
        // that both saw the file missing load it only once.
        if (isNotCached(filename)) {
            SparseArray<ApiConfig> config = loadConfigFile(filename);
            if (config != null) {
                configCache.put(filename, config);
            }
        }
    }

    private boolean isNotCached (String filename) {
        return !configCache.containsKey(filename);
    }

    @Nullable
    private SparseArray<ApiConfig> parseConfig (String content) throws JSONException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SparseArray<ApiConfig> apiConfigMap = new SparseArray<ApiConfig>();

        JSONObject jsonConfig = new JSONObject(content);
        Iterator<String> iter = jsonConfig.keys();

        while (iter.hasNext()) {
            String key = iter.next();

            // Keys are expected to be numeric ids, e.g. "101" becomes 101; a key for which toInt
            // yields -1 is skipped.
            int apiPid = ParseUtils.toInt(key);
            if (apiPid == -1) {
                continue;
            }

            String value = jsonConfig.getString(key);
            ApiConfig apiConfigJSON = new Gson().fromJson(value, ApiConfig.class);
            if (apiConfigJSON == null) {
                continue;
            }
            // The JSON key overrides any pid inside the entry body, so pid always equals the id
            // used for lookup.
            apiConfigJSON.pid = apiPid;
            apiConfigMap.put(apiPid, apiConfigJSON);
        }
        if (apiConfigMap.size() == 0) {
            return null;
        }

        return apiConfigMap;
    }

    @Nullable
    public ApiConfig getConfig (String filename, int dataKey) {
        if (isNotCached(filename)) {
            synchronized (ApiConfigManager.class) {
                loadIfAbsent(filename);
            }
        }
        SparseArray<ApiConfig> apiConfigSparseArray = configCache.get(filename);
        if (apiConfigSparseArray == null || apiConfigSparseArray.size() == 0) {
            return null;
        }
        return apiConfigSparseArray.get(dataKey);
    }

    @Nullable
    private SparseArray<ApiConfig> loadConfigFile (String filename) {

        AssetManager assertManager = AppContext.getContext().getAssets();
        InputStream inputStream = null;
        try {
            LoggerTool.d("ApiConfigManager", "正在读取" + filename);
            inputStream = assertManager.open(filename);
            String conf = ParseUtils.readString(inputStream);
            // Read or parse failures are logged and yield null; readString closes the stream
            // opened above.
            return parseConfig(conf);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
