/*
 * Lazily creates the single manager for "weex_url_config_new.json", parsed into
 * WeexContextConfigNew and read through getWeexUrlConfig(). Unlike WeexUrlConfigManager, it does
 * no cache syncing, keeps the inherited URL generation and does nothing after a fetch completes.
 */
package com.hb.module.config;

import com.hb.module.config.entity.WeexContextConfigNew;

public class WeexUrlConfigManagerNew extends AbstractAppConfig<WeexContextConfigNew> {
    private static volatile WeexUrlConfigManagerNew weexUrlConfigManagerNew;

    private static final String configSuffix = "weex_url_config_new.json";

    private WeexUrlConfigManagerNew(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    /**
     * Every call after the first creation returns the same instance.
     */
    public static WeexUrlConfigManagerNew getInstance() {
        if (weexUrlConfigManagerNew == null) {
            synchronized (WeexUrlConfigManager.class) {
                if (weexUrlConfigManagerNew == null) {
                    weexUrlConfigManagerNew = new WeexUrlConfigManagerNew(configSuffix, WeexUrlConfigManagerNew.class.getName(), WeexContextConfigNew.class);
                }
            }
        }
        return weexUrlConfigManagerNew;
    }

    public WeexContextConfigNew getWeexUrlConfig() {

        return getResult();
    }


    @Override
    protected void onFetchDataComplete() {
    }
}
