/*
 * Persists the server configuration as Gson JSON through PrefsStore. It also keeps the last chosen
 * server type and an optional host override in the "setting" SharedPreferences. getServerConfig
 * and saveServerConfig both use the "preference_server_group" key.
 */
package com.hb.module.core.prefs.server;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.entity.ServerConfig;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.storage.prefs.PrefsStore;

public class ServerConfigStore extends PrefsStore {
	
	public static ServerConfig getServerConfig() {
		final String json = PrefsStore.getString("server_config",
				"preference_server_group",
				"");
		// Missing or empty JSON yields null, so callers must check before use.
		if (!TextUtils.isEmpty(json)) {
			return new Gson().fromJson(json, ServerConfig.class);
		}
		return null;
	}
	
	public static void saveServerConfig(ServerConfig config) {
		// A null config, or one with null or empty server groups, is not saved, which leaves the
		// earlier stored config in place.
		if (config != null && config.getServerGroups() != null
				&& !config.getServerGroups().isEmpty()) {
			PrefsStore.putString("server_config",
					"preference_server_group",
					new Gson().toJson(config));
		}
	}
	
	public static int getLastServerType() {
		// Returns 1 until setLastServerType stores another type.
		return AppContext.getContext().getSharedPreferences("setting", android.content.Context.MODE_PRIVATE)
				.getInt("preference_last_server_type",
				1);
	}
	
	/**
	 * Host that replaces every server host (see ApiUrlBuilder.setOverrideHost): the system
	 * property "hb.server.host" if set, else the "preference_host_override" setting; "" for none.
	 */
	public static String getHostOverride() {
		String host = System.getProperty("hb.server.host", "");
		// An empty property counts as unset and falls through to the stored setting.
		if (!TextUtils.isEmpty(host)) {
			return host;
		}
		return AppContext.getContext().getSharedPreferences("setting", android.content.Context.MODE_PRIVATE)
				.getString("preference_host_override", "");
	}
	
	public static void setLastServerType(int last) {
		final SharedPreferences.Editor editor = AppContext.getContext()
				.getSharedPreferences("setting", android.content.Context.MODE_PRIVATE).edit();
		editor.putInt("preference_last_server_type", last);
		// commit() writes synchronously, so the type is on disk when this returns.
		editor.commit();
	}
}
