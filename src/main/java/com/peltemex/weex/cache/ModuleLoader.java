/*
 * Loads one WeexModule by name and version on a background thread through the support
 * AsyncTaskLoader. loadInBackground first calls the store's loadModules and treats null as a total
 * failure. It then returns findModule when isUpdateAvailable says so, and getLocalModule
 * otherwise. A text explaining a null result is kept for the caller. onStartLoading is empty, so
 * starting the loader does not run the load by itself; a caller has to call forceLoad.
 */
package com.peltemex.weex.cache;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import com.peltemex.module.tool.log.LoggerTool;

import java.util.HashMap;

/**
 * 1.用于检测Module本地是否有缓存，是否需要下载
 * 2.用于获取新版本的Module
 * 3.用于获取旧版本的Module
 */


public class ModuleLoader extends AsyncTaskLoader<WeexModule> {
    private CompositeCacheManager moduleStore;
    private String moduleName;
    /**
     * Starts empty and is overwritten by each loadInBackground run; callers read it through
     * getErrorMessage.
     */
    private String errorMessage = "";
    private String version;

    public ModuleLoader(String moduleName, String version,Context context, @NonNull CompositeCacheManager moduleStore) {
        super(context);
        this.moduleName = moduleName;
        this.moduleStore = moduleStore;
        this.version = version;
    }


    @Override
    public void deliverResult(WeexModule data) {
        // After a reset the result is dropped instead of delivered, so a stale module never
        // reaches a callback.
        if (isReset()) {
            //当加载器重置,则所有的数据无效,加载器下一次启动的时候会自动重新加载数据
            LoggerTool.d("deliverResult");
            return;

        } else {
            super.deliverResult(data);
        }
    }


    @Override
    protected boolean onCancelLoad() {
        LoggerTool.d("onCancelLoad");
        return super.onCancelLoad();
    }

    /**
     * 重置加载器,此方法里面最好是注销注册的观察者
     */
    @Override
    protected void onReset() {
        LoggerTool.d("onReset");

        onStopLoading();
    }

    /**
     * 加载前的准备工作,比如显示dialog
     */
    @Override
    protected void onStartLoading() {
    }


    /**
     * 停止加载
     */
    @Override
    public void cancelLoadInBackground() {
        LoggerTool.d("cancelLoadInBackground");
        super.cancelLoadInBackground();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void onCanceled(@Nullable WeexModule data) {
        LoggerTool.d("onCanceled");

        super.onCanceled(data);
    }

    @Nullable
    @Override
    protected WeexModule onLoadInBackground() {
        return super.onLoadInBackground();
    }

    @Override
    public WeexModule loadInBackground() {//线程加载开始线程池开始执行
        LoggerTool.d("start loadInBackground");
        HashMap<String,WeexModule> modulesCaches=moduleStore.loadModules(moduleName);

        if (modulesCaches==null){
            // Null here means loadModules found no usable config at all, neither local nor remote.
            errorMessage ="远程和本地都没有匹配的配置";
            return null;
        }



        if (moduleStore.isUpdateAvailable(moduleName, version)) {
            WeexModule result = moduleStore.findModule(moduleName, version);
            LoggerTool.d("fetchWeexModule");
            // Both branches set the message whether or not the result is null, so it only has
            // meaning when null is returned.
            errorMessage = "读取远程配置文件失败";

            return result;
        } else {
            LoggerTool.d("Load local.");
            WeexModule result = moduleStore.getLocalModule(moduleName, version);
            LoggerTool.d("getCacheWeexModule");

            errorMessage = "读取本地缓存配置失败";

            return result;

        }

    }
}
