/*
 * Lazily creates a single, process-wide manager for the "pwsetting.json" configuration, and
 * callers read the parsed FlightPWConfig through getFlightPWConfig(), which returns the
 * AbstractAppConfig base's getResult().
 */
package com.hb.module.config;

import com.hb.module.config.entity.FlightPWConfig;

public class FlightPWConfigManager extends AbstractAppConfig<FlightPWConfig> {

    private static volatile FlightPWConfigManager flightPWConfigManager;

    private static final String configSuffix = "pwsetting.json";

    protected FlightPWConfigManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    /**
     * Uses double-checked locking: the volatile field lets callers skip the lock once the instance
     * is published, and the second null check inside the lock stops two threads that both passed
     * the first check from each building an instance.
     */
    public static FlightPWConfigManager getInstance(){
        if(flightPWConfigManager == null){
            synchronized (FlightPWConfigManager.class){
                if(flightPWConfigManager == null){
                    flightPWConfigManager =  new FlightPWConfigManager(configSuffix,FlightPWConfigManager.class.getName(),FlightPWConfig.class);
                }
            }
        }
        return flightPWConfigManager;
    }

    public FlightPWConfig getFlightPWConfig(){
        return getResult();
    }


    @Override
    protected void onFetchDataComplete() {

    }
}
