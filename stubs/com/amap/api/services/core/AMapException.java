// Stand-in for AMap search (com.amap.api.services, Gaode web services; not served, needs the network service): search error.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
