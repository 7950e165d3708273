/*
 * Lets the user pick a departure or destination city for a ticket search inside a bottom-sheet
 * screen, and hands the choice back to the caller as result extras. onCreate reads the launch
 * extras, builds the views, wires a debounced remote search, checks whether airport data needs
 * updating, and loads a short list of current, earlier and recent cities on a background thread.
 * That first load creates the domestic and international tab fragments and starts a silent
 * location lookup, and the lookup's outcome reloads the list; each load passes the shared cityList
 * to both fragments. Picking a city from the search results saves it to history, sets the result
 * and hides the sheet. Airport-data update progress arrives through a java.util.Observer and
 * reaches the UI through a Handler.
 */
package com.selvavik.activity.ticket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.startup.BottomSheetHelper;

import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.Airport;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.prefs.position.AirportPosition;
import com.hb.module.core.util.Constants;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.animation.ExpandCollapseAnimation;
import com.peltemex.widget.layout.HLTabLayout;
import com.peltemex.widget.layout.NestedListView;
import com.peltemex.widget.layout.NestedViewPager;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.app.dao.SearchCityDatabase;
import com.selvavik.control.HBSearchView;
import com.selvavik.fragment.city.BaseCityFragment;
import com.selvavik.fragment.city.DomesticCityFragment;
import com.selvavik.fragment.city.NationCityFragment;
import com.selvavik.fragment.city.OnCitySelectedListener;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.network.CityNetworkApi;
import com.selvavik.utility.CityUtil;
import com.selvavik.widget.adapter.FragmentAdapter;
import com.selvavik.widget.adapter.SearchCityAdapter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import com.selvavik.hltmc.R;

/**
 * Implements OnCitySelectedListener, so this activity can be the selection callback; the search
 * result list also calls onCitySelected directly, giving one selection path.
 */
@HLActivityConfig(isImmersionBarEnabled = false)
public class SearchCityActivityForTicketMain
        extends PageIdActivity
        implements OnCitySelectedListener {

    /**
     * Holds the search result list and the empty view, and is shown only in search mode.
     */
    private RelativeLayout resultContainer;

    private NestedListView resultList;

    /**
     * Created lazily by the first call to showSearchResults, so it stays null until a query
     * returns.
     */
    private SearchCityAdapter cityAdapter;

    private HBSearchView searchView;

    /**
     * Overlay shown in search mode; tapping it leaves search mode.
     */
    private View maskView;

    private View emptyView;

    /**
     * Airport-data update prompt bar, driven both by bindUpdateState and by updateHandler.
     */
    private View updateView;

    private TextView updateStatusText;

    private TextView updateTimeText;

    private ImageView updateIcon;

    /**
     * Built in createLocatingDialog; both its cancel path and its wait-image tap end the running
     * location request.
     */
    private Dialog locatingDialog;

    /**
     * Subscription of the latest location request, stored by onSubscribe in locate; it is disposed
     * before each new request, on dialog cancel and in onDestroy.
     */
    private Disposable currentDisposable;

    HLTabLayout tabLayout;

    NestedViewPager viewPager;

    /**
     * Both fragments are created in setupTabs after the first city load, and refreshFragments
     * needs both to exist.
     */
    DomesticCityFragment domesticFragment;
    NationCityFragment internationalFragment;

    //是否是从动态跳转
    private boolean fromDynamic = false;
    /**
     * Result of the last location attempt; together with fromDynamic it decides whether
     * buildCurrentCityList adds the location-failed placeholder.
     */
    private boolean locateFailed = false;

    /**
     * Drives the bottom-sheet presentation; back, the title back icon and a selection hide the
     * sheet through it instead of calling finish directly.
     */
    BottomSheetHelper transitionHelper;

    /**
     * Registered with the update observable in readIntent and removed in onDestroy.
     */
    private CityUpdateObserver updateObserver = null;
    private CityUtil.UpdateCityObservable cityUpdateObservable = null;

    //出发地还是目的地
    private int searchType = 0;

    /**
     * Departure code from the caller, forwarded to both fragments; it becomes null when the extra
     * is absent, because getStringExtra returns null for a missing key.
     */
    private String startCode = "";

    /**
     * Trip type from the caller, possibly null; it is sent with every search query, and a value of
     * "2" makes loadCities exclude type "2" from recent cities even for destination searches.
     */
    private String tripType = "";


    /**
     * Explicit title from TITLE_EXTRA; when it is empty, setupTitleBar chooses a title from
     * fromDynamic and searchType.
     */
    protected String title = "";

    /**
     * Intent extra keys shared with callers; the result bundle reuses several of them, so callers
     * must read results with these exact strings.
     */
    public static final String NATIVE_SELECT_EXTRA = Constants.PACKAGE_PREFIX +
            ".AbstractSearchCityActivity.NATIVE_SELECT";

    public static final String NATIVE_SEARCH_TYPE_EXTRA = Constants.PACKAGE_PREFIX +
            ".AbstractSearchCityActivity.NATIVE_SEARCH_TYPE";

    public static final String TITLE_EXTRA = Constants.PACKAGE_PREFIX +
            ".AbstractSearchCityActivity.TITLE";

    public static final String FROM_DYNAMIC_EXTRA = Constants.PACKAGE_PREFIX +
            ".AbstractSearchCityActivity.INTENT_EXTRA_FROM_DYNAMIC";

    public static final String IS_COUNTRY_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTENT_EXTRA_IS_COUNTRY";

    public static final String START_CODE_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTENT_EXTRA_START_CODE";

    public static final String TRIP_TYPE_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTENT_EXTRA_TRIP_TYPE";

    public static final String IS_NATIONAL_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTENT_EXTRA_IS_NATIONAL";

    public static final String CITY_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTENT_EXTRA_CITY";

    public static final String WH_CONFIG_CITY_EXTRA =
            Constants.PACKAGE_PREFIX +
                    ".AbstractSearchCityActivity.INTEBT_EXTRA_WHCONFGCIT";
    /**
     * 当前城市及最近访问城市列表
     */
    private Group<SearchCity> cityList = new Group<>();

    /**
     * Receives every text change from the search box; startSearchDebounce subscribes to it once
     * and turns it into network searches.
     */
    io.reactivex.subjects.PublishSubject<String> searchSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Wires the search box: text changes feed searchSubject, a touch enters search mode and a tap
     * on the mask leaves it. startSearchDebounce must run only once, since each call adds another
     * subscriber to the subject.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindEvents() {
        searchView.addTextWatcher(new TextWatcher() {

                                              @Override
                                              public void afterTextChanged(Editable editable) {
                                                  LoggerTool.d("focus");
                                                  // Every edit is pushed into the subject, including
                                                  // the clearing done by setSearchMode(false), so an
                                                  // empty string also passes through the search
                                                  // pipeline.
                                                  searchSubject.onNext(editable.toString());
                                              }

                                              @Override
                                              public void beforeTextChanged(CharSequence sequence, int start,
                                                                            int count, int after) {
                                              }

                                              @Override
                                              public void onTextChanged(CharSequence sequence, int start, int before,
                                                                        int count) {
                                              }
                                          }
        );

        searchView.getEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN switches modes; returning false lets the EditText still take
                // the touch and its focus.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //进入搜索模式
                    setSearchMode(true);
                }
                return false;
            }

        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setSearchMode(false);
            }
        });

        startSearchDebounce();
    }

    private void startSearchDebounce() {
        // Emits a query only after 10 ms without further input and drops a query equal to the one
        // before. switchMap discards an older query's response once a newer query starts, so stale
        // results never replace fresh ones. Errors become an empty stream, so a failed request
        // emits nothing and the subject stays subscribed. Typing "be" and then "bei" within 10 ms
        // sends only "bei".
        searchSubject
                .debounce(10L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMap(new Function<String, ObservableSource<Group<SearchCity>>>() {
                    @Override
                    public ObservableSource<Group<SearchCity>> apply(String query) throws Exception {
                        // searchType 0 (departure) sends "1" and any other value sends "0";
                        // searchType is read each time a query runs, not when the pipeline is
                        // built.
                        return io.reactivex.Observable.wrap(CityNetworkApi.searchCitiesAsync(query, searchType == 0 ? "1" : "0", "all", tripType))
                                .onErrorResumeNext(io.reactivex.Observable.<Group<SearchCity>>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Group<SearchCity>>() {
                    @Override
                    public void onNext(Group<SearchCity> cities) {
                        // Runs on the main thread because of observeOn, so view updates are
                        // allowed here.
                        showSearchResults(cities);
                    }
                });
    }


    /**
     * Resolves the stored airport position to a city: first a direct lookup by airport code, then
     * a scan of getCitiesBySortType("1", "1") for the first city whose sanzima equals that code.
     * It runs on the io thread from loadCities and returns at most one entry, either the matched
     * city or the placeholder.
     */
    private List<CityInfo> buildCurrentCityList() {
        List<CityInfo> list = new ArrayList<>();

        Airport airport = AirportPosition.getPosition(AppContext.getContext());
        CityInfo cityInfo = CityDatabase.getInstance().findCityByAirport(airport.getAirportCode());
        if (cityInfo != null) {
            cityInfo.setCurrentCity(true);
            list.add(cityInfo);
        } else {
            // Fallback when the direct lookup finds nothing; null entries and entries with an
            // empty sanzima are skipped, and the loop stops at the first match.
            List<CityInfo> listint = CityDatabase.getInstance().getCitiesBySortType("1", "1");
            for (CityInfo info : listint) {
                if (info != null) {
                    if (!TextUtils.isEmpty(info.getSanzima())
                            && info.getSanzima().equals(airport.getAirportCode())) {
                        info.setCurrentCity(true);
                        list.add(info);
                        break;
                    }
                }
            }
        }
        // The placeholder is added only for dynamic launches after a failed location, and only
        // when no city was resolved; only its name and its locate-fail flag are set.
        if (fromDynamic && locateFailed && list.size() == 0) {
            CityInfo tempCity = new CityInfo();
            tempCity.setName("定位失败");
            tempCity.setLocateFail(true);
            list.add(tempCity);
        }
        return list;
    }

    /**
     * Must run after setupTabs, because the fragments are null until then; on the first load,
     * loadCities calls setupTabs before this method.
     */
    private void refreshFragments() {
        domesticFragment.setCities(cityList);
        internationalFragment.setCities(cityList);
    }


    /**
     * Passing zero animations to overridePendingTransition removes the window transition, so only
     * the bottom-sheet animation is seen when the activity closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Does nothing when no request was started or when it has already ended.
     */
    private void disposeLocate() {
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
    }

    /**
     * Attaches the bottom-sheet helper to the coordinator and sheet views of the layout, so it
     * must run after setContentView.
     */
    private void initTransition() {

        CoordinatorLayout overlay = (CoordinatorLayout) findViewById(R.id.overlay);
        transitionHelper = new BottomSheetHelper(getSelfContext());

        transitionHelper.attach(findViewById(R.id.coordinator), getImmersionBar(), findViewById(R.id.bottom_sheet), 200, false, 0);
    }

    private void bindUpdateState() {
        // A true result makes the prompt show the observable's state at that moment; later state
        // changes arrive through CityUpdateObserver and updateHandler. A false result hides the
        // prompt.
        CityUtil.checkAirportUpdateAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean shouldUpdate) {
                        if (shouldUpdate) {

                            switch (cityUpdateObservable.getUpdateType()) {
                                case UPDATE_READY:
                                    updateStatusText.setText("有新的机场信息，");
                                    break;

                                case UPDATE_START:

                                    updateIcon.setImageResource(R.drawable.ic_updating);
                                    updateIcon.setVisibility(View.VISIBLE);

                                    updateStatusText.setText("正在更新...");
                                    ViewUtil.hide(updateTimeText);

                                    // Spins the update icon about its centre at one turn per
                                    // second, repeating until updateHandler calls clearAnimation.
                                    RotateAnimation ra = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                                    ra.setRepeatCount(Animation.INFINITE);
                                    ra.setDuration(1000);
                                    ra.setInterpolator(new LinearInterpolator());

                                    updateIcon.startAnimation(ra);
                                    updateView.setClickable(false);
                                    break;

                                case UPDATE_FAIL:
                                    updateIcon.setImageResource(R.drawable.ic_updateerror);
                                    updateStatusText.setText("更新失败，点击重试");
                                    break;

                                default:
                                    break;
                            }

                            ViewUtil.show(updateView);
                        } else {
                            ViewUtil.hide(updateView);
                        }
                    }
                });

        // setOnClickListener also marks the view clickable. The state callback above arrives later
        // through the main-thread scheduler, so the UPDATE_START branch can still turn clicks off
        // while an update runs.
        updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts an update; its progress comes back through CityUpdateObserver.
                CityUtil.updateAirportData();
            }
        });
    }

    /**
     * Must run before any method that touches these fields; initViews calls it right after
     * initTransition.
     */
    private void findViews() {

        tabLayout = (HLTabLayout) findViewById(R.id.tab_layout);
        viewPager = (NestedViewPager) findViewById(R.id.view_pager);
        searchView = (HBSearchView) findViewById(R.id.search_view);
        maskView = findViewById(R.id.mask_view);
        resultContainer = (RelativeLayout) findViewById(R.id.result_container);
        resultList = (NestedListView) findViewById(R.id.result_list);
        emptyView = findViewById(R.id.empty_view);

        updateView = findViewById(R.id.city_update_prompt_layout);
        updateTimeText = (TextView) findViewById(R.id.city_update_time_text);
        updateIcon = (ImageView) findViewById(R.id.city_update_icon);
        updateStatusText = (TextView) findViewById(R.id.city_update_status_text);
    }

    //定位要显示的对话框
    private void createLocatingDialog() {
        // The back key can cancel the dialog but a touch outside cannot; cancelling ends the
        // running location request.
        locatingDialog = new Dialog(this);
        locatingDialog.setCancelable(true);
        locatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        locatingDialog.setCanceledOnTouchOutside(false);
        locatingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                disposeLocate();
            }
        });
        final View layout = LayoutInflater.from(this).inflate(R.layout.pv_layout, null);
        // Tapping the wait image both closes the dialog and cancels location, a way out besides
        // the back key.
        layout.findViewById(R.id.wait_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locatingDialog != null && locatingDialog.isShowing()) {
                    locatingDialog.dismiss();
                }
                disposeLocate();
            }
        });
        TextView tvwait = (TextView) layout.findViewById(R.id.text_wait);
        final WaitAniLayout waitLayout = (WaitAniLayout) ViewUtil.findView(layout, R.id.wait_layout);
        List<Drawable> dwaList = new ArrayList<>();
        // Five frames are handed to WaitAniLayout for its waiting animation, and the dismiss
        // listener below stops it.
        dwaList.add(getResources().getDrawable(R.drawable.cdot_0));
        dwaList.add(getResources().getDrawable(R.drawable.cdot_1));
        dwaList.add(getResources().getDrawable(R.drawable.cdot_2));
        dwaList.add(getResources().getDrawable(R.drawable.cdot_3));
        dwaList.add(getResources().getDrawable(R.drawable.cdot_4));
        waitLayout.setDrawables(dwaList);
        tvwait.setVisibility(View.VISIBLE);
        tvwait.setText("正在定位...");

        locatingDialog.setContentView(layout);
        // A transparent window background means only the inflated layout is drawn.
        locatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        locatingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (waitLayout != null)
                    waitLayout.stopAnimation();
            }
        });
    }

    //初始化选项卡
    private void setupTabs() {
        tabLayout.addTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
        });
        // Tab order must match the order in which fragments are added to the adapter: domestic
        // first, international second.
        tabLayout.addTab("国内");
        tabLayout.addTab("国际/中国港澳台");

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());

        // One bundle is shared by both fragments, so both receive the same launch flag, search
        // type, start code and trip type.
        Bundle bundle = new Bundle();
        bundle.putBoolean(BaseCityFragment.EXTRA_IS_FROM_DYNAMIC, fromDynamic);
        bundle.putInt(BaseCityFragment.EXTRA_TYPE, searchType);
        //出发地
        bundle.putString(START_CODE_EXTRA, startCode);
        bundle.putString(TRIP_TYPE_EXTRA, tripType);

        domesticFragment = DomesticCityFragment.newInstance(bundle);
        internationalFragment = NationCityFragment.newInstance(bundle);

        adapter.addFragment(domesticFragment);
        adapter.addFragment(internationalFragment);

        viewPager.setAdapter(adapter);
        // Page swipes move the tab indicator through this listener, while setupWithViewPager links
        // tab taps to pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);
    }

    //初始化标题栏
    private void setupTitleBar() {
        HBTitleBar titleBar = (HBTitleBar) findViewById(R.id.titlebar);

        // Order of choice: the explicit title first, then the generic "select city" title for
        // dynamic launches, then departure for searchType 0 or destination for 1. Any other
        // searchType leaves the title bar's default.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        } else {
            if (fromDynamic) {
                titleBar.setTitle("选择城市");
            } else {
                if (searchType == 0) {
                    titleBar.setTitle("出发地选择");
                } else if (searchType == 1) {
                    titleBar.setTitle("目的地选择");
                }


            }
        }

        titleBar.setBackIcon(R.drawable.win_curdn);
        titleBar.setTitleColor(R.color.jh_color_background_1);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the keyboard before hiding the sheet, so the keyboard does not stay up
                // during the sheet transition.
                hideKeyboard();
                transitionHelper.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        titleBar.setOptionRightIcon(R.drawable.ic_map_point);
        titleBar.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user-started lookup passes true, so a failure also shows a snackbar and the
                // lookup is told to show its waiting text.
                locate(true);
            }
        });
        titleBar.setLeftOptionState(View.GONE);
        titleBar.setOptionVisibility(View.VISIBLE);

        titleBar.setOptionTextAndColor(Color.TRANSPARENT, "");

    }

    //解析启动activity携带过来的Intent
    private void readIntent() {
        if (getIntent().hasExtra(NATIVE_SELECT_EXTRA)) {
            getIntent().getStringExtra(NATIVE_SELECT_EXTRA);
        }

        if (getIntent().hasExtra(NATIVE_SEARCH_TYPE_EXTRA)) {
            getIntent().getStringExtra(NATIVE_SEARCH_TYPE_EXTRA);
        }

        if (getIntent().hasExtra(TITLE_EXTRA)) {
            this.title = getIntent().getStringExtra(TITLE_EXTRA);
        }

        if (getIntent().hasExtra(FROM_DYNAMIC_EXTRA)) {
            fromDynamic = getIntent().getBooleanExtra(FROM_DYNAMIC_EXTRA, false);
        }
        // searchType comes from the plain "type" key, not from one of the constants; getInt
        // returns 0 when the key is missing, which means departure.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchType = bundle.getInt("type");
        }
        startCode = getIntent().getStringExtra(START_CODE_EXTRA);
        tripType = getIntent().getStringExtra(TRIP_TYPE_EXTRA);
        //注册城市更新回调
        cityUpdateObservable = CityUtil.getUpdateObservable();
        updateObserver = new CityUpdateObserver();
        // Registration happens here, before initViews, because bindUpdateState reads
        // cityUpdateObservable; onDestroy removes the observer again.
        cityUpdateObservable.addObserver(updateObserver);
    }

    //初始化View
    private void initViews() {
        // initTransition and findViews come first because later steps use the helper and the
        // views; createLocatingDialog runs before loadCities, whose first completion starts a
        // location lookup.
        initTransition();
        findViews();

        createLocatingDialog();

        bindEvents();
        setupTitleBar();

        bindUpdateState();

        // The first load passes true, so tabs are created once the background load finishes.
        loadCities(true);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntent must run before initViews, because view setup uses the title, search type,
        // trip type and update observable it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_city_select);
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observable is obtained from CityUtil rather than owned here, so without removal it
        // would keep holding this activity's observer.
        disposeLocate();
        if (updateObserver != null)
            cityUpdateObservable.deleteObserver(updateObserver);
        if (transitionHelper != null) {
            transitionHelper.cancelPending();
        }
    }

    //按键按下情况
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the sheet instead of running the default finish, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            transitionHelper.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 处理取消按钮
        FlatButton flatButton = (FlatButton) findViewById(R.id.cancel_btn);
        if (flatButton != null) {
            // The listener is set again on every resume; the cancel button finishes without
            // setting a result.
            flatButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    finish();
                }
            });
        }
    }

    /**
     * Hides the soft keyboard using the search box's window token; HIDE_NOT_ALWAYS keeps a
     * keyboard that was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        LoggerTool.d("hideSoftInputMethod");

        ((InputMethodManager)

                getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchView.getEditText().

                        getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //定位城市信息
    private void locate(final boolean showDialog) {
        // Any earlier request is cancelled first, so at most one lookup runs and only its
        // callbacks change locateFailed.
        disposeLocate();
        CityUtil.locateAirportCodeForCity(getSelfContext(), showDialog, showDialog ? "正在定位..." : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<String>() {
                    @Override
                    public void onNext(String cityCode) {
                        //定位成功,发送广播
                        IntentUtil.sendBroadcast(getSelfContext(), "com.selvavik.action.locating.success", (Map) null, (Bundle) null);
                        // Clearing the flag before reloading stops buildCurrentCityList from
                        // adding the failure placeholder.
                        locateFailed = false;
                        loadCities(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        locateFailed = true;

                        //需要刷新当前城市的ui
                        if (fromDynamic) {
                            // Only dynamic launches reload on failure, because only they show the
                            // location-failed placeholder.
                            loadCities(false);
                        }
                        IntentUtil.sendBroadcast(getSelfContext(), "com.selvavik.action.locating.fail", (Map) null, (Bundle) null);
                        // The snackbar appears only for user-started lookups; the silent lookup
                        // after the first load reports failure only through the broadcast.
                        if (showDialog) {
                            SnackBarUtil.showInfo(getSelfContext(), "定位失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored so disposeLocate can cancel this request from the dialog, from a
                        // new locate call or from onDestroy.
                        currentDisposable = d;
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        if (showDialog && locatingDialog != null) {
                            locatingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Entering search mode swaps the filter view for the mask and the result container. Leaving
     * also hides the empty view, closes the keyboard, clears focus and empties the box, and
     * emptying the box sends an empty query through searchSubject.
     */
    private void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            maskView.setVisibility(View.VISIBLE);
            findViewById(R.id.filter_view).setVisibility(View.GONE);
            resultContainer.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            resultContainer.setVisibility(View.GONE);
            findViewById(R.id.filter_view).setVisibility(View.VISIBLE);
            hideKeyboard();
            searchView.getEditText().clearFocus();
            searchView.getEditText().setText("");
        }
    }

    //加载当前城市及最近访问城市
    @SuppressLint("CheckResult")
    private void loadCities(final boolean initTabs) {
        // The whole rebuild runs on the io thread and always emits true, even after an exception,
        // so tabs are still created and fragments refreshed on the main thread.
        io.reactivex.Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    List<CityInfo> databaseCurrentCities = buildCurrentCityList();
                    // Recent cities exclude type "2" for departures or when tripType is "2"; in
                    // every other case "-999" is passed.
                    List<SearchCity> databaseRecentCities =
                            SearchCityDatabase.getInstance().getSearchCityDao()
                                    .getCitiesExcludingType(searchType == 0 || TextUtils.equals(tripType, "2") ? "2" : "-999");

                    // Entries left in cityList by the last load are set aside first; cityList is
                    // then rebuilt in order: current city, those earlier entries, recent cities.
                    List<SearchCity> searchResults = new ArrayList<SearchCity>();
                    if (cityList.size() > 0) {
                        searchResults.addAll(cityList);
                    }
                    cityList.clear();
                    //当前城市
                    for (CityInfo cs : databaseCurrentCities) {
                        // A current city already among the earlier entries is not added twice; the
                        // failure placeholder is always added, because containsCityInfo never
                        // reports it as present.
                        if (!containsCityInfo(searchResults, cs)) {
                            // The current city is always entered as a city, not as an airport.
                            cs.setIsAirport("0");
                            cityList.add(new SearchCity(cs));
                        }
                    }

                    //选中城市
                    if (searchResults.size() > 0) {
                        //去掉当前城市定位不可用的城市
                        int countLocatedFail = -1;
                        // Only the first failure placeholder from the last load is dropped, since
                        // the step above already adds a new one when location still fails.
                        // Example: earlier [placeholder, X] with location still failing becomes
                        // [new placeholder, X].
                        for (int jj = 0, len = searchResults.size(); jj < len; ++jj) {
                            SearchCity searchCity = searchResults.get(jj);
                            if (searchCity != null && searchCity.isLocateFail()) {
                                countLocatedFail = jj;
                                break;
                            }
                        }
                        if (countLocatedFail > -1) {
                            searchResults.remove(countLocatedFail);
                        }
                        cityList.addAll(searchResults);
                    }

                    //最近访问城市
                    for (SearchCity searchCity : databaseRecentCities) {
                        // A recent city is skipped when its code is already listed, and after each
                        // append the list is cut to six entries. Example: with 5 entries,
                        // appending two recent cities gives 7, which is cut back to 6. The cut
                        // runs only when a recent city is appended.
                        if (!containsSearchCity(cityList, searchCity)) {
                            cityList.add(searchCity);

                            //列表超过6个时只留前6个
                            if (cityList.size() > 6) {
                                cityList.subList(6, cityList.size()).clear();
                            }
                        }
                    }
                } catch (Exception e) {
                    LoggerTool.e(e.getMessage());
                }
                emitter.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean finish) {
                        // initTabs is true only on the first load; the lookup it starts is silent,
                        // and its result calls loadCities(false), which skips this block.
                        if (initTabs) {
                            setupTabs();
                            locate(!initTabs);
                        }
                        refreshFragments();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Mirrors onNext, so tabs still appear if the stream fails.
                        if (initTabs) {
                            setupTabs();
                            locate(!initTabs);
                        }
                        refreshFragments();
                    }
                });
    }

    /**
     * Flattens results into adapter rows: each city that passes check() becomes a city row
     * followed by its valid secondary airports as base rows, and a city that fails check() drops
     * its airports too. Example: city A with airports a1 and an invalid a2, plus an invalid city
     * B, gives rows A, a1.
     */
    private void showCities(Group<SearchCity> cities) {
        Group<SearchCity> results = new Group<>();

        for (SearchCity city : cities) {
            if (!city.check()) {
                continue;
            }

            city.itemType = SearchCityAdapter.cityViewType;
            results.add(city);

            if (city.getSecondary() == null || city.getSecondary().size() == 0) {
                continue;
            }

            for (SearchCity airport : city.getSecondary()) {
                if (!airport.check()) {
                    continue;
                }

                airport.itemType = SearchCityAdapter.baseViewType;
                results.add(airport);
            }
        }

        if (results.size() == 0) {
            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The adapter also receives the current query text along with the rows.
        cityAdapter.setKeyword(searchView.getText().

                toString());
        cityAdapter.setItems(results);
    }

    /**
     * Compares each entry's code with the city's sanzima. A match returns true unless the city is
     * a locate-fail placeholder. Any exception while scanning, such as a null code, ends the scan
     * with false, so the caller adds the city.
     */
    private boolean containsCityInfo(List<SearchCity> cityList, CityInfo cityInfo) {
        try {
            for (SearchCity item : cityList) {
                if (item.getCode().equals(cityInfo.getSanzima())) {
                    try {
                        if (cityInfo.isLocateFail()) {
                            return false;
                        } else {
                            return true;
                        }
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Matches on code alone; as in containsCityInfo, an exception ends the scan with false.
     */
    private boolean containsSearchCity(List<SearchCity> cityList, SearchCity searchCity) {
        try {
            for (SearchCity item : cityList) {
                if (item.getCode().equals(searchCity.getCode())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Writes to the same SearchCityDatabase from which loadCities reads recent cities.
     */
    private void saveRecentCity(SearchCity city) {
        SearchCityDatabase.getInstance().updateHistory(city);
    }

    /**
     * The first call creates the adapter and its listeners, and later calls reuse them. Null or
     * empty results clear the list when the box is empty and show the empty view when it is not;
     * non-empty results go to showCities, which sets visibility again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showSearchResults(Group<SearchCity> cities) {
        if (cityAdapter == null) {
            cityAdapter = new SearchCityAdapter(this);
            resultList.setAdapter(cityAdapter);
            resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    hideKeyboard();
                    SearchCity city = (SearchCity) adapterView.getItemAtPosition(index);

                    // Rows marked as not clickable are ignored.
                    if (!city.isClickable) {
                        return;
                    }

                    if (city != null) {
                        onCitySelected(city);
                    }
                }
            });
            resultList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Touching the list closes the keyboard; returning false keeps scrolling
                        // and item clicks working.
                        hideKeyboard();
                    }
                    return false;
                }
            });
        }

        if (cities == null || cities.size() == 0) {
            if (searchView.getEditText().

                    length() == 0) {
                // When the box is empty the adapter gets the empty or null group, so it shows no
                // rows.
                cityAdapter.setItems(cities);
            } else {
                resultList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            resultList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            showCities(cities);
        }
    }

    /**
     * Reuses the launching intent and its extras, adds the chosen city's fields and returns that
     * intent, or null for a null city. Because the launch intent is reused, every extra the caller
     * sent goes back with the result.
     */
    public Intent buildResultIntent(SearchCity city) {
        if (city == null) {
            return null;
        }

        hideKeyboard();
        Intent intent = getIntent();
        Bundle extBundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();

        // An airport with a non-empty referred name is reported under that name, and any other
        // choice under getName(). Example: an airport whose referred name is "X" reports "X" as
        // city.
        String cityName = city.isAirport() && !TextUtils.isEmpty(city.getAirportReferred()) ? city.getAirportReferred() : city.getName();
        extBundle.putString("city", cityName);
        extBundle.putString("aliasname", city.isAirport() ? city.getAirportReferred() : ""); //机场名
        extBundle.putString("sim", city.getCode());
        // citysim gets the code only for a city, and country_code only for a country; otherwise
        // both are empty.
        extBundle.putString("citysim", city.isCity() ? city.getCode() : "");

        extBundle.putString("country_code", city.isCountry() ? city.getCode() : "");
        extBundle.putString("region_code", "");

        extBundle.putString("is_airport", city.isAirport() ? "1" : "0");

        extBundle.putBoolean(IS_COUNTRY_EXTRA, city.isCountry());
        extBundle.putBoolean(IS_NATIONAL_EXTRA, city.isInternational());
        // "0" is sent when the city has no such value.
        extBundle.putString(WH_CONFIG_CITY_EXTRA, !TextUtils.isEmpty(city.getWhConfgCity()) ? city.getWhConfgCity() : "0");
        extBundle.putParcelable(CITY_EXTRA, city);

        //说明是正常返回
        extBundle.putInt("changeCity", 0);
        intent.putExtras(extBundle);

        return intent;
    }

    /**
     * History is saved before the result intent is built, and setResult runs before the sheet is
     * hidden.
     */
    @Override
    public void onCitySelected(SearchCity city) {
        // 保存使用信息
        saveRecentCity(city);
        Intent intent = buildResultIntent(city);

        if (intent == null) {
            return;
        }

        setResult(RESULT_OK, intent);
        transitionHelper.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Turns update events into handler messages: start becomes 1, failure 3, and success 2 only
     * while the prompt is visible. Posting to updateHandler moves the UI work onto the main
     * thread, whichever thread sends the notification.
     */
    private class CityUpdateObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            try {
                // A failed cast or any other exception is printed and the event is dropped.
                CityUtil.UpdateCityObservable updateObservable = (CityUtil.UpdateCityObservable) o;
                switch (updateObservable.getUpdateType()) {
                    case UPDATE_START:
                        updateHandler.sendEmptyMessage(1);
                        break;
                    case UPDATE_FAIL:
                        updateHandler.sendEmptyMessage(3);
                        break;
                    case UPDATE_SUCCESS:
                        if (updateView != null && updateView.getVisibility() == View.VISIBLE)
                            updateHandler.sendEmptyMessage(2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created during construction on the main thread, so its messages run there. Message 0 reloads
     * the city list; 1 shows the spinning icon and disables clicks; 3 and 2 queue a reload, stop
     * the spin and show failure (clickable for retry) or success.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        loadCities(false);
                        break;
                    case 1:
                        updateView.setClickable(false);
                        updateIcon.setImageResource(R.drawable.ic_updating);
                        updateIcon.setVisibility(View.VISIBLE);
                        updateTimeText.setVisibility(View.GONE);
                        updateStatusText.setText("正在更新...");
                        RotateAnimation ra = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        ra.setRepeatCount(Animation.INFINITE);
                        ra.setDuration(1000);
                        ra.setInterpolator(new LinearInterpolator());
                        updateIcon.startAnimation(ra);
                        break;
                    case 3:
                        // The reload is queued as its own message, so it runs after these view
                        // updates.
                        updateHandler.sendEmptyMessage(0);
                        updateView.setClickable(true);
                        updateIcon.clearAnimation();
                        updateIcon.setImageResource(R.drawable.ic_updateerror);
                        updateStatusText.setText("更新失败，点击重试");
                        break;
                    case 2:
                        updateHandler.sendEmptyMessage(0);
                        updateView.setClickable(false);
                        updateIcon.clearAnimation();
                        updateIcon.setImageResource(R.drawable.ic_updatesuccess);
                        updateStatusText.setText("更新完成");

                        // 更新成功后延时收起提示栏
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // After 1500 ms the prompt bar runs a 500 ms
                                // ExpandCollapseAnimation.
                                ExpandCollapseAnimation.matchContentHeight(getSelfContext(), updateView);
                                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(updateView, 500);
                                updateView.startAnimation(animation);
                            }
                        }, 1500);

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
