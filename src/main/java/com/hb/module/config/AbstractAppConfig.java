/*
 * Keeps one configuration object of type T, parsed with Gson from JSON stored in the sp_config
 * preferences under mSpFieldName, falling back to the JSON asset named fileName. The constructor
 * runs init to load it. update, meant for a worker thread, checks connectivity and isNeedUpdate,
 * then downloads fresh JSON from generateUrl with up to three attempts. It stores the JSON via
 * save unless onBeforeSave returns false, then reruns init and calls onFetchDataComplete.
 */
package com.hb.module.config;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.entity.IConfigEntity;
import com.hb.module.config.entity.VersionConfig;
import com.hb.module.core.prefs.AppSettings;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.net.HttpRequests;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.NetworkUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.componentmanager.lib.IAppConfig;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;

public abstract class AbstractAppConfig<T extends IConfigEntity> implements IAppConfig {

    /**
     * Serves both as the preferences key and as the module name looked up in VersionConfigManager;
     * the subclasses pass their own class name.
     */
    protected final String mSpFieldName;
    public static final String SP_CONFIG = "sp_config";

    public final String TAG = "configUpdate";

    protected Class<T> mClass;

    /**
     * Written by init and initFromLocal, and also by isNeedUpdate, which re-parses the stored JSON
     * into it as a side effect.
     */
    protected T configObj = null;
    protected final String fileName;
    private T localConfig = null;

    protected Context mContext = AppContext.getContext();

    /**
     * init runs here, before subclass field initializers and constructor bodies, so an overriding
     * init sees subclass fields at their defaults.
     */
    protected AbstractAppConfig(String fileName, String spFiledName, Class classType) {
        this.fileName = fileName;
        this.mSpFieldName = spFiledName;
        mClass = classType;
        init();
    }

    @WorkerThread
    protected String fetchData() throws IOException {
        String url = generateUrl();
        try {
            LoggerTool.d(url);
            return HttpRequests.create(url).execute().body().string();
        } catch (Throwable ex) {
            LoggerTool.e("fetchData", ex.getMessage());
        }
        return "";
    }


    /**
     * Builds the common config URL, then the hl_app_name manifest meta-data value, then "/", then
     * a file name. A file name listed for this module in VersionConfig wins over fileName,
     * otherwise it ends in fileName, such as "account.json".
     */
    protected String generateUrl() {
        StringBuffer sb = new StringBuffer(AppSettings.getCommonConfigUrl());
        String name = AppInstallUtil.getMetaData("hl_app_name");
        sb.append(name);
        sb.append("/");
        VersionConfig.ConfigItem module = VersionConfigManager.getInstance().getModuleConfig(mSpFieldName);
        if (module != null && !TextUtils.isEmpty(module.getFileName())) {
            sb.append(module.getFileName());
        } else {
            sb.append(fileName);
        }
        return sb.toString();
    }

    public T getConfig(){
        return getResult();
    }

    protected String getConfigContent() {
        return PrefsStore.getString(SP_CONFIG, mSpFieldName);
    }

    @Override
    public String getName() {
        return mSpFieldName;
    }

    protected T getResult(){
        return this.configObj;
    }

    @Override
    public int getVersionCode() {
        return configObj == null ? -1 : configObj.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return configObj == null ? "" : configObj.getVersionName();
    }

    /**
     * When the stored JSON is empty, configObj keeps its previous value. Only a null result or an
     * exception falls back to the asset.
     */
    public synchronized void init() {
        try {
            String content = getConfigContent();
            LoggerTool.d(content);
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                configObj = gson.fromJson(content, mClass);
                LoggerTool.d(TAG, mClass.getName() + "  versionCode:"+configObj.getVersionCode());
            }

            if (configObj == null) {
                LoggerTool.d(TAG, "load local file.");
                initFromLocal();
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
            initFromLocal();
        }
    }

    protected void initFromLocal() {
        try {
            // The parsed asset is cached in localConfig and only fills configObj while it is still
            // null. I/O and parse errors are swallowed and leave both fields unchanged.
            if (localConfig == null && !TextUtils.isEmpty(fileName)) {
                String result = ParseUtils.readStream(AppContext.getContext().getResources().getAssets().open(fileName));
                Gson gson = new Gson();
                localConfig = gson.fromJson(result, mClass);
            }
            if (configObj == null) {
                configObj = localConfig;
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Returns true when nothing is stored, the JSON parses to null, its version code is -1 or 0,
     * the module's VersionConfig entry is higher, or anything throws. For example, stored 5
     * against remote 6 needs an update, while 6 against 6 does not, and neither does a module
     * missing from VersionConfig.
     */
    @Override
    public boolean isNeedUpdate() {
        try {
            String content = getConfigContent();
            if(TextUtils.isEmpty(content)) {
                LoggerTool.d("configtest", mClass.getSimpleName() + "no cache");
                return true;
            }

            Gson gson = new Gson();
            configObj = gson.fromJson(content, mClass);

            if(configObj == null) {
                LoggerTool.d("configtest", mClass.getSimpleName() + "parser error");
                return true;
            }

            if (configObj.getVersionCode() != -1 && configObj.getVersionCode() != 0) {
                VersionConfig.ConfigItem module = VersionConfigManager.getInstance().getModuleConfig(mSpFieldName);
                if (module != null) {
                    LoggerTool.d("configtest", mClass.getSimpleName() + "remote veriosn :" + module.getVersionCode() + ", local version :" + configObj.getVersionCode());
                    if (module.getVersionCode() > configObj.getVersionCode()) {
                        LoggerTool.d(TAG, "need update.");
                        return true;
                    }
                    return false;
                } else {
                    //VersionConfig中没有该模块的配置时，不需要更新。
                    return false;
                }
            } else {
                LoggerTool.d("configtest", mClass.getSimpleName() + ",old");
                return true;
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    public void save(String cfgData){
        // Empty data is never written, so a failed fetch cannot erase the stored config.
        if (!TextUtils.isEmpty(cfgData)) {
            PrefsStore.putString(SP_CONFIG, mSpFieldName, cfgData);
        }
    }

    @Override
    @WorkerThread
    public synchronized boolean update() {
        try {
            if (!NetworkUtils.isNetworkConnected(AppContext.getContext())) {
                return false;
            }
            if (!isNeedUpdate()) {
                LoggerTool.d(TAG, getClass().getSimpleName() + " not need update.");
                return false;
            }
            int tryCount = 0;
            long sleepTime = 300l;
            String cfgData = "";
            // Each empty response, the last included, is followed by a 300 ms sleep, so three
            // failures wait about 900 ms in total.
            while (tryCount < 3) {
                cfgData = fetchData();
                LoggerTool.d(TAG, cfgData);
                if (TextUtils.isEmpty(cfgData)) {
                    Thread.sleep(sleepTime);
                } else {
                    // If onBeforeSave returns false, nothing is stored and the following init
                    // reloads whatever preferences already held.
                    if(onBeforeSave(cfgData)){
                        save(cfgData);
                    }
                    this.init();
                    onFetchDataComplete();
                    LoggerTool.d(TAG, getClass().getSimpleName() + " update done");
                    return true;
                }
                tryCount++;
            }
            // After three empty responses the stored config is still reloaded and
            // onFetchDataComplete still fires, so that callback alone doesn't signal success.
            this.init();
            onFetchDataComplete();
            return false;
        } catch (Exception e) {
            LoggerTool.v(e.getMessage());
            return false;
        }
    }

    /**
     * 获取网络请求结果后保存之前触发
     * @param cfgData 请求到的配置内容
     * @return  是否需要保存配置，默认返回 true。
     */
    protected boolean onBeforeSave(String cfgData) {
        return true;
    }

    /**
     * 数据更新完后回调
     * 回调线程为更新线程
     */
    @WorkerThread
    protected void onFetchDataComplete(){};
}
