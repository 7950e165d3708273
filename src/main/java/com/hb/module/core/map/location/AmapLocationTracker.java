/*
 * Wraps the AMap location client as a lazily created singleton that delivers one location fix per
 * start. The onCallbackAdded hook builds and configures the client on first use and starts it. The
 * listener turns the next AMapLocation into a LocationData, or null, and passes it to the
 * registered callbacks. Every update then runs clearCallbacks, which drops the callbacks and
 * destroys the client, so the next callback addition builds a new client. A failure while creating
 * or starting the client also notifies the callbacks with null and tears everything down the same
 * way.
 */
package com.hb.module.core.map.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;

public class AmapLocationTracker extends com.hb.module.core.map.location.LocationNotifier {

	/**
	 * The field is volatile so that double-checked locking in getInstance never lets another
	 * thread see a partly constructed tracker.
	 */
	private static volatile com.hb.module.core.map.location.AmapLocationTracker instance;

	/**
	 * Stays null until the first callback is added, and is set back to null by clearCallbacks, so
	 * a client lives only from one start until the next fix or failure.
	 */
	private AMapLocationClient locationClient = null;

	private AmapLocationTracker() {
	}

	;

	/**
	 * Requests continuous high-accuracy updates every 1000 ms, without preferring GPS first, with
	 * a 30000 ms network timeout, address lookup and the location cache enabled.
	 */
	private AMapLocationClientOption createOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		option.setGpsFirst(false);
		option.setHttpTimeOut(30000);
		option.setInterval(1000);
		option.setNeedAddress(true);
		option.setOnceLocation(false);
		option.setLocationCacheEnable(true);
		return option;
	}

	/**
	 * The first null check skips the lock once the instance exists. The second check, inside the
	 * lock, stops two threads that both passed the first check from each creating a tracker.
	 */
	public static com.hb.module.core.map.location.AmapLocationTracker getInstance() {
		if (instance == null) {
			synchronized (com.hb.module.core.map.location.AmapLocationTracker.class) {
				if (instance == null) {
					instance = new com.hb.module.core.map.location.AmapLocationTracker();
				}
			}
		}
		return instance;
	}

	@Override
	public void stop() {
		// The client is stopped before the callbacks are cleared; clearCallbacks then also
		// destroys the client.
		stopLocation();
		clearCallbacks();
	}

	/**
	 * 清理回调并释放定位客户端
	 */
	@Override
	protected void clearCallbacks() {
		super.clearCallbacks();
		// Destroying the client and nulling the field makes the next onCallbackAdded build and
		// configure a fresh client instead of reusing a destroyed one.
		if (locationClient != null){
			locationClient.stopLocation();
			locationClient.onDestroy();
			locationClient = null;
		}
	}

	@Override
	protected void onCallbackAdded() {
		super.onCallbackAdded();

		try {
			// Configuration happens only when a new client is built; the isStarted check keeps a
			// second callback added while locating from restarting the client.
			if (locationClient == null) {
				locationClient = new AMapLocationClient(AppContext.getContext());
				locationClient.setLocationOption(createOption());
				locationClient.setLocationListener(locationListener);
			}

			if (!locationClient.isStarted()) {
				locationClient.startLocation();
			}
		} catch (Exception e) {
			// A failure to create or start the client is logged, callbacks are told with a null
			// fix and then dropped.
			LoggerTool.e(e.getMessage());
			notifyCallbacks((LocationData)null);
			clearCallbacks();
		}
	}

	/**
	 * Copies every field of interest, including the error code and error info, so callers can tell
	 * a failed fix from a real one; the AMap object's toString is passed to the LocationData
	 * constructor.
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			LoggerTool.d("onLocationChanged");
			// With no callbacks registered, nothing is notified, but the client is still torn down
			// below.
			if (!getCallbacks().isEmpty()) {
				if (aMapLocation!= null) {
					LocationData locationData = new LocationData(aMapLocation.toString());
					locationData.setAccuracy(aMapLocation.getAccuracy());
					locationData.setAdCode(aMapLocation.getAdCode());
					locationData.setAddress(aMapLocation.getAddress());
					locationData.setAltitude(aMapLocation.getAltitude());
					locationData.setAoiName(aMapLocation.getAoiName());
					locationData.setBearing(aMapLocation.getBearing());
					locationData.setCity(aMapLocation.getCity());
					locationData.setCityCode(aMapLocation.getCityCode());
					locationData.setCountry(aMapLocation.getCountry());
					locationData.setDistrict(aMapLocation.getDistrict());
					locationData.setErrorCode(aMapLocation.getErrorCode());
					locationData.setErrorInfo(aMapLocation.getErrorInfo());
					locationData.setLatitude(aMapLocation.getLatitude());
					locationData.setLocationDetail(aMapLocation.getLocationDetail());
					locationData.setLocationType(aMapLocation.getLocationType());
					locationData.setLongitude(aMapLocation.getLongitude());
					locationData.setOffset(aMapLocation.isOffset());
					locationData.setPoiName(aMapLocation.getPoiName());
					locationData.setProvince(aMapLocation.getProvince());
					locationData.setProvider(aMapLocation.getProvider());
					locationData.setSatellites(aMapLocation.getSatellites());
					locationData.setSpeed(aMapLocation.getSpeed());
					locationData.setStreet(aMapLocation.getStreet());
					locationData.setStreetNum(aMapLocation.getStreetNum());
					notifyCallbacks(locationData);
				} else{
					notifyCallbacks((LocationData)null);
				}
			}
			// Runs after every update, so at most one fix reaches the callbacks before the client
			// is destroyed.
			clearCallbacks();
		}
	};

	/**
	 * 停止定位
	 */
	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}
}
