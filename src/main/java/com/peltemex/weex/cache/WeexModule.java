/*
 * Holds one module's description. Gson fills it from a config entry through the serialized names,
 * or the Cursor constructor reads it from a database row. After a bundle is unpacked, updateConfig
 * swaps in that config and merges its pages, weex URL and default settings. getPageFile maps a
 * page name to its entry file in the module's cache directory, using a ZipCacheHandler created on
 * first use and kept afterwards.
 */
package com.peltemex.weex.cache;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.storage.AuthReporter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class WeexModule {

    @SerializedName("platform")
    private String platform;
    @SerializedName("version")
    private String version;
    /**
     * Config taken from the unpacked bundle; getPageFile reads pages and entries from it and
     * returns null while it is null.
     */
    private JSONObject pageConfig;
    @SerializedName("bundleurl")
    private String bundleUrl;
    @SerializedName("filemd5")
    private String fileMd5;
    @SerializedName("encrypt")
    private String encrypt;
    @SerializedName("clientversion")
    private String clientVersion;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("force")
    private String force;
    private ZipCacheHandler zipCacheHandler;
    @SerializedName("pages")
    private HashMap<String, WeexConfigInfo> pages;
    @SerializedName("defaultconfig")
    private HashMap<String, String> defaultConfig;
    @SerializedName("weexurl")
    private String weexUrl;

    /**
     * Every text field starts as "" and empty column values stay "". encrypt, clientVersion and
     * platform are never read from the row. A JSON error in the pageconfig, styleconfig or pages
     * column is ignored, and it also skips the columns after it, leaving those fields null.
     */
    public WeexModule(Cursor cursor) {
        moduleName = "";
        version = "";
        bundleUrl = "";
        force = "";
        fileMd5 = "";
        encrypt = "";
        clientVersion = "";
        platform = "";
        pageConfig = null;
        defaultConfig = null;
        weexUrl = "";
        if (cursor != null) {
            String moduleName = cursor.getString(cursor.getColumnIndex("module"));
            this.moduleName = TextUtils.isEmpty(moduleName) ? "" : moduleName;
            String version = cursor.getString(cursor.getColumnIndex("version"));
            this.version = TextUtils.isEmpty(version) ? "" : version;
            String bundleUrl = cursor.getString(cursor.getColumnIndex("bundleurl"));
            this.bundleUrl = TextUtils.isEmpty(bundleUrl) ? "" : bundleUrl;
            String force = cursor.getString(cursor.getColumnIndex("force"));
            this.force = TextUtils.isEmpty(force) ? "" : force;
            String md5 = cursor.getString(cursor.getColumnIndex("md5"));
            this.fileMd5 = TextUtils.isEmpty(md5) ? "" : md5;
            String baseUrl = cursor.getString(cursor.getColumnIndex("weex_base_url"));
            this.weexUrl = TextUtils.isEmpty(baseUrl) ? "" : baseUrl;
            try {
                String pageConfigString = cursor.getString(cursor.getColumnIndex("pageconfig"));
                this.pageConfig = TextUtils.isEmpty(pageConfigString) ? null : new JSONObject(pageConfigString);

                String styleConfig = cursor.getString(cursor.getColumnIndex("styleconfig"));
                if (!TextUtils.isEmpty(styleConfig)) {
                    this.defaultConfig = new Gson().fromJson(styleConfig, HashMap.class);
                }

                String pagesJson = cursor.getString(cursor.getColumnIndex("pages"));
                if (!TextUtils.isEmpty(pagesJson)) {
                    pages = JsonUtil.fromJsonLogged(pagesJson, new TypeToken<HashMap<String, WeexConfigInfo>>() {
                    }.getType());
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * pageConfig is replaced even by null, which ends the update. weexUrl changes only when the
     * new one is non-empty. pages is replaced only by a non-null parse result. Default settings
     * are merged, so keys from the bundle overwrite same-named old ones and the others are kept.
     * An error stops the update and keeps whatever was already set.
     */
    public void updateConfig(JSONObject jsonObject, String entryModuleName) {

        pageConfig = jsonObject;

        if (pageConfig == null) {
            return;
        }

        try {
            String weexUrl = JsonUtil.getStringOrEmpty(pageConfig, CacheConstants.weexUrlKey);
            if (!TextUtils.isEmpty(weexUrl)) {
                this.weexUrl = weexUrl;
            }


            HashMap<String, WeexConfigInfo> map = JsonUtil.fromJsonObject(JsonUtil.getJsonObject(pageConfig, CacheConstants.pagesKey),
                    new TypeToken<HashMap<String, WeexConfigInfo>>() {
                    }.getType());

            if (map != null) {
                pages = map;
            }
            HashMap<String, String> configHashMap = JsonUtil.fromJsonObject(JsonUtil.getJsonObject(pageConfig, CacheConstants.defaultConfigKey),
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());

            if (configHashMap != null) {
                getDefaultConfig().putAll(configHashMap);
            }
        } catch (Exception e) {
            LoggerTool.d(e.getMessage());
        }

    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setWeexUrl(String weexUrl) {
        this.weexUrl = weexUrl;
    }


    public String getFileMd5() {
        return fileMd5;
    }

    public String getModuleName() {
        return moduleName;
    }

    public JSONObject getPageConfig() {
        return pageConfig;
    }

    public HashMap<String, WeexConfigInfo> getPages() {
        return pages;
    }

    public HashMap<String, String> getDefaultConfig() {
        // Created on demand so updateConfig can merge into it and callers never get null.
        if (defaultConfig == null) {
            defaultConfig = new HashMap<>();
        }
        return defaultConfig;
    }

    public String getVersion() {
        return version;
    }

    public String getWeexUrl() {
        return weexUrl;
    }

    public String getForce() {
        return force;
    }

    /**
     * The argument is a page name, while the field this.moduleName names the directory. Example:
     * module "shop" whose pages hold "home" with entry "index.js" gives the cached file at
     * shop/index.js. A missing config, page or entry gives null, as does any error, including a
     * null handler for a nameless module.
     */
    public File getPageFile(String moduleName) {
        if (pageConfig == null || TextUtils.isEmpty(moduleName)) {
            return null;
        }
        JSONObject pageInfo = JsonUtil.getJsonObject(JsonUtil.getJsonObject(pageConfig, CacheConstants.pagesKey), moduleName);
        if (pageInfo == null) {
            return null;
        }
        String jsBundle = JsonUtil.getStringOrEmpty(pageInfo, CacheConstants.entryKey);
        if (TextUtils.isEmpty(jsBundle)) {
            return null;
        }
        try {
            return getBundleLoader(CacheConstants.cacheDirName).getCacheFile(this.moduleName + File.separator + jsBundle);
        } catch (Exception e) {
            return null;
        }
    }

    public String getEncrypt() {
        return encrypt;
    }

    /**
     * Returns null for a nameless module. The handler and its AuthReporter are built on the first
     * call only, so later calls ignore cacheDirName.
     */
    public ZipCacheHandler getBundleLoader(String cacheDirName) {
        if (TextUtils.isEmpty(moduleName)) {

            return null;
        }

        if (zipCacheHandler == null) {
            AuthReporter reporter = new AuthReporter(cacheDirName, moduleName, AppContext.getContext());
            zipCacheHandler = new ZipCacheHandler(reporter);
        }
        return zipCacheHandler;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }
}
