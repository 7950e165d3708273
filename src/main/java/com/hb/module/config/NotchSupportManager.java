/*
 * Applies per-device screen-notch settings from "notchconfig.json" to NotchDetector's static
 * fields. init() runs the base initialization first and then parserConfig(). parserConfig() looks
 * up the current Build.MODEL in the parsed phone map and copies that entry's flag, width and
 * height, so a device without an entry leaves NotchDetector as it was.
 */
package com.hb.module.config;

import android.os.Build;

import com.hb.module.config.entity.NotchSupport;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.exception.CrashReporter;

import java.util.Map;

public class NotchSupportManager extends AbstractAppConfig<NotchSupport> {

    private static volatile NotchSupportManager notchSupportManager;
    private static final String configSuffix = "notchconfig.json";

    protected NotchSupportManager(String fileName, String spFieldName, Class clazz) {
        super(fileName, spFieldName, clazz);
    }

    public static NotchSupportManager getInstance(){
        if(notchSupportManager == null){
            synchronized (NotchSupportManager.class){
                if(notchSupportManager == null){
                    notchSupportManager =  new NotchSupportManager(configSuffix,NotchSupportManager.class.getName(),NotchSupport.class);
                }
            }
        }
        return notchSupportManager;
    }

    /**
     * Any exception while reading or converting the entry is reported under the "notch" tag and
     * swallowed, so it does not propagate out of init(); any fields assigned before the failure
     * keep their new values.
     */
    private void parserConfig() {
        try {
            String currentDeviceModel = Build.MODEL;
            // No config, or a null or empty phone map, means nothing to apply, so the method
            // returns before touching NotchDetector.
            if (getConfig() == null || getConfig().getPhones() == null || getConfig().getPhones().isEmpty()) {
                return;
            }
            Map<String, String> map = getConfig().getPhones().get(currentDeviceModel);
            if (map == null) {
                return;
            }
            String phoneNotchSupport = map.get("hasNotchInScreen");
            String hasNotchSize = MapUtil.getStringValue(map, "useStatusBarHeight");
            String phoneNotchWidth = map.get("width");
            String phoneNotchHeight = map.get("height");
            NotchDetector.supported = Boolean.parseBoolean(phoneNotchSupport);
            NotchDetector.notchWidth = ParseUtils.toInt(phoneNotchWidth);
            // When "useStatusBarHeight" converts to true, the notch height is the device's
            // status-bar height and the configured "height" is ignored; otherwise "height" is
            // converted to an int.
            NotchDetector.notchHeight = ParseUtils.toBoolean(hasNotchSize) ? DensityUtils.getStatusBarHeight(AppContext.getContext()) : ParseUtils.toInt(phoneNotchHeight);
        } catch (Exception e) {
            CrashReporter.report(e, "notch");
        }
    }

    @Override
    public void init() {
        super.init();
        parserConfig();
    }
}
