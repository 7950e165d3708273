/*
 * Persists a parsed domestic check-in airline configuration when the parent parser calls
 * onResultReady. It caches the raw response under "checkin_config" and saves its version, then
 * flags each airline for update when the stored check-in version code is missing or older than the
 * app's.
 */
package com.selvavik.network.checkin;

import android.content.Context;

import app.storage.prefs.config.CheckinConfigPrefs;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.util.ResourceCache;
import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.checkin.AirlineConfig;
import com.selvavik.httpdata.checkin.AirlineConfigResult;

import java.io.ByteArrayInputStream;

/**
 * 保存国内在线选座的配置
 * 
 */
public class DomesticConfigSaver extends AirlineConfigParser {

    @Override
    public void onResultReady(Context context, AirlineConfigResult result) {
        ResourceCache cache = AppDataCenter.getInstance().getCache();
        if (result.code==1) {
            if((result.getConfigs() != null) && (result.getConfigs().size() > 0)){
                // The response is cached only for code 1 with at least one config, and the version
                // is saved only when the write succeeds.
                if (cache.saveStream("checkin_config", new ByteArrayInputStream(responseBytes))) {
                    CheckinConfigPrefs.saveDomesticConfigVersion(context.getApplicationContext(), result.getVersion());
                }
            }
        }
        
        // Stored value missing or below 32: flag every airline for update
        int versionCode = CheckinConfigPrefs.getCheckinVersionCode(AppContext.getContext());
        // -1 means no code is stored. The version code is saved only inside the non-empty branch,
        // so an empty response keeps the flagging pending for a later response.
        if (versionCode == -1||CheckinConfigPrefs.APP_VERSION_CODE > versionCode) {
        	if ((result.getConfigs() != null) && (result.getConfigs().size() > 0)) {
                for (AirlineConfig config : result.getConfigs()) {
                    // Both the config entry and the code entry are flagged, each keyed by the
                    // airline code.
                    CheckinConfigPrefs.markDomesticConfigForUpdate(context, config.getAirLineCode());
                    CheckinConfigPrefs.markDomesticCodeForUpdate(context, config.getAirLineCode());
                }
                CheckinConfigPrefs.saveDomesticVersionCode(AppContext.getContext());
            }
        }
        
    }

}
