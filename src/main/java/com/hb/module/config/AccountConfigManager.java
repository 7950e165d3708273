/*
 * Lazily creates a single account config manager whose stored JSON is keyed by this class's name
 * and whose fallback asset is account.json.
 */
package com.hb.module.config;

import com.hb.module.config.entity.user.AccountConfig;

public class AccountConfigManager extends AbstractAppConfig<AccountConfig> {
    private static volatile AccountConfigManager accountConfigManager;
    private static final String configSuffix = "account.json";


    protected AccountConfigManager(String fileName, String spFieldName, Class classType) {
        super(fileName, spFieldName, classType);
    }

    /**
     * Double-checked locking over the volatile field; the first call loads the config
     * synchronously through the constructor's init.
     */
    public static AccountConfigManager getInstance(){
        if(accountConfigManager == null){
            synchronized (AccountConfigManager.class){
                if (accountConfigManager == null){
                    accountConfigManager = new AccountConfigManager(configSuffix, AccountConfigManager.class.getName(), AccountConfig.class);
                }
            }
        }
        return accountConfigManager;
    }

    @Override
    protected void onFetchDataComplete() {
    }
}
