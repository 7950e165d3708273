/*
 * Fetches "versionconfig.json", which lists config entries per app key, and uses it both to choose
 * the file names other managers download and to start those downloads. initialize() submits an
 * AppConfigTask for this manager. When the fetch completes, onFetchDataComplete() reflectively
 * obtains each listed module's singleton, submits a task for it and then records the time.
 * getModuleConfig() picks the entry matching a module name and version, and generateUrl() here and
 * in WeexUrlConfigManager takes its file name. isNeedUpdate() unconditionally returns true.
 */
package com.hb.module.config;

import android.text.TextUtils;

import com.hb.module.config.entity.VersionConfig;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.componentmanager.lib.IAppConfig;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.config.AppConfigTask;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.log.LoggerTool;

import app.config.AppConfig;

import java.lang.reflect.Method;
import java.util.List;
import java.util.ServiceLoader;

public class VersionConfigManager extends AbstractAppConfig<VersionConfig> {
    private static volatile VersionConfigManager versionConfigManager;
    private static final String configSuffix = "versionconfig.json";
    /**
     * Holds the System.currentTimeMillis() value taken at the end of the last
     * onFetchDataComplete() pass, and stays 0 until that first runs.
     */
    private long lastUpdateConfigFileTime;
    private ServiceLoader<IAppConfig> configManagers;

    private VersionConfigManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    public static VersionConfigManager getInstance() {
        if (versionConfigManager == null) {
            synchronized (VersionConfigManager.class) {
                if (versionConfigManager == null) {
                    versionConfigManager = new VersionConfigManager(configSuffix, VersionConfigManager.class.getName(), VersionConfig.class);
                }
            }
        }
        return versionConfigManager;
    }

    /**
     * Starts the chain: fetching this config first is what later triggers the fetches for the
     * modules it lists.
     */
    public static void initialize() {
        AppConfigTask appConfigTask = new AppConfigTask(getInstance());
        TaskExecutor.getInstance().submit(appConfigTask);
    }

    @Override
    protected String generateUrl() {
        // The URL is the common config base, then "TMC/", then either the file name the version
        // config gives for this manager or the base's default fileName when no entry or an empty
        // file name is found.
        StringBuffer urlBuffer = new StringBuffer(AppSettings.getCommonConfigUrl());
        urlBuffer.append("TMC/");

        VersionConfig.ConfigItem configItem = getInstance().getModuleConfig(mSpFieldName);
        if (configItem != null&&!TextUtils.isEmpty(configItem.getFileName())) {
            urlBuffer.append(configItem.getFileName());
        } else {
            urlBuffer.append(fileName);
        }
        return urlBuffer.toString();
    }

    public long getLastUpdateConfigFileTime() {
        return lastUpdateConfigFileTime;
    }

    /**
     * Returns the first entry under the current app key whose module name equals moduleName, whose
     * app name is empty or equals the app key, and whose client-version condition accepts
     * AppConfig.emptyValue. It returns null when the config, the name or the app's list is
     * missing, or when nothing matches.
     */
    public VersionConfig.ConfigItem getModuleConfig(String moduleName) {
        if (getConfig() == null) {
            return null;
        }

        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        if (MapUtil.getObject(getConfig().appVersions, ModuleManager.getInstance().getAppKey()) == null) {
            return null;
        }
        int weexVersionCode = getConfig().weexVersionCode;
        List<VersionConfig.ConfigItem> configItems = MapUtil.getValue(getConfig().appVersions, ModuleManager.getInstance().getAppKey());
        for (VersionConfig.ConfigItem configItem : configItems) {
            String clientVersionRegex = configItem.getClientVersion();
            String appName = configItem.getAppName();
            String mm = configItem.getModuleName();
            if (!TextUtils.isEmpty(appName) && !TextUtils.equals(appName, ModuleManager.getInstance().getAppKey())) {
                continue;
            }

            if (TextUtils.isEmpty(mm)) {
                continue;
            }
            if (!TextUtils.equals(mm, moduleName)) {
                continue;
            }
            boolean match = false;
            try {
                // An entry with no client-version condition matches any version.
                if (TextUtils.isEmpty(clientVersionRegex)) {
                    match = true;
                } else {
                    // either a "min-max" range or a single exact version
                    String[] regex = clientVersionRegex.split("-");
                    // For a range such as "1.0-2.0", both bounds are inclusive: compareVersion
                    // against min must be >= 0 and against max <= 0. A condition containing two or
                    // more dashes splits into three or more parts and matches nothing.
                    if (regex.length == 2) {
                        String min = regex[0];
                        String max = regex[1];
                        if (Util.compareVersion(AppConfig.emptyValue, min) >= 0
                                && Util.compareVersion(AppConfig.emptyValue, max) <= 0) {
                            match = true;
                            LoggerTool.d("version  match.");
                        }
                    } else if (regex.length == 1) {
                        int result = Util.compareVersion(AppConfig.emptyValue, regex[0]);
                        if (result == 0) {
                            match = true;
                            LoggerTool.d("version  match.");
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (match) {
                // Only the WeexUrlConfigManager entry gets the top-level weexVersionCode written
                // onto it before return, and this changes the stored entry itself, not a copy.
                if (TextUtils.equals(configItem.getModuleName(), "com.hb.module.config.WeexUrlConfigManager")) {
                    configItem.setVersionCode(weexVersionCode);
                }
                return configItem;
            }
        }
        return null;
    }

    /**
     * For each entry under the app key that has a module name, this loads the class of that name,
     * calls its static no-argument getInstance() and submits an AppConfigTask for the returned
     * IAppConfig. A failure on one entry, such as an unknown class, a missing method or a wrong
     * type, is logged and the loop moves on. index counts every entry visited, skipped ones
     * included.
     */
    @Override
    protected void onFetchDataComplete() {
        if (getConfig() == null) {
            return;
        }

        if (MapUtil.getObject(getConfig().appVersions, ModuleManager.getInstance().getAppKey()) == null) {
            return;
        }
        List<VersionConfig.ConfigItem> configItems = MapUtil.getValue(getConfig().appVersions, ModuleManager.getInstance().getAppKey());
        int index = 0;
        for (VersionConfig.ConfigItem configItem : configItems) {
            index++;
            try {
                String targetModuleName = configItem.getModuleName();
                if (TextUtils.isEmpty(targetModuleName)) {
                    // An entry without a module name is skipped and the pass moves on to the next.
                    continue;
                }

                Class clazz = Class.forName(targetModuleName);
                if (clazz == null) {
                    LoggerTool.d("configtest");
                } else {
                    LoggerTool.d("configtest:" + targetModuleName);
                    Method method = clazz.getMethod("getInstance");
                    // Passing the Class object as the receiver works because getInstance is
                    // static, and reflection ignores the receiver of a static method.
                    IAppConfig config = (IAppConfig)method.invoke(clazz);
                    TaskExecutor.getInstance().submit(new AppConfigTask(config));
                }
            } catch (Exception e) {
                LoggerTool.d(e.getMessage());
            }
        }
        LoggerTool.d("total : " + index);
        // The timestamp is taken once all tasks have been submitted, not when those tasks finish.
        setLastUpdateConfigFileTime(System.currentTimeMillis());

    }

    public void setLastUpdateConfigFileTime(long lastUpdateConfigFileTime) {
        this.lastUpdateConfigFileTime = lastUpdateConfigFileTime;
    }

    @Override
    public boolean isNeedUpdate() {
        return true;
    }
}
