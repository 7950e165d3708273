/*
 * Drives a map-based location chooser: it reads the launching intent, sets up the AMap view for
 * one of three modes (search map, show map, tracking), and returns the chosen POIAddress to the
 * caller. In search mode, a user pan sets searchPending, the camera-finish callback moves the
 * search centre and posts searchRunnable after 500 ms, and refresh() then reverse-geocodes the
 * centre and loads the first page of nearby places. Paging goes through the inner PageTracker,
 * which runs either an AMap PoiSearch or a PoiSearchTask that calls TripApi; both feed
 * applyPageResults, which pins lastSelectedAddress at the top. Picking a list row, the city page
 * or the search page changes selectedAddress, and tapping the header confirms it. Shared state is
 * searchLat/searchLon, the selection fields and the searchPending flag, and the constructor must
 * read the intent before anything that checks mode.
 */
package app.map.poi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.hb.module.core.map.util.MapUtils;
import com.hb.module.core.map.location.LocationData;
import com.hb.module.core.map.location.LocationListener;
import com.hb.module.core.map.location.LocationUtil;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.entity.Group;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.selvavik.control.map.CustomMap;
import com.selvavik.httpdata.MapPoiSearchResult;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.jrpc.AbstractLocationChooseActivity;
import com.selvavik.jrpc.NativeMapPoiSearchActivity;
import com.selvavik.jrpc.NativeMethodNames;
import com.selvavik.utility.dynamic.TripApi;

import app.location.choose.LocationChoosePage;
import app.base.task.async.SafeAsyncTask;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

/* * Location Chooser页面   */
public class NavigationMapController implements View.OnClickListener {
    /**
     * Request code used when opening NativeMapPoiSearchActivity in openPoiSearch.
     */
    private static final int REQUEST_CODE_SEARCH = 1;
    private static final int REQUEST_CODE_OPEN_GPS = 4135;

    private LocationChoosePage choosePage;
    /**
     * Passed to the page when the map is shown; set from the intent only when the extra is
     * present.
     */
    private boolean showMyLocation;
    private double searchLat;
    private double searchLon;

    private String defaultName;
    private String defaultAddress;
    private String cityName;
    private String keyword;
    /**
     * Radius taken from the EXTRA_ZOOM extra, where -1 is turned into 1000. Half of it is the span
     * that must be visible before the first search starts (500 with the default).
     */
    private float searchRadius = 1000;
    /**
     * Stays false until the zoom-out loop in onCameraChangeFinish has made searchRadius / 2
     * visible. While it is false, camera moves only adjust zoom and never schedule a search.
     */
    private boolean initialized = false;
    /**
     * Gate for reloading on camera moves. Map pans, location fixes and the end of initialisation
     * set it to true. Row clicks, double taps and moveToSelectedAddress set it to false, so the
     * camera moves they cause do not start a new search.
     */
    private boolean searchPending = false;
    private AbstractLocationChooseActivity activity;
    /**
     * Previous search centre, sent to TripApi as extra parameters. The value -1 means there is
     * none yet and is sent as an empty string.
     */
    private double lastSearchLat = -1;
    private double lastSearchLon = -1;
    private String pageTitle;
    private String mode;
    /**
     * Fallback centre used when the intent gives -1 for either coordinate.
     */
    private LatLng defaultLatLng = new LatLng(39.90, 116.30);
    /**
     * Zoom used for camera moves to a chosen address. It is replaced by the camera zoom at the
     * moment initialisation finishes.
     */
    private float zoomLevel = 14;
    private boolean usePoiSearch = true;
    private String searchHint = "";
    private GeocodeSearch geocodeSearch;
    private PoiSearch.Query poiQuery = null;
    private PoiSearch poiSearch = null;
    /**
     * Range from the intent. Half of it (250 by default) decides in searchNearbyPoi whether the
     * AMap search gets searchHint as its type filter.
     */
    private float nearbyRadius = 500;
    private String hintText = "";
    /**
     * Current selection returned by confirmSelection. It also supplies the centre for showMap, so
     * it must be non-null before initialisation finishes.
     */
    private POIAddress selectedAddress;
    private ComponentReceiver cityChangeCallback = null;
    private PageTracker pageTracker = new PageTracker();
    /**
     * Address pinned at the top of the first result page. Rows from later searches with the same
     * name are dropped so it does not appear twice. scheduleSearch clears it when the user pans
     * away.
     */
    private POIAddress lastSelectedAddress;
    /**
     * Last successful reverse-geocode result. confirmSelection copies its city code, district and
     * province into the selection.
     */
    RegeocodeAddress regeocodeAddress;
    //页面控制
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    //地图加载完成回调
    private AMap.OnMapLoadedListener mapLoadedListener = new AMap.OnMapLoadedListener() {
        @Override
        public void onMapLoaded() {
            // Camera and gesture listeners are attached only here, after the map has loaded. The
            // zoom to maximum then makes onCameraChangeFinish zoom out one step per callback until
            // the wanted radius fits.
            registerMapListeners();
            //设置地图的缩放比例为最大
            choosePage.getAMap().moveCamera(CameraUpdateFactory.zoomTo(choosePage.getAMap().getMaxZoomLevel()));
        }
    };
    //搜索框触摸时打开搜索页
    private View.OnTouchListener mapTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN opens the search page, so one touch opens it once. Returning false
            // lets the edit text still handle the event.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                openPoiSearch();
            }
            return false;
        }
    };

    private AMap.OnCameraChangeListener cameraListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            LoggerTool.d("onCameraChange");
            // A new camera movement cancels a search posted within the last 500 ms. This debounce
            // means only the final resting position of a drag is searched.
            if (isSearchPending()) {
                handler.removeCallbacks(searchRunnable);
            }
        }

        @Override
        public void onCameraChangeFinish(final CameraPosition cameraPosition) {
            LoggerTool.d("onCameraChangeFinish");
            LoggerTool.d("onCameraChange zoom:" + cameraPosition.zoom);
            // After initialisation, a camera stop at a new target schedules a search.
            // scheduleSearch itself does nothing unless searchPending is true.
            if (initialized) {
                if (searchLat != cameraPosition.target.latitude || searchLon != cameraPosition.target.longitude) {
                    scheduleSearch(cameraPosition);
                }
            } else if (MapUtils.isRangeVisible(choosePage.getAMap(), searchRadius / 2)) {
                zoomLevel = cameraPosition.zoom;
                searchPending = true;
                initialized = true;
                showMap();
            } else {
                choosePage.getAMap().moveCamera(CameraUpdateFactory.zoomOut());
            }
        }
    };

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Loads the next page when the last row becomes visible and the tracker reports more
            // pages. totalItemCount > 0 keeps an empty list from triggering a load.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount && pageTracker.hasMore()) {
                if (totalItemCount > 0) {
                    LoggerTool.d("onScroll");
                    pageTracker.loadNextPage();
                }
            }
        }
    };

    /**
     * 上拉加载更多监听
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                   long id) {
            // Same paging trigger for selection-driven navigation: selecting the last row loads
            // the next page when there is one.
            if (position == adapterView.getCount() - 1 && pageTracker.hasMore()) {
                LoggerTool.d("onItemSelected");
                pageTracker.loadNextPage();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    /**
     * adapter地址item的点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // searchPending is cleared before the camera moves to the row, so that move does not
            // reload the list. Location updates are stopped so a late fix does not move the map
            // away.
            searchPending = false;
            LocationUtil.stopLocation();
            if (selectedAddress != null) {
                selectedAddress.setIsSelected(false);
            }
            // Only one row is flagged as selected: the previous selection is unflagged before the
            // new row is flagged and the adapter is redrawn.
            selectedAddress = (POIAddress) parent.getItemAtPosition(position);
            selectedAddress.setIsSelected(true);
            choosePage.getAdapter().notifyDataSetChanged();
            choosePage.moveCameraTo(new LatLng(selectedAddress.getLat(), selectedAddress.getLon()), zoomLevel);
        }
    };


    private CustomMap.GestureListener mapGestureListener = new CustomMap.GestureListener() {

        @Override
        public void onSingleTap(MotionEvent ev) {

        }

        @Override
        public void onScroll(MotionEvent ev) {
            // Any user pan arms the search so the camera stop after it reloads nearby places.
            searchPending = true;
        }

        @Override
        public void onLongPress(double latitude, double longitude) {

        }

        @Override
        public void onDoubleTap(MotionEvent ev) {
            // Zooms in one level around the current centre without triggering a reload.
            searchPending = false;
            LatLng latLng = choosePage.getAMap().getCameraPosition().target;
            choosePage.moveCameraTo(latLng, choosePage.getAMap().getCameraPosition().zoom + 1);
        }
    };
    private PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            LoggerTool.d("onPoiSearched");
            pageTracker.cancelLoading();
            // Every callback first clears the tracker's loading flag. A successful result is used
            // only when its query equals the current poiQuery, so results from an outdated query
            // are ignored.
            if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                        handlePoiResult(result);
                    }
                } else {
                    showMessage(activity.getResources().getString(R.string.no_search_result));
                }
            } else if (rcode == 27) {
                showMessage(activity.getResources().getString(R.string.network_error));
                CrashReporter.report(new AMapException(activity.getResources().getString(R.string.error_msg) + rcode), String.valueOf(rcode));
            } else if (rcode == 32) {
                showMessage(activity.getResources().getString(R.string.error_key));
                CrashReporter.report(new AMapException(activity.getResources().getString(R.string.error_msg) + rcode), String.valueOf(rcode));
            } else {
                showMessage(activity.getResources().getString(R.string.error_msg) + rcode);
                CrashReporter.report(new AMapException(activity.getResources().getString(R.string.error_msg) + rcode), String.valueOf(rcode));
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(LocationData locationData) {
            // Ends the pin's locating state on every callback. The fix is forwarded only when it
            // is non-null.
            choosePage.setPinSelected(false);
            if (locationData != null)
                onLocationReceived(locationData);
        }
    };
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
            // Runs after refresh() and selectAddress(). Only a successful result with a formatted
            // address changes any state.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    LoggerTool.d("StreetNumber:" + regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet());
                    regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    String address = regeocodeAddress.getFormatAddress();
                    // The province name is removed from the formatted address wherever it occurs.
                    // For example, an address made of province P followed by the rest becomes just
                    // the rest.
                    String provice = regeocodeAddress.getProvince();
                    if (!TextUtils.isEmpty(provice)) {
                        address = address.replace(provice, "");
                    }
                    cityName = regeocodeAddress.getCity();
                    // With no selection, for example after searchRunnable cleared it, the geocoded
                    // address at the search centre becomes the selection until a result page
                    // selects its first row.
                    if (selectedAddress == null) {
                        pendingAddress = new POIAddress();
                        pendingAddress.setCityName(cityName);
                        pendingAddress.setName(address);
                        pendingAddress.setLat(searchLat);
                        pendingAddress.setLon(searchLon);
                        selectedAddress = pendingAddress;
                    }
                    // The city code, district and province are copied onto whatever is selected,
                    // whether a list row, a search result or the geocoded placeholder.
                    selectedAddress.setCityCode(regeocodeAddress.getCityCode());
                    selectedAddress.setDistrict(regeocodeAddress.getDistrict());
                    selectedAddress.setProvince(regeocodeAddress.getProvince());
                    if (!TextUtils.isEmpty(cityName)) {
                        choosePage.setTitle(cityName);
                    }
                }
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };
    private POIAddress pendingAddress;
    /**
     * Posted by scheduleSearch. It runs only if searchPending is still true when the 500 ms delay
     * ends. It drops the old selection and reloads around the new searchLat/searchLon.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (isSearchPending()) {
                selectedAddress = null;
                pendingAddress = null;
                choosePage.animatePanelIn();
                refresh();
            }
        }
    };

    /**
     * The order of calls matters. readIntentExtras sets mode and the coordinates, which
     * initGeocodeSearch (through initMapByMode) and initByMode read. Listeners are wired last, on
     * views the earlier steps have set up.
     */
    public NavigationMapController(AbstractLocationChooseActivity activity, LocationChoosePage view) {
        this.activity = activity;
        choosePage = view;
        readIntentExtras();
        initGeocodeSearch();
        initByMode();
        setupClickListeners();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Header taps confirm, centre-pin taps start a location fix, and title taps open the city
        // picker page.
        if (id == R.id.layout_right) {
            confirmSelection();
        } else if (id == R.id.img_map_point) {
            requestLocation();

        } else if (id == R.id.txt_title) {
            // The receiver is registered before the page opens, so a city chosen there reaches
            // selectAddress through registerCityChangeCallback.
            registerCityChangeCallback();
            UriRouteRequest request = new UriRouteRequest(activity, WeexUrlConfigManagerNew.getInstance().getConfig().getSelectCityWeexUrl());
            request.putExtra("com.peltemex.componentmanager.router.request_code", Integer.valueOf(4112));
            request.putExtra("com.peltemex.componentmanager.router.started_callback", new ActivityResultCallback() {
                @Override
                public void onResult(boolean resultOk, Intent data, int openPageResultCode) {
                    try {
                        LoggerTool.d("changeCityEvent");
                        // The receiver is removed when the city page returns, whatever its result,
                        // and the field is cleared so destroy does not unregister it again.
                        ComponentManager.getInstance().unregister(cityChangeCallback);
                        cityChangeCallback = null;
                    } catch (Exception e) {
                        LoggerTool.e(e.getMessage());
                    }
                }
            });
            WebNavigator.open(request);
        }
    }

    /**
     * 搜索附近POI
     */
    private void searchNearbyPoi() {
        LoggerTool.d("pageIndex:" + pageTracker.getPageIndex() + " ,totalPage :" + pageTracker.totalPage);
        try {
            // Type filter: empty when MapUtils.isRangeFitting reports true for half of
            // nearbyRadius, otherwise searchHint. It takes effect only when a new query is built.
            String searchStr = "";
            if (MapUtils.isRangeFitting(choosePage.getAMap(), nearbyRadius / 2)) {
                searchStr = "";
            } else {
                searchStr = searchHint;
            }
            // A new Query and PoiSearch are built only for the first page after a reset. Later
            // pages reuse poiQuery, which keeps the equality check in the listener true.
            if (!pageTracker.isLoaded()) {
                LoggerTool.d("PoiSearch init()");
                poiQuery = new PoiSearch.Query("", searchStr, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
                poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
                poiSearch = new PoiSearch(activity, poiQuery);
                poiSearch.setOnPoiSearchListener(poiSearchListener);
            }
            // AMap gets the tracker's page index directly, which starts at 0 after reset. The
            // PoiSearchTask path sends index + 1 instead.
            poiQuery.setPageNum(pageTracker.getPageIndex());// 设置查询页码
            // The search circle is centred on searchLat/searchLon, with a radius of half the map's
            // on-screen width in metres.
            int screenWidthMeters = MapUtils.getScreenWidthMeters(choosePage.getAMap()) / 2;
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(searchLat, searchLon), screenWidthMeters, true);
            poiSearch.setBound(searchBound);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (Exception e) {
        }
    }

    private void initGeocodeSearch() {
        initMapByMode();
        try {
            // A failure to create GeocodeSearch is rethrown unchecked, so construction of the
            // controller fails with it.
            geocodeSearch = new GeocodeSearch(activity);
            geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取intent数据
     */
    private void readIntentExtras() {
        Intent intent = activity.getIntent();
        // Each field changes only when its extra is present, so field defaults hold otherwise.
        // searchLat/searchLon stay 0.0 when their extras are missing.
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_LAT)) {
            searchLat = intent.getDoubleExtra(AbstractLocationChooseActivity.EXTRA_LAT, 0);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_LNG)) {
            searchLon = intent.getDoubleExtra(AbstractLocationChooseActivity.EXTRA_LNG, 0);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_ZOOM)) {
            searchRadius = intent.getFloatExtra(AbstractLocationChooseActivity.EXTRA_ZOOM, 1000);
            // -1 in the extra means "use the default", so it becomes 1000.
            searchRadius = searchRadius == -1 ? 1000 : searchRadius;
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION)) {
            showMyLocation = intent.getBooleanExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION, true);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_NAME)) {
            defaultName = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_NAME);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_ADDRESS)) {
            defaultAddress = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_ADDRESS);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_CITY)) {
            cityName = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_CITY);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_PARAMS)) {
            keyword = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_PARAMS);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_POSITION_ICON)) {
            pageTitle = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_POSITION_ICON);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD)) {
            mode = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_SCENE)) {
            intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_SCENE);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_TRACK_ID)) {
            intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_TRACK_ID);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH)) {
            usePoiSearch = intent.getBooleanExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, true);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE)) {
            searchHint = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE)) {
            nearbyRadius = intent.getFloatExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE, 500);
        }
        // A search result passed in becomes both the current selection and the pinned entry for
        // the first page.
        if (intent.hasExtra(NativeMapPoiSearchActivity.searchResultExtra)) {
            selectedAddress = intent.getParcelableExtra(NativeMapPoiSearchActivity.searchResultExtra);
            lastSelectedAddress = intent.getParcelableExtra(NativeMapPoiSearchActivity.searchResultExtra);
        }
        if (intent.hasExtra(NativeMapPoiSearchActivity.searchResultExtra)) {
            selectedAddress = intent.getParcelableExtra(NativeMapPoiSearchActivity.searchResultExtra);
            lastSelectedAddress = intent.getParcelableExtra(NativeMapPoiSearchActivity.searchResultExtra);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_TITLE)) {
            hintText = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_TITLE);
        }
    }

    /**
     * 展示地图
     */
    private void showMap() {
        // Called once initialisation finishes. It centres the search on selectedAddress, which
        // must therefore be non-null here.
        searchLat = selectedAddress.getLat();
        searchLon = selectedAddress.getLon();
        // -1 in either coordinate means there is no usable position: the page opens at
        // defaultLatLng and a location fix is requested instead.
        if (searchLat != -1 && searchLon != -1)
            choosePage.showChoosePage(pageTitle, scrollListener, itemSelectedListener, showMyLocation,
                    new LatLng(searchLat, searchLon), zoomLevel, itemClickListener, hintText);
        else {
            choosePage.showChoosePage(pageTitle, scrollListener, itemSelectedListener, showMyLocation,
                    defaultLatLng, zoomLevel, itemClickListener, hintText);
            requestLocation();
        }
    }

    /**
     * 注册监听
     */
    private void registerMapListeners() {
        // Camera and gesture callbacks are attached only in search mode; the other modes never
        // reload on map moves.
        if (TextUtils.equals(mode, NativeMethodNames.searchMapName)) {
            choosePage.setupListeners(cameraListener, mapGestureListener);
        }
    }

    /**
     * 根据模式初始化页面
     */
    private void initByMode() {
        // Search mode needs nothing here because its set-up waits for the map to load. Show mode
        // opens a detail view at the intent position, or at defaultLatLng when either coordinate
        // is -1, and asks for location permissions with no-op callbacks.
        if (TextUtils.equals(mode, NativeMethodNames.searchMapName)) {
        } else if (TextUtils.equals(mode, NativeMethodNames.showMapName)) {
            POIAddress poiAddress = new POIAddress();
            if (searchLat != -1 && searchLon != -1) {
                poiAddress.setLat(searchLat);
                poiAddress.setLon(searchLon);
            } else {
                poiAddress.setLat(defaultLatLng.latitude);
                poiAddress.setLon(defaultLatLng.longitude);
            }
            poiAddress.setName(defaultName);
            poiAddress.setAddress(defaultAddress);
            choosePage.showDetail(pageTitle, poiAddress, showMyLocation, zoomLevel);
            PermissionHelper.requestPermissions(activity, "", null, new PermissionCallbacks.PermissionResultCallback() {
                @Override
                public void onGranted(List<String> list) {
                }

                @Override
                public void onDenied(List<String> list) {
                }
            }, null, false, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
        } else if (TextUtils.equals(mode, NativeMethodNames.showMapTrackingName)) {
            choosePage.hideHeader();
        }
        // A city name from the intent becomes the title in every mode. A later reverse geocode can
        // replace it.
        if (!TextUtils.isEmpty(cityName)) {
            choosePage.setTitle(cityName);
        }
    }

    /**
     * 是否在搜索
     */
    private boolean isSearchPending() {
        return searchPending == true;
    }

    /**
     * 移动到选中地址并重新加载
     */
    private void moveToSelectedAddress() {
        // Makes the selection the new search centre and reloads at once, without the 500 ms
        // debounce. Clearing searchPending and removing searchRunnable stop the camera move from
        // starting a second search.
        searchLat = selectedAddress.getLat();
        searchLon = selectedAddress.getLon();
        searchPending = false;
        pendingAddress = selectedAddress;
        try {
            handler.removeCallbacks(searchRunnable);
            choosePage.moveCameraTo(new LatLng(searchLat, searchLon), zoomLevel);

            pageTracker.cancelLoading();
            pageTracker.reset();
            choosePage.showSearchArea();
            // Page loading starts before selectAddress sends its reverse-geocode request. Both are
            // asynchronous and both use the updated searchLat/searchLon.
            pageTracker.loadNextPage();
        } catch (Exception e) {
        }
    }

    /**
     * 刷新页面
     */
    private void refresh() {
        // Cancels any load in progress and resets paging before starting again, so the next result
        // is handled as a first page and replaces the list. The reverse geocode uses a 100 m
        // radius in AMap coordinates.
        pageTracker.cancelLoading();
        pageTracker.reset();
        choosePage.showSearchArea();
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(searchLat, searchLon), 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        LoggerTool.d("refresh");
        pageTracker.loadNextPage();
    }

    /**
     * 选择城市搜索
     */
    private void registerCityChangeCallback() {
        // Listens for the city page's "getAirportCityId" notification. Its JSON payload supplies
        // the city name, latitude, longitude and city code for a new selection. An empty payload
        // is ignored.
        cityChangeCallback = ComponentManager.getInstance().register("getAirportCityId", (message, extra) -> {
            String buffer = ((String) extra.getParam(NotificationHelper.notificationExtraKey));
            if (TextUtils.isEmpty(buffer)) {
                return;
            }
            JSONObject jsonObject = JsonUtil.parseJsonObject(buffer);
            POIAddress poiAddress = new POIAddress();
            // Missing keys give empty strings, and the coordinates then go through
            // ParseUtils.parseDouble.
            poiAddress.setCityName(JsonUtil.getStringOrEmpty(jsonObject, "cityName"));
            poiAddress.setLat(ParseUtils.parseDouble(JsonUtil.getStringOrEmpty(jsonObject, "latitude")));
            poiAddress.setLon(ParseUtils.parseDouble(JsonUtil.getStringOrEmpty(jsonObject, "longitude")));
            poiAddress.setCityCode(JsonUtil.getStringOrEmpty(jsonObject, "gaodeCityCode"));
            selectAddress(poiAddress);
        }, 0);
    }

    /**
     * 设置点击监听
     */
    private void setupClickListeners() {
        choosePage.getMapHeader().setOnClickListener(this);
        // Touching the search box opens the full search page instead of editing text in place.
        choosePage.getSearchView().getEditText().setOnTouchListener(mapTouchListener);
        choosePage.getCenterPin().setOnClickListener(this);
        choosePage.getTitleView().setOnClickListener(this);
    }

    /**
     * 设置地图
     */
    private void initMapByMode() {
        if (TextUtils.equals(mode, NativeMethodNames.searchMapName)) {
            // Listeners are cleared first, so no camera callback runs before onMapLoaded attaches
            // them again.
            choosePage.setupListeners(null, null);
            choosePage.getAMap().setOnMapLoadedListener(mapLoadedListener);
        } else if (TextUtils.equals(mode, NativeMethodNames.showMapName)) {
            choosePage.setupMap();
        } else if (TextUtils.equals(mode, NativeMethodNames.showMapTrackingName)) {
        }
    }

    private void openPoiSearch() {
        // Passes the current city, keyword, search flag and type so the search page uses the same
        // settings as this page.
        Intent searchIntent = new Intent(activity, NativeMapPoiSearchActivity.class);
        searchIntent.putExtra(AbstractLocationChooseActivity.EXTRA_CITY, cityName);
        searchIntent.putExtra(AbstractLocationChooseActivity.EXTRA_PARAMS, keyword);
        searchIntent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, usePoiSearch);
        searchIntent.putExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE, searchHint);
        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
            @Override
            public void onResult(boolean resultOk, Intent data, int openPageResultCode) {
                // On a successful return the old selection is unflagged. A null data intent then
                // leaves nothing selected. Otherwise the returned address goes through
                // selectAddress like any other choice.
                if (resultOk) {
                    if (selectedAddress != null) {
                        selectedAddress.setIsSelected(false);
                    }
                    if (data == null) {
                        activity.overridePendingTransition(0, 0);
                        return;
                    }
                    selectedAddress = data.getParcelableExtra(NativeMapPoiSearchActivity.searchResultExtra);
                    selectAddress(selectedAddress);
                }
                activity.overridePendingTransition(0, 0);
            }
        }, searchIntent, REQUEST_CODE_SEARCH);
        // Disables the launch animation; overridePendingTransition(0, 0) in the callback also
        // suppresses the return animation.
        ActivityLauncher.disableAnimation();
    }

    /**
     * 请求定位权限并开始定位
     */
    private void requestLocation() {
        // Any running fix is stopped first so only one location request is active at a time.
        LocationUtil.stopLocation();
        PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> list) {
                // If permission is granted but location services are off, a dialog offers the
                // settings screen, and coming back from it calls requestLocation again.
                if (!DensityUtils.isLocationServiceEnabled()) {
                    DialogUtils.showConfirmAndCancelDialog(activity,
                            "定位服务已关闭",
                            "该服务需要定位功能，请前往设置允许" + AppContext.getContext().getString(R.string.app_name) + "使用定位服务。",
                            "取消",
                            null,
                            "去设置",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the location-source settings, and falls back to the
                                    // general settings screen if no activity handles that action.
                                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                    try {
                                        ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                                            @Override
                                            public void onResult(boolean resultOk, Intent data, int openPageResultCode) {
                                                requestLocation();
                                            }
                                        }, intent, REQUEST_CODE_OPEN_GPS);
                                    } catch (ActivityNotFoundException ex) {
                                        intent.setAction("android.settings.SETTINGS");
                                        try {
                                            ActivityLauncher.startForResult(activity, new ActivityResultCallback() {
                                                @Override
                                                public void onResult(boolean resultOk, Intent data, int openPageResultCode) {
                                                    requestLocation();
                                                }
                                            }, intent, REQUEST_CODE_OPEN_GPS);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }, null,
                            3);
                    return;
                }
                // The pin shows its locating state until locationListener gets a callback.
                choosePage.setPinSelected(true);
                LocationUtil.startLocation(activity, locationListener);
            }

            @Override
            public void onDenied(List<String> notGranteds) {
            }
        }, true, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
    }


    /**
     * 返回选中的地址并关闭页面
     */
    private void confirmSelection() {
        // Reads regeocodeAddress when a reverse geocode has completed before the header is
        // tapped.
        if (selectedAddress != null) {
            // The selection is returned under EXTRA_SEARCH_RESULT with RESULT_OK and the page
            // closes. With no selection the user gets a toast and stays on the page.
            Intent intent = new Intent();
            if (regeocodeAddress != null) {
                selectedAddress.setCityCode(regeocodeAddress.getCityCode());
                selectedAddress.setDistrict(regeocodeAddress.getDistrict());
                selectedAddress.setProvince(regeocodeAddress.getProvince());
            }
            intent.putExtra(AbstractLocationChooseActivity.EXTRA_SEARCH_RESULT, selectedAddress);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            ToastUtil.show("请选择你感兴趣的地址!", activity);
        }
    }

    /**
     * 销毁时释放资源
     */
    public void destroy() {
        // Stops location, cancels any PoiSearchTask, drops a pending debounced search and removes
        // the city receiver, so no callback reaches this controller after the page is gone.
        LocationUtil.stopLocation();
        pageTracker.release();
        handler.removeCallbacks(searchRunnable);
        if (cityChangeCallback != null) {
            ComponentManager.getInstance().unregister(cityChangeCallback);
        }
    }

    /**
     * Paging state for the result list. The loading flag lets at most one page request start until
     * cancelLoading clears it. loaded tells first-page handling (replace the list) apart from
     * later pages (append).
     */
    private class PageTracker {
        private boolean loading = false;
        private int pageIndex = 0;
        /**
         * Starts at 1 so hasMore is true before any search. reset sets it to 0, so list-driven
         * paging waits until a result has set the real page count.
         */
        private int totalPage = 1;
        private boolean loaded = false;
        private Group<POIAddress> results = new Group<>();
        private NavigationMapController.PoiSearchTask searchTask;

        public PageTracker() {
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void clearResults() {
            results.clear();
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public Group<POIAddress> getResults() {
            return results;
        }

        /**
         * For example, after the first AMap page pageIndex is 1. With a page count of 3, the
         * second and third pages load, and then hasMore returns false.
         */
        public boolean hasMore() {
            return pageIndex < totalPage;
        }

        /**
         * Leaves the stored results in place. The next first-page result replaces them in
         * applyPageResults.
         */
        public void reset() {
            loaded = false;
            pageIndex = 0;
            totalPage = 0;
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Sends the request to AMap or to TripApi according to usePoiSearch. Calls made while
         * loading is true are ignored.
         */
        public void loadNextPage() {
            if (!loading) {
                loading = true;
                if (usePoiSearch) {
                    searchNearbyPoi();
                } else {
                    searchTask = new NavigationMapController.PoiSearchTask();
                    searchTask.safeExecute();
                }
            }
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void cancelLoading() {
            // Only the TripApi task can be cancelled here. AMap callbacks still arrive, and the
            // listener ignores those whose query is outdated.
            if (!usePoiSearch) {
                if (searchTask != null) {
                    searchTask.cancel(true);
                    searchTask = null;
                }
            }
            loading = false;
        }

        public void addResults(List<POIAddress> list) {
            if (list != null && list.size() > 0) {
                results.addAll(list);
            }
        }

        public void setLoaded(boolean isLoaded) {
            loaded = isLoaded;
        }

        public void release() {
            cancelLoading();
        }
    }

    /**
     * Background search through TripApi, used when usePoiSearch is false. The result comes back on
     * the main thread and goes through handleMapPoiResult.
     */
    private class PoiSearchTask extends SafeAsyncTask<String, Void, MapPoiSearchResult> {

        public PoiSearchTask() {
            super(activity, false);
        }

        @Override
        protected MapPoiSearchResult doInBackground(String... params) {
            // Unlike the AMap path, the radius sent is the full on-screen map width in metres.
            String radius = String.valueOf(MapUtils.getScreenWidthMeters(choosePage.getAMap()));
            // The page number sent is 1-based (pageIndex + 1). Previous centre values of -1 are
            // sent as empty strings.
            return TripApi.searchPoi(activity, "", "", String.valueOf(searchLat), String.valueOf(searchLon), String.valueOf(pageTracker.getPageIndex() + 1), keyword, radius,
                    lastSearchLat == -1 ? "" : String.valueOf(lastSearchLat), lastSearchLon == -1 ? "" : String.valueOf(lastSearchLon));
        }

        @Override
        public void verify(String msg) {
            super.verify(msg);
            // After the base class handling, a next-page request is made. It runs only if the
            // tracker's loading flag is already clear by then.
            pageTracker.loadNextPage();
        }

        @Override
        public void voice(String errorCode) {
            super.voice(errorCode);
            pageTracker.loadNextPage();

        }

        @Override
        protected void onPostExecute(MapPoiSearchResult mpsr) {
            super.onPostExecute(mpsr);
            // Loading is cleared before the result is handled, so scrolling can request further
            // pages. Code 1 means success; any other code shows the result's description.
            pageTracker.cancelLoading();

            if (mpsr == null) {
                showMessage("没有搜索到结果.");
            } else {
                if (mpsr.code == 1) {
                    handleMapPoiResult(mpsr);
                } else {
                    showMessage(mpsr.getDesc());
                }
            }
        }
    }

    /**
     * Used for search-page results and city picks. The address becomes both the selection and the
     * pinned entry, and the old centre is kept as the previous centre. The search then moves to
     * the address and a reverse geocode runs at the new centre.
     */
    public void selectAddress(POIAddress poiAddress) {
        selectedAddress = poiAddress;
        lastSelectedAddress = selectedAddress;
        lastSearchLat = searchLat;
        lastSearchLon = searchLon;
        moveToSelectedAddress();
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(searchLat, searchLon), 100, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

    }


    /**
     * 请求定位回调方法
     *
     * @param locationData
     */
    private void onLocationReceived(LocationData locationData) {
        // Only the coordinates of the fix are used.
        double locationLat = locationData.getLatitude();
        double locationLon = locationData.getLongitude();
        LoggerTool.d("searchLat:" + searchLat + ",searchLat:" + searchLat);
        LoggerTool.d("mLastSearchLat:" + lastSearchLat + ",mLastSearchLon:" + lastSearchLon);
        // In search mode the fix arms searchPending before the centre marker is placed, so a
        // camera stop at the fix position reloads nearby places. In show mode only a marker is
        // drawn.
        if (TextUtils.equals(mode, NativeMethodNames.searchMapName)) {
            searchPending = true;
            choosePage.placeCenterMarker(new LatLng(locationLat, locationLon), false);
        } else if (TextUtils.equals(mode, NativeMethodNames.showMapName)) {
            choosePage.showMarkerAt(new LatLng(locationLat, locationLon));
        }
    }

    /**
     * Turns AMap items into POIAddress rows. Items titled like the pinned address are skipped. Any
     * non-empty page advances pageIndex by one and takes the total page count from the result.
     */
    private void handlePoiResult(PoiResult result) {
        List<PoiItem> poiList = result.getPois();
        if (result.getPois() != null && poiList.size() > 0) {
            Group<POIAddress> list = new Group<>();
            //地址Adapter数据
            for (PoiItem obj : poiList) {
                String name = obj.getTitle();
                // The pinned address is added back at the top of the first page in
                // applyPageResults, so an item with the same title is dropped here.
                if (lastSelectedAddress != null && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(lastSelectedAddress.getName())
                        && TextUtils.equals(lastSelectedAddress.getName(), name)) {
                } else {
                    POIAddress address = new POIAddress();
                    address.setLon(obj.getLatLonPoint().getLongitude());
                    address.setLat(obj.getLatLonPoint().getLatitude());
                    address.setAddress(obj.getSnippet());
                    address.setName(obj.getTitle());
                    address.setCityName(obj.getCityName());
                    address.setPhone(obj.getTel());
                    address.setCityCode(obj.getCityCode());
                    list.add(address);
                }
            }
            // AMap pages are counted locally: a successful page moves the index from n to n + 1.
            // An empty page leaves the index unchanged and shows the "no result" message.
            pageTracker.setPageIndex(pageTracker.getPageIndex() + 1);
            pageTracker.setTotalPage(result.getPageCount());
            LoggerTool.d("pageIndex:" + pageTracker.getPageIndex() + " ,totalPage :" + pageTracker.totalPage);
            if (pageTracker.hasMore() == false) {
                choosePage.removeFooterIfPresent();
            }
            applyPageResults(list);
        } else {
            showMessage(activity.getResources().getString(R.string.no_search_result));
        }
    }

    /**
     * TripApi results carry their own page index and total, and these replace the tracker's values
     * directly.
     */
    private void handleMapPoiResult(MapPoiSearchResult result) {
        if (result != null) {
            try {
                pageTracker.setPageIndex(result.getPageIndex());
                pageTracker.setTotalPage(result.getTotalPage());
                if (pageTracker.hasMore() == false) {
                    choosePage.removeFooterIfPresent();
                }
                // When the server says to use the earlier data, the list is kept as it is: the
                // tracker is marked loaded and the status text is cleared.
                if (result.isUseLastData()) {
                    pageTracker.setLoaded(true);
                    choosePage.showSearchState("");
                } else {

                    //地址Adapter数据
                    if (lastSelectedAddress != null && !TextUtils.isEmpty(lastSelectedAddress.getName())) {
                        // Rows with the pinned address's name are removed in place, so they do not
                        // repeat the entry applyPageResults adds at the top.
                        Iterator<POIAddress> iterator = result.getPoiAddrArrayList().iterator();
                        while (iterator.hasNext()) {
                            String name = iterator.next().getName();
                            if (TextUtils.isEmpty(name)) {
                            } else {
                                if (TextUtils.equals(lastSelectedAddress.getName(), name)) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    applyPageResults(result.getPoiAddrArrayList());
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Shared by both search paths. A first page gets the pinned address prepended, has its first
     * row selected and replaces the list. Later pages are appended to the stored results and
     * handed to the adapter.
     */
    private void applyPageResults(Group<POIAddress> result) {
        if (pageTracker.isLoaded() == false) {
            //first page
            if (lastSelectedAddress != null && !TextUtils.isEmpty(lastSelectedAddress.getName())) {
                result.add(0, lastSelectedAddress);
            }
            // The first row becomes the default selection. With a pinned address this is the
            // pinned one; for example, a page of 20 rows becomes 21, led by the pinned row.
            if (result.size() > 0) {
                //默认选中第一个
                selectedAddress = result.get(0);
                result.get(0).setIsSelected(true);
            }
            // The old results are cleared before the first page is stored, so a new area never
            // shows rows from the previous one.
            pageTracker.clearResults();
            pageTracker.addResults(result);
            showResults(pageTracker.getResults());
        } else {
            // Later pages go into the tracker's shared group, which the adapter then gets in full.
            pageTracker.addResults(result);
            choosePage.getAdapter().setItems(pageTracker.getResults());
        }
    }

    /**
     * Called when the camera stops at a new target. Only a pending search updates anything: the
     * pin is dropped, the current centre becomes the previous centre, and the camera target
     * becomes the new centre.
     */
    private void scheduleSearch(CameraPosition cameraPosition) {
        if (isSearchPending()) {
            // Moving the map means the old pin no longer belongs to the area, so it is neither
            // shown at the top nor filtered out of the results.
            lastSelectedAddress = null;

            LoggerTool.d("searchLat:" + searchLat + ",searchLon:" + searchLon);
            lastSearchLat = searchLat;
            lastSearchLon = searchLon;
            searchLat = cameraPosition.target.latitude;
            searchLon = cameraPosition.target.longitude;
            LoggerTool.d("mLastSearchLat:" + lastSearchLat + ",mLastSearchLon:" + lastSearchLon);
            LoggerTool.d("searchLat:" + searchLat + ",searchLon:" + searchLon);
            //500ms后执行handler，若500ms内该handler被removeCallbacks，则该handler不执行
            handler.postDelayed(searchRunnable, 500);
        }
    }

    /**
     * Marks the tracker as loaded, so later pages append and later messages appear as toasts
     * instead of in the page.
     */
    public void showResults(Group<POIAddress> result) {
        LoggerTool.d("NavigationMapController", "putSearchResultsInAdapter");
        pageTracker.setLoaded(true);
        choosePage.showSearchResults(result, pageTracker.hasMore());
    }

    /**
     * Before the first page has loaded, messages appear in the page's status area. Once it has
     * loaded, they are shown as toasts so the list stays visible.
     */
    private void showMessage(String message) {
        if (pageTracker.isLoaded()) {
            ToastUtil.show(message, activity);
        } else {
            choosePage.showSearchState(message);
        }
    }

}
