/*
 * Shows a driver's live position and route for one ride order on an AMap map, along with the
 * driver's details, an unread-message badge and chat/call buttons. canCreate reads the order id,
 * ticket and mode from the launching Intent and hands them to CarViewModel before any views exist.
 * onViewCreated then finds the views and configures the map. Once the map has loaded, the view
 * model loads the route. Its LiveData streams drive bindRoute, bindDriverInfo and the
 * driver-location updates. The current RouteOverlay is held in routeView and reused until the
 * route status changes. The MapView's lifecycle calls are forwarded by hand.
 */
package com.selvavik.zhuanche;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.zhuanche.entity.CarBasicRoute;
import com.selvavik.zhuanche.entity.CarDriverLocation;
import com.selvavik.zhuanche.entity.CarMsgCount;
import com.selvavik.zhuanche.map.MapHelper;
import com.selvavik.zhuanche.overlay.RouteOverlay;
import com.selvavik.zhuanche.overlay.RouteViewFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;

@HLActivityConfig(isImmersionBarEnabled = false)
public class DriverLocationActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    private ImageView locateButton;
    private MapView mapView;
    private AMap aMap;
    /**
     * Last driver location received; each new update hands this to the overlay as the previous
     * point, and the locate button centers on it.
     */
    private CarDriverLocation driverLocation;
    private CarViewModel carViewModel;
    private String orderId;
    /**
     * Stays 0 when the Intent has no mode extra.
     */
    private int mode;
    private ImageView passengerLocationButton;
    private View errorView;
    private TextView errorText;
    private TextView errorActionText;
    private View driverInfoPanel;
    private ImageView driverAvatarImage;
    private TextView driverNameText;
    private TextView carNumberText;
    private TextView carModelText;
    private ImageView contactDriverButton;
    private ImageView chatButton;
    private String pTicket;
    private TextView unreadCountText;
    /**
     * Overlay for the current route status; null until the first route arrives, and every caller
     * checks for null.
     */
    private RouteOverlay routeView;
    private View driverDivider;
    /**
     * Chat page address; stays null when there is no order id, no configured format, or formatting
     * throws.
     */
    private String carMapMessageUrl;

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent.hasExtra(DriverLocationExtras.orderIdExtra)) {
            orderId = intent.getStringExtra(DriverLocationExtras.orderIdExtra);

            // The config lookup and String.format can throw, for example on a malformed format
            // string; that only leaves the chat URL unset and does not stop the screen from
            // opening.
            try {
                String carMapMessageUrlFormat = WeexUrlConfigManagerNew.getInstance().getWeexUrlConfig().getCarMapMessageUrl();
                if (!TextUtils.isEmpty(carMapMessageUrlFormat)) {
                    carMapMessageUrl = String.format(carMapMessageUrlFormat, orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (intent.hasExtra(DriverLocationExtras.pTicketExtra)) {
            pTicket = intent.getStringExtra(DriverLocationExtras.pTicketExtra);
        }
        if (intent.hasExtra(DriverLocationExtras.modeExtra)) {
            // The default of 1 is used only if the extra exists but cannot be read as an int.
            mode = intent.getIntExtra(DriverLocationExtras.modeExtra, 1);
        }

        // Must run after the extras are read, because setParams copies orderId, pTicket and mode
        // into the view model.
        initViews();
        return super.canCreate(extras, savedInstanceState);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        // 初始化错误层
        errorView = findViewById(R.id.cccError);
        errorText = findViewById(R.id.cccErrorText);
        errorActionText = findViewById(R.id.cccErrorAction);

        driverInfoPanel = findViewById(R.id.driverInfo);
        // 出车司机头像
        driverAvatarImage = findViewById(R.id.driverAvatar);
        // 司机姓名
        driverNameText = findViewById(R.id.driverName);
        // 车牌号
        carNumberText = findViewById(R.id.carNumber);
        // 车型
        carModelText = findViewById(R.id.carModel);
        // 联系司机按钮
        contactDriverButton = findViewById(R.id.contactDriver);
        // 与司机聊天按钮
        chatButton = findViewById(R.id.chatWithDriver);
        // 未读消息数
        unreadCountText = findViewById(R.id.unreadCount);
        // 司机分割线
        driverDivider = findViewById(R.id.driverDivider);

        // 定位司机和乘客按钮
        locateButton = findViewById(R.id.scrollTitleBtn);
        locateButton.setOnClickListener(this);
        passengerLocationButton = findViewById(R.id.doubleTitleBtn);
        passengerLocationButton.setOnClickListener(this);

        mapView = findViewById(R.id.cccMapView);
        // MapView requires its onCreate before getMap is used in initConfig.
        mapView.onCreate(savedInstanceState);

        initConfig();

    }

    /**
     * 初始化地图相关配置
     */
    private void initConfig() {
        aMap = mapView.getMap();

        // 收集5秒内的地图触摸事件，无触摸时通知路线视图
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                    @Override
                    public void onTouch(MotionEvent motionEvent) {
                        emitter.onNext(true);
                    }
                });
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .buffer(5L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<List<Boolean>>(this) {
                    @Override
                    public void onNext(List<Boolean> objects) {
                        if (routeView != null) {
                            routeView.setVisible(objects.size() == 0);
                        }
                    }
                });

        // The route is loaded only after the map reports it has loaded, so the overlay is drawn on
        // a ready map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                carViewModel.loadRoute();
            }
        });

        aMap.setOnMarkerClickListener(this);
        MarkerInfoWindowAdapter markerInfoWindowAdapter = new MarkerInfoWindowAdapter(getSelfContext());
        aMap.setInfoWindowAdapter(markerInfoWindowAdapter);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Only markers whose attached object is a String react to info-window clicks. That
                // string is passed to ModuleManager as a scheme to open.
                if (marker.getObject() instanceof String) {
                    String tel = marker.getObject().toString();
                    ModuleManager.getInstance().canHandleScheme(tel, getSelfContext());
                }
            }
        });

        // Style data comes from MapHelper's two readers and is applied with custom styling
        // enabled.
        CustomMapStyleOptions styleOptions = new CustomMapStyleOptions();
        styleOptions.setEnable(true);
        styleOptions.setStyleData(MapHelper.readMapStyle(getSelfContext()));
        styleOptions.setStyleExtraData(MapHelper.readExtraMapStyle(getSelfContext()));
        aMap.setCustomMapStyle(styleOptions);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
    }

    /**
     * 初始化数据视图
     */
    private void initViews() {
        // Registered as a lifecycle observer, so the view model receives this activity's lifecycle
        // events.
        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
        getLifecycle().addObserver(carViewModel);
        carViewModel.setParams(orderId, pTicket, mode);
        carViewModel.getDriverInfoLiveData().observe(this, new Observer<CarBasicRoute.DriverInfo>() {
            @Override
            public void onChanged(@Nullable CarBasicRoute.DriverInfo driverInfo) {
                bindDriverInfo(driverInfo);
            }
        });
        carViewModel.getRouteLiveData().observe(this, new Observer<CarBasicRoute>() {
            @Override
            public void onChanged(@Nullable CarBasicRoute route) {
                bindRoute(route);
            }
        });
        carViewModel.getTipLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A non-empty tip shows the error layer and its action. A null or empty tip hides
                // both and clears the text.
                ViewUtil.setAllShown(!TextUtils.isEmpty(s), errorView, errorActionText);
                errorText.setText(s);
            }
        });
        carViewModel.getDriverLocationLiveData().observe(this, new Observer<CarDriverLocation>() {
            @Override
            public void onChanged(@Nullable CarDriverLocation driverLocation) {
                // The overlay receives the new location together with the previous one, so the
                // stored field must be updated only after this call.
                if (routeView != null) {
                    routeView.onRouteUpdate(driverLocation, DriverLocationActivity.this.driverLocation);
                }
                DriverLocationActivity.this.driverLocation = driverLocation;

            }
        });
        carViewModel.getMsgCountLiveData().observe(this, new Observer<CarMsgCount>() {
            @Override
            public void onChanged(@Nullable CarMsgCount carMsgCount) {
                int count = 0;
                // A null count is treated as 0. Any count of 0 or less hides the badge, though the
                // text is still set.
                if (carMsgCount != null) {
                    count = carMsgCount.newMsgCount;
                }
                ViewUtil.setVisible(unreadCountText, count > 0);
                unreadCountText.setText(String.valueOf(count));
            }
        });
        carViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The snackbar's reload action repeats the same route request that the map-loaded
                // callback makes.
                SnackBarUtil.showNetworkError(getSelfContext(), s, new SnackBarUtil.ReloadCallback() {
                    @Override
                    public void onReload() {
                        carViewModel.loadRoute();
                    }
                });
            }
        });
    }

    /**
     * Keeps the existing overlay when its type equals the new route's status. Otherwise it clears
     * the old overlay from the map and asks RouteViewFactory for one matching the status, which
     * bindRoute allows to be null.
     */
    private RouteOverlay createRouteView(CarBasicRoute route) {
        if (routeView != null) {
            if (routeView.getType() == route.status) {
                return routeView;
            } else {
                routeView.clear();
                routeView = null;
                return RouteViewFactory.create(this, route.status);
            }
        } else {
            return RouteViewFactory.create(this, route.status);
        }
    }

    @Override
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doubleTitleBtn:
                onPassengerLocationClick();
                break;
            case R.id.scrollTitleBtn:
                centerOnDriver();
                break;
            default:
                break;
        }
    }

    private void onPassengerLocationClick() {
        // Delegates to the overlay's onDriverUpdate; nothing happens before a route has been
        // bound.
        if(routeView!=null) {
            routeView.onDriverUpdate();
        }
    }

    private void centerOnDriver() {
        // Does nothing until at least one driver location has arrived.
        if (driverLocation != null) {
            MapHelper.moveCamera(aMap, driverLocation.toLatLng());
        }
    }

    private void bindDriverInfo(CarBasicRoute.DriverInfo driverInfo) {
        // A null or invalid driver info hides the whole panel and leaves the previous button
        // listeners in place.
        if ((driverInfo == null) || !driverInfo.isValid) {
            ViewUtil.hide(driverInfoPanel);
            return;
        }
        ViewUtil.show(driverInfoPanel);
        GlideImageLoader.getInstance().load(driverInfo.avatarUrl, driverAvatarImage);
        driverNameText.setText(driverInfo.driverName);
        carNumberText.setText(driverInfo.carNumber);
        carModelText.setText(StringUtils.joinWithSpace(driverInfo.carName, driverInfo.carColor));
        // A flag value of 1 means shown; any other value hides the button.
        boolean showChat = driverInfo.showChat == 1;
        ViewUtil.setVisible(chatButton, showChat);
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击跳转聊天页面
                if(!TextUtils.isEmpty(carMapMessageUrl)){
                    ModuleManager.getInstance().canHandleScheme(carMapMessageUrl,getSelfContext());
                    ViewUtil.hide(unreadCountText);
                    unreadCountText.setText("0");
                }
            }
        });
        // The call button needs both the flag set to 1 and a non-empty phone number.
        boolean enableContact = (driverInfo.showContactDriver == 1) && !TextUtils.isEmpty(driverInfo.driverPhone);
        ViewUtil.setVisible(contactDriverButton, enableContact);
        contactDriverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.dialPhone(getSelfContext(), driverInfo.driverPhone, null);
            }
        });
        // The divider appears only when both the chat and call buttons are visible.
        ViewUtil.setVisible(driverDivider, showChat && enableContact);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weex_activity_location;
    }

    @Override
    protected int getTitleBarColorRes() {
        return R.color.white;
    }

    private void bindRoute(@Nullable CarBasicRoute route) {
        if (route == null) {
            return;
        }
        // The title and both title-bar buttons follow each route update, even when the overlay is
        // reused.
        getTitleBar().setTitle(route.title);
        ViewUtil.setVisible(passengerLocationButton, route.showPassengerLocation == 1);
        ViewUtil.setVisible(locateButton, route.refreshRealtimePoint == 1);
        routeView = createRouteView(route);
        if (routeView == null) {
            return;
        }
        // setup runs for reused overlays as well as new ones, passing the latest route before
        // refresh redraws it.
        routeView.setup(aMap, route);
        routeView.refresh();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks the marker click as handled, so the map's default marker-click
        // handling is skipped.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each activity lifecycle call forwarded to it, including onDestroy,
        // onPause, onResume and onSaveInstanceState below.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
