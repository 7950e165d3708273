/*
 * Maps a protocol id to an XML or JSON parse type, using the "protocalparetype.json" list held by
 * the AbstractAppConfig base. The single instance is built lazily. init() loads the local file
 * only when no result is held yet, and isNeedUpdate() unconditionally returns false.
 */
package com.hb.module.config;

import com.hb.module.config.entity.FlightProtocalConfigList;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Iterator;

public class FlightProtocalConfigManager extends AbstractAppConfig<FlightProtocalConfigList> {
    private static volatile FlightProtocalConfigManager flightProtocalConfigManager;

    private static final String configSuffix = "protocalparetype.json";

    private FlightProtocalConfigList protocalList = null;

    private FlightProtocalConfigManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    public static FlightProtocalConfigManager getInstance() {
        if (flightProtocalConfigManager == null) {
            synchronized (FlightProtocalConfigManager.class) {
                if (flightProtocalConfigManager == null) {
                    flightProtocalConfigManager = new FlightProtocalConfigManager(configSuffix, FlightProtocalConfigManager.class.getName(), FlightProtocalConfigList.class);
                }
            }
        }
        return flightProtocalConfigManager;
    }

    public enum ParseType {
        ParseType_XML,
        ParseType_JSON
    }

    /**
     * Scans the list for the first entry whose pid equals the argument and stops there. XML is the
     * default, so an empty or missing list, an unmatched pid, or a matching entry whose type is
     * neither "xml" nor "json" (compared case-insensitively) all yield ParseType_XML. For example,
     * an entry with pid "12" and type "JSON" gives ParseType_JSON for pid "12".
     */
    public ParseType getParseType(String pid) {
        ParseType parseType = ParseType.ParseType_XML;
        FlightProtocalConfigList flightProtocalConfigList = FlightProtocalConfigManager.getInstance().getProtocalList();
        if (flightProtocalConfigList != null && flightProtocalConfigList.getProtocalList().size() > 0) {
            Iterator<FlightProtocalConfigList.FlightProtocalConfig> it = flightProtocalConfigList.getProtocalList().iterator();
            while (it.hasNext()) {
                FlightProtocalConfigList.FlightProtocalConfig config = it.next();
                if (config.getPid().equals(pid)) {
                    if (config.getParetype().toLowerCase().equals("xml")) {
                        parseType = ParseType.ParseType_XML;
                    } else if (config.getParetype().toLowerCase().equals("json")) {
                        parseType = ParseType.ParseType_JSON;
                    }
                    break;
                }
            }
        }
        return parseType;
    }

    public FlightProtocalConfigList getProtocalList() {

        return getResult();
    }

    @Override
    public void init() {
        // If reading the current result throws, the catch still falls back to the local file, so
        // init() ends with a local load attempt either way.
        try {
            if (getResult() == null) {
                LoggerTool.d("configUpdate", "load local file.");
                initFromLocal();
            }
        } catch (Exception e) {
            initFromLocal();
        }
    }

    @Override
    protected void onFetchDataComplete() {

    }

    @Override
    public boolean isNeedUpdate() {
        return false;
    }
}
