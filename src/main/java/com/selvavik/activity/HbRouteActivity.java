/*
 * Shows drive, bus and walk routes between a fixed point from the intent (named by airportName)
 * and either the device's own position or a place picked on an address search screen, with one
 * ViewPager page per mode. parseIntent reads the fixed point, the city and the flags, and
 * registers this activity as the RouteSearch listener. initViews and initListeners then build the
 * three pages, the tab row, the swap button and the two address fields. A location fix, a picked
 * place or a swap sets startPoint and endPoint and queries one mode at once. The other modes are
 * queried lazily when their page is selected, gated by the busLoaded, driveLoaded and walkLoaded
 * flags. The bus, drive and walk callbacks turn results into string maps and post a handler
 * message that binds a fresh adapter, and when showCarFlag is "1" a RouteFootAdTask loads an ad
 * into a header above the drive list.
 */
package com.selvavik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.hb.module.core.map.location.LocationData;
import com.hb.module.core.map.location.LocationListener;
import com.hb.module.core.map.location.LocationUtil;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.host.ActionCallback;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.AdWebView;
import com.selvavik.httpdata.RouteFootAd;
import com.selvavik.httpdata.ShareData;
import com.selvavik.share.HBShare;
import com.selvavik.utility.dynamic.TripApi;

import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HbRouteActivity extends PageIdActivity implements RouteSearch.OnRouteSearchListener,LocationListener {

	/**
	 * Created in parseIntent with this activity as its listener, so every asynchronous drive, bus
	 * and walk result arrives in the on...RouteSearched callbacks below.
	 */
	private RouteSearch routeSearch;
	/**
	 * Last own position from onLocationChanged; it is 0 before any fix and after a null fix, and
	 * it is sent to the address search screen as the reference point.
	 */
	private double myLat,myLon;
	/**
	 * Coordinates of the end that is not the fixed route point: a place returned by the address
	 * screen, or the own position copied in onLocationChanged.
	 */
	private double poiLat,poiLon;
	private ImageView startIcon,endIcon;
	private TextView startAddrText,endAddrText;
	private ViewPager viewPager;
	private ImageView swapButton;
	private ImageView busTabIcon;
	private ImageView driveTabIcon;
	private ImageView walkTabIcon;
	private TextView busTabText,driveTabText,walkTabText;
	private RelativeLayout busTabLayout;
	private RelativeLayout driveTabLayout;
	private RelativeLayout walkTabLayout;
	private RelativeLayout currentTabLayout;
	private ImageView tabIndicator;
	/**
	 * Label for the non-fixed end. parseIntent sets it to "我的位置" ("my location") and
	 * onActivityResult replaces it with the picked place name; the swap button writes it back into
	 * an address field.
	 */
	private String locationName;
	private String city;
	private String airportName;
	private ListView busListView,driveListView,walkListView;
	/**
	 * Route mode values passed unchanged into the bus, drive and walk queries.
	 */
	private int busMode = 0;
	private int driveMode = 0;
	private int walkMode = 0;
	/**
	 * "2" means the fixed point is the start and the user picks the destination; empty or any
	 * other value means the user picks the start and the fixed point is the destination.
	 */
	private String routeFlag = "";
	/**
	 * The query endpoints that were used last; page selections, empty-layout retries and the drive
	 * row's map intent reuse them.
	 */
	private LatLonPoint startPoint;
	private LatLonPoint endPoint;
	/**
	 * Extra request fields from the intent's DYC_OTHER_FLAG extra, sent with every ad request.
	 */
	private Map<String,String> extraMap = new HashMap<String, String>();
	private Map<String,Object> extraParams = new HashMap<String,Object>();
	/**
	 * "1" adds the ad header to the drive list and enables RouteFootAdTask requests.
	 */
	private String showCarFlag = "";
	private AdWebView adWebView;
	private RouteFootAdTask routeAdTask;

	private RelativeLayout busLoadingLayout;
	/**
	 * Per-mode gate for lazy loading: false makes the next selection of that page issue a query,
	 * while true means a query is in flight, finished, or deliberately suppressed. The drive and
	 * walk flags work the same way.
	 */
	private boolean busLoaded = false;
	private RelativeLayout driveLoadingLayout;
	private boolean driveLoaded = false;
	private RelativeLayout walkLoadingLayout;
	private boolean walkLoaded = false;
	private RelativeLayout busEmptyLayout;
	private RelativeLayout driveEmptyLayout;
	private RelativeLayout walkEmptyLayout;
	/**
	 * Traffic label shown in drive rows; the row hides it while it is empty.
	 */
	private String trafficStatus = "";
	private DriveAdapter driveAdapter;
	private RelativeLayout driveNoLocationLayout;
	private TextView driveNoLocationText;
	private RelativeLayout walkNoLocationLayout;
	private TextView walkNoLocationText;
	private RelativeLayout busNoLocationLayout;
	private TextView busNoLocationText;
	private FlatButton shareButton;
	
	//公交路线结果
	private List<BusPath> busPaths = new ArrayList<BusPath>();
	//驾车路线结果
	private List<DrivePath> drivePaths = new ArrayList<DrivePath>();
	//步行路线结果
	private List<WalkPath> walkPaths = new ArrayList<WalkPath>();
	//公交路线规划结果
	private BusRouteResult busRouteResult;
	//步行路线规划结果
	private WalkRouteResult walkRouteResult;


	/**
	 * Row data for the three lists, one map of display strings per row. The adapters hold these
	 * same list objects, so clearing one here also empties the attached adapter.
	 */
	private List<Map<String,String>> busItems = new ArrayList<Map<String,String>>();
	private List<Map<String,String>> driveItems = new ArrayList<Map<String,String>>();
	private List<Map<String,String>> walkItems = new ArrayList<Map<String,String>>();
	/**
	 * Fixed route point parsed from the ROUTE_LAT and ROUTE_LON extras; each value stays 0 when
	 * its extra is absent.
	 */
	private double routeLat,routeLon;
	/**
	 * Index of the visible page (0 drive, 1 bus, 2 walk); onLocationChanged uses it to choose
	 * which mode to query first.
	 */
	private int currentTab = 0;
	/**
	 * City name reported by the last location fix, forwarded to the map screen.
	 */
	private String locationcity = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 360 is the request code used by both address fields. Results from other requests are
		// ignored, and so is any result other than RESULT_OK.
		if(requestCode == 360){
			if(resultCode == RESULT_OK){
				// The search screen returns the name, latitude and longitude of the picked place,
				// and its city, which replaces the search city for later bus queries.
				locationName = data.getStringExtra("poiname");
				poiLat = data.getDoubleExtra("poilat", 0);
				poiLon = data.getDoubleExtra("poilon", 0);
				city = data.getStringExtra("citypoi");
				LoggerTool.v("onActivityResult", "--poiName-->"+locationName+"--poiLat--->"+poiLat+"---poiLon-->"+poiLon);
				// Which end the picked place becomes depends on which field currently shows
				// airportName, not on which field was tapped. Here the fixed point is the start,
				// so the picked place becomes the destination.
				if(startAddrText.getText().toString().equals(airportName)){
					LoggerTool.v("onActivityResult", "--poiName-->"+locationName+"--poiLat--->"+poiLat+"---poiLon-->"+poiLon+"-----###########");
					// Drive is marked loaded because it is queried directly below. Bus and walk
					// are reset to false so that selecting their pages queries the new pair of
					// points.
					driveLoaded = true;
					viewPager.setCurrentItem(0);
					startAddrText.setText(airportName);
					endAddrText.setText(locationName);
					if(!TextUtils.isEmpty(routeFlag)){
						if(routeFlag.equals("2")){
							startAddrText.setTextColor(0xff2f2f2f);
							endAddrText.setTextColor(0xff528de7);
						}
					}
					// Re-enabled by whichever search callback returns first, so a swap cannot
					// start while this query is in flight.
					swapButton.setEnabled(false);
					busLoaded = false;
					walkLoaded = false;
					busLoadingLayout.setVisibility(View.VISIBLE);
					busListView.setVisibility(View.GONE);
					driveLoadingLayout.setVisibility(View.VISIBLE);
					driveListView.setVisibility(View.GONE);
					walkLoadingLayout.setVisibility(View.VISIBLE);
					walkListView.setVisibility(View.GONE);

					// The fixed route point is the origin and the picked place is the destination.
					startPoint = new LatLonPoint(routeLat, routeLon);
					endPoint = new LatLonPoint(poiLat, poiLon);
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);

					// Ad query type "1" is used when the fixed point is the origin. Coordinates go
					// origin first, then destination.
					if(TextUtils.equals(showCarFlag, "1")){
						routeAdTask = new RouteFootAdTask(false);
						routeAdTask.safeExecute("1", String.valueOf(routeLat),String.valueOf(routeLon),String.valueOf(poiLat),String.valueOf(poiLon));
					}
				}else if(endAddrText.getText().toString().equals(airportName)){
					LoggerTool.v("onActivityResult", "--poiName-->"+locationName+"--poiLat--->"+poiLat+"---poiLon-->"+poiLon+"-----@@@@@@@@@@@@@");
					driveLoaded = true;
					viewPager.setCurrentItem(0);
					swapButton.setEnabled(false);
					startAddrText.setText(locationName);
					endAddrText.setText(airportName);
					if(!TextUtils.isEmpty(routeFlag)){
						if(routeFlag.equals("2")){
							startAddrText.setTextColor(0xff528de7);
							endAddrText.setTextColor(0xff2f2f2f);
						}
					}
					busLoaded = false;
					walkLoaded = false;
					busLoadingLayout.setVisibility(View.VISIBLE);
					busListView.setVisibility(View.GONE);
					driveLoadingLayout.setVisibility(View.VISIBLE);
					driveListView.setVisibility(View.GONE);
					walkLoadingLayout.setVisibility(View.VISIBLE);
					walkListView.setVisibility(View.GONE);
					

					startPoint = new LatLonPoint(poiLat, poiLon);
					endPoint = new LatLonPoint(routeLat, routeLon);
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);

					if(TextUtils.equals(showCarFlag, "1")){
						// Any exception from creating or starting the ad task is swallowed; the
						// drive query has already been issued by then.
						try {
							routeAdTask = new RouteFootAdTask(false);
							routeAdTask.safeExecute("2", String.valueOf(poiLat),String.valueOf(poiLon),String.valueOf(routeLat),String.valueOf(routeLon));
						} catch (Exception e) {
						}
					}

				}
			}
		}
	}
	
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Re-enabled on every outcome, success or failure.
		swapButton.setEnabled(true);
		// Set true before the result is checked; each failure branch below resets it to false so
		// that selecting the bus page again retries the query.
		busLoaded = true;
		busLoadingLayout.setVisibility(View.GONE);
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
	        if (result != null && result.getPaths() != null
	                && result.getPaths().size() > 0) {
	        	// The old rows are cleared only when a non-empty result arrives, so a failed
	        	// search leaves the previous rows in the hidden list.
	        	busItems.clear();
	        	busEmptyLayout.setVisibility(View.GONE);
	        	busListView.setVisibility(View.VISIBLE);
	        	busPaths.clear();
	        	busRouteResult = result;
	        	busPaths.addAll(result.getPaths());
	        	// One row per returned path, unlike drive and walk, which keep only the first
	        	// path.
	        	for (int i = 0; i < result.getPaths().size(); i++) {
	        		Map<String,String> map = new HashMap<String, String>();
	        		String bustype = "";
					// Joins the bus line names of the steps that have a bus line, each followed by
					// "-->"; steps without a line add nothing. For example, the lines "1路(A-B)"
					// and "2路(C-D)" give "1路(A-B)-->2路(C-D)-->".
					for (int j = 0; j < result.getPaths().get(i).getSteps().size(); j++) {
						if(result.getPaths().get(i).getSteps().get(j).getBusLine() != null){
							bustype += result.getPaths().get(i).getSteps().get(j).getBusLine().getBusLineName()+"-->";
						}
					}
					// The cut removes the trailing three-character separator, and a name string
					// shorter than four characters becomes "" rather than throwing from substring.
					String busLineName = bustype.length() >= 4 ? bustype.substring(0,bustype.length()-3) : "";
					LoggerTool.v("onDriveRouteSearched", "-----------------------------------------------------------------------------------------------------"+busLineName);
					map.put("busname", busLineName);
					// Path distance in metres divided by 1000f, so 12500 becomes "12.5公里"
					// (kilometres).
					map.put("busdistance", result.getPaths().get(i).getDistance()/1000f+"公里");
					// Duration in seconds, formatted by formatDuration.
					map.put("bustime", formatDuration(result.getPaths().get(i).getDuration()));
					busItems.add(map);
				}
				// Rows are bound through the handler as message 24, which builds a new BusAdapter
				// over busItems.
				messageHandler.sendEmptyMessage(24);
	        } else {
	        	// A successful search with no paths shows the empty layout but leaves busLoaded
	        	// true, so only a tap on the empty layout queries again.
	        	busEmptyLayout.setVisibility(View.VISIBLE);
	        	busListView.setVisibility(View.GONE);
	        }
	    } else if (rCode == 27) {
	    	busEmptyLayout.setVisibility(View.VISIBLE);
	    	busListView.setVisibility(View.GONE);
	    	busLoaded = false;
	    	LoggerTool.v("HbRouteActivity", "------公交查询失败------状态码------>"+rCode+"------------->搜索失败,请检查网络连接！");
	    } else if (rCode == 32) {
	    	busLoaded = false;
	    	busEmptyLayout.setVisibility(View.VISIBLE);
	    	busListView.setVisibility(View.GONE);
	    	LoggerTool.v("HbRouteActivity", "------公交查询失败------状态码------>"+rCode+"------------->key验证无效！");
	    } else {
	    	busLoaded = false;
	    	busEmptyLayout.setVisibility(View.VISIBLE);
	    	busListView.setVisibility(View.GONE);
	    	LoggerTool.v("HbRouteActivity", "------公交查询失败------状态码------>"+rCode+"------------->未知错误，请稍后重试!");
	    }
	}

	/**
	 * the msg of the event for ui display
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what)
			{
			case 24:
				// Each message attaches a fresh adapter. setItems stores the shared list itself,
				// so the adapter shows exactly what the callback just put in busItems.
				BusAdapter busAdapter = new BusAdapter(HbRouteActivity.this);
		        busListView.setAdapter(busAdapter);
		        busAdapter.setItems(busItems);
				break;
			case 25:
				// Kept in a field so that RouteFootAdTask can refresh the drive list after the ad
				// header changes.
				driveAdapter = new DriveAdapter(HbRouteActivity.this);
		        driveListView.setAdapter(driveAdapter);
		        driveAdapter.setItems(driveItems);
				break;
			case 32:
				WalkAdapter walkAdapter = new WalkAdapter(HbRouteActivity.this);
		        walkListView.setAdapter(walkAdapter);
		        walkAdapter.setItems(walkItems);
				break;
			default:
				break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427687);
		// parseIntent has to run first: initViews and initListeners read showCarFlag, routeFlag
		// and airportName, and initListeners writes airportName into an address field.
		parseIntent(getIntent());
		initViews();
		initListeners();
		// Location is requested only when both airportName and city are present. Otherwise nothing
		// sets startPoint, and the pages keep the state set by initViews and initListeners.
		if(!TextUtils.isEmpty(airportName)){
			if(!TextUtils.isEmpty(city)){
				LocationUtil.startLocation(getSelfContext(), this);
			}
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Marked loaded before the result is checked; the failure branches clear it again.
		driveLoaded = true;
		driveLoadingLayout.setVisibility(View.GONE);
		swapButton.setEnabled(true);
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
	        if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
	        	driveItems.clear();
	        	driveListView.setVisibility(View.VISIBLE);
	        	driveEmptyLayout.setVisibility(View.GONE);
	        	drivePaths.clear();
	        	// Only the first drive path is shown, so drivePaths holds at most that one path.
	        	DrivePath drivePath = result.getPaths().get(0);
	        	drivePaths.add(drivePath);
	        	// A path without steps shows the empty layout instead of a row.
	        	if(drivePath.getSteps() != null && drivePath.getSteps().size() > 0){
	        		List<Map<String,Object>> roadlist = new ArrayList<Map<String,Object>>();
	        		for(int i = 0; i < drivePath.getSteps().size();++i){
	        			Map<String,Object> map = new HashMap<String, Object>();
	        			map.put("distance", drivePath.getSteps().get(i).getDistance());
	        			map.put("road", drivePath.getSteps().get(i).getRoad());
	        			roadlist.add(map);
	        		}
	        		Map<String,String> map = new HashMap<String, String>();
	        		// The road summary comes from paixuRoad with "" as its fallback. An empty
	        		// summary makes the row hide its road field.
	        		map.put("road", paixuRoad(roadlist,""));
	        		// Same distance format as the bus rows, for example 8300 metres gives "8.3公里".
	        		map.put("drivedistance", result.getPaths().get(0).getDistance()/1000f+"公里");
	        		map.put("driveduration", formatDuration(result.getPaths().get(0).getDuration()));
	        		driveItems.add(map);
	        		messageHandler.sendEmptyMessage(25);
	        	}else{
	        		driveEmptyLayout.setVisibility(View.VISIBLE);
	        		driveListView.setVisibility(View.GONE);
	        	}
	        } else {
	        	driveEmptyLayout.setVisibility(View.VISIBLE);
	        	driveListView.setVisibility(View.GONE);
	        }
	    }else if (rCode == 27) {
	    	driveEmptyLayout.setVisibility(View.VISIBLE);
	    	driveListView.setVisibility(View.GONE);
	    	driveLoaded = false;
	    	LoggerTool.v("HbRouteActivity", "------驾车查询失败------状态码------>"+rCode+"------------->搜索失败,请检查网络连接！");
	    } else if (rCode == 32) {
	    	driveLoaded = false;
	    	driveEmptyLayout.setVisibility(View.VISIBLE);
	    	driveListView.setVisibility(View.GONE);
	    	LoggerTool.v("HbRouteActivity", "------驾车查询失败------状态码------>"+rCode+"------------->key验证无效！");
	    }  else {
	    	driveLoaded = false;
	    	driveListView.setVisibility(View.GONE);
	    	driveEmptyLayout.setVisibility(View.VISIBLE);
	    	LoggerTool.v("HbRouteActivity", "------驾车查询失败------状态码------>"+rCode+"------------->未知错误，请稍后重试!");
	    }
	}
	

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {}

	/**
	 * Set in onPause when no start point exists yet and location had been requested in onCreate;
	 * onResume reads it once and clears it.
	 */
	private boolean resumeLocating = false;

	/**
	 * Location updates are stopped whenever the activity leaves the foreground. They are started
	 * again on resume when no fix had arrived yet, and the no-location retry texts also restart them.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// For example, leaving before the first fix with airportName and city both set gives true,
		// so the fix is requested again on return.
		resumeLocating = startPoint == null && !TextUtils.isEmpty(airportName) && !TextUtils.isEmpty(city);
		stopLocating();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A start point picked on the address screen (set in onActivityResult, before onResume)
		// is kept: location is not started again then.
		if(resumeLocating && startPoint == null){
			LocationUtil.startLocation(getSelfContext(), this);
		}
		resumeLocating = false;
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		// Same flag and visibility handling as onDriveRouteSearched, but for the walk page.
		walkLoaded = true;
		walkLoadingLayout.setVisibility(View.GONE);
		swapButton.setEnabled(true);
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
	        if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
	        	walkItems.clear();
	        	walkEmptyLayout.setVisibility(View.GONE);
	        	walkListView.setVisibility(View.VISIBLE);
	        	walkPaths.clear();
	        	// The whole result is kept alongside the first path because the walk row passes
	        	// both to the map screen.
	        	walkRouteResult = result;
	        	WalkPath walkPath = result.getPaths().get(0);
	        	walkPaths.add(walkPath);
	        	if(walkPath.getSteps() != null && walkPath.getSteps().size() > 0){
	        		List<Map<String,Object>> roadlist = new ArrayList<Map<String,Object>>();
	        		for(int i = 0; i < walkPath.getSteps().size();++i){
	        			Map<String,Object> map = new HashMap<String, Object>();
	        			map.put("distance", walkPath.getSteps().get(i).getDistance());
	        			map.put("road", walkPath.getSteps().get(i).getRoad());
	        			roadlist.add(map);
	        		}
	        		Map<String,String> map = new HashMap<String, String>();
	        		// Walk steps are summarised the same way as drive steps: the two longest
	        		// distinct named roads.
	        		map.put("road", paixuRoad(roadlist,""));
	        		map.put("walkdistance", result.getPaths().get(0).getDistance()/1000f+"公里");
	        		map.put("walkduration", formatDuration(result.getPaths().get(0).getDuration()));
	        		walkItems.add(map);
	            	messageHandler.sendEmptyMessage(32);
	        	}else{
	        		walkEmptyLayout.setVisibility(View.VISIBLE);
	        		walkListView.setVisibility(View.GONE);
	        	}
	        } else {
	        	walkEmptyLayout.setVisibility(View.VISIBLE);
	        	walkListView.setVisibility(View.GONE);
	        }
	    }else if (rCode == 27) {
	    	walkEmptyLayout.setVisibility(View.VISIBLE);
	    	walkListView.setVisibility(View.GONE);
	    	walkLoaded = false;
	    	LoggerTool.v("HbRouteActivity", "------步行查询失败------状态码------>"+rCode+"------------->搜索失败,请检查网络连接！");
	    } else if (rCode == 32) {
	    	walkLoaded = false;
	    	walkEmptyLayout.setVisibility(View.VISIBLE);
	    	walkListView.setVisibility(View.GONE);
	    	LoggerTool.v("HbRouteActivity", "------步行查询失败------状态码------>"+rCode+"------------->key验证无效！");
	    } else {
	    	walkLoaded = false;
	    	walkEmptyLayout.setVisibility(View.VISIBLE);
	    	walkListView.setVisibility(View.GONE);
	    	LoggerTool.v("HbRouteActivity", "------步行查询失败------状态码------>"+rCode+"------------->未知错误，请稍后重试!");
	    }
	}

	////////////////////////////////////驾车// 开始 >>>///////////////////////////////////////////////
	private class DriveAdapter extends BaseAdapter{
		/**
		 * Adapter for the single drive row; each item must contain the keys "road",
		 * "drivedistance" and "driveduration", because getView calls toString on each value.
		 */
		private Context mContext;
		private List<Map<String,String>> items = new ArrayList<Map<String,String>>();
		
		public DriveAdapter(Context context){
			mContext = context;
		}
		
		/**
		 * A null list is ignored and the previous items are kept; otherwise the list reference is
		 * stored and the view refreshed.
		 */
		public void setItems(List<Map<String,String>> items){
			if(items != null){
				this.items = items;
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			DriveViewHolder mDriveViewHolder;
			if(convertView == null){ 
				mDriveViewHolder = new DriveViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(2131427483, null);
				mDriveViewHolder.trafficText  = (TextView) convertView.findViewById(2131298050);
				mDriveViewHolder.distanceText = (TextView) convertView.findViewById(2131297984);
				mDriveViewHolder.durationText = (TextView) convertView.findViewById(2131297985);
				mDriveViewHolder.roadText = (TextView) convertView.findViewById(2131298040);
				convertView.setTag(mDriveViewHolder);
			}else{
				mDriveViewHolder = (DriveViewHolder) convertView.getTag();
			}
			// trafficStatus is the same for every row: the label is hidden while empty, green only
			// for "畅通" (free-flowing), and orange for any other text.
			mDriveViewHolder.trafficText.setText(trafficStatus);
			mDriveViewHolder.trafficText.setVisibility(TextUtils.isEmpty(trafficStatus) ? View.GONE : View.VISIBLE);
			if(!TextUtils.isEmpty(trafficStatus) && trafficStatus.equals("畅通")){
				mDriveViewHolder.trafficText.setTextColor(0xff75d27c);
			}else{
				mDriveViewHolder.trafficText.setTextColor(0xfffa5707);
			}
			// The road text is hidden when paixuRoad produced no summary.
			mDriveViewHolder.roadText.setText(items.get(position).get("road").toString());
			mDriveViewHolder.roadText.setVisibility(TextUtils.isEmpty(mDriveViewHolder.roadText.getText().toString()) ? View.GONE : View.VISIBLE);
			mDriveViewHolder.distanceText.setText(items.get(position).get("drivedistance").toString());
			mDriveViewHolder.durationText.setText(items.get(position).get("driveduration").toString());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Navigation waits for ModuleManager's window to call onConfirm; onCancel does
					// nothing.
					ModuleManager.getInstance().showWindow(getSelfContext(),new ActionCallback() {
						@Override
						public void onConfirm() {
							Intent intent = new Intent(HbRouteActivity.this, HbRouteShowOnMapActivity.class);
							intent.putExtra("route_seach_city", city);
							intent.putExtra("locationcity", locationcity);
							// The drive row sends only the endpoint coordinates, not a path
							// object; startPoint and endPoint are set by the time a drive result
							// exists.
							intent.putExtra("pointStart_lon",startPoint.getLongitude());
							intent.putExtra("pointStart_lat", startPoint.getLatitude());
							intent.putExtra("pointEnd_lon", endPoint.getLongitude());
							intent.putExtra("pointEnd_lat", endPoint.getLatitude());
							startActivity(intent);
						}
						
						@Override
						public void onCancel() {}
					});
				}
			});
			return convertView;
		}
		
		class DriveViewHolder{
			TextView trafficText;
			TextView distanceText;
			TextView durationText;
			TextView roadText;
		}
	}
	////////////////////////////////////驾车// 结束 <<<< ///////////////////////////////////////////////
	
	////////////////////////////////////公交// 开始 >>>>///////////////////////////////////////////////
	private class BusAdapter extends BaseAdapter{
		/**
		 * Adapter for the bus rows; each item must contain the keys "busname", "busdistance" and
		 * "bustime". Rows come one per path, in the same order as busPaths.
		 */
		private Context mContext;
		private List<Map<String,String>> items = new ArrayList<Map<String,String>>();
		
		public BusAdapter(Context context){
			mContext = context;
		}
		
		public void setItems(List<Map<String,String>> items){
			if(items != null){
				this.items = items;
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BusViewHolder mBusViewHolder;
			if(convertView == null){ 
				mBusViewHolder = new BusViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(2131427438, null);
				mBusViewHolder.busNameText = (TextView) convertView.findViewById(2131298289);
				mBusViewHolder.busDistanceText = (TextView) convertView.findViewById(2131297982);
				mBusViewHolder.busTimeText = (TextView) convertView.findViewById(2131298052);
				convertView.setTag(mBusViewHolder);
			}else{
				mBusViewHolder = (BusViewHolder) convertView.getTag();
			}
			// Line names are shortened only for display; busItems keeps the full joined names.
			mBusViewHolder.busNameText.setText(simplifyBusName(items.get(position).get("busname").toString()));
			mBusViewHolder.busDistanceText.setText(items.get(position).get("busdistance").toString());
			mBusViewHolder.busTimeText.setText(items.get(position).get("bustime").toString());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ModuleManager.getInstance().showWindow(getSelfContext(),new ActionCallback() {
						
						@Override
						public void onConfirm() {
							Intent intent = new Intent(HbRouteActivity.this, HbRouteShowOnMapActivity.class);
							// The row position indexes busPaths directly, because both lists were
							// filled in the same loop over result.getPaths().
							intent.putExtra("busPath", busPaths.get(position));
							intent.putExtra("busRouteResult", busRouteResult);
							intent.putExtra("route_seach_city", city);
							intent.putExtra("locationcity", locationcity);
							startActivity(intent);
						}
						
						@Override
						public void onCancel() {
							
						}
					});
					
				}
			});
			return convertView;
		}
		
		class BusViewHolder{
			TextView busNameText;
			TextView busDistanceText;
			TextView busTimeText;
		}
	}
	////////////////////////////////////公交// 结束 ///////////////////////////////////////////////

	private class RouteFootAdTask extends SafeAsyncTask<String, Void, RouteFootAd> {
		/**
		 * The request parameters are kept in fields so that verify and voice can send the same
		 * request again.
		 */
		private String queryType = "";
		private String originLat = "";
		private String originLon = "";
		private String destLat = "";
		private String destLon = "";

		/**
		 * Passed to SafeAsyncTask and reused by the retry task.
		 */
		private boolean showDialog;

		public RouteFootAdTask(boolean showDialog) {
			super(HbRouteActivity.this, showDialog);
			this.showDialog = showDialog;
		}

		@Override
		protected RouteFootAd doInBackground(String... params) {
			// Parameter order is: query type, origin latitude, origin longitude, destination
			// latitude, destination longitude, all as strings.
			queryType = params[0];
			originLat = params[1];
			originLon = params[2];
			destLat = params[3];
			destLon = params[4];
			return TripApi.getRouteFootAd(HbRouteActivity.this, queryType,originLat, originLon, destLat, destLon, extraMap);
		}

		@Override
		public void verify(String message) {
			super.verify(message);
			// An AsyncTask instance can execute only once, so after the base handling the same
			// request is resent in a new task.
			new RouteFootAdTask(showDialog).safeExecute(queryType,originLat,originLon,destLat,destLon);
		}

		@Override
		public void voice(String message) {
			super.voice(message);
			new RouteFootAdTask(showDialog).safeExecute(queryType,originLat,originLon,destLat,destLon);
		}

		@Override
		protected void onPostExecute(RouteFootAd result) {
			super.onPostExecute(result);
			// The ad is shown only for a non-null result with code 1; in any other case adWebView
			// keeps its previous visibility.
			if (result != null && result.getCode() == 1) {
				adWebView.setVisibility(View.VISIBLE);
				adWebView.updateAdUrl(result.getUrl(), null, null, false); 
				// driveAdapter is null until the first drive result has been bound, so there is
				// nothing to refresh before that.
				if(driveAdapter != null){
					driveAdapter.notifyDataSetChanged();
				}
			}

		}
	}
	////////////////////////////////////步行// 开始 >>>///////////////////////////////////////////////
	private class WalkAdapter extends BaseAdapter{
		/**
		 * Adapter for the single walk row; each item must contain the keys "road", "walkdistance"
		 * and "walkduration".
		 */
		private Context mContext;
		private List<Map<String,String>> items = new ArrayList<Map<String,String>>();
		
		public WalkAdapter(Context context){
			mContext = context;
		}
		
		public void setItems(List<Map<String,String>> items){
			if(items != null){
				this.items = items;
				this.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			WalkViewHolder mWalkViewHolder;
			if(convertView == null){ 
				mWalkViewHolder = new WalkViewHolder();
				// Inflates the same row layout as the drive list, so the view ids match. The
				// traffic field is held as hiddenText and hidden below.
				convertView = LayoutInflater.from(mContext).inflate(2131427483, null);
				mWalkViewHolder.hiddenText = (TextView) convertView.findViewById(2131298050);
				mWalkViewHolder.distanceText = (TextView) convertView.findViewById(2131297984);
				mWalkViewHolder.durationText = (TextView) convertView.findViewById(2131297985);
				mWalkViewHolder.roadText = (TextView) convertView.findViewById(2131298040);
				convertView.setTag(mWalkViewHolder);
			}else{
				mWalkViewHolder = (WalkViewHolder) convertView.getTag();
			}
			mWalkViewHolder.hiddenText.setVisibility(View.GONE);
			mWalkViewHolder.roadText.setText(items.get(position).get("road").toString());
			mWalkViewHolder.roadText.setVisibility(TextUtils.isEmpty(mWalkViewHolder.roadText.getText().toString()) ? View.GONE : View.VISIBLE);
			mWalkViewHolder.distanceText.setText(items.get(position).get("walkdistance").toString());
			mWalkViewHolder.durationText.setText(items.get(position).get("walkduration").toString());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ModuleManager.getInstance().showWindow(getSelfContext(),new ActionCallback() {
						@Override
						public void onConfirm() {
							Intent intent = new Intent(HbRouteActivity.this, HbRouteShowOnMapActivity.class);
							// walkPaths and walkItems each hold a single entry, so position here
							// is 0.
							intent.putExtra("walkPath", walkPaths.get(position));
							intent.putExtra("walkRouteResult", walkRouteResult);
							intent.putExtra("route_seach_city", city);
							intent.putExtra("locationcity", locationcity);
							startActivity(intent);
						}
						
						@Override
						public void onCancel() {}
					});
				}
			});
			return convertView;
		}
		
		class WalkViewHolder{
			TextView hiddenText;
			TextView distanceText;
			TextView durationText;
			TextView roadText;
		}
	}
	////////////////////////////////////步行// 结束 <<<<///////////////////////////////////////////////

	
	////////////////////////////////////过滤公交类型  开始////////////////////////
	private String simplifyBusName(String busLineName) {
		// Shortens each line name in a "-->"-joined string to the text before its bracket and
		// joins the parts with "--". For example, "1路(A-B)-->2路(C-D)" becomes "1路--2路".
		try {
			StringBuilder buffer = new StringBuilder();
			// The half-width bracket is checked first, and the full-width one only when no
			// half-width bracket appears. If any part lacks the chosen bracket, indexOf returns -1
			// and substring throws.
			if(busLineName.contains("(")){
				String[] fractions = busLineName.split("-->");
				for (int i = 0; i < fractions.length; i++) {
					buffer.append(fractions[i].substring(0, fractions[i].indexOf("(")));
					if(i != fractions.length-1){
						buffer.append("--");
					}
				}
				// The result is assigned only after the loop finishes, so an exception caught
				// below leaves the input unchanged.
				busLineName = buffer.toString();
			}else if(busLineName.contains("（")){
				String[] fractions = busLineName.split("-->");
				for (int i = 0; i < fractions.length; i++) {
					buffer.append(fractions[i].substring(0, fractions[i].indexOf("（")));
					if(i != fractions.length-1){
						buffer.append("--");
					}
				}
				busLineName = buffer.toString();
			}
		} catch (Exception e) {}
		// Strings without either bracket, and strings that failed to split cleanly, are returned
		// as given.
		return busLineName;
	}
	////////////////////////////////////过滤公交类型  结束////////////////////////
	
	////////////////////////////////////分享功能开启  开始////////////////////////
	private ShareData createShareData() {
		ShareData shareData = new ShareData();
		// The same screenshot bitmap is set for both share targets, each with API type 1.
		Bitmap bitmap = ImageUtils.captureScreen(this);
		shareData.setWeixinImg(bitmap);
		shareData.setWeixinApiType(1);
		shareData.setFriendcircleApiType(1);
		shareData.setFriendcircleImg(bitmap);
		
		return shareData;
	}
	
	private void initListeners() {
		// With routeFlag "2", the fixed start field is not clickable and the destination field is.
		// With any other value, the start field is clickable and the destination is fixed. The
		// start and end icons follow the same choice.
		if(!TextUtils.isEmpty(routeFlag)){
			if(routeFlag.equals("2")){
				startIcon.setImageResource(2131231162);
				endIcon.setImageResource(2131231161);
				startAddrText.setClickable(false);
				startAddrText.setEnabled(false);
				endAddrText.setClickable(true);
				endAddrText.setEnabled(true);
			}else{
				startIcon.setImageResource(2131231161);
				endIcon.setImageResource(2131231162);
				startAddrText.setClickable(true);
				startAddrText.setEnabled(true);
				endAddrText.setClickable(false);
				endAddrText.setEnabled(false);
			}
		}else{
			startIcon.setImageResource(2131231161);
			endIcon.setImageResource(2131231162);
			startAddrText.setClickable(true);
			startAddrText.setEnabled(true);
			endAddrText.setClickable(false);
			endAddrText.setEnabled(false);
		}
		// Both fields open the same search screen with "我的位置" ("my location"), the city and the
		// own position, under request code 360. onActivityResult decides which end the picked
		// place becomes.
		startAddrText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent startAddrIntent = new Intent(HbRouteActivity.this, HbAddrPoiSearchActivity.class);
				startAddrIntent.putExtra("addrname", "我的位置");
				startAddrIntent.putExtra("cityname", city);
				startAddrIntent.putExtra("lat", myLat);
				startAddrIntent.putExtra("lon", myLon);
				startActivityForResult(startAddrIntent, 360);
			}
		});
		
		endAddrText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent endAddrIntent = new Intent(HbRouteActivity.this, HbAddrPoiSearchActivity.class);
				endAddrIntent.putExtra("addrname", "我的位置");
				endAddrIntent.putExtra("cityname", city);
				endAddrIntent.putExtra("lat", myLat);
				endAddrIntent.putExtra("lon", myLon);
				startActivityForResult(endAddrIntent, 360);
			}
		});
		// With routeFlag "2", nothing is queried until a destination is picked. All three flags
		// are set true so that page selections do not query with unset points, and the loading
		// layouts are hidden.
		if(!TextUtils.isEmpty(routeFlag) && routeFlag.equals("2")){
			startAddrText.setText(airportName);
			startAddrText.setTextColor(0xff2f2f2f);
			endAddrText.setText("请输入目的地");
			endAddrText.setTextColor(0xffbcc0c7);
			walkLoaded = true;
			busLoaded = true;
			driveLoaded = true;
			busLoadingLayout.setVisibility(View.GONE);
			driveLoadingLayout.setVisibility(View.GONE);
			walkLoadingLayout.setVisibility(View.GONE);
		}else{
			// In the other mode the destination field shows the fixed point's name, which
			// onActivityResult and the swap button later compare against.
			if(!TextUtils.isEmpty(airportName)){
				endAddrText.setText(airportName);
			}
		}
		// Tab clicks only move the pager; onPageSelected styles the tabs, moves the indicator and
		// starts any lazy query. Page indices follow the pages list: drive 0, bus 1, walk 2.
		busTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(1);
				currentTab = 1;
			}
		});
		driveTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(0);
				currentTab = 0;
			}
		});
		walkTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewPager.setCurrentItem(2);
				currentTab = 2;
			}
		});
	}
	
	////////////////////////////////////初始化布局  开始////////////////////////
	private void initViews() {
		shareButton = (FlatButton)findViewById(2131296506);
		PressFeedback.bindPressFeedback(shareButton);
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HBShare.share(getSelfContext(),createShareData());
			}
		});
		
		busTabIcon = (ImageView) findViewById(2131296946);
		driveTabIcon = (ImageView) findViewById(2131296934);
		walkTabIcon = (ImageView) findViewById(2131296950);
		
		busTabText = (TextView) findViewById(2131298057);
		driveTabText = (TextView) findViewById(2131297986);
		walkTabText = (TextView) findViewById(2131298069);
		
		busTabLayout = (RelativeLayout) findViewById(2131297503);
		driveTabLayout = (RelativeLayout) findViewById(2131297501);
		walkTabLayout = (RelativeLayout) findViewById(2131297505);
		// The indicator starts at the drive tab, matching page 0, so the first moveIndicator call
		// animates from there.
		currentTabLayout = driveTabLayout;
		
		startIcon = (ImageView) findViewById(2131296940);
		endIcon = (ImageView) findViewById(2131296965);

		startAddrText = (TextView) findViewById(2131298011);
		endAddrText = (TextView) findViewById(2131297994);
		viewPager = (ViewPager) findViewById(2131297535);
		swapButton = (ImageView) findViewById(2131296927);
		// Stays disabled until the first search callback, so a swap cannot run before any route
		// exists.
		swapButton.setEnabled(false);
		swapButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed field text is compared with airportName. If the fixed point is the
				// destination, the swap makes it the start and puts locationName at the other end,
				// using poiLat/poiLon, which hold the own position until a place is picked.
				if(endAddrText.getText().toString().trim().equals(airportName)){
					startAddrText.setText(airportName);
					endAddrText.setText(locationName);
					startIcon.setImageResource(2131231162);
					endIcon.setImageResource(2131231161);
					endAddrText.setTextColor(0xff528de7);
					startAddrText.setTextColor(0xff2f2f2f);
					endAddrText.setClickable(true);
					endAddrText.setEnabled(true);
					startAddrText.setClickable(false);
					startAddrText.setEnabled(false);
					busLoaded = false; //公交数据
					// Drive is marked loaded because it is queried directly below; bus and walk
					// reload lazily.
					driveLoaded = true;//驾车数据
					walkLoaded = false;//步行数据
					busLoadingLayout.setVisibility(View.VISIBLE);
					busListView.setVisibility(View.GONE);
					driveLoadingLayout.setVisibility(View.VISIBLE);
					driveListView.setVisibility(View.GONE);
					walkLoadingLayout.setVisibility(View.VISIBLE);
					walkListView.setVisibility(View.GONE);
					viewPager.setCurrentItem(0);

					// Fixed point to picked place or own position, the reverse of the pair shown
					// before the swap.
					startPoint = new LatLonPoint(routeLat, routeLon);
					endPoint = new LatLonPoint(poiLat, poiLon);
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);

					// Ad query type "1" matches the fixed point being the origin.
					if(TextUtils.equals(showCarFlag, "1")){
						try {
							routeAdTask = new RouteFootAdTask(false);
							routeAdTask.safeExecute("1", String.valueOf(routeLat),String.valueOf(routeLon),String.valueOf(poiLat),String.valueOf(poiLon));
						} catch (Exception e) {
						}
					}
				}else if(startAddrText.getText().toString().trim().equals(airportName)){
					startAddrText.setText(locationName);
					endAddrText.setText(airportName);
					startIcon.setImageResource(2131231161);
					endIcon.setImageResource(2131231162);
					startAddrText.setTextColor(0xff528de7);
					endAddrText.setTextColor(0xff2f2f2f);
					startAddrText.setClickable(true);
					startAddrText.setEnabled(true);
					endAddrText.setClickable(false);
					endAddrText.setEnabled(false);
					busLoaded = false;//公交数据
					driveLoaded = true;//驾车数据
					walkLoaded = false;//步行数据
					busLoadingLayout.setVisibility(View.VISIBLE);
					busListView.setVisibility(View.GONE);
					driveLoadingLayout.setVisibility(View.VISIBLE);
					driveListView.setVisibility(View.GONE);
					walkLoadingLayout.setVisibility(View.VISIBLE);
					walkListView.setVisibility(View.GONE);

					viewPager.setCurrentItem(0);
					// Picked place or own position to fixed point, with ad query type "2" below.
					startPoint = new LatLonPoint(poiLat, poiLon);
					endPoint = new LatLonPoint(routeLat, routeLon);
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);

					if(TextUtils.equals(showCarFlag, "1")){
						routeAdTask = new RouteFootAdTask(false);
						routeAdTask.safeExecute("2", String.valueOf(poiLat),String.valueOf(poiLon),String.valueOf(routeLat),String.valueOf(routeLon));
					}
				}
			}
		});
		tabIndicator = (ImageView) findViewById(2131296944);
		////////////////////////////////////初始化布局  结束////////////////////////
		
		////////////////////////////////////驾车 开始////////////////////////
		View driveView = LayoutInflater.from(this).inflate(2131427759, null);
		driveListView = (ListView) driveView.findViewById(2131297290);
		
		////////////////////////////////////连续打车 开始////////////////////////
		View adView = LayoutInflater.from(this).inflate(2131427713, null);
		adWebView = (AdWebView) adView.findViewById(2131296887);
		// The header is added only when showCarFlag is "1", and before any adapter is set on
		// driveListView.
		if (!TextUtils.isEmpty(showCarFlag) && showCarFlag.equals("1")) {
			driveListView.addHeaderView(adView);
		}
		////////////////////////////////////连续打车 结束////////////////////////
		
		////////////////////////////////////步行 开始////////////////////////
		View walkView = LayoutInflater.from(this).inflate(2131427766, null);
		walkListView = (ListView) walkView.findViewById(2131297291);
		walkNoLocationLayout = (RelativeLayout) walkView.findViewById(2131297499);
		walkNoLocationText = (TextView) walkView.findViewById(2131298068);
		// Retry after a failed fix: runs only when airportName and city are set, shows loading,
		// and requests location again. onLocationChanged then resets every page.
		walkNoLocationText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(airportName)){
					if(!TextUtils.isEmpty(city)){
						walkLoaded = false;
						walkNoLocationLayout.setVisibility(View.GONE);
						walkLoadingLayout.setVisibility(View.VISIBLE);
						LocationUtil.startLocation(getSelfContext(), HbRouteActivity.this);
					}
				}
			}
		});
		////////////////////////////////////步行 结束////////////////////////
		
		////////////////////////////////////公交 开始////////////////////////
		View busView = LayoutInflater.from(this).inflate(2131427758, null);
		busListView = (ListView) busView.findViewById(2131297289);
		// Opens the map screen with the tapped path and the whole bus result once the window is
		// confirmed.
		busListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				ModuleManager.getInstance().showWindow(getSelfContext(),new ActionCallback() {
					@Override
					public void onConfirm() {
						Intent toruteintent = new Intent(HbRouteActivity.this,HbRouteShowOnMapActivity.class);
						toruteintent.putExtra("busPath", busPaths.get(position));
						toruteintent.putExtra("busRouteResult", busRouteResult);
						startActivity(toruteintent);
					}
					
					@Override
					public void onCancel() {}
				});
			}
		});
		busNoLocationLayout = (RelativeLayout) busView.findViewById(2131297489);
		busNoLocationText = (TextView) busView.findViewById(2131297963);
		// Same location retry as on the walk page, for the bus page.
		busNoLocationText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(airportName)){
					if(!TextUtils.isEmpty(city)){
						busLoaded = false;
						busNoLocationLayout.setVisibility(View.GONE);
						busLoadingLayout.setVisibility(View.VISIBLE);
						LocationUtil.startLocation(getSelfContext(), HbRouteActivity.this);
					}
				}
			}
		});
		////////////////////////////////////公交 结束////////////////////////
		
		busEmptyLayout = (RelativeLayout)busView.findViewById(2131297495);
		busLoadingLayout = (RelativeLayout)busView.findViewById(2131297500);
		// All three pages start in the loading state with their lists hidden, until a result or a
		// location failure changes that.
		busLoadingLayout.setVisibility(View.VISIBLE);
		busListView.setVisibility(View.GONE);
		driveLoadingLayout = (RelativeLayout) driveView.findViewById(2131297502);
		driveLoadingLayout.setVisibility(View.VISIBLE);
		driveEmptyLayout = (RelativeLayout)driveView.findViewById(2131297493);
		driveListView.setVisibility(View.GONE);
		walkLoadingLayout = (RelativeLayout) walkView.findViewById(2131297504);
		walkEmptyLayout = (RelativeLayout)walkView.findViewById(2131297496);
		walkLoadingLayout.setVisibility(View.VISIBLE);
		walkListView.setVisibility(View.GONE);
		
		//驾车、公交、步行
		final ArrayList<View> pages = new ArrayList<View>();
		// Insertion order fixes the page indices used everywhere else: drive 0, bus 1, walk 2.
		pages.add(driveView);
		pages.add(busView);
		pages.add(walkView);
		// Serves the three prebuilt page views. instantiateItem adds the view and returns it as
		// the page key, isViewFromObject compares by identity, and destroyItem removes the view
		// again.
		PagerAdapter mAdapter = new PagerAdapter() {
			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(pages.get(position));
			}

			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public Object instantiateItem(View container, int position) {
				((ViewPager) container).addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};

		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					currentTab = 0;
					moveIndicator(driveTabLayout);
					busTabText.setTextColor(0xff808080);
					driveTabText.setTextColor(0xff528de7);
					walkTabText.setTextColor(0xff808080);
					busTabIcon.setImageResource(2131231166);
					driveTabIcon.setImageResource(2131231167);
					walkTabIcon.setImageResource(2131231179);
					// The flag is set before querying, so reselecting the page while a query is in
					// flight does not issue a duplicate. The query uses whatever startPoint and
					// endPoint hold now.
					if(driveLoaded == false){
						driveLoaded = true;
						driveLoadingLayout.setVisibility(View.VISIBLE);
						driveListView.setVisibility(View.GONE);
						driveNoLocationLayout.setVisibility(View.GONE);
						RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
						RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
						routeSearch.calculateDriveRouteAsyn(query);
					}
					break;
				case 1:
					currentTab = 1;
					moveIndicator(busTabLayout);
					busTabText.setTextColor(0xff528de7);
					driveTabText.setTextColor(0xff808080);
					walkTabText.setTextColor(0xff808080);
					busTabIcon.setImageResource(2131231165);
					driveTabIcon.setImageResource(2131231168);
					walkTabIcon.setImageResource(2131231179);
					if(busLoaded == false){
						busLoaded = true;
						busLoadingLayout.setVisibility(View.VISIBLE);
						busListView.setVisibility(View.GONE);
						busNoLocationLayout.setVisibility(View.GONE);
						RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
						// Bus queries also need the search city, which onActivityResult may have
						// replaced with the picked place's city.
						RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, busMode, city, 0);
						routeSearch.calculateBusRouteAsyn(query);
					}
					break;
				case 2:
					currentTab = 2;
					moveIndicator(walkTabLayout);
					busTabText.setTextColor(0xff808080);
					driveTabText.setTextColor(0xff808080);
					walkTabText.setTextColor(0xff528de7);
					busTabIcon.setImageResource(2131231166);
					driveTabIcon.setImageResource(2131231168);
					walkTabIcon.setImageResource(2131231178);
					if(walkLoaded == false){
						walkLoaded = true;
						walkLoadingLayout.setVisibility(View.VISIBLE);
						walkListView.setVisibility(View.GONE);
						walkNoLocationLayout.setVisibility(View.GONE);
						RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
						// Walk queries take only the endpoints and the mode.
						RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, walkMode);
						routeSearch.calculateWalkRouteAsyn(query);
					}
					break;

				default:
					break;
				}
				
			}
		});
		
		driveNoLocationText = (TextView) driveView.findViewById(2131298007);
		driveNoLocationLayout = (RelativeLayout) driveView.findViewById(2131297491);
		// Same location retry as on the walk page, for the drive page.
		driveNoLocationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(airportName)){
					if(!TextUtils.isEmpty(city)){
						driveLoaded = false;
						driveNoLocationLayout.setVisibility(View.GONE);
						driveLoadingLayout.setVisibility(View.VISIBLE);
						LocationUtil.startLocation(getSelfContext(), HbRouteActivity.this);
					}
				}
			}
		});
		////////////////////////////////////驾车 结束////////////////////////
		
		PressFeedback.bindPressFeedback(driveEmptyLayout);
		// Retries the drive query with the current endpoints; driveLoaded is left as it is and is
		// set by the callback.
		driveEmptyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				driveLoadingLayout.setVisibility(View.VISIBLE);
				driveListView.setVisibility(View.GONE);
				driveNoLocationLayout.setVisibility(View.GONE);
				// Bus and walk empty layouts below retry their own modes the same way.
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
				RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
				routeSearch.calculateDriveRouteAsyn(query);
			}
		});
		
		PressFeedback.bindPressFeedback(walkEmptyLayout);
		walkEmptyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				walkLoadingLayout.setVisibility(View.VISIBLE);
				walkListView.setVisibility(View.GONE);
				walkNoLocationLayout.setVisibility(View.GONE);
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
				RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, walkMode);
				routeSearch.calculateWalkRouteAsyn(query);
			}
		});
		
		PressFeedback.bindPressFeedback(busEmptyLayout);
		busEmptyLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				busLoadingLayout.setVisibility(View.VISIBLE);
				busListView.setVisibility(View.GONE);
				busNoLocationLayout.setVisibility(View.GONE);
				RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
				RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, busMode, city, 0);
				routeSearch.calculateBusRouteAsyn(query);
			}
		});
	}

	/**
	 * Called from onPause, so location updates stop whenever the activity leaves the foreground.
	 */
	private void stopLocating() {
		LocationUtil.stopLocation();
	}
	
	/**
	 *  解析Intent
	 * @param in
	 */
	private void parseIntent(Intent in) {
		
		// Coordinates arrive as strings and are parsed with Double.parseDouble; a non-numeric
		// value throws NumberFormatException out of onCreate.
		if(in.hasExtra("ROUTE_LAT")){
			String	latStr = getIntent().getStringExtra("ROUTE_LAT");
			this.routeLat = Double.parseDouble(latStr);
			LoggerTool.v("HbRouteActivity", "----------------route_lat------>"+routeLat);
		}
		
		if(in.hasExtra("ROUTE_LON")){
			String lonStr = getIntent().getStringExtra("ROUTE_LON");
			this.routeLon = Double.parseDouble(lonStr);
			LoggerTool.v("HbRouteActivity", "----------------route_lon------>"+routeLon);
		}
		
		if(in.hasExtra("ROUTE_SEACHE_CITY")){
			city = in.getStringExtra("ROUTE_SEACHE_CITY");
			LoggerTool.v("HbRouteActivity", "----------------route_seach_city------>"+city);
		}
		
		if(in.hasExtra("AIRPORT_NAME")){
			airportName = in.getStringExtra("AIRPORT_NAME");
			LoggerTool.v("HbRouteActivity", "----------------airport_name------>"+airportName);
		}
		
		if(in.hasExtra("ROUTE_FLAG")){
			routeFlag = in.getStringExtra("ROUTE_FLAG");
			LoggerTool.v("HbRouteActivity", "----------------routeFlag------>"+routeFlag);
		}

		if (getIntent().hasExtra("DYC_OTHER_FLAG")) {
			// Unchecked cast of the serializable extra; its entries are also copied into
			// extraParams.
			extraMap = (Map<String, String>) in.getSerializableExtra("DYC_OTHER_FLAG");
			extraParams.putAll(extraMap);
		}
		if (getIntent().hasExtra("SHOW_CAR_FLAG")) {
			showCarFlag = in.getStringExtra("SHOW_CAR_FLAG");
			LoggerTool.v("HbRouteActivity", "----------------showCarFlag------>"+showCarFlag);
		}
		// Sets the default label for the non-fixed end, used until a place is picked.
		locationName = "我的位置";

		try {
			// Registering the listener here makes every query below report back to this activity.
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(this);
		} catch (AMapException e) {
			// The checked AMapException is rethrown unchecked, so a failure here aborts onCreate.
			throw new RuntimeException(e);
		}
	}

	private void moveIndicator(RelativeLayout currentTab) {
		// Moves the indicator from the centre of the previous tab to the centre of the new one.
		// For example, with tabs 200 wide at left 0 and 200 and an indicator 40 wide, it moves
		// from x 80 to x 280.
		int start_x = currentTabLayout.getLeft() + currentTabLayout.getWidth()
				/ 2 - tabIndicator.getWidth() / 2;
		int end_x = currentTab.getLeft() + currentTab.getWidth() / 2
				- tabIndicator.getWidth() / 2;
		TranslateAnimation ta = new TranslateAnimation(start_x, end_x, 0, 0);
		ta.setDuration(300);
		// fillAfter keeps the indicator at its end position after the animation.
		ta.setFillAfter(true);
		tabIndicator.startAnimation(ta);
		// The new tab becomes the starting point of the next animation.
		currentTabLayout = currentTab;
	}

	/**
	 * 途经道路：去重后按路段距离排序，取最长的两条
	 */
	private String paixuRoad(List<Map<String,Object>> roadlist,String road){
		// An empty list returns the fallback text, and so does a null list via the final return.
		if(roadlist != null && roadlist.size() == 0) return road;
		if(roadlist != null){
			List<Map<String,Object>> newroadlist = new ArrayList<Map<String,Object>>();
			try {
				// Steps with an empty road name are dropped. A null road name throws here, and the
				// catch then returns the fallback text.
				for(int i = 0; i < roadlist.size();i++){
					String roadName = roadlist.get(i).get("road").toString();
					if(!TextUtils.isEmpty(roadName)){
						newroadlist.add(roadlist.get(i));
					}
				}
				
				for(int f = 0; f < newroadlist.size(); f++){
					LoggerTool.v("HbRouteActivity", "000000000000000000000000000000------路段------->"+newroadlist.get(f).get("road").toString());
				}
				
				List<Map<String,Object>> listTemp = new ArrayList<Map<String,Object>>();
		        Set<Map<String,Object>> set = new HashSet<Map<String,Object>>();
				// The HashSet compares whole maps, so only entries with the same road and the same
				// distance merge. The same road with two distances stays twice.
				for(Map<String,Object> s : newroadlist){
					if(set.add(s)){
						listTemp.add(s);
					}
				}
				// In-place exchange sort, longest first, that swaps map contents rather than list
				// slots, so the caller's step maps change too. The casts rely on the distances
				// being boxed Floats.
				for(int q=0;q<listTemp.size();q++){
					for (int w=q+1; w<listTemp.size(); ++w) {
						if((Float)listTemp.get(q).get("distance") < (Float)listTemp.get(w).get("distance")){
							float distance = (Float)listTemp.get(q).get("distance");
							String roadname = listTemp.get(q).get("road").toString();
							listTemp.get(q).put("distance", (Float)listTemp.get(w).get("distance"));
							listTemp.get(q).put("road", listTemp.get(w).get("road").toString());
							listTemp.get(w).put("distance", distance);
							listTemp.get(w).put("road", roadname);
						}
					}
				}

				for(int f = 0; f < listTemp.size(); f++){
					LoggerTool.v("HbRouteActivity", "------路段------->"+listTemp.get(f).get("road").toString());
				}

				// Example: steps A 500, B 1200, unnamed 300 and A 500 leave B 1200 and A 500,
				// giving "途经 B 和 A" ("via B and A").
				if(listTemp != null && listTemp.size() >= 2){
					road = "途经 "+listTemp.get(0).get("road").toString()+" 和 "+listTemp.get(1).get("road").toString();
				}else{
					// One road gives "途经 X". With no named roads, get(0) throws and the fallback
					// text is returned.
					road = "途经 "+listTemp.get(0).get("road").toString();
				}

			} catch (Exception e) {
			}
		}
		return road;
	}
	
	private String formatDuration(long duration){
		// "--" remains when the duration is under one minute, since seconds are dropped.
		String durationText = "--";
		try {
			// Example: 3900 seconds gives h=1 and min=5, so "1小时5分钟"; 7200 gives "2小时" (hours) and
			// 300 gives "5分钟" (minutes).
			int h = (int)(duration/3600);
			int min = (int)((duration%3600)/60);
			if(h == 0 && min != 0){
				durationText = min + "分钟";
			}else if(h != 0 && min == 0){
				durationText = h + "小时";
			}else if(h != 0 && min != 0){
				durationText = h + "小时" + min + "分钟";
			}
		} catch (Exception e) {}
		return durationText;
	}
	
	@Override
	public void onLocationChanged(LocationData locData) {
		if(locData != null){
			myLat = locData.getLatitude();
			myLon = locData.getLongitude();
			locationcity = locData.getCity();
			LoggerTool.v("HbRouteActivity", "-------onLocationChanged---->"+locationcity);
			// The fix also becomes the non-fixed end, so a later swap uses the own position until
			// a place is picked.
			poiLat= myLat;
			poiLon = myLon;
			driveNoLocationLayout.setVisibility(View.GONE);
			busNoLocationLayout.setVisibility(View.GONE);
			walkNoLocationLayout.setVisibility(View.GONE);
			// Each page queries again when next selected. The visible page is queried below, and
			// its flag stays false until that query's callback sets it.
			driveLoaded = false;
			walkLoaded = false;
			busLoaded = false;

			LoggerTool.v("HbRouteActivity", "--------->onLocationChanged"+poiLat+"-------------"+poiLon);
			
			// Own position to fixed point. These endpoints are set even when routeFlag is "2", so
			// a later page selection in that mode queries from the own position.
			startPoint = new LatLonPoint(myLat, myLon);
			endPoint = new LatLonPoint(routeLat, routeLon);
			
			// An immediate query happens only when routeFlag is not "2", that is, when the own
			// position is meant to be the start.
			if(TextUtils.isEmpty(routeFlag) || (!TextUtils.isEmpty(routeFlag) && !routeFlag.equals("2"))){
				if(currentTab == 0){
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);

					// Ad query type "2": the own position is the origin and the fixed point the
					// destination.
					if(TextUtils.equals(showCarFlag, "1")){
						try {
							routeAdTask = new RouteFootAdTask(false);
							routeAdTask.safeExecute("2", String.valueOf(myLat),String.valueOf(myLon),String.valueOf(routeLat),String.valueOf(routeLon));
						} catch (Exception e) {
						}
					}
				}else if(currentTab == 1){
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, busMode, city, 0);
					routeSearch.calculateBusRouteAsyn(query);
				}else if(currentTab == 2){
					RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
					RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, walkMode);
					routeSearch.calculateWalkRouteAsyn(query);
				}
			}
			
		}else{
			// A null fix zeroes the position. All flags are set true so that page selections do
			// not query, and each page shows its no-location layout with a retry text.
			myLat = 0.0;
			myLon = 0.0;
			poiLat= myLat;
			poiLon = myLon;

			driveLoaded = true;
			walkLoaded = true;
			busLoaded = true;

			driveLoadingLayout.setVisibility(View.GONE);
			driveListView.setVisibility(View.GONE);
			driveNoLocationLayout.setVisibility(View.VISIBLE);
			busLoadingLayout.setVisibility(View.GONE);
			busNoLocationLayout.setVisibility(View.VISIBLE);
			busListView.setVisibility(View.GONE);
			walkLoadingLayout.setVisibility(View.GONE);
			walkNoLocationLayout.setVisibility(View.VISIBLE);
			walkListView.setVisibility(View.GONE);
			LoggerTool.v("HbRouteActivity", "----222222222222222----->onLocationChanged"+poiLat+"-------------"+poiLon);
		}
	}
}
