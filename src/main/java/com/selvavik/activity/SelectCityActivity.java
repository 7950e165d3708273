/*
 * Shows a city picker that lists the located city ahead of earlier searches and returns the tapped
 * city to the caller. When the view is created, loadCityList builds the list on an io thread and
 * then, on the main thread, starts a quiet location lookup and passes the list to
 * DomesticCityFragment. A finished lookup reloads the list once more, with no further lookup.
 * Airport-data update events reach CityUpdateObserver, which posts numbered messages to the
 * handler that drives the update banner and reloads the list. Choosing a city saves it to search
 * history and returns its fields as extras on the launching intent.
 */
package com.selvavik.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.Airport;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.prefs.position.AirportPosition;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.animation.ExpandCollapseAnimation;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.app.dao.SearchCityDatabase;
import com.selvavik.fragment.city.DomesticCityFragment;
import com.selvavik.fragment.city.OnCitySelectedListener;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.utility.CityUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import com.selvavik.hltmc.R;

public class SelectCityActivity extends BaseActivity implements OnCitySelectedListener{

    /**
     * Intent extra keys share Constants.PACKAGE_PREFIX so they don't collide with extras from
     * other screens.
     */
    public static final String INTENT_EXTRA_TITLE = Constants.PACKAGE_PREFIX
            + ".SelectCityActivity.TITLE";

    public static final String INTENT_EXTRA_CITY = Constants.PACKAGE_PREFIX
            + ".SelectCityActivity.INTENT_EXTRA_CITY";

    public static final String INTENT_EXTRA_CITY_TYPE = Constants.PACKAGE_PREFIX
            + ".SelectCityActivity.INTENT_EXTRA_CITY_TYPE";

    /**
     * locateFailed is set by each locateCity outcome and read by getCurrentCityList when it builds
     * the located-city entry.
     */
    private boolean locateFailed = false, locatePending = false;
    /**
     * Comes from INTENT_EXTRA_CITY_TYPE and selects which history query loadCityList runs; it
     * stays empty when the extra is absent.
     */
    private String cityType = "";

    private CityUpdateObserver cityUpdateObserver = null;
    private CityUtil.UpdateCityObservable updateCityObservable = null;
    DomesticCityFragment domesticCityFragment;

    private Dialog locatingDialog;
    /**
     * Holds the list the fragment is showing. loadCityList copies it as the base for the next
     * build and then replaces it with the new list.
     */
    private Group<SearchCity> selectedCities = new Group<>();
    private View updateLayout;
    private TextView hintText, statusText;
    private ImageView statusIcon;
    /**
     * Disposable of the running location lookup, stored in onSubscribe so that cancelLocate,
     * dialog cancel and onDestroy can stop it.
     */
    private Disposable subscription;

    @Override
    protected void onViewClicked(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        initCityData();
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);

        // This binds the fragment and the update-banner views. It has to run before
        // initUpdateBanner and the handler touch those fields.
        bindViews();
        initLocatingDialog();
        initTitleBar();
        initUpdateBanner();
        // true makes the first load also start a background location lookup once the list is
        // shown.
        loadCityList(true);
    }

    /**
     * Disposing is skipped when nothing was subscribed yet or it is already disposed, so this is
     * safe to call repeatedly.
     */
    private void cancelLocate() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    private void bindViews() {
        domesticCityFragment = (DomesticCityFragment)getSupportFragmentManager().findFragmentById(R.id.fl_container);

        updateLayout = findViewById(R.id.ll_update_airp);
        hintText = findViewById(R.id.tv_update_hint);
        statusIcon = findViewById(R.id.iv_update_status);
        statusText = findViewById(R.id.tv_update_desc);
    }

    /**
     * Builds the location-progress dialog. Both cancelling it and tapping tv_less_query dispose
     * the running lookup, so no result arrives after the user gives up.
     */
    private void initLocatingDialog() {
        locatingDialog = new Dialog(this);

        // The back key may cancel the dialog, which triggers the cancel listener, but a touch
        // outside it does nothing.
        locatingDialog.setCancelable(true);
        locatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locatingDialog.setCanceledOnTouchOutside(false);
        locatingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelLocate();
            }
        });

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_view, null);
        dialogView.findViewById(R.id.tv_less_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locatingDialog != null && locatingDialog.isShowing()) {
                    locatingDialog.dismiss();
                }
                cancelLocate();
            }
        });

        TextView loadingTV = dialogView.findViewById(R.id.tv_loading_txt);
        // The five flight_search frames are handed to WaitAniLayout in this order, which is the
        // order they are added.
        final WaitAniLayout waitLayout = (WaitAniLayout) ViewUtil.findView(dialogView, R.id.loading_pro_panel);
        List<Drawable> drawables = new ArrayList<Drawable>();
        drawables.add(getResources().getDrawable(R.drawable.flight_search_01));
        drawables.add(getResources().getDrawable(R.drawable.flight_search_02));
        drawables.add(getResources().getDrawable(R.drawable.flight_search_03));
        drawables.add(getResources().getDrawable(R.drawable.flight_search_04));
        drawables.add(getResources().getDrawable(R.drawable.flight_search_05));
        waitLayout.setDrawables(drawables);

        loadingTV.setVisibility(View.VISIBLE);
        loadingTV.setText("正在定位...");
        locatingDialog.setContentView(dialogView);
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame.
        locatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stops the frame animation whenever the dialog goes away, whether it was dismissed or
        // cancelled.
        locatingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (waitLayout != null) {
                    waitLayout.stopAnimation();
                }
            }
        });
    }

    private void initTitleBar() {
        getTitleBar().setTitle("选择城市");
        getTitleBar().setBackIcon(R.drawable.arrow_back);
        getTitleBar().setTitleColor(R.color.org);
        // Back in the title bar runs initConfig before finishing. The hardware back key in
        // onKeyDown finishes directly.
        getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initConfig();
                finish();
            }
        });
        // The right option acts as a refresh. locateCity(true) shows the locating text and reports
        // a failure with a snackbar.
        getTitleBar().setOptionRightIcon(R.drawable.refresh);
        getTitleBar().setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateCity(true);
            }
        });
        getTitleBar().setOptionVisibility(View.GONE);
        getTitleBar().setOptionVisibility(View.VISIBLE);
        getTitleBar().setOptionTextAndColor(Color.TRANSPARENT, "");

        setDarkFont(true);
    }

    /**
     * Asks CityUtil on a background source whether airport data has an update, then sets the
     * banner on the main thread. It reads updateCityObservable, so initCityData must already have
     * run.
     */
    private void initUpdateBanner() {
        CityUtil.checkAirportUpdateAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Boolean>() {
            @Override
            public void onNext(Boolean hasUpdate) {
                if (hasUpdate) {
                    // The banner reflects the shared observable's current state, so an update
                    // already running elsewhere shows as in progress when this screen opens.
                    switch (updateCityObservable.getUpdateType()) {
                        case UPDATE_READY:
                            statusText.setText("有新的机场信息，");
                            break;
                        case UPDATE_START:
                            statusIcon.setImageResource(R.drawable.ic_ota_update);
                            statusIcon.setVisibility(View.VISIBLE);
                            statusText.setText("正在更新...");
                            ViewUtil.hide(hintText);
                            // Spins the icon from 0 to 359 degrees around its centre, one turn per
                            // 1000 ms, repeating without end at constant speed because of the
                            // linear interpolator.
                            RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF,
                                    0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                            rotateAnimation.setDuration(1000);
                            rotateAnimation.setInterpolator(new LinearInterpolator());
                            statusIcon.startAnimation(rotateAnimation);
                            // While an update runs the banner is not clickable, so a second update
                            // cannot be started from it.
                            updateLayout.setClickable(false);
                            break;
                        case UPDATE_FAIL:
                            statusIcon.setImageResource(R.drawable.ic_ota_no);
                            statusText.setText("更新失败，点击重试");
                            break;
                        default:
                            break;
                    }
                    ViewUtil.show(updateLayout);
                } else {
                    ViewUtil.hide(updateLayout);
                }
            }
        });
        // Starts the airport-data update. Its progress comes back through CityUpdateObserver
        // rather than through this listener.
        updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityUtil.updateAirportData();
            }
        });
    }

    public void initConfig(){

    }

    /**
     * Reads the launch extras and registers the observer on the shared update observable.
     * onDestroy removes it.
     */
    private void initCityData() {
        if (getIntent().hasExtra(INTENT_EXTRA_TITLE)) {
            getIntent().getStringExtra(INTENT_EXTRA_TITLE);
        }

        if (getIntent().hasExtra(INTENT_EXTRA_CITY_TYPE)) {
            cityType = getIntent().getStringExtra(INTENT_EXTRA_CITY_TYPE);
        }

        updateCityObservable = CityUtil.getUpdateObservable();
        cityUpdateObserver = new CityUpdateObserver();
        updateCityObservable.addObserver(cityUpdateObserver);
    }

    /**
     * Builds the located-city list from the stored airport position. Both branches stop after one
     * match, so the list holds at most one real city.
     */
    private List<CityInfo> getCurrentCityList() {
        List<CityInfo> currentCityList = new ArrayList<CityInfo>();
        Airport curAirport = AirportPosition.getPosition(AppContext.getContext());
        CityInfo curCity = CityDatabase.getInstance().findCityByAirport(curAirport.getAirportCode());
        if (curCity == null) {
            // This fallback branch runs only when curCity is null, so cities are matched by the
            // located airport's code instead.
            List<CityInfo> dbCityList = CityDatabase.getInstance().getCitiesBySortType("1", "1");
            for (CityInfo city : dbCityList) {
                if (city != null && !TextUtils.isEmpty(city.getSanzima()) &&
                        city.getSanzima().equals(curAirport.getAirportCode())) {
                    city.setCurrentCity(true);
                    currentCityList.add(city);
                    break;
                }
            }
        } else {
            // The flag marks this entry as the located city when it is turned into a SearchCity
            // later.
            curCity.setCurrentCity(true);
            currentCityList.add(curCity);
        }

        if (locatePending && locateFailed && currentCityList.size() == 0) {
            CityInfo city = new CityInfo();
            city.setName("定位失败");
            city.setLocateFail(true);
            currentCityList.add(city);
        }

        return currentCityList;
    }

    /**
     * Shows selectedCities as it is now, so callers assign the new list first.
     */
    private void refreshCityList() {
        domesticCityFragment.setCities(selectedCities);
    }

    /**
     * Turns update-state changes into handler messages: start is 1, fail is 3 and success is 2.
     * Success is sent only while the banner is visible. The cast assumes it is registered only on
     * an UpdateCityObservable, and any exception is printed and dropped.
     */
    private class CityUpdateObserver implements Observer {
        @Override
        public void update(Observable observable, Object obj) {
            try {
                CityUtil.UpdateCityObservable mUpdateCityObservable = (CityUtil.UpdateCityObservable) observable;
                switch (mUpdateCityObservable.getUpdateType()) {
                    case UPDATE_START:
                        handler.sendEmptyMessage(1);
                        break;
                    case UPDATE_FAIL:
                        handler.sendEmptyMessage(3);
                        break;
                    case UPDATE_SUCCESS:
                        // Success with a hidden banner sends nothing, so the list is not reloaded
                        // in that case.
                        if (updateLayout != null && updateLayout.getVisibility() == View.VISIBLE) {
                            handler.sendEmptyMessage(2);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    {
        io.reactivex.subjects.PublishSubject.create();
    }

    /**
     * Carries out banner updates and list reloads on the thread the activity was created on,
     * whatever thread the observer was called from. Any exception in a case is printed and
     * swallowed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Message 0 reloads the list without a location lookup. Messages 2 and 3 send
                    // it so that new airport data shows up.
                    case 0:
                        loadCityList(false);
                        break;
                    case 1:
                        updateLayout.setClickable(false);
                        statusIcon.setImageResource(R.drawable.ic_ota_update);
                        statusIcon.setVisibility(View.VISIBLE);
                        hintText.setVisibility(View.GONE);
                        statusText.setText("正在更新...");
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF,
                                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        statusIcon.startAnimation(rotateAnimation);
                        break;
                    // On success the icon stops spinning and shows a tick. After 1500 ms the
                    // banner collapses with a 500 ms animation, sized from its content height
                    // first.
                    case 2:
                        sendEmptyMessage(0);
                        updateLayout.setClickable(false);
                        statusIcon.clearAnimation();
                        statusIcon.setImageResource(R.drawable.ic_ota_yes);
                        statusText.setText("更新完成");
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ExpandCollapseAnimation.matchContentHeight(getSelfContext(), updateLayout);
                                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(updateLayout, 500);
                                updateLayout.startAnimation(animation);
                            }
                        }, 1500);
                        break;
                    // On failure the banner becomes clickable again, so tapping it retries through
                    // updateAirportData.
                    case 3:
                        sendEmptyMessage(0);
                        updateLayout.setClickable(true);
                        statusIcon.clearAnimation();
                        statusIcon.setImageResource(R.drawable.ic_ota_no);
                        statusText.setText("更新失败，点击重试");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };



    /**
     * Removing all callbacks also drops the delayed collapse runnable from message 2, so it cannot
     * run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLocate();
        handler.removeCallbacksAndMessages(null);

        // Unregistering stops the shared observable from holding and calling this finished
        // activity.
        if (cityUpdateObserver != null) {
            updateCityObservable.deleteObserver(cityUpdateObserver);
        }
    }

    /**
     * Back is consumed here and simply finishes. Unlike the title-bar back, it does not call
     * initConfig.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The close button is looked up and rewired on every resume. It may be absent from the layout,
     * so null is checked.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final FlatButton closeBtn = findViewById(R.id.right_button);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initConfig();
                    finish();
                }
            });
        }
    }

    /**
     * Rebuilds the list off the main thread in three parts: the located city, then the entries
     * shown before, then search history. Duplicates are removed by code.
     */
    @SuppressLint("CheckResult")
    private void loadCityList(final boolean isLocate) {
        // Copied before going async so the io-thread work never touches selectedCities itself.
        final Group<SearchCity> cities = new Group<>();
        cities.addAll(selectedCities);
        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> subscribe) throws Exception {
                try {
                    List<CityInfo> currentCityList = getCurrentCityList();
                    List<SearchCity> searchCityList = null;
                    String searchCityType = "1";

                    // cityType "1" queries history with "0" as the second type; any other value
                    // except "0" uses "1". Type "2" is always left out.
                    if (TextUtils.equals(cityType, "0")) {
                        // For cityType "0" the history excludes only type "2".
                        searchCityList = SearchCityDatabase.getInstance().getSearchCityDao().getCitiesExcludingType("2");
                    } else {
                        if (TextUtils.equals(cityType, "1")) {
                            searchCityType = "0";
                        }
                        searchCityList = SearchCityDatabase.getInstance().getSearchCityDao().getCitiesExcludingTypeAndInternational("2", searchCityType);
                    }

                    List<SearchCity> tempCitieList = new ArrayList<>();
                    if (cities.size() > 0) {
                        tempCitieList.addAll(cities);
                    }
                    // cities is emptied and refilled in order. tempCitieList keeps the previous
                    // entries so that the located city can be checked against them.
                    cities.clear();

                    // The located city is skipped if the previous list already has its code.
                    // Example: if the previous list holds code PEK and the located city's sanzima
                    // is PEK, it is not added a second time.
                    for (CityInfo city : currentCityList) {
                        // 去重定位城市
                        if (containsCityInfo(tempCitieList, city)) {
                            continue;
                        }
                        city.setIsAirport("0");
                        cities.add(new SearchCity(city));
                    }

                    // Only the first entry flagged locate-fail is removed from the previous
                    // entries, so a stale failure placeholder is not carried into the new list.
                    if (tempCitieList.size() > 0) {
                        int locateFailIndex = -1;
                        for (int i = 0, len = tempCitieList.size(); i < len; i++) {
                            SearchCity ll = tempCitieList.get(i);
                            if (ll != null && ll.isLocateFail()) {
                                locateFailIndex = i;
                                break;
                            }
                        }
                        if (locateFailIndex > -1) {
                            tempCitieList.remove(locateFailIndex);
                        }
                        // 插入搜索城市
                        cities.addAll(tempCitieList);
                    }

                    //默认从历史记录读取
                    for (SearchCity city : searchCityList) {
                        if (containsSearchCity(cities, city)) {
                            continue;
                        }
                        cities.add(city);
                        // Whenever an add brings the size to exactly 7, that new entry is removed
                        // at once. History therefore fills the list only up to six. A list already
                        // above six before this loop is not trimmed.
                        int citySize = cities.size();
                        if (citySize == 7) {
                            cities.remove(citySize - 1);
                        }
                    }
                } catch (Exception e) {
                    LoggerTool.e(e.getMessage());
                }
                // Emitted even after a caught exception, so the UI always gets whatever cities
                // holds at that point, possibly only partly built.
                subscribe.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        // Passing !isLocate means false: the startup lookup shows no locating text
                        // and no failure snackbar. Its result reloads through loadCityList(false),
                        // so the lookup is not started again.
                        if (isLocate) {
                            locateCity(!isLocate);
                        }
                        // The list built on the io thread replaces the shown one only here on the
                        // main thread. onError does the same.
                        selectedCities = cities;
                        refreshCityList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLocate) {
                            locateCity(!isLocate);
                        }
                        selectedCities = cities;
                        refreshCityList();
                    }
                });
    }

    /**
     * Starts a new location lookup after cancelling any earlier one, so only the latest result
     * reloads the list and sends a broadcast.
     */
    private void locateCity(final boolean isFromClick) {
        cancelLocate();
        CityUtil.locateAirportCodeForCity(getSelfContext(), isFromClick,
                isFromClick ? "正在定位..." : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String str) {
                        // Success broadcasts an action, clears the failure flag and rebuilds the
                        // list. The located airport is read back from AirportPosition in
                        // getCurrentCityList.
                        IntentUtil.sendBroadcast(getSelfContext(), "com.selvavik.action.locating.success", (Map) null, (Bundle) null);
                        locateFailed = false;
                        loadCityList(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        locateFailed = true;
                        // Failure rebuilds the list only when a lookup is pending. The fail
                        // broadcast is always sent, and the snackbar is shown only for a
                        // user-started lookup.
                        if (locatePending) {
                            loadCityList(false);
                        }
                        IntentUtil.sendBroadcast(getSelfContext(), "com.selvavik.action.locating.fail", (Map) null, (Bundle) null);
                        if (isFromClick) {
                            SnackBarUtil.showError(getSelfContext(), "定位失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        subscription = d;
                    }

                    // Runs through RxObserver's finish, where the dialog is dismissed, but only
                    // for user-started lookups.
                    @Override
                    public void finish() {
                        super.finish();
                        if (isFromClick && locatingDialog != null) {
                            locatingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 缓存查询城市
     *
     * @param city
     */
    private void saveSearchCity(SearchCity city) {
        SearchCityDatabase.getInstance().updateHistory(city);
    }

    /**
     * Finds whether any entry's code equals the city's sanzima. An exception while scanning, such
     * as a null code, counts as not found. A city flagged as a locate failure never counts as
     * contained.
     */
    private boolean containsCityInfo(List<SearchCity> dataList, CityInfo c) {
        boolean found = false;
        try {
            for (SearchCity small : dataList) {
                if (small.getCode().equals(c.getSanzima())) {
                    found = true;
                    break;
                }
            }
        } catch (Exception e) {
            return false;
        }
        if (!found) {
            return false;
        }
        try {
            if (c.isLocateFail()) {
                return false;
            }
        } catch (Exception e) {
        }

        return true;
    }

    /**
     * Matches on code equality. Any exception, such as a null code on either side, makes this
     * return false, so that entry is added.
     */
    private boolean containsSearchCity(List<SearchCity> dataList, SearchCity _Object) {
        try {
            for (SearchCity small : dataList) {
                if (small.getCode().equals(_Object.getCode())) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The city is written to search history before the result is built. A null city leaves the
     * activity open without a result.
     */
    @Override
    public void onCitySelected(SearchCity _object) {
        saveSearchCity(_object);
        Intent intent = buildResultIntent(_object);
        if (intent == null) {
            return;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the launching intent filled with the selected city's fields, or null for a null
     * city.
     */
    public Intent buildResultIntent(SearchCity _object) {
        if (_object == null) {
            return null;
        }
        initConfig();
        // Writes the result extras onto the launching intent itself. getExtras() returns null when
        // it was started with no extras, so an empty bundle is used then.
        Intent intent = getIntent();
        Bundle taskExtras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        // "city" takes the referred name for an airport that has one and the plain name in every
        // other case. "aliasname" is the referred name for any airport and empty otherwise.
        taskExtras.putString("city", (_object.isAirport() && !TextUtils.isEmpty(_object.getAirportReferred())) ? _object.getAirportReferred() : _object.getName());
        taskExtras.putString("aliasname", (_object.isAirport()) ? _object.getAirportReferred() : "");
        taskExtras.putString("sim", _object.getCode());
        // The code goes into "citysim" or "country_code" only when the entry is of that kind;
        // otherwise each is empty. "sim" always carries the code.
        taskExtras.putString("citysim", (_object.isCity()) ? _object.getCode() : "");
        taskExtras.putString("country_code", (_object.isCountry()) ? _object.getCode() : "");
        taskExtras.putString("region_code", "");
        taskExtras.putString("is_airport", _object.isAirport() ? "1" : "0");
        taskExtras.putParcelable(INTENT_EXTRA_CITY, _object);
        taskExtras.putInt("changeCity", 0);

        intent.putExtras(taskExtras);

        return intent;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
