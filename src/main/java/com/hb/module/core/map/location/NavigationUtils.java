/*
 * Launches turn-by-turn navigation in AMap, Baidu Maps or AMap's web page by building a URI and
 * starting an activity, and builds the matching Google Maps intent for the caller to start. Each
 * launcher uses the current module page's context when there is one, and otherwise the application
 * context. The AMap launchers add FLAG_ACTIVITY_NEW_TASK in that case. convertMode maps the
 * generic modes bus, driving, walking and riding to the mode strings that these URIs use.
 * getProvider returns the AMap tracker as the only location source.
 */
package com.hb.module.core.map.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.AppManager;
import com.peltemex.module.host.ModulePage;

/**
 * 交通导航工具类
 *
 */
public class NavigationUtils {
    /**
     * 获取LocationProvider，仅支持 type 为 1（高德）
     */
    public static LocationProvider getProvider(int type){
        // Only type 1 is accepted; any other value throws IllegalArgumentException without a
        // message.
        if (type != 1) {
            throw new IllegalArgumentException();
        }
        return AmapLocationTracker.getInstance();
    }

    /**
     * 跳转到高德应用
     */
    public static void navigateToAmap(@NonNull String sourceApplication, @NonNull String dlat, @NonNull String dlng, @NonNull String dev, @NonNull String mode, String dname, String slat,String slng, String sname) {
        // Every exception is swallowed, including the ActivityNotFoundException that startActivity
        // throws when no app handles the intent, so the caller gets no signal that the launch
        // failed.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            // Values are appended exactly as given, with no URI encoding.
            StringBuffer stringBuffer = new StringBuffer("androidamap://route/plan/?");
            stringBuffer.append("sourceApplication=").append(sourceApplication);

            stringBuffer.append("&dlat=").append(dlat);                          //终点的经纬度。
            stringBuffer.append("&dlon=").append(dlng);
            stringBuffer.append("&dev=").append(dev);
            // An empty mode falls back to "0". For example, convertMode("walking",
            // "com.autonavi.minimap") yields "2", which becomes "&t=2".
            stringBuffer.append("&t=").append(TextUtils.isEmpty(mode) ? "0" : mode); //t=0 驾车，t=1公交，t=2 步行

            if(!TextUtils.isEmpty(dname)){
                stringBuffer.append("&dname=").append(dname);   //终点名称，选填
            }

            // Start coordinates are added only when both are present; the start name is added on
            // its own, even without coordinates.
            if(!TextUtils.isEmpty(slat) && !TextUtils.isEmpty(slng)) {
                stringBuffer.append("&slat=").append(slat);                             //起点的经纬度，选填
                stringBuffer.append("&slon=").append(slng);
            }

            if(!TextUtils.isEmpty(sname)){
                stringBuffer.append("&sname=").append(sname);   //起点名称，选填
            }

            intent.setData(Uri.parse(stringBuffer.toString()));
            // Restricting the intent to the AMap package means that, when AMap is absent,
            // startActivity throws and the catch below ignores it.
            intent.setPackage("com.autonavi.minimap");
            ModulePage modulePage = AppManager.getInstance().getCurrentPage();

            // An application context can only start an activity in a new task, so
            // FLAG_ACTIVITY_NEW_TASK is added only on that path; a page context needs no flag.
            Context targetContext = modulePage == null ? AppContext.getContext() : modulePage.getSelfContext();
            if (modulePage == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            targetContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到百度应用
     */
    public static void navigateToBaidu(String name, @NonNull String lat, @NonNull String lng, String mode, String slat, String slng, String sname) {
        try {
            Intent intent = new Intent();
            StringBuffer stringBuffer = new StringBuffer("baidumap://map/direction?");
            // With name "Park", lat "39.9" and lng "116.4", this builds
            // "destination=name:Park|latlng:39.9,116.4"; without a name it builds
            // "destination=latlng:39.9,116.4".
            if(!TextUtils.isEmpty(name)){
                stringBuffer.append("destination=name:").append(name).append("|");
                stringBuffer.append("latlng:").append(lat).append(",").append(lng);
            }else{
                stringBuffer.append("destination=latlng:").append(lat).append(",").append(lng);
            }
            String travelType = TextUtils.isEmpty(mode) ? "driving" : mode;

            // Declares the coordinates as GCJ-02, the coordinate system used by AMap, so the same
            // lat/lng values can be passed to both apps.
            stringBuffer.append("&coord_type=gcj02");
            stringBuffer.append("&mode=").append(travelType);

            // Unlike the AMap builder, the start name is used only when both start coordinates are
            // present.
            if(!TextUtils.isEmpty(slat) && !TextUtils.isEmpty(slng)){
                if(!TextUtils.isEmpty(sname)){
                    stringBuffer.append("&origin=name:").append(sname).append("|");
                    stringBuffer.append("latlng:").append(slat).append(",").append(slng);
                }else{
                    stringBuffer.append("&origin=latlng:").append(slat).append(",").append(slng);
                }
            }
            intent.setData(Uri.parse(stringBuffer.toString()));

            ModulePage modulePage = AppManager.getInstance().getCurrentPage();

            Context targetContext = modulePage == null ? AppContext.getContext() : modulePage.getSelfContext();
            targetContext.startActivity(intent);
        }catch (Exception e){
        }
    }

    /**
     * 构建谷歌地图导航的Intent
     */
    public static Intent buildGoogleIntent(String name, String lat, String lng, String mode){
        // A name takes precedence over coordinates. For example, an empty name with lat "1.3", lng
        // "103.8" and an empty mode gives "google.navigation:q=1.3,103.8&mode=d". If both are
        // missing, q stays empty.
        StringBuffer stringBuffer = new StringBuffer("google.navigation:q=");
        if(!TextUtils.isEmpty(name)){
            stringBuffer.append(name);
        }else if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            stringBuffer.append(lat).append(",").append(lng);
        }

        String travelType = TextUtils.isEmpty(mode) ? "d" : mode;
        stringBuffer.append("&mode=").append(travelType);

        Uri gmmIntentUri = Uri.parse(stringBuffer.toString());
        Intent mapIntent= new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        return mapIntent;
    }

    /**
     * Not wrapped in try, so any exception from startActivity reaches the caller, unlike
     * navigateToAmap and navigateToBaidu.
     */
    public static void navigateToAmapUri(String address, @NonNull String lat, @NonNull String lng, String linkId, String coordinate, String mode) {
        StringBuffer stringBuffer = new StringBuffer("https://uri.amap.com/navigation?");
        // The web URI takes longitude first: lng "116.4", lat "39.9" and address "Park" give
        // "to=116.4,39.9,Park".
        stringBuffer.append("to=");
        stringBuffer.append(lng);
        stringBuffer.append(",");
        stringBuffer.append(lat);
        if(!TextUtils.isEmpty(address)){
            stringBuffer.append(",");
            stringBuffer.append(address);
        }

        // The mode defaults to "car" and the coordinate system to "gaode", and policy is always
        // "0".
        String travelType = TextUtils.isEmpty(mode) ? "car" : mode;
        stringBuffer.append("&mode=").append(travelType);
        stringBuffer.append("&policy=").append("0");
        stringBuffer.append("&src=").append(linkId);
        stringBuffer.append("&coordinate=").append(TextUtils.isEmpty(coordinate) ? "gaode" : coordinate);

        Uri uri = Uri.parse(stringBuffer.toString());
        // No package is set, so any app that handles the https URI, such as a browser, may open
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ModulePage modulePage = AppManager.getInstance().getCurrentPage();

        Context targetContext = modulePage == null ? AppContext.getContext() : modulePage.getSelfContext();
        if (modulePage == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        targetContext.startActivity(intent);

    }

    /**
     * 根据packageName 转换出行方式
     */
    public static String convertMode(String mode, String packageName){
        // Each known package starts from its own driving default, and a mode with no mapping keeps
        // that default. An empty package name yields the web URI modes, so ("riding", null) gives
        // "car" and ("bus", null) gives "bus". An unknown package returns "", and so does any
        // combination that matches no branch.
        String convertedMode = "";

        if(TextUtils.isEmpty(packageName)){

            convertedMode = "car";
            if(!TextUtils.isEmpty(mode)) {
                // The "driving" and "riding" branches leave the value at "car".
                if (TextUtils.equals(mode, "bus")) {
                    convertedMode = "bus";
                } else if (TextUtils.equals(mode, "driving")) {

                } else if (TextUtils.equals(mode, "walking")) {
                    convertedMode = "walk";
                } else if (TextUtils.equals(mode, "riding")) {

                }
            }
        } else if(TextUtils.equals(packageName, "com.baidu.BaiduMap")){
            // 百度：bus=transit, driving=driving, walking=walking, riding=riding
            convertedMode = "driving";
            if(!TextUtils.isEmpty(mode)) {
                // The "driving" branch keeps the "driving" default.
                if(TextUtils.equals(mode, "bus")) {
                    convertedMode = "transit";
                } else if(TextUtils.equals(mode, "driving")) {
                } else if(TextUtils.equals(mode, "walking")) {
                    convertedMode = "walking";
                } else if(TextUtils.equals(mode, "riding")) {
                    convertedMode = "riding";
                }
            }
        }else if(TextUtils.equals(packageName, "com.autonavi.minimap")){
            // 高德：bus=1, driving=0, walking=2, riding=3
            convertedMode = "0";
            if(!TextUtils.isEmpty(mode)){
                if(TextUtils.equals(mode, "bus")) {
                    convertedMode = "1";
                } else if(TextUtils.equals(mode, "driving")) {
                } else if(TextUtils.equals(mode, "walking")) {
                    convertedMode = "2";
                } else if(TextUtils.equals(mode, "riding")) {
                    convertedMode = "3";
                }
            }
        }else if(TextUtils.equals(packageName, "com.google.android.apps.maps")){
            // 谷歌："d" 驾车（公交也用 "d"），"w" 步行，"b" 骑行
            convertedMode = "d";
            // Both "bus" and "driving" keep "d"; for example, ("bus",
            // "com.google.android.apps.maps") returns "d".
            if(!TextUtils.isEmpty(mode)) {
                if(TextUtils.equals(mode, "bus")) {
                } else if(TextUtils.equals(mode, "driving")) {
                } else if(TextUtils.equals(mode, "walking")) {
                    convertedMode = "w";
                } else if(TextUtils.equals(mode, "riding")) {
                    convertedMode = "b";
                }
            }
        }

        return convertedMode;
    }
}
