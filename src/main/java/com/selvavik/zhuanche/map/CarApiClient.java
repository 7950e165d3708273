/*
 * Provides a lazily created singleton API client whose getConfigPath answers api/car.json; the
 * volatile field with the double null check lets concurrent first calls construct only one
 * instance.
 */
package com.selvavik.zhuanche.map;

import com.selvavik.network.request.BaseApi;

public class CarApiClient extends BaseApi {

    private volatile static CarApiClient instance;

    private CarApiClient() {
        super();
    }

    public static CarApiClient getInstance() {
        if (instance == null) {
            synchronized (CarApiClient.class) {
                if (instance == null) {
                    instance = new CarApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getConfigPath() {
        return "api/car.json";
    }
}
