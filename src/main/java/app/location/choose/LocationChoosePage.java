/*
 * Builds and drives a map screen with two modes: choosing a location, with a search bar, result
 * list, centre pin and centre marker, and viewing one saved location, with a detail card, a POI
 * marker and a navigate button. The constructor inflates the layout and finds the views. The host
 * then wires the map through setupMap or setupListeners, calls showChoosePage or showDetail, and
 * passes search results back through showSearchResults. The AMap is fetched lazily from the
 * CustomMap and cached in aMap, and setupResultList creates the list adapter and footer, so
 * methods that use either need those steps first.
 */
package app.location.choose;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.control.HBSearchView;
import com.selvavik.control.map.CustomMap;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.jrpc.AbstractLocationChooseActivity;
import com.selvavik.widget.adapter.POIAddressAdapter;
import com.selvavik.hltmc.R;

/**
 * 地图，定位，选择当前位置和显示地址的位置
 * 
 */
public class LocationChoosePage {

	private CustomMap mapView;
	private ImageView locationPin;
	private ListView resultList;
	private HBSearchView searchView;
	private POIAddressAdapter adapter;
	private View footerView;
	private View listHeader;
	private View progressView;
	private View searchArea;
	private TextView emptyText;
	private ViewGroup rootView;
	private HBTitleBar titleBar;

	private View detailCard;
	private TextView detailName;
	private TextView detailAddress;
	private TextView titleText;
	private TextView navigateButton;
	/**
	 * Assigned lazily by getAMap, setupMap or setupListeners; showChoosePage, showDetail and
	 * animateCameraTo use it with no null check, so one of those three must run first.
	 */
	private AMap aMap;
	AbstractLocationChooseActivity activity;
	/**
	 * placeCenterMarker removes this marker before it adds a new one, so there is at most one at a
	 * time.
	 */
	private Marker centerMarker;
	private RelativeLayout infoPanel;
	private View mapHeader;
	private View pickerPanel;
	private View confirmButton;

	public LocationChoosePage(AbstractLocationChooseActivity activity) {
		this.activity = activity;
		// The layout is inflated with no parent, and the cast needs its root to be a LinearLayout;
		// any other root throws a ClassCastException here.
		rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
				R.layout.layout_map_choosepage, null);
		initViews();
	}

	/**
	 * Inflates the location info layout, hides both picture views, shows the no-image layout, then
	 * turns that view into a bitmap icon, so later changes to those views do not change the
	 * marker. zIndex 15 draws it above markers with a lower z.
	 */
	private MarkerOptions createMarkerOptions(LatLng point) {
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.zIndex(15);
		markerOptions.position(point);
		markerOptions.visible(true);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View markerView = inflater.inflate(R.layout.layout_location_info, null);
		final View userIcon = markerView.findViewById(R.id.img_headerpic);
		final View hotelIcon = markerView.findViewById(R.id.layout_headerpic);
		final View noImageLayout = markerView.findViewById(R.id.layout_defaultnoimg);
		userIcon.setVisibility(View.INVISIBLE);
		hotelIcon.setVisibility(View.INVISIBLE);
		noImageLayout.setVisibility(View.VISIBLE);
		markerOptions.icon(BitmapDescriptorFactory.fromView(markerView));
		return markerOptions;
	}
	
	/**
	 * Loads the URL into both picture views of the on-screen info panel, not into any marker, with
	 * the default avatar as placeholder and as the failure image. A null or empty URL leaves both
	 * views as they are.
	 */
	private void loadMarkerImages(String picUrl){
		final View view = infoPanel;
		ImageView userPic = ViewUtil.findView(view,
				R.id.img_headerpic);
		ImageView avatarPic = ViewUtil.findView(view,
				R.id.layout_headerpic);
		if (!TextUtils.isEmpty(picUrl)) {
			ImageLoaderFactory.getImageLoader(2)
					.showImageWithPlaceholder(picUrl,userPic, R.drawable.avatar_default, R.drawable.avatar_default,
							null);
			ImageLoaderFactory.getImageLoader(2)
					.showImageWithPlaceholder(picUrl,avatarPic, R.drawable.avatar_default, R.drawable.avatar_default,
							null);
		}
	}

	/**
	 * Each view is looked up once from the inflated root, except mapHeader, which is searched
	 * under the title bar.
	 */
	private void initViews() {
		titleBar = ViewUtil.findView(rootView, R.id.view_titlebar);
		mapHeader = titleBar.findViewById(R.id.layout_right);
		searchView = ViewUtil.findView(rootView, R.id.searchview);
		mapView = ViewUtil.findView(rootView, R.id.custommap);
		locationPin = ViewUtil.findView(rootView, R.id.img_map_point);
		searchArea = ViewUtil.findView(rootView, R.id.layout_maincontent);
		progressView = ViewUtil.findView(rootView, R.id.layout_progress);
		resultList = ViewUtil.findView(rootView, R.id.list_content);
		emptyText = ViewUtil.findView(rootView, R.id.txt_empty);
		infoPanel = ViewUtil.findView(rootView, R.id.layout_locationinfo);
		listHeader = ViewUtil.findView(rootView, R.id.listHeader);
		pickerPanel = ViewUtil.findView(rootView, R.id.layout_pickerpanel);
		detailCard = ViewUtil.findView(rootView, R.id.layout_addressdetailinfo);
		detailName = ViewUtil.findView(rootView, R.id.txt_addressname);
		confirmButton = ViewUtil.findView(rootView, R.id.layout_rightbutton);
		titleText = ViewUtil.findView(rootView, R.id.txt_title);
		navigateButton = ViewUtil.findView(rootView, R.id.btn_browser);
		detailAddress = ViewUtil.findView(rootView, R.id.txt_useraddress);
		PressFeedback.bindPressFeedback(locationPin);
	}

	public HBSearchView getSearchView() {
		return searchView;
	}

	public View getRootView() {
		return rootView;
	}

	public View getFooterView() {
		return footerView;
	}

	public POIAddressAdapter getAdapter() {
		return adapter;
	}

	public AMap getAMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		return aMap;
	}

	public MapView getMapView() {
		return mapView;
	}

	public ListView getResultList() {
		return resultList;
	}

	public void hideHeader() {
		mapHeader.setVisibility(View.GONE);
	}

	/**
	 * Does nothing unless the list has at least one footer and footerView is set.
	 */
	public void removeFooterIfPresent() {
		if (getResultList().getFooterViewsCount() > 0) {
			if (getFooterView() != null) {
				getResultList().removeFooterView(getFooterView());
			}
		}
	}

	/**
	 * Hides the zoom buttons and sends both info window callbacks to createInfoView, so every info
	 * window on this map is built from the marker's POIAddress.
	 */
	public void setupMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

			@Override
			public View getInfoContents(Marker marker) {
				return createInfoView(marker);
			}

			@Override
			public View getInfoWindow(Marker marker) {
				return createInfoView(marker);
			}
		});
	}

	public void showSearchArea() {
		progressView.setVisibility(View.GONE);
		searchArea.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the info panel from 100 pixels above its place down to its place over one second,
	 * with a bounce. Clearing first restarts any running animation, and fill-after keeps the panel
	 * where the animation ends.
	 */
	public void animatePanelIn() {
		infoPanel.clearAnimation();
		TranslateAnimation anim = new TranslateAnimation(0, 0, -100, 0);
		anim.setFillAfter(true);
		anim.setInterpolator(new BounceInterpolator());	
		anim.setDuration(1000);
		infoPanel.startAnimation(anim);
	}

	/**
	 * Enters choose mode. The title falls back to the default text when mapTitle is null or empty.
	 * A fresh adapter and fresh listeners are installed, and the camera animates to userLatLng at
	 * the given zoom. aMap must already be set.
	 */
	public void showChoosePage(String smallPicUrl,
			AbsListView.OnScrollListener onScrollListener,
			AdapterView.OnItemSelectedListener onItemSelectedListener, boolean isShowingMapPoint,
			LatLng userLatLng, float zoom,
			AdapterView.OnItemClickListener onItemClickListener, String mapTitle) {
		mapHeader.setVisibility(View.VISIBLE);
		searchView.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.VISIBLE);
		searchView.resetFocus();
		infoPanel.setVisibility(View.VISIBLE);
		// 加载头像
		loadMarkerImages(smallPicUrl);
		if (TextUtils.isEmpty(mapTitle)) {
			titleBar.setTitle("选择位置");
		} else {
			titleBar.setTitle(mapTitle);
		}
		setupResultList(onScrollListener, onItemSelectedListener,
				onItemClickListener);
		showSearchArea();
		if (isShowingMapPoint) {
			this.locationPin.setVisibility(View.VISIBLE);
		} else {
			this.locationPin.setVisibility(View.GONE);
		}
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, zoom), null);

	}

	public View getCenterPin() {
		return locationPin;
	}

	/**
	 * A non-empty message is shown in place of the list. With an empty message, the list is shown
	 * if the adapter has items; otherwise the method calls itself once with the no-results text,
	 * which takes the first branch, so the recursion stops.
	 */
	public void showSearchState(String errorMessage) {
		progressView.setVisibility(View.GONE);
		searchArea.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(errorMessage)) {
			emptyText.setText(errorMessage);
			emptyText.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			if (adapter.getCount() == 0) {
				showSearchState("没有搜索到结果");
			} else {
				emptyText.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setTitle(String string) {
		titleText.setText(string);
		titleText.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the loading footer only when the list has none, so repeated calls do not stack footers;
	 * false makes the footer unselectable. The new adapter replaces any earlier one and drops its
	 * items.
	 */
	private void setupResultList(final AbsListView.OnScrollListener onScrollListener,
			AdapterView.OnItemSelectedListener onItemSelectedListener,
			AdapterView.OnItemClickListener onItemClickListener) {
		resultList.setSmoothScrollbarEnabled(true);
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.footer_loading, null);
		if (resultList.getFooterViewsCount() == 0) {
			resultList.addFooterView(footerView, null, false);
		}
		adapter = new POIAddressAdapter(activity);
		resultList.setOnItemClickListener(onItemClickListener);
		resultList.setAdapter(adapter);
		resultList.setOnScrollListener(onScrollListener);
		resultList.setOnItemSelectedListener(onItemSelectedListener);
	}

	public View getMapHeader() {
		return mapHeader;
	}

	/**
	 * Enters detail mode for one POI: hides the choose-mode panels, fills the detail card, wires
	 * the navigate button and centres the camera on the POI. The marker is added only when the
	 * image load ends: with the loaded bitmap on success, or with the default avatar on failure or
	 * when there is no URL. So the marker may appear after the camera has started moving.
	 */
	public void showDetail(String smallPicUrl, final POIAddress poi,
			boolean isShowPoint, float zoom) {
		mapHeader.setVisibility(View.GONE);
		titleBar.setTitle("查看位置");
		this.locationPin.setVisibility(isShowPoint ? View.VISIBLE : View.GONE);
		infoPanel.setVisibility(View.GONE);;
		progressView.setVisibility(View.GONE);
		listHeader.setVisibility(View.GONE);
		pickerPanel.setVisibility(View.GONE);
		detailCard.setVisibility(View.VISIBLE);
		detailName.setText(poi.getName());
		//导航
		final String pointName = poi.getName();
		// NavigationChooser takes the coordinates as strings and passes them to the navigation
		// calls in that form.
		final String lat = String.valueOf(poi.getLat());
		final String lon = String.valueOf(poi.getLon());
		navigateButton.setOnClickListener(new NavigationChooser(this,lat, lon, pointName));
		detailAddress.setText(poi.getAddress());
		PressFeedback.bindPressFeedback(navigateButton);
		 if (!TextUtils.isEmpty(smallPicUrl)) {
			 ImageLoaderFactory.getImageLoader(2)
				.loadWithCallback(smallPicUrl, new Converter<String, Bitmap>() {

					@Override
					public void onLoadSuccess(Bitmap entity, ImageView view,
							String imageUrl) {
						addDetailMarker(poi,BitmapDescriptorFactory.fromBitmap(entity),new LatLng(poi.getLat(), poi.getLon()));
					}

					@Override
					public void onLoadFailed(Exception e, String imageUrl) {
						addDetailMarker(poi,BitmapDescriptorFactory.fromResource(R.drawable.avatar_default),new LatLng(poi.getLat(), poi.getLon()));
					}
				});
		}else{
			addDetailMarker(poi,BitmapDescriptorFactory.fromResource(R.drawable.avatar_default),new LatLng(poi.getLat(), poi.getLon()));

		}
	
		LatLng userLatLng = new LatLng(poi.getLat(), poi.getLon());
		aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, zoom), null);
	}

	

	public void moveCameraTo(LatLng userLatLng, float zoom) {
		animateCameraTo(userLatLng, zoom, true);
	}

	/**
	 * A zoom of -1 keeps the current zoom: with the camera at zoom 15, passing -1 gives
	 * newLatLngZoom(userLatLng, 15). An animated move takes 1000 ms; otherwise the camera jumps at
	 * once.
	 */
	public void animateCameraTo(LatLng userLatLng, float zoom,
			boolean isAnimatedMove) {
		if (zoom == -1) {
			zoom = aMap.getCameraPosition().zoom;
		}
		if (isAnimatedMove) {
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, zoom), 1000, null);
		}else{
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, zoom));
		}
	}
	

	/**
	 * Adds a draggable marker with the POI's name and the given icon. It stores the POI on the
	 * marker so createInfoView can read it, then opens the info window right away.
	 */
	private void addDetailMarker(POIAddress poi,BitmapDescriptor hColorbitmap,LatLng center) {
		Marker marker = aMap.addMarker(
				new MarkerOptions()
						.position(center)
						.title(poi.getName())
						.icon(hColorbitmap)
						.draggable(true));
		marker.setObject(poi);	
		marker.showInfoWindow();		
	}

	public void showMarkerAt(LatLng latLng) {
		placeCenterMarker(latLng, true);
	}
	
	/**
	 * Replaces the centre marker at latLng and anchors the icon at its middle, so the icon's
	 * centre sits on the point. It then recentres the camera at the current zoom. When aMap is
	 * null, no marker is placed.
	 */
	public void placeCenterMarker(LatLng latLng,boolean animateCamera){
		if (aMap != null) {
			if (centerMarker != null) {
				centerMarker.remove();
			}
			centerMarker = aMap.addMarker(createMarkerOptions(latLng));
			centerMarker.setAnchor(0.5f, 0.5f);
		}
		animateCameraTo(latLng, -1f, animateCamera);
	}
	
	/**
	 * Null listeners are skipped, so a listener that is already set stays in place.
	 */
	public void setupListeners(AMap.OnCameraChangeListener cameraChangeListener,
			CustomMap.GestureListener gestureListener) {
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		if (cameraChangeListener != null) {
			aMap.setOnCameraChangeListener(cameraChangeListener);
		}
		if (gestureListener != null) {
			mapView.setActionListener(gestureListener);
		}
		aMap.getUiSettings().setZoomControlsEnabled(false);
	}

	/**
	 * Switches between the on and balloon pin images; when the pin is not visible, the call
	 * changes nothing.
	 */
	public void setPinSelected(boolean isSelected) {
		int resId = isSelected ? R.drawable.locationpin_on: R.drawable.locationpin_balloon;
		if (locationPin.getVisibility() == View.VISIBLE) {
			locationPin.setImageResource(resId);
		}
	}

	/**
	 * Builds a new view on each call from the object stored on the marker, so that object must be
	 * a POIAddress, as addDetailMarker sets it. An empty name or address is hidden with INVISIBLE,
	 * which keeps its space in the layout.
	 */
	public View createInfoView(final Marker marker) {
		final POIAddress poi = (POIAddress) marker.getObject();
		final View view = LayoutInflater.from(activity).inflate(
				R.layout.layout_location_info_detail, null);
		final TextView nameText = (TextView) view.findViewById(
				R.id.txt_name);
		final TextView addressText = (TextView) view.findViewById(
				R.id.txt_useraddress);
		final String pointName = poi.getName();
		final String detailAddress = poi.getAddress();
		if (!TextUtils.isEmpty(pointName)) {
			nameText.setText(pointName);
			nameText.setVisibility(View.VISIBLE);
		} else {
			nameText.setVisibility(View.INVISIBLE);
		}
		if (!TextUtils.isEmpty(detailAddress)) {
			addressText.setText(detailAddress);
			addressText.setVisibility(View.VISIBLE);
		} else {
			addressText.setVisibility(View.INVISIBLE);
		}

		return view;
	}

	/**
	 * Replaces the adapter's items. When there are more pages, a newly inflated loading footer
	 * replaces the old one; otherwise the footer is removed. The adapter is set again after the
	 * footer change, and showSearchState("") then shows the list or the no-results text, based on
	 * the item count.
	 */
	public void showSearchResults(Group<POIAddress> result,boolean hasNext) {
		LoggerTool.d("putSearchResultsInAdapter");
		adapter.setItems(result);
		if (hasNext) {
			resultList.removeFooterView(footerView);
			footerView = LayoutInflater.from(activity).inflate(
					R.layout.footer_loading, null);
			resultList.addFooterView(footerView, null, false);
		} else {
			resultList.removeFooterView(footerView);
		}
		resultList.setAdapter(adapter);
		showSearchState("");
	}

	public View getTitleView() {
		return titleText;
	}
}
