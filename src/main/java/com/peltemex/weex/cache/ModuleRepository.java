/*
 * Keeps Weex module descriptions parsed from a remote JSON config, which is cached in the "common"
 * shared preferences under cacheKey. loadModules takes the config from memory, else from
 * preferences, else from the network through loadRemoteConfig. It then parses the first entry
 * matching the requested name, client version and platform into the shared modules map. findModule
 * takes a module from that map and, when its pages call for it, downloads and unpacks the bundle
 * zip and updates the module from the unpacked config. The loading methods return early on the
 * main thread, so they must run on a worker thread.
 */
package com.peltemex.weex.cache;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.peltemex.common.tool.DefaultAesCipher;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.stream.InputStreamLoader;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.taobao.weex.common.WXException;

import app.config.AppConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModuleRepository extends ObservableCacheSource {
    private InputStreamLoader configSource;
    private String url;
    /**
     * Results keyed by module name. loadModules and saveModule fill it, only clearAll and reset
     * empty it, and loadModules hands callers this same live map.
     */
    private HashMap<String, WeexModule> modules = new HashMap<>();
    private String cacheKey = "Key_weex_modules";
    /**
     * Whole config JSON in memory. It is set from preferences or, with replace true, by
     * loadRemoteConfig. Once it is set, loadModules does not reload it, and clearAll leaves it
     * alone.
     */
    private JSONObject remoteConfig;

    public ModuleRepository(InputStreamLoader source) {
        this.configSource = source;
    }

    @Override
    public void clearAll() {
        if (modules != null) {
            modules.clear();
        }
    }

    @Override
    public void reset() {
        clearAll();
    }

    public void setCacheSuffix(String suffix) {
        // Call this before the first load; a different suffix reads and writes a separate
        // preferences entry.
        cacheKey = "key_weex_modules_" + suffix;
    }

    @WorkerThread
    public void loadCachedModules() {
        // On the main thread nothing is read, so remoteConfig stays null and a following
        // loadModules returns null.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        LoggerTool.d("loadAllModules");

        try {
            SharedPreferences preferences = PrefsStore.getPrefs("common");
            String modulesString = preferences.getString(cacheKey, "");
            if (!TextUtils.isEmpty(modulesString)) {
                LoggerTool.e("fetchWeexModules", "2");
                remoteConfig = JsonUtil.parseJsonObject(modulesString);
            }


            // Covers an empty preference entry and any case where parsing left remoteConfig null;
            // the network result then becomes remoteConfig.
            if (remoteConfig == null) {
                LoggerTool.e("fetchWeexModules", "3");
                loadRemoteConfig(true);
            }

        } catch (Exception e) {
            LoggerTool.d(e);
        }
    }

    @Override
    public HashMap<String, WeexModule> loadModules(@NonNull String moduleName) {
        if (getListener() != null) {
            getListener().onMessage(moduleName);
        }
        try {

            LoggerTool.d("fetchWeexModules");

            if (remoteConfig == null) {
                LoggerTool.e("fetchWeexModules", "1");

                loadCachedModules();
            }


            if (remoteConfig == null) {
                return null;
            }
            LoggerTool.d(remoteConfig);
            //防止修改原有数据
            JSONObject jsonObject=new JSONObject(remoteConfig.toString());
            JSONArray modules = JsonUtil.optJsonArray(jsonObject, CacheConstants.modulesDirName);
            String weexBaseUrl = JsonUtil.getStringOrEmpty(jsonObject, CacheConstants.weexUrlKey);

            // An empty or absent modules array yields null, not an empty map.
            if (modules == null || modules.length() == 0) {
                return null;
            }
            int length = modules.length();
            for (int index = 0; index < length; index++) {
                JSONObject moduleJson = modules.getJSONObject(index);
                String name = JsonUtil.getStringOrEmpty(moduleJson, CacheConstants.moduleNameKey);
                String clientVersion = JsonUtil.getStringOrEmpty(moduleJson, CacheConstants.clientVersionKey);
                String platform = JsonUtil.getStringOrEmpty(moduleJson, CacheConstants.platformKey);
                // With an empty name, the first entry that both matches and parses is taken,
                // whatever its name; otherwise only entries with that name are tried. An entry
                // whose parse fails is skipped and the search goes on. Example: for name "a" with
                // entries a(clientversion "9.0") then a(no clientversion), the second one is taken
                // unless the client version equals 9.0.
                if (TextUtils.isEmpty(moduleName)) {
                    if (matchesVersionAndPlatform(clientVersion, platform)) {
                        WeexModule module = parseModule(moduleJson);
                        if (module != null) {
                            // The top-level weex URL replaces any weexurl given in the entry
                            // itself.
                            module.setWeexUrl(weexBaseUrl);
                            this.modules.put(name, module);
                            break;
                        }
                    }
                } else if (TextUtils.equals(name, moduleName)) {
                    if (matchesVersionAndPlatform(clientVersion, platform)) {
                        WeexModule module = parseModule(moduleJson);
                        if (module != null) {
                            module.setWeexUrl(weexBaseUrl);
                            this.modules.put(name, module);
                            break;
                        }
                    }
                }
            }
            // The map can still hold modules from earlier calls, and it may be empty when nothing
            // matched; it is returned rather than null.
            LoggerTool.d("match count :" + this.modules.size());
            return this.modules;

        } catch (Exception e) {
            LoggerTool.d(e);
            if (getListener() != null) {
                getListener().onError("load remote file failed. url :" + url, 1000);
            }
        }


        return null;
    }

    /**
     * clientVersion is either empty, meaning any version, a single version that must equal the
     * client's version (AppConfig.emptyValue), or a "start-end" range with inclusive ends. For
     * example, for client 5.4.7 "5.4.1-5.5.0" matches, while "5.4.8" does not. Any other number of '-' parts fails. platform must be empty or contain
     * "android". Any exception counts as no match.
     */
    public boolean matchesVersionAndPlatform(String clientVersion, String platform) {
        try {

            boolean version = false;
            boolean os = false;
            if (TextUtils.isEmpty(clientVersion)) {
                version = true;
            } else {
                String[] nums = clientVersion.split("-");
                if (nums.length == 2) {
                    String startVersion = nums[0];
                    String endVersion = nums[1];
                    int startMatch = Util.compareVersion(AppConfig.emptyValue, startVersion);
                    int endMatch = Util.compareVersion(AppConfig.emptyValue, endVersion);
                    if ((startMatch >= 0 && endMatch <= 0)) {
                        version = true;
                        LoggerTool.d("version " + " match.");
                    }
                } else if (nums.length == 1) {//clientversion=5.4.1
                    if (Util.compareVersion(AppConfig.emptyValue, nums[0]) == 0) {
                        LoggerTool.d("version " + " match.");
                        version = true;
                    }
                } else {
                    version = false;
                }

            }


            if (!TextUtils.isEmpty(platform)) {
                // contains is case-sensitive: "ios,android" matches, but "Android" alone does not.
                if (!platform.contains("android")) {
                    os = false;
                } else {
                    os = true;
                    LoggerTool.d("platform " + " match.");

                }
            } else {
                os = true;
            }

            if (!version || !os) {
                return false;
            } else {
                return true;
            }

        } catch (Exception e) {
            return false;
        }

    }


    @Override
    public void deleteModule(String url) {
        this.url = url;
    }

    @Override
    public void saveModule(@NonNull WeexModule weexModule) {
        modules.put(weexModule.getModuleName(), weexModule);

    }

    public ModuleRepository(InputStreamLoader source, String url) {
        this(source);
        this.url = url;
    }

    /**
     * Turns one config entry into a WeexModule. The values under defaultConfigKey and pagesKey
     * arrive as encrypted strings. Each is decrypted with CacheConstants.opaqueToken and replaced
     * by its parsed JSON object, so Gson can fill the map fields. An empty value, or empty
     * decrypted text, removes the key and leaves that field null. The passed entry is changed in
     * place. Any failure, including decryption or JSON errors, gives null.
     */
    private WeexModule parseModule(JSONObject jsonObject) {
        try {
            String defaultConfig = JsonUtil.getStringOrEmpty(jsonObject, CacheConstants.defaultConfigKey);
            String pageConfig = JsonUtil.getStringOrEmpty(jsonObject, CacheConstants.pagesKey);

            LoggerTool.d("styleConfig :" + defaultConfig);
            LoggerTool.d("pagesConfig :" + pageConfig);

            if (!TextUtils.isEmpty(defaultConfig)) {
                String decrypted = DefaultAesCipher.decrypt(defaultConfig, CacheConstants.opaqueToken);

                if (!TextUtils.isEmpty(decrypted)) {
                    JSONObject myJsonObject = new JSONObject(decrypted);
                    jsonObject.put(CacheConstants.defaultConfigKey, myJsonObject);
                } else {
                    jsonObject.remove(CacheConstants.defaultConfigKey);
                }

            } else {
                jsonObject.remove(CacheConstants.defaultConfigKey);
            }
            if (!TextUtils.isEmpty(pageConfig)) {

                String decrypted = DefaultAesCipher.decrypt(pageConfig, CacheConstants.opaqueToken);

                if (!TextUtils.isEmpty(decrypted)) {
                    JSONObject myJsonObject = new JSONObject(decrypted);
                    jsonObject.put(CacheConstants.pagesKey, myJsonObject);
                } else {
                    jsonObject.remove(CacheConstants.pagesKey);
                }

            } else {
                jsonObject.remove(CacheConstants.pagesKey);
            }


            return new GsonBuilder().create().fromJson(jsonObject.toString(), WeexModule.class);
        } catch (Exception e) {
            LoggerTool.d(e);
            return null;
        }
    }


    /**
     * Returns the module held in memory, first downloading its bundle when shouldDownloadBundle
     * asks for it. Nothing here loads config, so loadModules must already have filled the map. Any
     * failure gives null: a missing module, a null stream, a rejected zip or a missing unpacked
     * config.
     */
    @Override
    @Nullable
    public WeexModule findModule(@NonNull String moduleName, @NonNull String version) {

        LoggerTool.d("start fetchWeexModule");
        try {
            WeexModule module = getLocalModule(moduleName, version);
            if (module == null) {
                return null;
            }
            // The version argument is passed as the page key, so pages are looked up by that
            // string.
            if (shouldDownloadBundle(module, version)) {

                // getBundleLoader returns null for a module without a name; the exception that
                // follows is caught below and yields null.
                ZipCacheHandler zipCacheHandler = module.getBundleLoader(CacheConstants.cacheDirName);
                InputStream inputStream = configSource.open(module.getBundleUrl());
                if (inputStream == null) {
                    return null;
                }

                LoggerTool.d("start processe zip file.");

                String encrypt = module.getEncrypt();
                // importZip gets the bundle URL, the stream, the name, the expected MD5 and the
                // encrypt value; false means the bundle was not accepted.
                if (!zipCacheHandler.importZip(module.getBundleUrl(), inputStream, moduleName, module.getFileMd5(), encrypt)) {

                    return null;
                }
                //用解压后的配置更新Module
                if (zipCacheHandler.getConfig() == null) {
                    return null;
                } else {
                    // The module is changed in place, so the map entry now carries the unpacked
                    // page config.
                    module.updateConfig(zipCacheHandler.getConfig(), version);
                }
            }
            return module;
        } catch (Throwable e) {
            LoggerTool.d(e);
            return null;
        }
    }

    @Override
    public WeexModule getLocalModule(@NonNull String moduleName, @NonNull String moduleVersion) {
        // Version is not used: the map holds one module per name, whichever was stored last.
        if (modules == null || modules.isEmpty()) {
            return null;
        }

        return modules.get(moduleName);
    }

    /**
     * True means the bundle must be fetched: there are no pages, no entry for the key, or an
     * online value that is empty or "0". Any other online value, such as "1", keeps the cached
     * bundle, and an exception also means no download. The key is also stored on the found entry.
     */
    private boolean shouldDownloadBundle(@NonNull WeexModule cache, String entryModuleName) {

        HashMap<String, WeexConfigInfo> map = cache.getPages();
        if (map == null || map.isEmpty()) {
            return true;
        }

        try {

            WeexConfigInfo configInfo = map.get(entryModuleName);
            if (configInfo == null) {
                return true;
            }
            configInfo.setEntryModuleName(entryModuleName);

            String online = configInfo.getOnline();

            if (TextUtils.isEmpty(online)) {
                return true;
            }

            if (TextUtils.equals(online, "0")) {
                return true;
            }
            return false;
        } catch (Exception e) {

            return false;
        }
    }

    private boolean cacheConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            SharedPreferences preferences = PrefsStore.getPrefs("common");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(cacheKey, jsonObject.toString());
            return editor.commit();
        }
        return false;
    }

    @WorkerThread
    public synchronized boolean loadRemoteConfig(boolean replace) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return false;
        }
        LoggerTool.d("loadSource");
        InputStream inputStream = null;
        try {
            // Only a null stream is retried, for up to three attempts one second apart. Any thrown
            // error, including bad JSON or an interrupted sleep, is reported and ends the loop at
            // once. So at most one stream is ever opened, and the finally block closes it.
            for (int index = 0; index < 3; index++) {
                try {
                    inputStream = configSource.open(url);
                    LoggerTool.d(url);
                    if (inputStream != null) {
                        JSONObject jsonObject = new JSONObject(ParseUtils.readString(inputStream));
                        if (replace) {
                            LoggerTool.e("fetchWeexModules", "6");
                            remoteConfig = jsonObject;
                        }
                        LoggerTool.d(jsonObject);
                        return cacheConfig(jsonObject);
                    } else {
                        Thread.sleep(1000);
                    }
                } catch (Throwable e) {
                    LoggerTool.e(e.getMessage());
                    CrashReporter.report((Throwable) new WXException(e.getMessage()), "weex RenderFailed :" + url);
                    return false;
                }
            }

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }


}
