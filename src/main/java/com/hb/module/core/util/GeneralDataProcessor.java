/*
 * Applies the general-data block that comes with server responses: uid updates, account-conflict
 * detection, ad and review prompts, and base-data version checks. processGeneralData reads these
 * fields from raw JSON under bd.data into fresh entity objects, while processGeneralResult takes
 * the same entities already parsed by GeneralResponseParser. Both save the uid through
 * DeviceTokenManager, send app broadcasts for ads, reviews and a logout-or-login-device signal,
 * and, when a newer version is found, send the update event and then store the new versions in
 * SettingsStore. Only processGeneralResult also consults the pid block list.
 */
package com.hb.module.core.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hb.module.core.ad.entity.GeneralAd;
import com.hb.module.core.ad.entity.GeneralAdButton;
import com.hb.module.core.entity.general.CityDataVersion;
import com.hb.module.core.entity.general.DataVersion;
import com.hb.module.core.entity.general.GeneralData;
import com.hb.module.core.entity.general.ReviewData;
import com.hb.module.core.entity.general.Uud;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.GeneralResponseParser;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理通用数据
 */
public class GeneralDataProcessor {
    private static String TAG = "ProcessGeneralObj";
    /**
     * Pids for which processGeneralResult never triggers a base-data update; matched by exact
     * string equality.
     */
    private static final String[] UNSUPPORTED_PIDS = new String[]{"4004", "4041", "4042", "4043", "4044", "4045", "4046", "4047", "4048", "4049"};

    public static void processGeneralData(String pid, JSONObject jsonObject, Context context) throws JSONException {
        // A null object or one without a "bd" key leaves all state untouched.
        if (jsonObject == null) {
            return;
        }

        if (!jsonObject.has("bd")) {
            return;
        }

        JSONObject bd = jsonObject.getJSONObject("bd");
        GeneralData generalData = new GeneralData();
        CityDataVersion cityDataVersion = new CityDataVersion();
        generalData.setCityDataVersion(cityDataVersion);
        // Each value comes from JsonUtil.getNestedString with a key path under bd and a final key,
        // e.g. path data, uiv and key iver for the city data version.
        cityDataVersion.setVersion(JsonUtil.getNestedString(bd, new String[]{"data", "uiv"}, "iver"));
        cityDataVersion.setUrl(JsonUtil.getNestedString(bd, new String[]{"data", "uiv"}, "url"));

        Uud uud = new Uud();
        generalData.setUud(uud);
        String uid = JsonUtil.getNestedString(bd, new String[]{"data"}, "api-uid");
        // The api-uid goes straight to DeviceTokenManager; updateUid ignores empty, "0" or
        // unchanged values and may block until that manager has finished loading.
        DeviceTokenManager.getInstance().updateUid(uid);

        uud.setJf(JsonUtil.getNestedString(bd, new String[]{"data", "uud"}, "jf"));
        uud.setId(JsonUtil.getNestedString(bd, new String[]{"data", "uud"}, "id"));

        GeneralAd generalAd = new GeneralAd();
        generalData.setGeneralAd(generalAd);
        generalAd.setImgurl(JsonUtil.getNestedString(bd, new String[]{"data", "at"}, "imgurl"));
        GeneralAdButton generalAdButton = new GeneralAdButton();
        generalData.setGeneralAdButton(generalAdButton);
        generalAdButton.setS(JsonUtil.getNestedString(bd, new String[]{"data", "at", "b"}, "s"));
        // The f and p values arrive as strings and are converted with ParseUtils.parseInt.
        generalAdButton.setF(ParseUtils.parseInt(JsonUtil.getNestedString(bd, new String[]{"data", "at", "b"}, "f")));
        generalAdButton.setP(ParseUtils.parseInt(JsonUtil.getNestedString(bd, new String[]{"data", "at", "b"}, "p")));
        DataVersion dataVersion = new DataVersion();
        generalData.setDataVersion(dataVersion);
        dataVersion.setUdv(JsonUtil.getNestedString(bd, new String[]{"data", "udv"}, "dver"));
        dataVersion.setUrl(JsonUtil.getNestedString(bd, new String[]{"data", "udv"}, "url"));

        ReviewData reviewData = new ReviewData();
        generalData.setReviewData(reviewData);
        reviewData.setTxtMessage(JsonUtil.getNestedString(bd, new String[]{"data", "systemtip"}, "txt"));
        reviewData.setBtnReview(JsonUtil.getNestedString(bd, new String[]{"data", "systemtip"}, "buttn"));
        reviewData.setAction(JsonUtil.getNestedString(bd, new String[]{"data", "systemtip"}, "action"));
        reviewData.setBtnCancel(JsonUtil.getNestedString(bd, new String[]{"data", "systemtip"}, "canbuttn"));
        reviewData.setTipTime(JsonUtil.getNestedString(bd, new String[]{"data", "systemtip"}, "time"));
        Uud uudTmp = generalData.getUud();
        // The current user token is captured before saveUid so the comparison sees the earlier
        // value; a token of "0" never triggers the broadcast, while any other token that differs
        // from the new uid does. The token must be non-null, since equals is called on it.
        if (null != uudTmp && !TextUtils.isEmpty(uudTmp.getUid())) {
            String apiuidCurrent = RequestParamUtils.getUserToken();
            saveUid(uudTmp, context);
            if (!apiuidCurrent.equals("0") && !apiuidCurrent.equals(uudTmp.getUid())) {
                // 账号在其他设备登录
                IntentUtil.sendBroadcast(context, "com.selvavik.action.ACTION_LOGOUT_OR_LOGIN_DEVICE", (Map) null, (Bundle) null);
            }
        }

        GeneralAd tmpGeneralAd = generalData.getGeneralAd();
        // The ad is broadcast as a Parcelable under key "at" only when it has an image URL.
        if (null != tmpGeneralAd && !TextUtils.isEmpty(tmpGeneralAd.getImgurl())) {
            LoggerTool.d(TAG, "show advertisement url:" + tmpGeneralAd.getImgurl());
            Bundle bundle = new Bundle();
            bundle.putParcelable("at", tmpGeneralAd);
            IntentUtil.sendBroadcast(context, "com.selvavik.action.showadvertisement", null, bundle);
        }

        ReviewData tmpReviewData = generalData.getReviewData();
        // A review prompt is sent only when a tip time is present; the action is only logged here.
        if (null != tmpReviewData && !TextUtils.isEmpty(tmpReviewData.getTipTime())) {
            LoggerTool.d(TAG, "show review:" + tmpReviewData.getAction());
            Bundle bundle = new Bundle();
            bundle.putParcelable("review_data", tmpReviewData);
            IntentUtil.sendBroadcast(context, "com.selvavik.action.showreview", null, bundle);
        }

        CityDataVersion tmpCityDataVersion = generalData.getCityDataVersion();
        DataVersion tmpDataVersion = generalData.getDataVersion();
        String cityVersion = tmpCityDataVersion.getVersion();
        String dVersion = tmpDataVersion.getUdv();
        // The update fires if either version is non-empty and compareVersion against the stored
        // one is positive; && binds tighter than ||, so each emptiness check guards only its own
        // comparison. E.g. a non-empty cityVersion with a positive result triggers it even when
        // dVersion is empty, and then only the interface version is stored.
        if (!TextUtils.isEmpty(cityVersion) && AppInstallUtil.compareVersion(cityVersion, app.http.SettingsStore.getInterfaceVersion()) > 0
                || !TextUtils.isEmpty(dVersion) && AppInstallUtil.compareVersion(dVersion, app.http.SettingsStore.getDataVersion()) > 0) {
            // The event is sent before the versions are stored; each version is then saved only if
            // non-empty, so an empty one keeps its stored value.
            ComponentManager.getInstance().sendEvent("MODULE_COMMON_EVENT_ACTION_UPDATE_BASE_DATA");
            if (!TextUtils.isEmpty(dVersion)) {
                app.http.SettingsStore.setDataVersion(dVersion);
            }

            if (!TextUtils.isEmpty(cityVersion)) {
                app.http.SettingsStore.setInterfaceVersion(cityVersion);
            }
        }
    }

    public static void processGeneralResult(GeneralResponseParser result, String pid, Context context) {
        // Assumes result.getResult() is non-null; its uud, ad and review may be null and are
        // checked, but the city and data version objects are dereferenced directly.
        Uud uud = result.getResult().getUud();
        if (uud != null && !TextUtils.isEmpty(uud.getUid())) {
            String apiuidCurrent = RequestParamUtils.getUserToken();
            saveUid(uud, context);
            if (!apiuidCurrent.equals("0") && !apiuidCurrent.equals(uud.getUid())) {
                // 账号在其他设备登录
                IntentUtil.sendBroadcast(context, "com.selvavik.action.ACTION_LOGOUT_OR_LOGIN_DEVICE", (Map) null, (Bundle) null);
            }
        }

        GeneralAd generalAd = result.getResult().getGeneralAd();
        if (generalAd != null && !TextUtils.isEmpty(generalAd.getImgurl())) {
            LoggerTool.d(TAG, "show advertisement url:" + generalAd.getImgurl());
            Bundle bundle = new Bundle();
            bundle.putParcelable("at", generalAd);
            IntentUtil.sendBroadcast(context, "com.selvavik.action.showadvertisement", null, bundle);
        }

        ReviewData reviewData = result.getResult().getReviewData();
        if (reviewData != null && !TextUtils.isEmpty(reviewData.getTipTime())) {
            LoggerTool.d(TAG, "show review:" + reviewData.getAction());
            Bundle bundle = new Bundle();
            bundle.putParcelable("review_data", reviewData);
            IntentUtil.sendBroadcast(context, "com.selvavik.action.showreview", null, bundle);
        }

        CityDataVersion cityDataVersion = result.getResult().getCityDataVersion();
        DataVersion dataVersion = result.getResult().getDataVersion();
        String cityVersion = cityDataVersion.getVersion();
        String dVersion = dataVersion.getUdv();
        // Same version test as processGeneralData, with outer parentheses so the pid check applies
        // to both branches; a pid in UNSUPPORTED_PIDS suppresses the event and leaves the stored
        // versions unchanged.
        if ((!TextUtils.isEmpty(cityVersion) && AppInstallUtil.compareVersion(cityVersion, app.http.SettingsStore.getInterfaceVersion()) > 0
                || !TextUtils.isEmpty(dVersion) && AppInstallUtil.compareVersion(dVersion, app.http.SettingsStore.getDataVersion()) > 0)
                && isUpdatePidSupported(pid)) {
            ComponentManager.getInstance().sendEvent("MODULE_COMMON_EVENT_ACTION_UPDATE_BASE_DATA");
            if (!TextUtils.isEmpty(dVersion)) {
                app.http.SettingsStore.setDataVersion(dVersion);
            }

            if (!TextUtils.isEmpty(cityVersion)) {
                app.http.SettingsStore.setInterfaceVersion(cityVersion);
            }
        }
    }

    /**
     * Delegates to setUidAndSave, which keeps the uid only when it is new and a usable uuid
     * exists.
     */
    @SuppressLint({"ApplySharedPref"})
    public static void saveUid(Uud uud, Context context) {
        if (!TextUtils.isEmpty(uud.getUid())) {
            DeviceTokenManager.getInstance().setUidAndSave(uud.getUid());
        }
    }

    public static boolean isUpdatePidSupported(String pid) {
        // Linear scan over ten entries; a null pid matches none and is reported as supported.
        for (String upid : UNSUPPORTED_PIDS) {
            if (upid.equals(pid)) {
                LoggerTool.e("ProcessGeneralObj", StringUtils.formatIfArgs("pid(%s)不支持更新基础数据", pid));
                return false;
            }
        }

        LoggerTool.d("ProcessGeneralObj", StringUtils.formatIfArgs("pid(%s)支持更新基础数据", pid));
        return true;
    }
}
