/*
 * Converts AMap search-service points to map LatLng values, one at a time or as a list. Also
 * estimates real-world distances on screen from the map's meters-per-pixel scale and the screen
 * width in pixels. These estimates answer whether a range in meters fills or fits within the
 * current view.
 */
package com.hb.module.core.map.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.tool.log.LoggerTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图帮助类
 */
public class MapUtils {

    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }


    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    public static ArrayList<LatLng> convertToLatLngList(List<LatLonPoint> latLonPointList) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint latLonPoint : latLonPointList) {
            latLngs.add(convertToLatLng(latLonPoint));
        }
        return latLngs;
    }


    /**
     * 或屏幕宽度的米数
     * 单位 米
     */
    public static int getScreenWidthMeters(AMap aMap) {

        float scale = aMap.getScalePerPixel();
        // Screen width in pixels times meters per pixel, truncated by the int cast; e.g. 1080 px
        // at 2.5 m/px gives 2700 m.
        return (int)(DensityUtils.getScreenWidth() * scale);
    }

    /**
     * 判断范围是否适合区域
     * @param range 单位米,实际范围
     */
    public static boolean isRangeFitting(AMap aMap,float range) {
        /**
         * 比例
         * 本身有误差
         */
        float scale_hide = (DensityUtils.getScreenWidth()/2);
        // Takes 98% of half the screen width, truncated to whole pixels, and converts it to
        // meters; e.g. 1080 px gives 540*0.98 = 529.2, cut to 529, times 2.5 m/px = 1322.5 m, so a
        // range of 1322.5 m or more fits.
        return (int)(scale_hide*0.98)*aMap.getScalePerPixel() <= range ;

    }

    /**
     * 判断范围是否能显示在一屏
     * @param range 单位米,实际范围
     */
    public static boolean isRangeVisible(AMap aMap,float range) {

        float minZoomLevel = aMap.getMinZoomLevel();
        float curZoomLevel = aMap.getCameraPosition().zoom;
        // At or below the minimum zoom the view cannot widen further, so the range counts as
        // visible without measuring it.
        if (curZoomLevel<=minZoomLevel)
        {
            return true;
        }
        /**
         * 比例
         * 本身有误差
         */
        float scale_hide = (int)((DensityUtils.getScreenWidth()/2)*0.95);
        float scale = aMap.getScalePerPixel();


        // Converts the range to pixels and rounds to nearest, raising 0 to 1; e.g. 1000 m at 2.5
        // m/px is 400 px, and a 1080 px screen allows (int)(540*0.95) = 513, so the result is
        // true.
        int pixel = Math.round(range / scale);
        pixel = pixel == 0 ?1:pixel;
        LoggerTool.d("pixel:"+pixel+","+"optimalWidth:"+scale_hide);
        LoggerTool.d("scale:"+scale);
        LoggerTool.d("range:"+range);
        if (pixel <= scale_hide)
        {
            LoggerTool.d("zoom :"+String.valueOf(curZoomLevel));
            return true;
        }
        return false;

    }
}
