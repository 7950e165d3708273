/*
 * Answers permission questions from "native_permission_config.json", which the AbstractAppConfig
 * base parses into PermissionConfig, through one lazily built instance. The phone, user and router
 * checks delegate to the parsed object, while the prompt config and the encrypted-pid check read
 * it through getConfig().
 */
package com.hb.module.config;

import com.hb.module.config.entity.PermissionConfig;
import com.peltemex.module.permission.entity.PermissionPromptConfig;

public class NativePermissionManager extends AbstractAppConfig<PermissionConfig> {
    private static volatile NativePermissionManager mInstance;

    private static final String configSuffix = "native_permission_config.json";

    private NativePermissionManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    public static NativePermissionManager getInstance() {
        if (mInstance == null) {
            synchronized (NativePermissionManager.class) {
                if (mInstance == null) {
                    mInstance = new NativePermissionManager(configSuffix, NativePermissionManager.class.getName(), PermissionConfig.class);
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void onFetchDataComplete() {
    }

    public PermissionPromptConfig getPermissionConfig() {
        return getConfig().getPermissionPromptConfig();
    }


    public boolean isCanSendPhone(String phone) {
        return getResult().isCanSendPhone(phone);
    }

    public boolean isCanSettingUser(String uid) {
        return getResult().isCanSettingUser(uid);
    }

    /**
     * Returns false when the encryptPid list is null or empty, and otherwise whether it holds the
     * pid. The int is autoboxed for contains(), so entries are matched by value.
     */
    public boolean isEncryptPid(int pid) {
        if (getConfig().encryptPid == null || getConfig().encryptPid.size() == 0) {
            return false;
        }
        return getConfig().encryptPid.contains(pid);
    }

    /**
     * When no parsed result exists yet, routing counts as enabled, so the answer before any config
     * loads is true.
     */
    public boolean isRouterEnable() {
        if (getResult() == null) return true;
        return getResult().isRouterEnable();
    }
}
