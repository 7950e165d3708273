/*
 * Assembles the common query parameters and device descriptors sent with requests.
 * buildRequestParams is the central step: it fills an insertion-ordered map with values from
 * ModuleManager, SettingsStore, DensityUtils, NotchDetector and config managers. It uses this
 * class's small getters for versions, user agent, timestamp, location and platform JSON, and adds
 * signing fields only when needSign is set. buildCommonParams and getCommonParams call it with no
 * pid, and buildSignParams turns its keys into a name-to-name map. Most helpers catch exceptions,
 * log them and return an empty string or a partial map rather than failing.
 */
package com.hb.module.core.http;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.config.AppConfig;
import app.http.SettingsStore;

import com.hb.module.config.ChannelConfigManager;
import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.FlightProtocalConfigManager;
import com.hb.module.config.NativePermissionManager;
import com.hb.module.core.AppDataCenter;
import com.hb.module.core.map.location.LocationUtil;
import com.hb.module.core.util.ChannelReader;
import com.hb.module.core.util.HBCoreModule;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.OaidHelper;
import com.peltemex.common.tool.storage.prefs.PrefsStore;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParamUtils {

    /**
     * Cache for getEncodedDeviceId; an empty value means it is not computed yet. It is public and
     * static, so other code can reset it and force a recompute.
     */
    public static String cachedDeviceId = "";

    /**
     * Builds a JSON object of OS, device type, root flag, network link and screen size. It adds
     * Base64 coordinates only when the pid's permission config allows location and
     * PermissionHelper reports the location permissions, and adds analyseSourceEntry when it is
     * non-empty. The result is URL-encoded as UTF-8; any exception gives an empty string.
     */
    public static String buildDeviceInfo(String analyseSourceEntry, String pid) {
        try {
            JSONObject object = new JSONObject();
            object.put("operasys", "android");
            // getUserAgent joins its parts with commas, so a comma inside a part would add a
            // field; versions, model and source get the same comma-to-dot replacement throughout
            // this class.
            object.put("sysver", Build.VERSION.RELEASE.replace(",", "."));

            object.put("devicetype", URLDecoder.decode(AppInstallUtil.getDeviceType()));
            object.put("device", "android");
            object.put("root", DensityUtils.rooted ? "1" : "0");
            if (NativePermissionManager.getInstance().getConfig().isCanUploadLocation(pid)
                    && PermissionHelper.hasPermissionsCompat(AppContext.getContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                String lat = LocationUtil.getInstance().getLatitude();
                // Each coordinate is added only when non-empty, so one may be present without the
                // other.
                if (!TextUtils.isEmpty(lat)) {
                    object.put("la", Base64Codec.encodeToString(lat));
                }
                String lng = LocationUtil.getInstance().getLongitude();
                if (!TextUtils.isEmpty(lng)) {
                    object.put("lo", Base64Codec.encodeToString(lng));
                }
            }

            object.put("linkmode", DensityUtils.getLinkMode(AppContext.getContext()));
            object.put("linkcode", DensityUtils.getLinkCode(AppContext.getContext()));

            String screenSize = getScreenSize();
            if (!TextUtils.isEmpty(screenSize)) {
                object.put("screen", screenSize);
            }

            if (!TextUtils.isEmpty(analyseSourceEntry)) {
                object.put("analyseSourceEntry", analyseSourceEntry);
            }

            // Encoding lets the whole JSON travel as a single query value, e.g. "{" becomes "%7B".
            return URLEncoder.encode(object.toString(), "UTF-8");

        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", "", ex);
            return "";
        }

    }

    /**
     * Sent as dver by buildRequestParams; URL-encoded UTF-8, or empty on exception.
     */
    public static String getEncodedAppKey() {
        try {
            return URLEncoder.encode(SettingsStore.getDataVersion(), "UTF-8");
        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", "", ex);
            return "";
        }
    }

    /**
     * Returns the cached value when it is set. Otherwise the id is "aid" plus the DensityUtils
     * device id for a logged-in user, or an empty string when AppDataCenter reports no login. An
     * empty result leaves the cache empty, so the next call tries again, e.g. after login.
     */
    @SuppressLint("MissingPermission")
    public static String getEncodedDeviceId() {
        try {
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }
            String deviceId = (new StringBuilder()).append(!AppDataCenter.isNotLogin() ? ("aid" + DensityUtils.getDeviceId(AppContext.getContext())) : "").toString();
            cachedDeviceId = URLEncoder.encode(deviceId, "UTF-8");
            return cachedDeviceId;

        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", "", ex);
        }
        return "";
    }

    /**
     * Sent as iver by buildRequestParams; logged and returned as empty on exception.
     */
    public static String getEncodedChannel() {
        try {
            return URLEncoder.encode(SettingsStore.getInterfaceVersion(), "UTF-8");
        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", ex.getMessage());
        }
        return "";
    }

    /**
     * Reads the live OAID when OaidHelper is enabled, else the value saved under storage_oaid in
     * the "common" preferences, defaulting to empty.
     */
    public static String getOaid() {
        String ma_oaid;
        if (OaidHelper.isOaidEnabled()) {
            ma_oaid = OaidHelper.getOaid();
        } else {
            ma_oaid = PrefsStore.getPrefs("common").getString("storage_oaid", "");
        }
        return ma_oaid;
    }

    /**
     * Five comma-separated parts: base URL, version info, app key, module version 7.9.4 and the
     * URL-encoded model, e.g. a model "A 1" ends the string with "A+1". Sent as p; empty on
     * exception.
     */
    public static String getUserAgent() {
        try {
            String deviceVersion = URLEncoder.encode(Build.MODEL + "", "UTF-8");
            return ModuleManager.getInstance().getBaseUrl().replace(",", ".")
                    + "," + AppInstallUtil.getVersionInfo()
                    + "," + ModuleManager.getInstance().getAppKey()
                    + "," + "7.9.4"
                    + "," + deviceVersion.replace(",", ".");

        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", "", ex);
        }

        return "";
    }

    /**
     * Sent as s by buildRequestParams.
     */
    public static String getRequestId() {
        return String.valueOf(SettingsStore.getSessionId());
    }

    /**
     * Adds the offset held by AppDataCenter to the local clock in milliseconds, e.g. a clock of
     * 1000 and an offset of 250 give "1250".
     */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis() + AppDataCenter.getInstance().getTimestamp());
    }

    /**
     * Sent as uid by buildRequestParams.
     */
    public static String getUserToken() {
        return ModuleManager.getInstance().getSessionToken();
    }

    public static String getUuid() {
        return ModuleManager.getInstance().getServerHost();
    }

    public static Map<String, String> getCommonParams(boolean needSign) {
        return buildCommonParams(null, needSign);
    }

    /**
     * True only when the URL parses to a path beginning with /gateway, e.g. /gateway/order; a null
     * or empty URL, or one without a path, gives false.
     */
    public static boolean isGatewayPath(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return false;
        boolean isgateway = path.startsWith("/gateway");
        LoggerTool.d("getSid", "  isgateway:" + isgateway);
        return isgateway;
    }

    /**
     * Any exception from the config manager counts as needing verification, so a failure yields
     * true rather than false.
     */
    public static boolean needsVerification(String url) {
        try {
            return FlightCommonConfigManager.getInstance().isNeedVerification(url);
        } catch (Exception ex) {
            return true;
        }
    }

    /**
     * Describes the app and device as JSON. forSalePrice adds the raw device id and the OAID;
     * isEncode chooses URL-encoded UTF-8 or plain text. On exception it logs and returns an empty
     * string.
     */
    public static String buildPlatformJson(boolean isEncode, boolean forSalePrice) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", ModuleManager.getInstance().getAppKey());
            json.put("module", ModuleManager.getInstance().getAppKey());
            json.put("gtgjVer", HBCoreModule.getGTGJVersion());
            json.put("hbgjVer", "7.9.4");
            json.put("os", "android");
            json.put("osVer", Build.VERSION.RELEASE.replace(",", "."));
            json.put("model", Build.MODEL.replace(",", "."));
            json.put("source", ModuleManager.getInstance().getBaseUrl().replace(",", "."));
            json.put("root", DensityUtils.rooted ? "1" : "0");
            json.put("brand", Build.BRAND);
            json.put("make", Build.MANUFACTURER);
            json.put("pixel", String.valueOf(DensityUtils.pixel));
            if (forSalePrice) {
                json.put("deviceid", DensityUtils.getDeviceId(AppContext.getContext()));
                json.put("oaid", getOaid());
            }
            return isEncode ? URLEncoder.encode(json.toString(), "UTF-8") : json.toString();
        } catch (Exception ex) {
            LoggerTool.e("FlightManager_Url", ex.getMessage());
        }

        return "";
    }

    /**
     * Joins width, height and ppi with commas, e.g. "1080,2340,400"; callers leave out the screen
     * key when this returns null or empty.
     */
    public static String getScreenSize() {
        String deviceWidth = String.valueOf(DensityUtils.getScreenWidth(AppContext.getContext()));
        String deviceHeight = String.valueOf(DensityUtils.getScreenHeight(AppContext.getContext()));
        String ppiX = String.valueOf(DensityUtils.ppi);

        if (!TextUtils.isEmpty(deviceWidth) && !TextUtils.isEmpty(deviceHeight) && !TextUtils.isEmpty(ppiX)) {
            return deviceWidth + "," + deviceHeight + "," + ppiX;
        }
        return null;
    }

    /**
     * Applies the same location rule as buildDeviceInfo, but as separate map entries. Network
     * codes and IMSI are added only when ModuleManager reports loggable. Exceptions are swallowed,
     * so the map keeps whatever was added before the failure.
     */
    public static Map<String, String> buildLocationParams(String pid) {
        Map<String, String> map = new HashMap<>();
        try {
            if (NativePermissionManager.getInstance().getConfig().isCanUploadLocation(pid)
                    && PermissionHelper.hasPermissionsCompat(AppContext.getContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
                String lat = LocationUtil.getInstance().getLatitude();
                if (!TextUtils.isEmpty(lat)) {
                    map.put("la", Base64Codec.encodeToString(lat));
                }
                String lng = LocationUtil.getInstance().getLongitude();
                if (!TextUtils.isEmpty(lng)) {
                    map.put("lo", Base64Codec.encodeToString(lng));
                }
            }

            if(ModuleManager.getInstance().isLoggable()) {
                map.put("linkmode", DensityUtils.getLinkMode(AppContext.getContext()));
                map.put("linkcode", DensityUtils.getLinkCode(AppContext.getContext()));
                map.put("imsi", DensityUtils.getImsi(AppContext.getContext()));
            }
        } catch (Exception e) {

        }

        return map;
    }

    /**
     * A pid of 0 means none: no pid key and no format lookup. params is only read (systemtime,
     * platform, analyseSourceEntry) and never copied in, and the LinkedHashMap keeps keys in the
     * order they are put below.
     */
    public static Map<String, String> buildRequestParams(int pid, String format, Map<String, String> params, boolean needSign) {

        Map<String, String> map = new LinkedHashMap<>();

        if (pid != 0) {
            map.put("pid", Integer.toString(pid));
        }

        // A non-empty storage path is always sent as userid, and for the seven listed pids also as
        // userId. isUserSpecific tests the same list, so the two must change together.
        if (!TextUtils.isEmpty(ModuleManager.getInstance().getStoragePath())) {
            if (pid == 702 || pid == 703 || pid == 706 || pid == 708 || pid == 713
                    || pid == 721 || pid == 722) {
                map.put("userId", ModuleManager.getInstance().getStoragePath());
            }
            map.put("userid", ModuleManager.getInstance().getStoragePath());
        }
        map.put("uid", getUserToken());
        // Only pid 4002 sends AppConfig.emptyValue as cver instead of 7.9.4.
        if (pid == 4002) {
            map.put("cver", AppConfig.emptyValue);
        } else {
            map.put("cver", "7.9.4");
        }
        map.put("dver", getEncodedAppKey());
        map.put("iver", getEncodedChannel());
        map.put("source", ChannelReader.getCurrentCode());
        map.put("p", getUserAgent());
        map.put("s", getRequestId());
        map.put("uuid", getUuid());
        map.put("client", "android");
        map.put("system", ModuleManager.getInstance().getAppKey());

        map.put("pixel", String.valueOf(DensityUtils.pixel));

        // Preferences are initialised before app_pr_status is read; the value defaults to "1".
        PrefsStore.init();
        String hlo_pr_status = PrefsStore.getPrefs("").getString("app_pr_status", "1");
        map.put("hlo_pr_status", hlo_pr_status);

        // A caller-supplied systemtime takes priority over the computed one, e.g. params
        // {systemtime=5} sends 5.
        String sysTime = (params != null && params.containsKey("systemtime") ? params.get("systemtime") : getCurrentTimestamp());
        map.put("systemtime", sysTime);

        // Only pid 102011 gets the platform JSON with device id and OAID.
        if (pid == 102011) {
            map.put("hlo_platform", buildPlatformJson(true, true));
        } else {
            map.put("hlo_platform", buildPlatformJson(true, false));
        }

        if (NotchDetector.supported) {
            map.put("notchscreenheight", String.valueOf(NotchDetector.notchHeight));
            map.put("notchscreenwidth", String.valueOf(NotchDetector.notchWidth));
        }

        map.put("servercode", HBCoreModule.getServerGroupCode());
        // With no explicit format and a real pid, the protocol config picks json or xml; any other
        // parse type leaves format empty, and the key is then left out.
        if (TextUtils.isEmpty(format) && pid != 0) {
            if (FlightProtocalConfigManager.getInstance().getParseType(String.valueOf(pid)) == FlightProtocalConfigManager.ParseType.ParseType_JSON) {
                format = "json";
            } else if (FlightProtocalConfigManager.getInstance().getParseType(String.valueOf(pid)) == FlightProtocalConfigManager.ParseType.ParseType_XML) {
                format = "xml";
            }
        }
        if (!TextUtils.isEmpty(format)) {
            map.put("format", format);
        }
        String screenSize = getScreenSize();
        if (!TextUtils.isEmpty(screenSize)) {
            map.put("screen", screenSize);
        }

        Map<String, String> locationMap = buildLocationParams(String.valueOf(pid));
        if (!locationMap.isEmpty()) {
            map.putAll(locationMap);
        }

        //若外部没有platform自定义，就用默认
        if (params != null && !params.containsKey("platform")) {
            // Reached only for a non-null params map without platform, so calls with null params,
            // as from getCommonParams or buildSignParams, send no platform key.
            try {
                map.put("platform", URLEncoder.encode(Build.MODEL + "", "UTF-8"));//userAgent的末尾也取用这个
            } catch (UnsupportedEncodingException e) {
            }

        }
        map.put("projectver", AppConfig.emptyValue);

        // Signing fields: module version, the hlp device JSON, secret and id. buildDeviceInfo
        // returns an empty string on failure, so hlp is still put, possibly empty, before the
        // secret and id.
        if (needSign) {
            map.put("modulecver", "7.9.4");

            try {
                map.put("hlp", buildDeviceInfo(MapUtil.getStringValue(params, "analyseSourceEntry"), String.valueOf(pid)));
            } catch (Exception ex) {

            }
            map.put("hlsecret", HBCoreModule.getHLSecret());
            map.put("hlid", ChannelConfigManager.getInstance().getHLID());
        }

        return map;
    }

    // Maps every common parameter name to itself
    public static Map<String, String> buildSignParams(boolean ignoreSignEmpty) {
        // Uses pid 0 and format xml, and passes the flag on as needSign, so true also brings in
        // the signing keys. platform and sid are added by hand because buildRequestParams with
        // null params never puts them.
        Map<String, String> map = buildRequestParams(0, "xml", null, ignoreSignEmpty);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            entry.setValue(entry.getKey());
        }
        map.put("platform", "platform");
        map.put("sid", "sid");
        return map;
    }

    public static Map<String, String> buildCommonParams(Map<String, String> params, boolean needSign) {
        // Common parameters with no pid; format stays unset, since pid 0 skips the protocol
        // lookup.
        return buildRequestParams(0, null, params, needSign);
    }

    /**
     * Whether the answer to the request belongs to its user, so that a cached answer is kept for
     * that user only: the check-in requests that name the user as userId too (buildRequestParams).
     * The answers of the other requests are cached for everyone.
     */
    public static boolean isUserSpecific(String pid) {
        // The pid text is converted with a default of 0, which matches none of the listed codes,
        // so such a pid gives false.
        int code = ParseUtils.toIntOrDefault(pid, 0);
        return code == 702 || code == 703 || code == 706 || code == 708 || code == 713
                || code == 721 || code == 722;
    }

}
