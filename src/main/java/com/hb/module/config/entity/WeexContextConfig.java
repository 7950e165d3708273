/*
 * Holds a debug and a release Weex configuration from JSON and picks one by the tab type
 * ModuleManager reports for index 0. A value of 1 selects release, 2 selects debug, and any other
 * value selects none. getWeexUpdateUrl turns a missing selection into an empty string.
 */
package com.hb.module.config.entity;

import com.google.gson.annotations.SerializedName;
import com.peltemex.module.ModuleManager;

public class WeexContextConfig extends BaseConfig {

	private int getServerType() {
		return ModuleManager.getInstance().getTabType(0);
	}

    public static class WeexConfig {
        /**
         * 对应的weex包
         */
        @SerializedName(value = "updateUrl")
        private String updateUrl = "";

        public String getUpdateUrl() {
            return updateUrl;
        }
    }

	@SerializedName(value = "debug")
    WeexConfig debugConfig;	
    
	@SerializedName(value = "release")
    WeexConfig releaseConfig;
    
    protected WeexConfig getDebugConfig() {
        return debugConfig;
    }

    protected WeexConfig getReleaseConfig() {
        return releaseConfig;
    }

    public WeexConfig getWeexConfig() {
		int type = getServerType();
		switch (type){
			case 1:
				return getReleaseConfig();
			case 2:
				return getDebugConfig();
		}
		// Reached for any tab type other than 1 or 2, so callers of getWeexConfig must handle
		// null.
		return null;
	}

	public String getWeexUpdateUrl(){
		String result = "";
		WeexConfig weexConfig = getWeexConfig();
		if(weexConfig != null){
			result = weexConfig.getUpdateUrl();
		}
		return result;
	}
	
}
