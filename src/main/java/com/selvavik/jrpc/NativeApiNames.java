package com.selvavik.jrpc;

/**
 * Bridge names that NativeApiHandler answers besides its literal ones.
 */
public final class NativeApiNames {
    public static final String OPEN_APP_SETTINGS = "jumpToSystemAppSetting";
    public static final String SCAN_PASSPORT = NativeMethodNames.scanPassportName;
    public static final String SELECT_CITY = NativeMethodNames.selectHBCityName;
    public static final String SELECT_AIRPORT = NativeMethodNames.selectAirportName;

    private NativeApiNames() {
    }
}
