/*
 * Lazily creates a single channel config manager, keyed by this class's name with channel.json as
 * the fallback asset. It maps the current base URL to a channel identifier.
 */
package com.hb.module.config;

import com.hb.module.config.entity.ChannelConfig;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.module.ModuleManager;

public class ChannelConfigManager extends AbstractAppConfig<ChannelConfig> {
    private static volatile ChannelConfigManager channelMapConfigManager;
    private static final String configSuffix = "channel.json";

    protected ChannelConfigManager(String fileName, String spFieldName, Class classType) {
        super(fileName, spFieldName, classType);
    }

    public static ChannelConfigManager getInstance(){
        if(channelMapConfigManager == null){
            synchronized (ChannelConfigManager.class){
                if (channelMapConfigManager == null){
                    channelMapConfigManager = new ChannelConfigManager(configSuffix, ChannelConfigManager.class.getName(), ChannelConfig.class);
                }
            }
        }
        return channelMapConfigManager;
    }

    /**
     * Looks up the channel map entry keyed by ModuleManager's base URL. Returns an empty string
     * when the config or its map is missing or empty, and otherwise whatever
     * MapUtil.getStringValue yields for that key.
     */
    public String getHLID() {
        if(this.getConfig() != null && this.getConfig().getChannelMap() != null && !this.getConfig().getChannelMap().isEmpty()) {
            return MapUtil.getStringValue(this.getConfig().getChannelMap(), ModuleManager.getInstance().getBaseUrl());
        }
        return "";
    }

    @Override
    protected void onFetchDataComplete() {
    }

}
