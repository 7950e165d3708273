/*
 * Lazily created singleton that looks up request codes in api/trip.json; double-checked locking on
 * the volatile field ensures only one instance is built.
 */
package com.selvavik.network.request;

/**
 * Desc  : 使用 api/trip.json 接口配置的请求单例
 */
public class TripApi extends BaseApi {
    private static volatile TripApi instance;

    private TripApi() {
    }

    public static TripApi getInstance() {
        if (instance == null) {
            synchronized (TripApi.class) {
                if (instance == null) {
                    instance = new TripApi();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getConfigPath() {
        return "api/trip.json";
    }
}
