/*
 * Base screen for picking a location on a map. onCreate builds a LocationChoosePage, makes its
 * root view the content, and hands the page to a NavigationMapController. The embedded map view
 * needs the activity lifecycle forwarded to it, so resume, pause, state saving and destroy each
 * pass the matching call through to it. Those four overrides check for a null page first. The
 * EXTRA_ constants are public intent extra names built from the shared package prefix, for passing
 * coordinates, zoom, search options and results with the intent.
 */
package com.selvavik.jrpc;

import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.core.util.Constants;
import com.selvavik.activity.base.PageIdActivity;
import app.location.choose.LocationChoosePage;
import app.map.poi.NavigationMapController;

/**
 * 选择地址页面
 */
public abstract class AbstractLocationChooseActivity extends PageIdActivity {

    /**
     * Each key is the package prefix, then this class name, then the extra's own suffix, which
     * keeps these keys apart from other activities' extras.
     */
    public final static String EXTRA_LAT = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_LAT";
    public final static String EXTRA_LNG = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_LNG";
    public final static String EXTRA_ZOOM = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_ZOOM";
    public final static String EXTRA_IS_CAN_LOCATION = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_ISCAN_LOCATION";
    public final static String EXTRA_NAME = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_NAME";
    public final static String EXTRA_ADDRESS = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_ADDRESS";
    public final static String EXTRA_POSITION_ICON = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_POSITION_ICON";
    public final static String EXTRA_CITY = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_CITY";
    public final static String EXTRA_PARAMS = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_PARAMS";
    public final static String EXTRA_SCENE = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_SCENE";
    public final static String EXTRA_TRACK_ID = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_TRACKID";
    public final static String EXTRA_MAP_METHOD = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_MAP_METHOD";
    public final static String EXTRA_SEARCH_RESULT = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_SEARCH_RESULT";

    public final static String EXTRA_IS_POI_SEARCH = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_IS_POI_SEARCH";
    public final static String EXTRA_POI_SEARCH_TYPE = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_POI_SEARCH_TYPE";
    public final static String EXTRA_POI_SEARCH_RANGE = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_POI_SEARCH_RANGE";
    public final static String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".AbstractLocationChooseActivity.INTENT_EXTRA_TITLE";
    /**
     * Set in onCreate. The lifecycle overrides guard against it being null before they forward
     * calls to the map view.
     */
    private LocationChoosePage mMapView;
    private NavigationMapController mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMapView = new LocationChoosePage(this);
        setContentView(mMapView.getRootView(), false);
        // Forwards the saved bundle so the map view can restore what onSaveInstanceState put into
        // it.
        mMapView.getMapView().onCreate(savedInstanceState);
        // The controller gets both the activity and the page. onDestroy releases it through
        // destroy().
        mPresenter = new NavigationMapController(this, mMapView);

        ImmersionBar mImmersionBar = getImmersionBar();
        // The dark status-bar font is only applied by init(), so this setting must come before
        // that call.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();


    }


    @Override
    protected void onDestroy() {
        // The map view is destroyed after the activity's own onDestroy, and the controller after
        // that.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.getMapView().onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.getMapView().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.getMapView().onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // The map view adds its own state to the same bundle that onCreate later hands back to
            // it.
            mMapView.getMapView().onSaveInstanceState(outState);
        }
    }

}
