/*
 * Entry point for recording app events. Event names get an "android." prefix, the configured
 * common params are merged into the attributes, and the result goes to
 * StatisticsFacade.trackEvent, which hands it to StatisticsManager. init must store a
 * StatisticsConfig first; without it no common params are merged and sendOpenEvent collects no
 * device data. startSession and endSession only set the flag that isEnabled reports.
 * buildSourceInfo separately joins campaign id, keyword and source path into one string.
 */
package com.peltemex.module.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.log.LoggerTool;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 采集主类
 */
public class AnalyticsAgent {

    private static StatisticsConfig config;
    public static enum EventType {GTGJ,HB,HOTEL,CAR, SELF, TMC}
    private static boolean enabled = false;

    static {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                handlePendingMessages();
            }
        };
    }

    public static void recordEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public static void handlePendingMessages(){

    }

    /**
     * Adds each common param whose key the caller did not set, so the caller's value wins on a
     * clash. The params are written into the caller's own map, not a copy. A null map is replaced
     * by a new one, and with no config the map comes back without common params.
     */
    private static Map<String,String> mergeCommonParams(Map<String,String> attr){
        if (attr == null)attr = new HashMap<>();

        if (config == null)return attr;

        Map<String,String> ret = attr;
        Map<String,String> params = config.commonParams;
        if (params != null && !params.isEmpty()){
            for (Map.Entry<String, String> next : params.entrySet()) {
                String key = next.getKey();
                String value = next.getValue();
                if (!ret.containsKey(key))ret.put(key, value);
            }
        }

        return ret;
    }

    public static boolean isEnabled(){return enabled;}

    public static void startSession(){
        LoggerTool.i("AnalyticsAgent","=====startSession=====");
        try {
            enabled = true;
        } catch (Exception e) {
            enabled = false;
        }
    }

    public static void endSession(){
        try {
            LoggerTool.i("AnalyticsAgent","=====endSession=====");
        } catch (Exception e) {

        }
        enabled = false;
    }

    /**
     * open时 参数有约定
     */
    public static void sendOpenEvent(Context context,@NonNull String previous) {
        // If an exception is thrown here, such as from a null config before init, it is swallowed
        // and the event is still sent with whatever keys were put before it.
        Map<String,String> attr = new HashMap<>();
        try {
            String deviceId = config.statisticsInfo.getDeviceId();
            // Commas are turned into dots before URL encoding, e.g. a release of "8,1" becomes
            // "android.8.1".
            String localVersion = "android." + URLEncoder.encode((Build.VERSION.RELEASE + "").replace(",", "."), "UTF-8");
            String userId = config.statisticsInfo.getUserId();
            String cver = config.statisticsInfo.getChannel();
            String localModel = URLEncoder.encode((Build.MODEL + "").replace(",", "."), "UTF-8");
            // Width comes first, giving a string such as "1080 x 1920".
            String screenSize = DensityUtils.getScreenWidth(context) + " x " + DensityUtils.getScreenHeight(context);

            attr.put("osver", localVersion);

            attr.put("cver", cver);

            attr.put("source", deviceId);
            attr.put("device", localModel);
            attr.put("screen", screenSize);

            // The rooted state is sent as "1" or "0".
            attr.put("root", DensityUtils.rooted ? "1" : "0");

        }catch ( Exception e){
        }

        AnalyticsAgent.trackEventWithExtra("android.open",attr,previous);
    }

    /**
     * The stored config is read later by mergeCommonParams and sendOpenEvent.
     */
    public static void init(@NonNull StatisticsConfig config){
        AnalyticsAgent.config = config;

        Application application = (Application) AnalyticsAgent.config.context.getApplicationContext();

        String[] dimensions = AnalyticsAgent.config.dimensions;
        if (dimensions != null && dimensions.length > 0){
            for (String name : dimensions) {
            }
        }
    }

    /**
     * Passes an empty previous id, and any exception escaping the chain is dropped without
     * logging.
     */
    public static void trackEvent(String eventId, Map<String, String> attributes) {


        try {
            trackEventWithExtra(normalizeEventName(eventId),attributes,"");
        } catch (Exception e) {
        }

    }

    public static void trackEventInternal(String eventId,Map<String, String> attributes, String previousId, boolean home){

        try {
            // The merged map, created when attributes is null, is what goes on to the facade.
            attributes = AnalyticsAgent.mergeCommonParams(attributes);

            // An empty id stops here, after the merge has already added common params to the
            // caller's map.
            if (TextUtils.isEmpty(eventId))return;

            // Normalizing again does no harm, because an id whose first segment is already
            // "android" comes back unchanged.
            StatisticsFacade.trackEvent(normalizeEventName(eventId), attributes);

        }catch (Exception e){
            LoggerTool.e(e.getMessage());
        }
    }

    public static void trackEventWithExtra(String eventId,Map<String, String> attributes, String previousId){
        trackEventInternal(normalizeEventName(eventId),attributes,previousId,true);
    }

    /**
     * Adds "android." unless the first dot-separated segment is exactly "android". For example,
     * "hotel.click" becomes "android.hotel.click", "android.open" stays as it is, and "androidx.a"
     * becomes "android.androidx.a". A null or empty id comes back unchanged, and so does an id
     * made only of dots, which splits to an empty array.
     */
    private static String normalizeEventName(String eventid){
        String event = "";
        if (TextUtils.isEmpty(eventid))return eventid;
        String[] split = eventid.split("\\.");
        if (split == null || split.length <= 0)return eventid;
        if (TextUtils.equals(split[0] ,"android")){
            event = eventid;
        }else{
            eventid = "android." + eventid;
            event = eventid;
        }
        return event;
    }

    /**
     * 组装pre和条件信息
     * */
    public static String buildSourceInfo(Context context, String sourcePath) {
        // Joins the non-empty parts with "+", in the order utm id, keyword, formatted source path.
        // A utm id "u1" and keyword "k" with no path give "u1+k", and no parts at all give an
        // empty string.
        StringBuilder pre = new StringBuilder();
        String utm_id = Util.getUtmId(context);
        if (!TextUtils.isEmpty(utm_id)) {
            pre.append(utm_id);
        }
        String keyword = Util.getKeyword(context);
        if (!TextUtils.isEmpty(keyword)) {
            if (pre.length() > 0) {
                pre.append("+" + keyword);
            } else {
                pre.append(keyword);
            }
        }
        if (!TextUtils.isEmpty(sourcePath)) {
            if (pre.length() > 0) {
                pre.append("+" + Util.formatSourcePath(sourcePath));
            } else {
                pre.append(Util.formatSourcePath(sourcePath));
            }
        }
        return pre.toString();
    }
}
