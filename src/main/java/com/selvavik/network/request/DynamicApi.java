/*
 * Lazily created singleton whose requests read their configs from api/dynamic.json; double-checked
 * locking on a volatile field creates at most one instance across threads.
 */
package com.selvavik.network.request;

/**
 * Desc  : 使用 api/dynamic.json 接口配置的请求单例
 */
public class DynamicApi extends BaseApi {
    private static volatile DynamicApi instance;

    private DynamicApi() {
    }

    public static DynamicApi getInstance() {
        if (instance == null) {
            synchronized (DynamicApi.class) {
                if (instance == null) {
                    instance = new DynamicApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getConfigPath() {
        return "api/dynamic.json";
    }
}
