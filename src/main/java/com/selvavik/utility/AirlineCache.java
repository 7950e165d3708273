/*
 * Keeps one lazily created shared instance and a static Airline map, keyed by string, that
 * clearCache empties.
 */
package com.selvavik.utility;

import com.hb.module.core.entity.general.Airline;

import java.util.HashMap;
import java.util.Map;

public class AirlineCache {
    
    private static Map<String, Airline> airlineMap = new HashMap<String, Airline>();
    
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AirlineCache instance;
    private AirlineCache() {}
    public static AirlineCache getInstance() {
        if(instance == null) {
            synchronized(AirlineCache.class) 
            {
                if(instance == null) {
                    instance = new AirlineCache();
                }
            }
        }
        return instance;
    }
        
    public void clearCache(){
        airlineMap.clear();
    }
    
    
}
