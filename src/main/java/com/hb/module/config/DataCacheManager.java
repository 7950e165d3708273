/*
 * Lazily creates a single data-cache config manager, keyed by this class's name with
 * datacacheconfig.json as the fallback asset. It adds nothing to the base loading and update
 * logic.
 */
package com.hb.module.config;

import com.hb.module.config.entity.DataCache;

/**
 * 数据缓存有效配置
 */
public class DataCacheManager extends AbstractAppConfig<DataCache> {
    private static volatile DataCacheManager dataCacheConfigManager;
    private static final String configSuffix = "datacacheconfig.json";

    protected DataCacheManager(String fileName, String spFiledName, Class classType) {
        super(fileName, spFiledName, classType);
    }

    /**
     * Double-checked locking over the volatile field; the first call loads the config
     * synchronously.
     */
    public static DataCacheManager getInstance(){
        if(dataCacheConfigManager == null){
            synchronized (DataCacheManager.class){
                if (dataCacheConfigManager == null){
                    dataCacheConfigManager = new DataCacheManager(configSuffix, DataCacheManager.class.getName(), DataCache.class);
                }
            }
        }
        return dataCacheConfigManager;
    }

    @Override
    protected void onFetchDataComplete() {
    }

}
