/*
 * Serves three map methods for the script bridge, each chosen by name in handle and each gated by
 * a ModuleManager confirmation window. A confirmed searchMap opens the location chooser for a
 * result and turns the picked POIAddress into a map for the ResultCallback. A confirmed showMap or
 * showMapTracking only starts a map screen and returns nothing. showMap and showMapTracking answer
 * error -1002 for empty params. A declined window answers error -1003, except in showMapTracking,
 * whose cancel does nothing.
 */
package com.selvavik.jrpc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hb.module.core.map.location.LocationUtil;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ActivityHandler;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.zhuanche.DriverLocationActivity;
import com.selvavik.zhuanche.DriverLocationExtras;

import java.util.HashMap;
import java.util.Map;

public class LocationJsHandler extends ActivityHandler{

	public LocationJsHandler(Activity a) {
		super(a);
	}
	
	/**
	 * Returns true for the three known names even though the answer comes later through the
	 * callback. It returns false for any other name, or when dispatch throws, in which case only
	 * the message is logged.
	 */
	@Override
	public boolean handle(String method, Map<String, Object> params,
			ResultCallback callback) {
		try{
			if(NativeMethodNames.searchMapName.equals(method)){
				return searchMap(method, params, callback);
			}else if(NativeMethodNames.showMapName.equals(method)){
				return showMap(method, params, callback);
			}else if(NativeMethodNames.showMapTrackingName.equals(method)){
				return showMapTracking(method, params, callback);
			}
		}catch(Exception e){
			LoggerTool.d(e.getMessage());
		}
		return false;
	}

	/**
	 * 开启地址选择器
	 */
	private void openLocationChooser(final String method, final Map<String, Object> params, final ResultCallback callback) {
		
		// A missing or empty userLoc becomes the string "true", which is later parsed into
		// EXTRA_IS_CAN_LOCATION.
		String location = MapUtil.getStringValue(params, "userLoc");
		if (TextUtils.isEmpty(location)){
			location = "true";
		}
		String zoom = MapUtil.getStringValue(params, "zoom");
		// With no zoom the string "1000.0" is parsed, so zoomValue is 1000.0 unless the caller
		// sends one.
		float zoomValue = ParseUtils.parseFloat(TextUtils.isEmpty(zoom)?String.valueOf(1000.0F):zoom);
		String lat = MapUtil.getStringValue(params, "lat");
		// When the caller omits lat or lng, each one falls back on its own to the value
		// LocationUtil holds.
		if(TextUtils.isEmpty(lat)){
			lat = LocationUtil.getInstance().getLatitude();
		}
		String lng = MapUtil.getStringValue(params, "lng");
		if(TextUtils.isEmpty(lng)){
			lng = LocationUtil.getInstance().getLongitude();
		}
		String title = MapUtil.getStringValue(params, "title");
		String city = MapUtil.getStringValue(params, "city");
		String keyWord = MapUtil.getStringValue(params, "param");
		String poiFilterType = MapUtil.getStringValue(params, "poiFilterTypes");
		String poiFilterZoom = MapUtil.getStringValue(params, "poiFilterZoom");
		
		// currentPoi is an optional nested map; when present it seeds the initial POI with its
		// address, name and city.
		@SuppressWarnings("unchecked")
		Map<String, Object> currentPoi = (Map<String, Object>)MapUtil.getGenericValue(params, "currentPoi");
		
		Intent intent = new Intent(activity, HBLocationChooseActivity.class);
		
		if(currentPoi != null){
			POIAddress poiAddress = new POIAddress();
			poiAddress.setAddress(MapUtil.getStringValue(currentPoi, "address"));
			poiAddress.setName(MapUtil.getStringValue(currentPoi, "name"));
			poiAddress.setCityName(MapUtil.getStringValue(currentPoi, "city"));
			
			@SuppressWarnings("unchecked")
			Map<String, Object> location_obj = (Map<String, Object>)MapUtil.getGenericValue(currentPoi, "location");
			// Coordinates come from currentPoi.location when that map exists, read from keys "lat"
			// and "lon". Otherwise they come from the request or fallback lat and lng. A parse
			// exception is caught, so only the setters that ran before it take effect.
			if(location_obj != null){
				try{
					poiAddress.setLat(ParseUtils.parseDouble(MapUtil.getStringValue(location_obj, "lat")));
					poiAddress.setLon(ParseUtils.parseDouble(MapUtil.getStringValue(location_obj, "lon")));
				}catch(Exception e){}
			}else{
				try{
					poiAddress.setLat(ParseUtils.parseDouble(lat));
					poiAddress.setLon(ParseUtils.parseDouble(lng));
				}catch(Exception e){}
			}
			intent.putExtra(NativeMapPoiSearchActivity.searchResultExtra, poiAddress);
		}else{
			// Without currentPoi the initial POI still carries coordinates, so searchResultExtra
			// is put in both branches.
			POIAddress poiAddress = new POIAddress();
			try{
				poiAddress.setLat(ParseUtils.parseDouble(lat));
				poiAddress.setLon(ParseUtils.parseDouble(lng));
			}catch(Exception e){}
			intent.putExtra(NativeMapPoiSearchActivity.searchResultExtra, poiAddress);
		}
		
		String mPoiSearchRange;
		// An empty poiFilterZoom gives the string "500.0", so mPoiRange becomes 500f; otherwise
		// the caller's string is parsed.
		if (TextUtils.isEmpty(poiFilterZoom)) {
			mPoiSearchRange = String.valueOf(500f);
			LoggerTool.d("poiFilterZoom:" + mPoiSearchRange);
		} else {
			mPoiSearchRange = poiFilterZoom;
		}
		
		float mPoiRange = ParseUtils.parseFloat(mPoiSearchRange);
		
		String source = MapUtil.getStringValue(params, "source");
		
		// POI search is on unless source equals "server": no source or "client" gives true, and
		// "server" gives false.
		boolean isPoiSearch = TextUtils.isEmpty(source) || !TextUtils.equals(source, "server");
		
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION, ParseUtils.parseBoolean(location));
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_ZOOM, zoomValue);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_TITLE, title);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_LAT, ParseUtils.parseDouble(lat));
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_LNG, ParseUtils.parseDouble(lng));
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_CITY, city);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_PARAMS, keyWord);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD, method);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE, poiFilterType);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE, mPoiRange);
		intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, isPoiSearch);
		// Any outcome of the chooser, successful or not, goes to handleLocationResult together
		// with the original callback.
		ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
			@Override
			public void onResult(boolean success, Intent data, int requestCode) {
				handleLocationResult(data ,callback ,success);
			}
		}, intent, 0x1040);
	}
	
	private boolean showMap(final String method, final Map<String, Object> params, final ResultCallback callback
			) {
		LoggerTool.d(String.format("=======exectue method : %s", "showMap"));
		// Empty or null params answer error -1002 and still return true, so the name counts as
		// handled.
		if(params == null || params.isEmpty()){
			if(callback != null){
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		// The map opens only after the window is confirmed; cancelling answers error -1003.
		ModuleManager.getInstance().showWindow(activity, new ActionCallback(){
			@Override
			public void onConfirm() {
				String name = MapUtil.getStringValue(params, "name");
				String address = MapUtil.getStringValue(params, "address");
				String locationStr = MapUtil.getStringValue(params, "userLoc");
				String location;
				if(TextUtils.isEmpty(locationStr)){
					location = "true";
				}else{
					location = locationStr;
				}
				String lat = MapUtil.getStringValue(params, "lat");
				String lng = MapUtil.getStringValue(params, "lng");
				String icon = MapUtil.getStringValue(params, "icon");
				Intent intent = new Intent(activity, HBLocationChooseActivity.class);
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_NAME, name);
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_ADDRESS, address);
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_LAT, ParseUtils.parseDouble(lat));
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_LNG, ParseUtils.parseDouble(lng));
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_POSITION_ICON, icon);
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION, ParseUtils.parseBoolean(location));
				intent.putExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD, method);
				// Started without a result callback, so a confirmed showMap never answers the
				// callback.
				activity.startActivity(intent);
			}

			@Override
			public void onCancel() {
				if(callback != null){
					callback.onResult(null, ResponseBuilder.errorFromCode(-1003));
				}
			}
		});
		return true;
	}
	
	private boolean showMapTracking(final String method, final Map<String, Object> params, final ResultCallback callback
			) {
		LoggerTool.d(String.format("=======exectue method : %s", "showMapTracking"));
		if(params == null || params.isEmpty()){
			if(callback != null){
				callback.onResult(null, ResponseBuilder.errorFromCode(-1002));
			}
			return true;
		}
		
		// Only trackid is forwarded, as the order id extra for DriverLocationActivity, along with
		// the method name. Cancelling the window leaves the callback unanswered.
		ModuleManager.getInstance().showWindow(activity, new ActionCallback(){
			@Override
			public void onConfirm() {
				String scene = MapUtil.getStringValue(params, "scene");
				String trackid = MapUtil.getStringValue(params, "trackid");
				String icon = MapUtil.getStringValue(params, "icon");
				Intent intent = new Intent(activity, DriverLocationActivity.class);
				intent.putExtra(DriverLocationExtras.orderIdExtra, trackid);
				intent.putExtra(DriverLocationExtras.mapMethodExtra, method);
				activity.startActivity(intent);
			}

			@Override
			public void onCancel() {
				
			}
		});
		return true;
	}
	
	private boolean searchMap(final String method, final Map<String, Object> params, final ResultCallback callback) {
		LoggerTool.d(String.format("=======exectue method : %s", "searchMap"));
		// Unlike the two show methods, params are not checked for emptiness here;
		// openLocationChooser runs only after confirmation.
		ModuleManager.getInstance().showWindow(activity, new ActionCallback(){
			@Override
			public void onConfirm() {
				openLocationChooser(method, params, callback);
			}

			@Override
			public void onCancel() {
				if(callback != null){
					callback.onResult(null, ResponseBuilder.errorFromCode(-1003));
				}
			}
		});
		return true;
	}
	

	/**
	 * Answers a success map of nine place fields only when success is true and data carries
	 * EXTRA_SEARCH_RESULT, and every other case answers error -1003. The "lng" entry comes from
	 * getLon. If building the map throws, the exception is caught and the callback is not called.
	 */
	public void handleLocationResult(Intent data ,final ResultCallback callback ,boolean success) {
		if (success && data != null && data.hasExtra(AbstractLocationChooseActivity.EXTRA_SEARCH_RESULT)) {
			if(callback != null){
				try{
					Map<String, Object> obj = new HashMap<String, Object>();
					POIAddress poi = data.getParcelableExtra(AbstractLocationChooseActivity.EXTRA_SEARCH_RESULT);
					obj.put("name", poi.getName());
					obj.put("address", poi.getAddress());
					obj.put("lat", poi.getLat());
					obj.put("lng", poi.getLon());
					obj.put("phone", poi.getPhone());
					obj.put("city", poi.getCityName());
					obj.put("cityCode", poi.getCityCode());
					obj.put("province", poi.getProvince());
					obj.put("district", poi.getDistrict());
					callback.onResult(ResponseBuilder.successMap(obj), null);
				}catch(Exception e){
					
				}
			}
		}else{
			if(callback != null){
				callback.onResult(null, ResponseBuilder.errorFromCode(-1003));
			}
		}
	}

	/**
	 * Both lifecycle hooks are empty here.
	 */
	@Override
	public void reload() {
		
	}

	@Override
	public void release() {
		
	}
}
