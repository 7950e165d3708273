/*
 * Manages "weex_url_config.json", which carries the Weex update URL, and keeps the Weex module
 * cache in step with it. generateUrl() asks VersionConfigManager for this manager's file name.
 * onBeforeSave() takes the fetched text, parses it, hands the update URL to the cache manager and
 * returns the result of a remote sync. onFetchDataComplete() then queues a further sync on a
 * background task.
 */
package com.hb.module.config;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.entity.VersionConfig;
import com.hb.module.config.entity.WeexContextConfig;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.module.AppManager;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.weex.cache.CompositeCacheManager;
import com.taobao.weex.common.WXException;

import weex.module.cache.holder.CacheManagerHolder;

public class WeexUrlConfigManager extends AbstractAppConfig<WeexContextConfig> {
    private static volatile WeexUrlConfigManager weexUrlConfigManager;

    private static final String configSuffix = "weex_url_config.json";

    private WeexUrlConfigManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    public static WeexUrlConfigManager getInstance() {
        if (weexUrlConfigManager == null) {
            synchronized (WeexUrlConfigManager.class) {
                if (weexUrlConfigManager == null) {
                    weexUrlConfigManager = new WeexUrlConfigManager(configSuffix, WeexUrlConfigManager.class.getName(), WeexContextConfig.class);
                }
            }
        }
        return weexUrlConfigManager;
    }

    public WeexContextConfig getWeexUrlConfig() {

        return getResult();
    }

    /**
     * Runs the sync through TaskExecutor instead of on the calling thread. The flag passed to
     * syncRemote is true only when countPagesOfClass reports at most one page of the
     * getActivityClass(1) class, and both the task's result and any failure are ignored.
     */
    private static void syncWeexCache() {
        TaskExecutor.getInstance().submit(new BackgroundTask<Object>() {

            @Override
            public Object doInBackground() {
                CompositeCacheManager mCacheManager = CacheManagerHolder.getCacheManager();
                if (AppManager.getInstance().countPagesOfClass(ModuleManager.getInstance().getActivityClass(1).getName()) <= 1) {
                    mCacheManager.syncRemote(true);
                } else {
                    mCacheManager.syncRemote(false);
                }
                return null;
            }

            @Override
            public void onFinish(Object result) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    protected String generateUrl() {
        StringBuffer urlBuffer = new StringBuffer(AppSettings.getCommonConfigUrl());
        urlBuffer.append("TMC/");

        // Follows the same scheme as VersionConfigManager.generateUrl(): a module-specific file
        // name from the version config takes precedence over the default name.
        VersionConfig.ConfigItem configItem = VersionConfigManager.getInstance().getModuleConfig(mSpFieldName);
        if (configItem != null && !TextUtils.isEmpty(configItem.getFileName())) {
            urlBuffer.append(configItem.getFileName());
        } else {
            urlBuffer.append(fileName);
        }
        return urlBuffer.toString();
    }

    @Override
    @WorkerThread
    protected boolean onBeforeSave(String content) {
        // Empty content is reported as a WXException under the "weex" tag and rejected with false
        // before any parsing or cache call.
        if (TextUtils.isEmpty(content)) {
            CrashReporter.report(new WXException("下载weex配置文件失败！"), "weex");
            return false;
        }
        try {
            Gson gson = new Gson();
            WeexContextConfig weexContextConfig = gson.fromJson(content, mClass);

            CompositeCacheManager mCacheManager = CacheManagerHolder.getCacheManager();
            // The update URL must be set before syncRemote() so the refresh uses the new address;
            // deleteModule hands it to the module repository as its URL.
            mCacheManager.deleteModule(weexContextConfig.getWeexUpdateUrl());
            // Uses the same page-count rule as syncWeexCache to choose the flag, and whatever
            // syncRemote returns becomes this method's result.
            if (AppManager.getInstance().countPagesOfClass(ModuleManager.getInstance().getActivityClass(1).getName()) <= 1) {
                return mCacheManager.syncRemote(true);
            } else {
                return mCacheManager.syncRemote(false);
            }
        } catch (Exception e) {
            CrashReporter.report(new WXException("解析weex配置文件失败！"), "weex");
        }
        return false;
    }

    @Override
    protected void onFetchDataComplete() {
        // The base implementation runs first, and then a background sync is queued independently
        // of the one onBeforeSave ran.
        super.onFetchDataComplete();
        syncWeexCache();
    }


}
