/*
 * Provides the server configuration as a lazily created singleton. init first reads a JSON string
 * from the "normal" preferences under this class's name and parses it with Gson. If nothing is
 * stored or parsing fails, it falls back to initFromLocal. save writes a new JSON string under the
 * same key, so a later init picks it up, and getServers exposes the server groups of the parsed
 * result.
 */
package com.hb.module.config.server;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.AbstractAppConfig;
import com.hb.module.config.entity.ServerConfig;
import com.hb.module.config.entity.ServerGroup;
import com.hb.module.core.server.ServerSource;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.entity.Group;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

public class ServerLocalSource extends AbstractAppConfig<ServerConfig> implements ServerSource {

    private static volatile ServerLocalSource INSTANCE;
    private static final String configSuffix = "serverconfig.json";

    protected ServerLocalSource(String configSuffix, String configKey, Class<ServerConfig> clz) {
        super(configSuffix, configKey, clz);
    }

    /**
     * Chooses the config file name: tab type 0 equal to 2 selects the debug file, and any other
     * value selects serverconfig.json. It is called only when the singleton is first created, so a
     * later change of tab type has no effect.
     */
    private static String getConfigSuffix() {

        if (ModuleManager.getInstance().getTabType(0) == 2) {
            LoggerTool.d("server debug");
            return "serverconfig_debug.json";
        }

        LoggerTool.d("server normal");

        return configSuffix;
    }

    public static ServerLocalSource getInstance() {
        if (INSTANCE == null) {
            synchronized (ServerLocalSource.class) {
                if (INSTANCE == null) {
                    // The class name is used as the config key, and it is the same key that
                    // getConfigContent and save use in the preferences.
                    INSTANCE = new ServerLocalSource(getConfigSuffix(), ServerLocalSource.class.getName(), ServerConfig.class);
                }
            }
        }
        return INSTANCE;
    }


    @Override
    protected String getConfigContent() {
        String config = PrefsStore.getPrefs("normal").getString(ServerLocalSource.class.getName(), "");
        LoggerTool.d(config);
        return config;
    }

    @Override
    protected void onFetchDataComplete() {

    }

    public ServerConfig getServerConfig() {
        return getResult();
    }

    @Override
    public Group<ServerGroup> getServers() {
        // Returns null while no configuration has been parsed yet, so callers must check before
        // using the group.
        if (getResult() != null) {
            return getResult().getServerGroups();
        }
        return null;
    }

    @Override
    public synchronized void init() {
        try {
            String config = getConfigContent();
            LoggerTool.d(config);
            if (!TextUtils.isEmpty(config)) {
                configObj = new Gson().fromJson(config, mClass);
            }
            if (configObj == null) {
                LoggerTool.d("configUpdate", "load local file.");
                initFromLocal();
            }
        } catch (Exception e) {
            initFromLocal();
        }
    }

    @Override
    public void save(String config) {
        // A null or empty config is ignored, so the previously saved JSON stays in place.
        if (!TextUtils.isEmpty(config)) {
            SharedPreferences.Editor editor = PrefsStore.getPrefs("normal").edit();
            editor.putString(ServerLocalSource.class.getName(), config);
            editor.apply();
        }
    }

    @Override
    public void updateServers(){
        update();
    }
}
