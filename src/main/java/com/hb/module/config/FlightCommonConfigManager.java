/*
 * Holds the flight module's common config in its own _config field rather than the inherited
 * configObj, loading it from stored JSON or the config.json asset. It exposes the config's values
 * through one-line delegating getters. The inherited update drives refreshes, while this class
 * replaces init, initFromLocal, getConfig and onFetchDataComplete. Each init also triggers the
 * config's statistics-event setup, and each refresh ends with a component event broadcast.
 */
package com.hb.module.config;

import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.config.entity.CityTag;
import com.hb.module.config.entity.FlightCommonConfig;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightCommonConfigManager extends AbstractAppConfig<FlightCommonConfig> {

    private static volatile FlightCommonConfigManager mInstance;
    /**
     * Has no initializer, and that matters: the superclass constructor calls the overriding init
     * before this class's field initializers run. An initializer here would erase the value init
     * stored.
     */
    private FlightCommonConfig _config;
    private static final String configSuffix = "config.json";

    public FlightCommonConfigManager(String fileName, String spFiledName, Class classType) {
        super(fileName, spFiledName, classType);
    }

    public static FlightCommonConfigManager getInstance(){
        if(mInstance == null){
            synchronized (FlightCommonConfigManager.class){
                if (mInstance == null){
                    mInstance = new FlightCommonConfigManager(configSuffix, FlightCommonConfigManager.class.getName(), FlightCommonConfig.class);
                }
            }
        }
        return mInstance;
    }

    /**
     * Like the other delegating getters here, this dereferences _config directly, so it needs init
     * to have produced a config from preferences or the asset.
     */
    public String getAgreementUrl() {
        return _config.getAgreementUrl();
    }

    /**
     * Returns null when the list is absent or keyNum is not below its size; with three entries,
     * keyNum 2 gives the last one and keyNum 3 gives null.
     */
    public String getAppPraiseDialogContent(int keyNum){
        ArrayList<String> appPraiseContents = _config.getAppPraiseContents();
        if (appPraiseContents != null && appPraiseContents.size() > keyNum) {
            return appPraiseContents.get(keyNum);
        }
        return null;
    }

    public ArrayList<CityTag> getCityTags() {
        return _config.getCityTags();
    }

    public String getDomesticPaperIds() {
        return _config.getDomesticPaperIds();
    }

    public String getHideENamePaperIds() {
        return _config.getHideENamePaperIds();
    }

    public HashMap<String, String> getHolidayMap() {
        return _config.getHolidayMap();
    }

    public String getHotelMapDetailUrl() {
        return _config.getHotelMapDetailUrl();
    }

    public int getLimitSearchHistoryCount() {
        return _config.getLimitSearchHistoryCount();
    }

    public String getMergePassengerUrl() {
        return _config.getMergePassengerUrl();
    }

    public String getNeedNationalityPaperIds() {
        return _config.getNeedNationalityPaperIds();
    }

    public String getNeedValidDatePaperIds() {
        return _config.getNeedValidDatePaperIds();
    }

    public String getNoCHDErrorTitle() {
        return _config.getNoCHDErrorTitle();
    }

    public String getPassengerHelpUrl() {
        return _config.getPassengerHelpUrl();
    }

    public String getPassengerPhoneHint() {
        return _config.getPassengerPhoneHint();
    }

    public int getPassengerShowGroupIndexCount() {
        return _config.getPassengerShowGroupIndexCount();
    }

    public String getPassnumErrorTitle() {
        return _config.getPassnumErrorTitle();
    }

    public String getPlaneCompanyIconUrl() {
        return _config.getPlaneCompanyIconUrl();
    }

    public String getRecommendInsuresSplit() {
        return _config.getRecommendInsuresSplit();
    }

    public String getRegExpCname() {
        return _config.getRegExpCname();
    }

    public String getRegExpEname() {
        return _config.getRegExpEname();
    }

    public String getRegExpIdCard() {
        return _config.getRegExpIdCard();
    }

    public String getRegExpNameCard() {
        return _config.getRegExpNameCard();
    }

    public String getRegExpPassport() {
        return _config.getRegExpPassport();
    }

    public String getRegExpUncommonsName() {
        return _config.getRegExpUncommonsName();
    }

    public long getTicketOrderTimeoutExpire() {
        return _config.getTicketOrderTimeoutExpire();
    }

    public String getTimeoutBtn() {
        return _config.getTimeoutBtn();
    }

    public String getTimeoutPrompt() {
        return _config.getTimeoutPrompt();
    }

    public String getWeixinPassengerTitle() {
        return _config.getWeixinPassengerTitle();
    }

    @Nullable
    public String getWinXinDynamicAppId(String appVersion) {
        return _config.getWinXinDynamicAppId(appVersion);
    }

    @Nullable
    public String getWinXinTicketAppId(String appVersion) {
        return _config.getWinXinTicketAppId(appVersion);
    }

    /**
     * Unlike the base init, this override is not synchronized, so only calls made from update hold
     * the instance lock. Empty stored content leaves the existing _config in place.
     */
    @Override
    public void init() {
        try {
            String content = getConfigContent();
            if (!TextUtils.isEmpty(content)) {
                Gson gson = new Gson();
                _config = gson.fromJson(content, FlightCommonConfig.class);
            }

            if (_config == null) {
                initFromLocal();
            }

            // Statistics events are initialized here, and in the catch branch for a config loaded
            // there.
            initStatisticsEvent();

        } catch (Exception e) {
            // This path always reloads from the asset, replacing whatever _config held. The
            // statistics setup runs inside its own try, so a second failure is only logged.
            initFromLocal();
            try {
                initStatisticsEvent();
            } catch (Exception ex) {
                LoggerTool.d(ex);
            }
        }
    }

    private void initStatisticsEvent() {
        if(_config != null && _config.getStatisticsEvent() != null) {
            _config.getStatisticsEvent().init();
        }
    }

    /**
     * Always reads the config.json asset and overwrites _config, ignoring fileName and the
     * inherited localConfig cache. A failure leaves _config unchanged.
     */
    @Override
    protected void initFromLocal() {
        try {
            AssetManager assetManager = AppContext.getContext().getResources().getAssets();
            String result = ParseUtils.readStream(assetManager.open("config.json"));
            Gson gson = new Gson();
            _config = gson.fromJson(result, FlightCommonConfig.class);
        } catch (Exception e) {
            LoggerTool.d(e);
        }
    }

    public boolean isEnableFingerprint() {
        return _config.isEnableFingerprint();
    }

    public boolean isEnableWeexHotelDetail() {
        return _config.isEnableWeexHotelDetail();
    }

    public boolean isEventAvailable(final String event) {
        return _config.isEventAvailable(event);
    }

    public boolean isNeedVerification(final String phone) {
        return _config.isNeedVerification(phone);
    }

    @Deprecated
    public boolean isSubscribeTicketShow() {
        return _config.isSubscribeTicketShow();
    }

    public boolean isSupportChildCheckin(final String scid) {
        return _config.isSupportChildCheckin(scid);
    }

    public boolean ismAllowSkipBtn() {
        return _config.ismAllowSkipBtn();
    }

    /**
     * Runs on the update thread after every update that passes the connectivity and isNeedUpdate
     * checks, even when all three fetches came back empty.
     */
    @Override
    public void onFetchDataComplete() {
        ComponentManager manager = ComponentManager.getInstance();
        ComponentEvent event = ComponentEvent.obtain();
        event.putParam("refresh", "refreshSuc");
        manager.sendEvent("MODULE_REFRESH_TICKMAIN_CONFIGURE", event);
    }

    /**
     * Returns _config, while getVersionCode and getVersionName still read the inherited configObj.
     * For this class only isNeedUpdate writes configObj, so those report -1 and an empty string
     * until it has parsed stored content.
     */
    @Override
    public FlightCommonConfig getConfig() {
        return this._config;
    }
}
