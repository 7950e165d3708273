/*
 * Provides the single, lazily created manager for "payorderconfig.json", parsed into
 * PayOrderConfig by the AbstractAppConfig base. It adds no accessors and no post-fetch work, so
 * callers use the inherited methods.
 */
package com.hb.module.config;

import com.hb.module.config.entity.PayOrderConfig;

public class PayOrderConfigManager extends AbstractAppConfig<PayOrderConfig> {

    private static volatile PayOrderConfigManager mInstance;

    private static final String configSuffix = "payorderconfig.json";

    private PayOrderConfigManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    /**
     * Because the constructor is private, this method is the only way to obtain the instance.
     */
    public static PayOrderConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (PayOrderConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new PayOrderConfigManager(configSuffix, PayOrderConfigManager.class.getName(), PayOrderConfig.class);
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void onFetchDataComplete() {
    }

}
