package com.selvavik.utility.checkin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selvavik.httpdata.checkin.AirlineConfig;
import com.selvavik.httpdata.checkin.ModuleUpdateInfo;

import org.json.JSONObject;

/**
 * The check-in of an order's passengers: the domestic or international check-in config, the
 * airline it is for and the airline's web check-in page, when it has one.
 */
public class CheckinManager implements CheckinConfig {
    static final String MODULE_DOMESTIC = "domestic";
    static final String MODULE_INTERNATIONAL = "international";
    static final String ITEM_CONFIG = "config";

    private static CheckinManager instance;

    private JSONObject configJson;
    private AirlineConfig currentConfig;
    private String html5CheckinUrl;
    private int generation;

    /** Told whether the config could be loaded. */
    public interface UpdateListener {
        void onUpdateResult(boolean success);
    }

    public static synchronized CheckinManager getInstance() {
        if (instance == null) {
            instance = new CheckinManager();
        }
        return instance;
    }

    public synchronized JSONObject getConfigJson() {
        return configJson;
    }

    public synchronized AirlineConfig getCurrentConfig() {
        return currentConfig;
    }

    public synchronized String getHtml5CheckinUrl() {
        return html5CheckinUrl;
    }

    /** Forgets the loaded config; a load still running then reports to nobody. */
    public synchronized void reset() {
        configJson = null;
        currentConfig = null;
        html5CheckinUrl = null;
        generation++;
    }

    /**
     * Loads the domestic or international check-in config and tells listener on the main
     * thread. The config names the airline ("airlineCode") and its web check-in page ("h5url").
     */
    public void startUpdate(Activity activity, final UpdateListener listener, boolean international) {
        final int started;
        synchronized (this) {
            started = generation;
        }
        CheckinDataManager.getInstance().fetchConfig(activity, new Handler(Looper.getMainLooper()),
                new CheckinDataManager.ConfigCallback() {
                    @Override
                    public void onFailure() {
                        finish(started, null, listener);
                    }

                    @Override
                    public void onConfigResult(ModuleUpdateInfo item, boolean isNew) {
                        finish(started, null, listener);
                    }

                    @Override
                    public void onConfigResultWithJson(ModuleUpdateInfo item, boolean isNew, JSONObject json) {
                        finish(started, json, listener);
                    }
                }, international ? MODULE_INTERNATIONAL : MODULE_DOMESTIC, ITEM_CONFIG, false);
    }

    void finish(int started, JSONObject json, UpdateListener listener) {
        synchronized (this) {
            if (started != generation) {
                return;
            }
            apply(json);
        }
        if (listener != null) {
            listener.onUpdateResult(json != null);
        }
    }

    synchronized void apply(JSONObject json) {
        configJson = json;
        if (json == null) {
            currentConfig = null;
            html5CheckinUrl = null;
            return;
        }
        AirlineConfig config = new AirlineConfig();
        config.setAirLineCode(json.optString("airlineCode"));
        currentConfig = config;
        String url = json.optString("h5url");
        html5CheckinUrl = url.isEmpty() ? null : url;
    }
}
