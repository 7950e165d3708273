/*
 * Bridges a Weex car-map element to a native CarMapView. Each JSON string property (arrival
 * position, departure position, route line, point list) is parsed with JsonUtil into its data
 * class and passed straight to the host view. Activity destroy, pause and resume are relayed to
 * the view's map methods after the base component's own handling. The view is built and
 * initialised in initComponentHostView, and the setters reach it through getHostView.
 */
package com.selvavik.weex.component;

import android.content.Context;
import android.support.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.google.gson.reflect.TypeToken;
import com.peltemex.common.tool.JsonUtil;
import com.selvavik.httpdata.carmap.CarArrPosition;
import com.selvavik.httpdata.carmap.CarDepPosition;
import com.selvavik.httpdata.carmap.CarLine;
import com.selvavik.httpdata.carmap.CarPoints;
import com.selvavik.weex.component.view.CarMapView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HLCarMap extends WXComponent<CarMapView> {

    private AMap aMap;

    private static final String ARR_POSITION = "arrPosition";
    private static final String DEP_POSITION = "depPosition";
    private static final String FILLCOLOR = "fillColor";
    private static final String LINE = "line";
    private static final String POINTS = "points";
    private String mFillColor = "";

    /**
     * The constructor overloads differ only in parameter order, and each passes its arguments
     * straight to WXComponent.
     */
    public HLCarMap(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public HLCarMap(WXSDKInstance instance, BasicComponentData basicComponentData, WXVContainer parent) {
        super(instance, parent, basicComponentData);
    }

    public HLCarMap(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    /**
     * Calls the base handling first and then the view's mapDestroy, so the map is torn down along
     * with the hosting activity; pause and resume below follow the same order.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        getHostView().mapDestroy();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        getHostView().mapPause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        getHostView().mapResume();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        CarMapView carMapView = getHostView();
    }

    /**
     * The string is JSON for a CarArrPosition object; the parsed result goes to the view as is,
     * with no checks here.
     */
    @WXComponentProp(name = ARR_POSITION)
    public void setArrPosition(String s) {
        CarArrPosition arrPosition = JsonUtil.fromJson(s, CarArrPosition.class);
        getHostView().setArrPosition(arrPosition);
    }

    @WXComponentProp(name = DEP_POSITION)
    public void setDepPosition(String s) {
        CarDepPosition depPosition = JsonUtil.fromJson(s, CarDepPosition.class);
        getHostView().setDepPosition(depPosition);
    }

    @WXComponentProp(name = FILLCOLOR)
    public void setFillcolor(String fillColor) {
        this.mFillColor = fillColor;
    }

    @WXComponentProp(name = LINE)
    public void setLine(String s) {
        CarLine line = JsonUtil.fromJson(s, CarLine.class);
        getHostView().setLine(line);
    }

    /**
     * A TypeToken subclass is needed because ArrayList<CarPoints> loses its element type through
     * erasure. The anonymous subclass keeps the full generic type, so the JSON array is read as a
     * list of CarPoints rather than of untyped maps.
     */
    @WXComponentProp(name = POINTS)
    public void setPoints(String s) {
        Type type = new TypeToken<ArrayList<CarPoints>>() {
        }.getType();
        ArrayList<CarPoints> points = (ArrayList<CarPoints>) JsonUtil.fromJsonType(s, type);
        getHostView().setPoint(points);

    }

    @Override
    public void updateAttrs(WXComponent dest) {
        super.updateAttrs(dest);
    }


    /**
     * initView runs before the view is returned to the framework, so the property setters above
     * find an initialised map view.
     */
    @Override
    protected CarMapView initComponentHostView(@NonNull Context context) {
        CarMapView view = new CarMapView(context);
        view.initView();
        return view;
    }
}
