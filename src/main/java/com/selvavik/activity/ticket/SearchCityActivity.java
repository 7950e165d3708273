/*
 * City and airport picker screen. It shows a nearby group (the located city plus earlier and
 * recent picks), a hot-city grid whose contents a region radio group switches, and a search box.
 * The search box matches local database records first and falls back to a debounced network
 * search. A chosen city goes back to the caller through setResult as extras on the launching
 * intent. Locating runs through CityUtil and comes back as success or fail broadcasts that
 * locationReceiver turns into list reloads. Airport data updates reach CityUpdateObserver, which
 * drives the update banner through uiHandler messages. nearCities, searchResults and
 * cityListResult are edited in place because their adapters and click listeners hold those same
 * list objects.
 */
package com.selvavik.activity.ticket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.config.entity.CityTag;
import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.Airport;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.prefs.AppSettings;
import com.hb.module.core.prefs.position.AirportPosition;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.animation.ExpandCollapseAnimation;
import com.peltemex.widget.layout.NoScrollGridView;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.httpdata.CitySearchResult;
import com.selvavik.network.CityNetworkApi;
import com.selvavik.utility.CityUtil;

import app.base.task.async.SafeAsyncTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@HLActivityConfig(
        isImmersionBarEnabled = false
)
public class SearchCityActivity extends BaseActivity {
    /**
     * Keys for intent extras examined in readIntentExtras; each is the package prefix plus a fixed
     * suffix.
     */
    public static final String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".AbstractSearchCityActivity.TITLE";
    public static final String EXTRA_NATIVE_SELECT = Constants.PACKAGE_PREFIX + ".AbstractSearchCityActivity.NATIVE_SELECT";
    public static final String EXTRA_NATIVE_SEARCH_TYPE = Constants.PACKAGE_PREFIX + ".AbstractSearchCityActivity.NATIVE_SEARCH_TYPE";
    public static final String EXTRA_FROM_DYNAMIC = Constants.PACKAGE_PREFIX + ".AbstractSearchCityActivity.INTENT_EXTRA_FROM_DYNAMIC";
    /**
     * What code for searchHandler; scheduleSearch removes any queued copy before posting, so at
     * most one is pending.
     */
    private static final int MSG_CITY_SEARCH_REQUEST = 444;
    private View hotCityLayout;
    private View updateView;
    private TextView updateTipText;
    private TextView updateTipView;
    private ImageView updateIcon;
    private EditText searchEdit;
    private FlatButton clearButton;
    private LinearLayout searchResultLayout;
    private ListView searchResultList;
    private LinearLayout cityListLayout;
    private NoScrollGridView cityGrid;
    private NoScrollGridView nearbyGrid;
    private RadioGroup cityTypeGroup;
    private Dialog locateDialog;
    private Disposable locateDisposable;
    private CityDatabase cityDb;
    /**
     * Set from EXTRA_FROM_DYNAMIC. When true, the title is the generic one, a failed locate puts a
     * placeholder into the nearby grid, and the flag is passed to the database search.
     */
    private boolean fromDynamic = false;
    /**
     * Set by locationReceiver on the fail action and cleared on success; buildCurrentCityList
     * reads it to decide whether to add the locate-failure placeholder.
     */
    private boolean locateFailed = false;
    /**
     * Tag definitions from the config manager; parseCityTags resolves each city's comma-separated
     * tag ids against this list.
     */
    private List<CityTag> cityTags = new ArrayList<>();
    /**
     * After the adapter exists, searchResultAdapter and its click listener hold this same object,
     * so it is only cleared and refilled, never reassigned.
     */
    private List<CityInfo> searchResults = new ArrayList<>();
    /**
     * Bound to nearbyAdapter on the first refreshNearbyGrid; loadCityData edits it in place, so
     * the adapter sees the changes after notifyDataSetChanged.
     */
    private List<CityInfo> nearCities = new ArrayList<>();
    /**
     * The region lists are replaced by new lists on every loadCityData; the grid never holds one
     * directly, because refreshCityGrid copies the chosen list into cityListResult.
     */
    private List<CityInfo> asiaCities = new ArrayList<>();
    private List<CityInfo> northAmericaCities = new ArrayList<>();
    private List<CityInfo> europeCities = new ArrayList<>();
    private List<CityInfo> oceaniaCities = new ArrayList<>();
    private List<CityInfo> domesticCities = new ArrayList<>();
    private CityUpdateObserver cityObserver = null;
    private CityUtil.UpdateCityObservable cityUpdateObservable = null;
    /**
     * Read from the "type" int extra, 0 when absent; initTitleBar gives 0 and 1 different titles.
     */
    private int flightType = 0;
    /**
     * The network search in flight, if any; searchHandler cancels it before starting the next, so
     * only the task for the latest keyword is tracked.
     */
    private CitySearchTask citySearchTask;
    private CityGridAdapter nearbyAdapter;
    private CityGridAdapter cityGridAdapter;
    /**
     * Backing list of cityGridAdapter and of the grid's click listener; refreshCityGrid refills it
     * with a copy of the selected list.
     */
    private List<CityInfo> cityListResult;
    private CityListAdapter searchResultAdapter;
    /**
     * When non-empty, selectCity returns the city through buildResultIntent's flat string extras;
     * when empty, it uses buildResultExtras.
     */
    protected String selectedValue = "";
    protected String customTitle = "";
    /**
     * Created with no looper argument, so it runs on the thread that builds the activity and can
     * touch views. Message 0 reloads the lists and resets the grid to the radio button that
     * setupListeners maps to domesticCities. Message 1 shows the spinning updating state, 2 shows
     * success and then animates the banner away, and 3 shows failure and allows a retry tap. Only
     * message 0 breaks out of the switch and reaches the adapter refresh after it; the others
     * return.
     */
    @SuppressLint({"HandlerLeak"})
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch(msg.what) {
                    case 0:
                        SearchCityActivity.this.reloadCityData();
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.domesticCities);
                        // check fires the group's checked-change listener when the selection
                        // changes, which runs refreshCityGrid once more with the same list.
                        SearchCityActivity.this.cityTypeGroup.check(2131297983);
                        break;
                    case 1:
                        SearchCityActivity.this.updateView.setClickable(false);
                        SearchCityActivity.this.updateIcon.setImageResource(2131232052);
                        SearchCityActivity.this.updateIcon.setVisibility(View.VISIBLE);
                        SearchCityActivity.this.updateTipView.setVisibility(View.GONE);
                        SearchCityActivity.this.updateTipText.setText("正在更新...");
                        // Spins around the icon's own center (relative pivot 0.5, 0.5). It stops
                        // at 359 degrees so the first and last frames do not repeat when the
                        // animation loops. An INFINITE repeat count loops until clearAnimation is
                        // called.
                        RotateAnimation ra = new RotateAnimation(0.0F, 359.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
                        ra.setRepeatCount(RotateAnimation.INFINITE);
                        ra.setDuration(1000L);
                        ra.setInterpolator(new LinearInterpolator());
                        SearchCityActivity.this.updateIcon.startAnimation(ra);
                        return;
                    case 2:
                        // Message 0 is queued rather than run inline, so the lists are rebuilt
                        // from the database after this case has finished.
                        this.sendEmptyMessage(0);
                        SearchCityActivity.this.updateView.setClickable(false);
                        SearchCityActivity.this.updateIcon.clearAnimation();
                        SearchCityActivity.this.updateIcon.setImageResource(2131232053);
                        SearchCityActivity.this.updateTipText.setText("更新完成");
                        // After 1.5 seconds, the banner is measured to its content height and a
                        // 500 ms ExpandCollapseAnimation is started on it.
                        this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ExpandCollapseAnimation.matchContentHeight(SearchCityActivity.this, SearchCityActivity.this.updateView);
                                ExpandCollapseAnimation animation = new ExpandCollapseAnimation(SearchCityActivity.this.updateView, 500);
                                SearchCityActivity.this.updateView.startAnimation(animation);
                            }
                        }, 1500L);
                        return;
                    case 3:
                        // Failure also reloads the lists, so the grids reflect whatever the
                        // database holds after the attempt.
                        this.sendEmptyMessage(0);
                        // Only the failure state leaves the banner clickable, so a tap can retry
                        // the update. The click listener set in initUpdateBanner calls
                        // CityUtil.updateAirportData.
                        SearchCityActivity.this.updateView.setClickable(true);
                        SearchCityActivity.this.updateIcon.clearAnimation();
                        SearchCityActivity.this.updateIcon.setImageResource(2131232051);
                        SearchCityActivity.this.updateTipText.setText("更新失败，点击重试");
                        return;
                    default:
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Reached only by message 0; it redraws the grid from cityListResult, which
            // refreshCityGrid has just refilled.
            try {
                if (SearchCityActivity.this.cityGrid.getAdapter() instanceof BaseAdapter) {
                    ((BaseAdapter)SearchCityActivity.this.cityGrid.getAdapter()).notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }

        }
    };
    /**
     * Handles the two locating actions that startLocating broadcasts. Any delivered intent,
     * whatever its action or lack of one, ends with the locate dialog dismissed if it is showing.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                String action = intent.getAction();
                switch(action) {
                    case "com.selvavik.action.locating.fail":
                        // In dynamic mode, the failure appears in the nearby grid as a placeholder
                        // city, so the lists are rebuilt. Otherwise it is reported only by a
                        // snackbar, and only while the dialog is up.
                        SearchCityActivity.this.locateFailed = true;
                        if (SearchCityActivity.this.fromDynamic) {
                            SearchCityActivity.this.reloadCityData();
                            SearchCityActivity.this.refreshNearbyGrid();

                            try {
                                if (SearchCityActivity.this.cityGrid.getAdapter() instanceof BaseAdapter) {
                                    ((BaseAdapter)SearchCityActivity.this.cityGrid.getAdapter()).notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (SearchCityActivity.this.locateDialog != null && SearchCityActivity.this.locateDialog.isShowing()) {
                            SnackBarUtil.showInfo(SearchCityActivity.this.getSelfContext(), "定位失败");
                        }
                        break;
                    case "com.selvavik.action.locating.success":
                        SearchCityActivity.this.locateFailed = false;
                        // reloadCityData must run before refreshNearbyGrid, because the adapter
                        // reads nearCities directly and only the reload rebuilds it from
                        // AirportPosition and the recent-city table.
                        SearchCityActivity.this.reloadCityData();
                        SearchCityActivity.this.refreshNearbyGrid();

                        try {
                            if (SearchCityActivity.this.cityGrid.getAdapter() instanceof BaseAdapter) {
                                ((BaseAdapter)SearchCityActivity.this.cityGrid.getAdapter()).notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }

                if (SearchCityActivity.this.locateDialog != null && SearchCityActivity.this.locateDialog.isShowing()) {
                    SearchCityActivity.this.locateDialog.dismiss();
                }

            } else {
                if (SearchCityActivity.this.locateDialog != null && SearchCityActivity.this.locateDialog.isShowing()) {
                    SearchCityActivity.this.locateDialog.dismiss();
                }

            }
        }
    };
    /**
     * Runs the debounced network search. The keyword is read from the edit box when the message
     * fires, not when it was scheduled, so the search always uses the latest text.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CITY_SEARCH_REQUEST) {
                // The earlier task is cancelled and dropped, so only one search task is held at a
                // time.
                if (SearchCityActivity.this.citySearchTask != null) {
                    SearchCityActivity.this.citySearchTask.cancel();
                    SearchCityActivity.this.citySearchTask = null;
                }

                SearchCityActivity.this.citySearchTask = SearchCityActivity.this.new CitySearchTask(SearchCityActivity.this.getSelfContext(), false);
                SearchCityActivity.this.citySearchTask.execute(new String[]{SearchCityActivity.this.searchEdit.getText().toString().trim()});
            }

        }
    };

    /**
     * Disposes the locate subscription stored by startLocating's onSubscribe. With no
     * subscription, or one already disposed, it does nothing.
     */
    private void cancelLocate() {
        if (this.locateDisposable != null && !this.locateDisposable.isDisposed()) {
            this.locateDisposable.dispose();
        }

    }

    /**
     * Asks CityUtil whether newer airport data exists and, on the main thread, shows or hides
     * updateView. When the banner is shown, its text and icon mirror the observable's current
     * update state, so a screen opened mid-update shows the spinner. This reads
     * cityUpdateObservable, which readIntentExtras must already have set.
     */
    private void initUpdateBanner() {
        CityUtil.checkAirportUpdateAsync().observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Boolean>() {
            @Override
            public void onNext(Boolean update) {
                if (update) {
                    switch(SearchCityActivity.this.cityUpdateObservable.getUpdateType()) {
                        case UPDATE_READY:
                            SearchCityActivity.this.updateTipText.setText("有新的机场信息，点击更新");
                            break;
                        case UPDATE_START:
                            SearchCityActivity.this.updateIcon.setImageResource(2131232052);
                            SearchCityActivity.this.updateIcon.setVisibility(View.VISIBLE);
                            SearchCityActivity.this.updateTipText.setText("正在更新...");
                            RotateAnimation ra = new RotateAnimation(0.0F, 359.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
                            ra.setRepeatCount(RotateAnimation.INFINITE);
                            ra.setDuration(1000L);
                            ra.setInterpolator(new LinearInterpolator());
                            SearchCityActivity.this.updateIcon.startAnimation(ra);
                            // The result is delivered through the main-thread scheduler after this
                            // method returns, so this runs after setOnClickListener below has made
                            // the view clickable; during a running update, taps are ignored.
                            SearchCityActivity.this.updateView.setClickable(false);
                            break;
                        case UPDATE_FAIL:
                            SearchCityActivity.this.updateIcon.setImageResource(2131232051);
                            SearchCityActivity.this.updateTipText.setText("更新失败，点击重试");
                            break;
                        default:
                            break;
                    }

                    ViewUtil.show(SearchCityActivity.this.updateView);
                } else {
                    ViewUtil.hide(SearchCityActivity.this.updateView);
                }

            }
        });
        // A tap in any clickable state starts the airport data update; progress comes back through
        // CityUpdateObserver.
        this.updateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityUtil.updateAirportData();
            }
        });
    }

    /**
     * Rebuilds all city lists from the database. nearCities is built in three passes: the current
     * city, or the placeholder, unless its name is already listed; then the previous entries minus
     * the first placeholder; then recent cities not yet present. Example: previous [A, B], located
     * city C and recent [B, D, E] give [C, A, B, D, E].
     */
    private void loadCityData() {
        List<CityInfo> relatedCities = this.buildCurrentCityList();
        // The second argument depends on AppSettings.isIttLabel, in the same way as the query in
        // searchCities.
        List<CityInfo> recentCities = CityDatabase.getInstance().getRecentCities("2", AppSettings.isIttLabel(this) ? null : "1");
        this.domesticCities = CityDatabase.getInstance().getHotCities("1");
        List<CityInfo> tempList = new ArrayList<>();
        if (this.nearCities.size() > 0) {
            tempList.addAll(this.nearCities);
        }

        // Cleared, not reassigned, because nearbyAdapter and the nearby click listener hold this
        // list.
        this.nearCities.clear();

        for (CityInfo city : relatedCities) {
            if (!this.containsCity(tempList, city)) {
                this.nearCities.add(city);
            }
        }

        // Dropping the old placeholder keeps at most one in the list. If a new one is needed, the
        // first pass already added it, since containsCity never counts a placeholder as present.
        if (tempList.size() > 0) {
            int locIndex = -1;
            int size = tempList.size();

            for(int i = 0; i < size; ++i) {
                CityInfo ci = tempList.get(i);
                if (ci != null && ci.isLocateFail()) {
                    locIndex = i;
                    break;
                }
            }

            if (locIndex > -1) {
                tempList.remove(locIndex);
            }

            this.nearCities.addAll(tempList);
        }

        // The six-entry cap is applied only when a recent city is appended; the first two passes
        // are not trimmed on their own.
        for (CityInfo city : recentCities) {
            if (!this.containsCity(this.nearCities, city)) {
                this.nearCities.add(city);
                int size = this.nearCities.size();
                // keep at most six entries
                if (size > 6) {
                    this.nearCities.subList(6, size).clear();
                }
            }
        }

        // Each call returns a new list that replaces the field; the grid shows one only after
        // refreshCityGrid copies it.
        this.asiaCities = CityDatabase.getInstance().getHotCitiesByRegion("AS");
        this.northAmericaCities = CityDatabase.getInstance().getHotCitiesByRegion("NA");
        this.europeCities = CityDatabase.getInstance().getHotCitiesByRegion("EU");
        this.oceaniaCities = CityDatabase.getInstance().getHotCitiesByRegion("OA");
    }

    /**
     * Copies the config's tag definitions into cityTags. A null or empty config leaves cityTags
     * empty, and parseCityTags then resolves nothing.
     */
    private void loadCityTags() {
        List<CityTag> serverTags = FlightCommonConfigManager.getInstance().getCityTags();
        this.cityTags.clear();
        if (serverTags != null && serverTags.size() > 0) {
            this.cityTags.addAll(serverTags);
        }

    }

    /**
     * Every later setup step uses these fields, so onViewCreated calls this first.
     */
    private void bindViews() {
        this.hotCityLayout = this.findViewById(2131296621);
        this.updateView = this.findViewById(2131296566);
        this.updateTipView = (TextView)this.findViewById(2131296567);
        this.updateIcon = (ImageView)this.findViewById(2131296568);
        this.searchEdit = (EditText)this.findViewById(2131297581);
        this.clearButton = (FlatButton)this.findViewById(2131296475);
        this.cityListLayout = (LinearLayout)this.findViewById(2131297147);
        this.nearbyGrid = (NoScrollGridView)this.findViewById(2131297345);
        this.cityGrid = (NoScrollGridView)this.findViewById(2131296901);
        this.searchResultLayout = (LinearLayout)this.findViewById(2131297589);
        this.searchResultList = (ListView)this.findViewById(2131297588);
        this.updateTipText = (TextView)this.findViewById(2131296569);
    }

    /**
     * Builds the dialog used by startLocating(true). The back key cancels it, which disposes the
     * locate subscription, and outside touches are ignored. The close button both dismisses it and
     * disposes the subscription. Every dismissal stops the wait animation.
     */
    private void initLocateDialog() {
        this.locateDialog = new Dialog(this);
        this.locateDialog.setCancelable(true);
        this.locateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.locateDialog.setCanceledOnTouchOutside(false);
        this.locateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                SearchCityActivity.this.cancelLocate();
            }
        });
        View view = LayoutInflater.from(this).inflate(2131427475, null);
        view.findViewById(2131297055).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchCityActivity.this.locateDialog != null && SearchCityActivity.this.locateDialog.isShowing()) {
                    SearchCityActivity.this.locateDialog.dismiss();
                }

                SearchCityActivity.this.cancelLocate();
            }
        });
        TextView messageView = (TextView)view.findViewById(2131297311);
        final WaitAniLayout waitLayout = (WaitAniLayout) ViewUtil.findView(view, 2131296351);
        List<Drawable> backList = new ArrayList<>();
        backList.add(this.getResources().getDrawable(2131231833));
        backList.add(this.getResources().getDrawable(2131232034));
        backList.add(this.getResources().getDrawable(2131231019));
        backList.add(this.getResources().getDrawable(2131231944));
        backList.add(this.getResources().getDrawable(2131231180));
        waitLayout.setDrawables(backList);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText("正在定位...");
        this.locateDialog.setContentView(view);
        // A transparent window background leaves only the inflated content visible.
        this.locateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.locateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (waitLayout != null) {
                    waitLayout.stopAnimation();
                    LoggerTool.v("pw7", "dw close wait");
                }

            }
        });
    }

    /**
     * Title precedence: a non-empty EXTRA_TITLE value, then the dynamic-mode title, then
     * flightType 0 or 1; any other flightType sets no title. The right option icon starts a locate
     * with the dialog shown.
     */
    private void initTitleBar() {
        if (!TextUtils.isEmpty(this.customTitle)) {
            this.getTitleBar().setTitle(this.customTitle);
        } else if (this.fromDynamic) {
            this.getTitleBar().setTitle("选择城市");
        } else {
            switch(this.flightType) {
                case 0:
                    this.getTitleBar().setTitle("选择出发城市");
                    break;
                case 1:
                    this.getTitleBar().setTitle("选择到达城市");
                    break;
                default:
                    break;
            }
        }

        this.getTitleBar().setBackIcon(2131230880);
        this.getTitleBar().setTitleColor(2131099723);
        this.getTitleBar().setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCityActivity.this.hideSoftInput();
                SearchCityActivity.this.finish();
            }
        });
        this.getTitleBar().setOptionRightIcon(2131230971);
        this.getTitleBar().setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true shows locateDialog; a failure outside dynamic mode is then reported
                // with a snackbar.
                SearchCityActivity.this.startLocating(true);
            }
        });
        this.getTitleBar().setOptionVisibility(View.GONE);
        this.getTitleBar().setOptionVisibility(View.VISIBLE);
        this.getTitleBar().setOptionTextAndColor(Color.TRANSPARENT, "");
        this.setDarkFont(true);
    }

    /**
     * Copies the launch extras into fields and subscribes cityObserver to the shared update
     * observable. The observer is an inner class that references this activity, and onDestroy
     * removes it so the observable stops referring to the finished screen.
     */
    private void readIntentExtras() {
        if (this.getIntent().hasExtra(EXTRA_NATIVE_SELECT)) {
            this.selectedValue = this.getIntent().getStringExtra(EXTRA_NATIVE_SELECT);
        }

        if (this.getIntent().hasExtra(EXTRA_NATIVE_SEARCH_TYPE)) {
            this.getIntent().getStringExtra(EXTRA_NATIVE_SEARCH_TYPE);
        }

        if (this.getIntent().hasExtra(EXTRA_TITLE)) {
            this.customTitle = this.getIntent().getStringExtra(EXTRA_TITLE);
        }

        if (this.getIntent().hasExtra(EXTRA_FROM_DYNAMIC)) {
            this.fromDynamic = this.getIntent().getBooleanExtra(EXTRA_FROM_DYNAMIC, false);
        }

        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // getInt returns 0 when "type" is missing, which selects the first title case.
            this.flightType = b.getInt("type");
        }

        this.cityUpdateObservable = CityUtil.getUpdateObservable();
        this.cityObserver = this.new CityUpdateObserver();
        this.cityUpdateObservable.addObserver(this.cityObserver);
    }

    /**
     * Each text edit toggles the clear button and runs onSearchTextChanged. Touches on the content
     * area and the two grids hide the keyboard but return false, so the views still receive them.
     * The region radio group swaps the hot-city grid contents.
     */
    private void setupListeners() {
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    SearchCityActivity.this.clearButton.setVisibility(View.VISIBLE);
                } else {
                    SearchCityActivity.this.clearButton.setVisibility(View.GONE);
                }

                SearchCityActivity.this.onSearchTextChanged(s);
            }
        });
        this.clearButton.setOnClickListener(this);
        this.findViewById(2131296622).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchCityActivity.this.hideSoftInput();
                return false;
            }
        });
        this.nearbyGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchCityActivity.this.hideSoftInput();
                return false;
            }
        });
        this.cityGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SearchCityActivity.this.hideSoftInput();
                return false;
            }
        });
        this.cityTypeGroup = (RadioGroup)this.findViewById(2131297135);
        this.cityTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SearchCityActivity.this.hideSoftInput();
                switch(checkedId) {
                    case 2131297956:
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.asiaCities);
                        break;
                    case 2131297983:
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.domesticCities);
                        break;
                    case 2131297989:
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.europeCities);
                        break;
                    case 2131298013:
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.northAmericaCities);
                        break;
                    case 2131298017:
                        SearchCityActivity.this.refreshCityGrid(SearchCityActivity.this.oceaniaCities);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Returns at most one entry. It looks for the city matching the stored airport's code, falling
     * back to the first city in the database list whose name equals the stored city name, and
     * marks the match as current. In dynamic mode, after a failed locate with no match, it returns
     * the locate-failure placeholder instead.
     */
    private List<CityInfo> buildCurrentCityList() {
        List<CityInfo> results = new ArrayList<>();
        Airport currentAirport = AirportPosition.getPosition(this);
        CityInfo ci = CityDatabase.getInstance().findCityByAirport(currentAirport.getAirportCode());
        if (ci == null) {
            for (CityInfo city : CityDatabase.getInstance().getCitiesBySortType("1", "1")) {
                if (city != null && !TextUtils.isEmpty(city.getName()) && city.getName().equals(currentAirport.getCityName())) {
                    city.setCurrentCity(true);
                    results.add(city);
                    break;
                }
            }
        } else {
            ci.setCurrentCity(true);
            results.add(ci);
        }

        // The placeholder's isLocateFail flag makes CityGridAdapter disable it and makes
        // containsCity treat it as always absent.
        if (this.fromDynamic && this.locateFailed && results.size() == 0) {
            CityInfo failedCity = new CityInfo();
            failedCity.setName("定位失败");
            failedCity.setLocateFail(true);
            results.add(failedCity);
        }

        return results;
    }

    /**
     * The first call creates the adapter over nearCities and installs the click listener; later
     * calls only notify. The section is hidden whenever nearCities is empty.
     */
    private void refreshNearbyGrid() {
        if (this.nearbyAdapter == null) {
            this.nearbyAdapter = new CityGridAdapter(this.getSelfContext(), this.nearCities);
            this.nearbyGrid.setAdapter(this.nearbyAdapter);
            this.nearbyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Indexes nearCities, the adapter's own list, so positions line up.
                    CityInfo city = SearchCityActivity.this.nearCities.get(position);
                    SearchCityActivity.this.selectCity(city);
                }
            });
        } else {
            this.nearbyAdapter.notifyDataSetChanged();
        }

        ViewUtil.setVisible(this.cityListLayout, !CollectionUtils.isEmpty(this.nearCities));
    }

    /**
     * isClickable false makes CityListAdapter.isEnabled reject taps on this row.
     */
    public CityInfo createNotFoundCity() {
        CityInfo city = new CityInfo();
        city.setName("没有找到相关的机场");
        city.isClickable = false;
        return city;
    }

    /**
     * With HIDE_NOT_ALWAYS a keyboard the user opened explicitly is not forced closed.
     */
    protected void hideSoftInput() {
        LoggerTool.d("hideSoftInputMethod");
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Rebuilds the lists only; callers refresh the adapters themselves, as uiHandler and
     * locationReceiver do.
     */
    public void reloadCityData() {
        this.loadCityData();
    }

    /**
     * Undoes the registrations from readIntentExtras and canCreate: removes the observer, disposes
     * any locate, and unregisters the receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.locateFailed = false;
        if (this.cityObserver != null) {
            this.cityUpdateObservable.deleteObserver(this.cityObserver);
        }

        this.cancelLocate();
        this.unregisterReceiver(this.locationReceiver);
    }

    /**
     * The back key finishes at once and returns true, so the default handling does not run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Rebinds the handler on every resume; the null check covers a layout without this button.
     */
    @Override
    protected void onResume() {
        super.onResume();
        FlatButton backButton = (FlatButton)this.findViewById(2131296450);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchCityActivity.this.hideSoftInput();
                    SearchCityActivity.this.finish();
                }
            });
        }

    }

    /**
     * Disposes any previous locate first, so only one subscription is stored. The outcome becomes
     * a success or fail broadcast, which locationReceiver handles. With showDialog the locate
     * dialog appears; onViewCreated starts a locate without it.
     */
    private void startLocating(boolean showDialog) {
        this.cancelLocate();
        CityUtil.locateAirportCode(this.getSelfContext(), showDialog).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String airportCode) {
                IntentUtil.sendBroadcast(SearchCityActivity.this.getSelfContext(), "com.selvavik.action.locating.success", (Map)null, (Bundle)null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IntentUtil.sendBroadcast(SearchCityActivity.this.getSelfContext(), "com.selvavik.action.locating.fail", (Map)null, (Bundle)null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so cancelLocate can stop this locate when the dialog is cancelled or
                // closed, or when the activity is destroyed.
                SearchCityActivity.this.locateDisposable = d;
            }
        });
        if (showDialog) {
            DialogUtils.showDialog(this.locateDialog);
        }

        CityUtil.broadcastLocatingResult(this.getSelfContext());
    }

    /**
     * Keeps one script. It strips everything except ASCII letters and the CJK range, then keeps
     * only the script of the first remaining character. Example: "  Bei京 1" becomes "Bei京", which
     * starts with a Latin letter, so the result is "Bei". Input with no letters at all leaves an
     * empty string, substring throws, and the catch returns "".
     */
    private String normalizeKeyword(String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            } else {
                str = str.trim();
                str = str.replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");
                String f = str.substring(0, 1);
                return this.containsChinese(f) ? str.replaceAll("[^\\u4e00-\\u9fa5]", "") : str.replaceAll("[^a-zA-Z]", "");
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when any character is in U+4E00 to U+9FA5; the pattern is compiled again on each call.
     */
    private boolean containsChinese(String text) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(text);
        return m.find();
    }

    /**
     * Resolves comma-separated ids against cityTags, in the order they appear, taking the first
     * definition whose tid matches. Unknown ids are skipped and repeated ids repeat. Example:
     * "3,9,3" with only tag 3 defined gives [tag 3, tag 3].
     */
    private List<CityTag> parseCityTags(String tagString) {
        List<CityTag> result = new ArrayList<>();
        if (!TextUtils.isEmpty(tagString)) {
            String[] split = tagString.split(",");
            if (split.length > 0) {
                for (String id : split) {
                    for (CityTag tag : this.cityTags) {
                        if (tag != null && !TextUtils.isEmpty(tag.getTid()) && tag.getTid().equals(id)) {
                            result.add(tag);
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Records the pick time on a background thread, returns the city to the caller with RESULT_OK
     * and finishes. Both builders reuse getIntent(), so the caller's own extras come back along
     * with the city fields.
     */
    protected void selectCity(CityInfo city) {
        this.saveCityAccessTime(city);
        Intent intent = !TextUtils.isEmpty(this.selectedValue) ? this.buildResultIntent(city) : this.buildResultExtras(city);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Normalizes the keyword, then queries the local database, passing fromDynamic through.
     */
    public List<CityInfo> searchCities(String keyword) {
        keyword = this.normalizeKeyword(keyword.trim());
        return CityDatabase.getInstance().searchCities(keyword, AppSettings.isIttLabel(this) ? null : "1", this.fromDynamic);
    }

    /**
     * Non-empty text swaps the hot-city views for the result list and shows local matches at once.
     * With no local match, a debounced network search is scheduled, and CitySearchTask fills the
     * list later. Empty text restores the hot-city views.
     */
    private void onSearchTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            this.hotCityLayout.setVisibility(View.GONE);
            this.findViewById(2131297726).setVisibility(View.GONE);
            this.searchResultLayout.setVisibility(View.VISIBLE);
            List<CityInfo> results = this.searchCities(s.toString().trim());
            if (results.size() == 0) {
                boolean success = this.scheduleSearch(s);
                if (!success) {
                    results.add(this.createNotFoundCity());
                }
            }

            // With searchDone false, an empty local result shows an empty list, not the not-found
            // row, while the network search is pending.
            this.refreshSearchResults(results, false);
        } else {
            this.searchResultLayout.setVisibility(View.GONE);
            this.findViewById(2131297726).setVisibility(View.VISIBLE);
            this.hotCityLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each call starts a new plain thread, so the database write does not run on the click
     * handler's thread.
     */
    public void saveCityAccessTime(CityInfo city) {
        (new Thread(this.new CityAccessTimeTask(city))).start();
    }

    @Override
    protected void onViewClicked(View v) {
        // Clearing the text fires afterTextChanged, which restores the hot-city views through
        // onSearchTextChanged.
        if (v.getId() == 2131296475) {
            this.searchEdit.setText("");
            this.clearButton.setVisibility(View.GONE);
        }

    }

    /**
     * Registers locationReceiver for both locating actions, reads the extras and tag config, and
     * always returns true. The receiver stays registered until onDestroy.
     */
    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selvavik.action.locating.success");
        filter.addAction("com.selvavik.action.locating.fail");
        this.registerReceiver(this.locationReceiver, filter);
        this.cityDb = CityDatabase.getInstance();
        this.readIntentExtras();
        this.loadCityTags();
        return true;
    }

    /**
     * Writes flat string extras onto the launching intent; the two booleans are encoded as "1" or
     * "0".
     */
    public Intent buildResultIntent(CityInfo city) {
        Intent intent = this.getIntent();
        intent.putExtra("citycode", city.getCitySanzima());
        intent.putExtra("cityname", city.getName());
        intent.putExtra("cityenglishname", city.getCityEnglishName());
        intent.putExtra("cityaliasname", city.getAliasName());
        intent.putExtra("airportcode", city.getAirportSimple());
        intent.putExtra("airportname", city.getAirportName());
        intent.putExtra("airportsimplename", city.get_airportSimpleName());
        intent.putExtra("cityairportname", city.getCityAirportAliasName());
        intent.putExtra("isinternational", city.isInternaitonal() ? "1" : "0");
        intent.putExtra("iscity", city.isCity() ? "1" : "0");
        intent.putExtra("countrycode", city.getCountryCode());
        intent.putExtra("islandcode", city.getRegionCode());
        intent.putExtra("cityprovince", city.getProvince());
        intent.putExtra("citycountry", city.getCountry());
        return intent;
    }

    /**
     * Later steps rely on this order: bindViews sets the view fields, initLocateDialog creates the
     * dialog before any locate could show it, and loadCityData fills the lists before the grids
     * bind to them. The keyboard opens 150 ms later, posted on a new Handler.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        this.bindViews();
        this.initLocateDialog();
        this.initUpdateBanner();
        this.setupListeners();
        this.initTitleBar();
        this.loadCityData();
        this.refreshNearbyGrid();
        this.refreshCityGrid(this.domesticCities);
        this.startLocating(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DensityUtils.showSoftInput(SearchCityActivity.this.searchEdit);
            }
        }, 150L);
    }

    /**
     * Copies cities into cityListResult, so the adapter never holds a list that loadCityData later
     * replaces. A null or empty input leaves the grid empty.
     */
    private void refreshCityGrid(List<CityInfo> cities) {
        if (this.cityListResult == null) {
            this.cityListResult = new ArrayList<>();
        } else {
            this.cityListResult.clear();
        }

        if (!CollectionUtils.isEmpty(cities)) {
            this.cityListResult.addAll(cities);
        }

        if (this.cityGridAdapter == null) {
            this.cityGridAdapter = new CityGridAdapter(this.getSelfContext(), this.cityListResult);
            this.cityGrid.setAdapter(this.cityGridAdapter);
            this.cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CityInfo city = SearchCityActivity.this.cityListResult.get(position);
                    SearchCityActivity.this.selectCity(city);
                }
            });
        } else {
            this.cityGridAdapter.notifyDataSetChanged();
        }

    }

    /**
     * searchResults is cleared and refilled rather than reassigned, because the adapter and click
     * listener hold this same list object. With searchDone false, an empty input leaves the list
     * empty. With true, it shows the placeholder from createNotFoundCity.
     */
    private void refreshSearchResults(List<CityInfo> newResults, boolean searchDone) {
        if (this.searchResults == null) {
            this.searchResults = new ArrayList<>();
        } else {
            this.searchResults.clear();
        }

        if (!CollectionUtils.isEmpty(newResults)) {
            this.searchResults.addAll(newResults);
        } else if (searchDone) {
            this.searchResults.add(this.createNotFoundCity());
        }

        if (this.searchResultAdapter == null) {
            this.searchResultAdapter = new CityListAdapter(this, this.searchResults);
            this.searchResultList.setAdapter(this.searchResultAdapter);
            this.searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchCityActivity.this.hideSoftInput();
                    CityInfo city = SearchCityActivity.this.searchResults.get(position);
                    if (city != null) {
                        SearchCityActivity.this.selectCity(city);
                    }

                }
            });
            // The keyboard hides at the start of a touch on the result
            // list; returning false keeps scrolling working.
            this.searchResultList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        SearchCityActivity.this.hideSoftInput();
                    }

                    return false;
                }
            });
        } else {
            this.searchResultAdapter.notifyDataSetChanged();
        }

    }

    // a name match counts only when the given city is not the locate-failure placeholder
    private boolean containsCity(List<CityInfo> cities, CityInfo city) {
        // Example: with [A, B] listed, a real city named B counts as present, while the
        // placeholder counts as absent even when its name is listed.
        for (CityInfo ci : cities) {
            if (ci.getName().equals(city.getName())) {
                return !city.isLocateFail();
            }
        }

        return false;
    }

    /**
     * Writes into the launching intent's extras bundle. An airport uses its airport alias and
     * airport code; a city uses its name and city code, plus its extend info. The extend info
     * loses a fixed prefix text and has each "|" turned into "/", so "A|B" becomes "A/B".
     * changeCity is always 0.
     */
    public Intent buildResultExtras(CityInfo city) {
        this.hideSoftInput();
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        String aliasName;
        String sanzima;
        if (city.isAirport()) {
            aliasName = city.getCityAirportAliasName();
            sanzima = city.getAirportSimple();
        } else {
            aliasName = city.getName();
            sanzima = city.getSanzima();
            if (!TextUtils.isEmpty(city.getCityExtendinfo())) {
                extras.putString("city_extend_info", city.getCityExtendinfo().replaceAll("包含：", "").replaceAll("\\|", "\\/"));
            }
        }

        extras.putString("city", aliasName);
        extras.putString("aliasname", city.getAliasName());
        extras.putString("sim", sanzima);
        extras.putString("citysim", city.getCitySanzima());
        extras.putString("country_code", city.getCountryCode());
        extras.putString("region_code", city.getRegionCode());
        extras.putString("is_airport", city.isAirport() ? "1" : "0");
        extras.putInt("changeCity", 0);
        intent.putExtras(extras);
        return intent;
    }

    /**
     * Debounce: each call drops any queued request and posts a new one 500 ms later. Typing "b",
     * "be", "bei" with under 500 ms between keystrokes leads to one search, for "bei". Returns
     * true.
     */
    public boolean scheduleSearch(Editable s) {
        if (this.searchHandler.hasMessages(MSG_CITY_SEARCH_REQUEST)) {
            this.searchHandler.removeMessages(MSG_CITY_SEARCH_REQUEST);
        }

        this.searchHandler.sendEmptyMessageDelayed(MSG_CITY_SEARCH_REQUEST, 500L);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 2131427605;
    }

    /**
     * Turns update-state notifications into uiHandler messages and touches no views itself, so it
     * works on whichever thread notifies. START sends 1, FAIL sends 3, SUCCESS sends 2 only while
     * the banner is visible, and READY sends nothing.
     */
    private class CityUpdateObserver implements Observer {

        @Override
        public void update(Observable observable, Object arg) {
            try {
                CityUtil.UpdateCityObservable updateObservable = (CityUtil.UpdateCityObservable)observable;
                switch(updateObservable.getUpdateType()) {
                    case UPDATE_READY:
                    default:
                        break;
                    case UPDATE_START:
                        uiHandler.sendEmptyMessage(1);
                        break;
                    case UPDATE_SUCCESS:
                        if (updateView != null && updateView.getVisibility() == View.VISIBLE) {
                            uiHandler.sendEmptyMessage(2);
                        }
                        break;
                    case UPDATE_FAIL:
                        uiHandler.sendEmptyMessage(3);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Runs the network keyword search. The background step swaps each returned item for its local
     * database record, found by city code for cities and by airport code for airports, and copies
     * over the distance and nearby flag. Items with no local record, or that are neither type, are
     * dropped.
     */
    private class CitySearchTask extends SafeAsyncTask<String, Void, CitySearchResult> {
        private Context context;

        /**
         * showProgress goes to the base task; searchHandler passes false.
         */
        public CitySearchTask(Context context, boolean showProgress) {
            super(context, showProgress);
            this.context = context;
        }

        @Override
        protected CitySearchResult doInBackground(String... params) {
            CitySearchResult result = CityNetworkApi.searchCityByKeyword(this.context, params[0]);
            List<CityInfo> localTranslated = new ArrayList<>();

            for (CityInfo city : result.getCityInfoList()) {
                CityInfo trans = null;
                if (city.isCity()) {
                    trans = SearchCityActivity.this.cityDb.findCity(city.getCitySanzima());
                } else if (city.isAirport()) {
                    trans = SearchCityActivity.this.cityDb.findAirportByCode(city.getAirportSimple());
                }

                if (trans != null) {
                    trans.setDis(city.getDis());
                    trans.setNearBy(city.isNearBy());
                    localTranslated.add(trans);
                }
            }

            // Refilled in place, so the same result object, with its code and nearDesc, is
            // returned.
            result.getCityInfoList().clear();
            result.getCityInfoList().addAll(localTranslated);
            return result;
        }

        /**
         * Applied only for code 1, and only while the shown list is still empty, so local matches
         * from onSearchTextChanged are never overwritten. A non-empty nearDesc goes first as a
         * non-clickable row tagged with alias "nearDesc", which CityListAdapter draws as a header.
         */
        @Override
        protected void onPostExecute(CitySearchResult newData) {
            super.onPostExecute(newData);
            List oldData = SearchCityActivity.this.searchResults;
            if (newData.code == 1) {
                List<CityInfo> searchResults = newData.getCityInfoList();
                if (!TextUtils.isEmpty(newData.getNearDesc())) {
                    CityInfo nearDescItem = new CityInfo();
                    nearDescItem.isClickable = false;
                    nearDescItem.setAliasName("nearDesc");
                    nearDescItem.setName(newData.getNearDesc());
                    searchResults.add(0, nearDescItem);
                }

                if (oldData == null || oldData.size() == 0) {
                    // searchDone true makes an empty network result show the not-found row.
                    SearchCityActivity.this.refreshSearchResults(searchResults, true);
                }
            } else if (oldData != null) {
                oldData.size();
            }

        }
    }

    /**
     * Static; it holds the caller's list by reference, so callers change that list and then call
     * notifyDataSetChanged.
     */
    static class CityGridAdapter extends BaseAdapter {
        private List<CityInfo> cities;
        private LayoutInflater inflater;

        public CityGridAdapter(Context context, List<CityInfo> cities) {
            this.cities = cities;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.cities.size();
        }

        @Override
        public Object getItem(int position) {
            return this.cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchCityActivity.CityGridAdapter.CityGridItemHolder holder;
            if (convertView == null) {
                holder = new SearchCityActivity.CityGridAdapter.CityGridItemHolder();
                convertView = this.inflater.inflate(2131427696, parent, false);
                holder.icon = (ImageView)convertView.findViewById(2131297100);
                holder.nameView = (TextView)convertView.findViewById(2131297814);
                convertView.setTag(holder);
            } else {
                holder = (SearchCityActivity.CityGridAdapter.CityGridItemHolder)convertView.getTag();
            }

            CityInfo city = this.cities.get(position);
            if (position == 0 && city.isCurrentCity()) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            holder.icon.setVisibility(View.GONE);
            holder.nameView.setText(city.getName());
            return convertView;
        }

        /**
         * Locate-failure placeholders are drawn but disabled, so they cannot be clicked.
         */
        @Override
        public boolean isEnabled(int position) {
            if (this.cities != null && this.cities.size() > position) {
                CityInfo ci = this.cities.get(position);
                if (ci != null && ci.isLocateFail()) {
                    return false;
                }
            }

            return super.isEnabled(position);
        }

        class CityGridItemHolder {
            private ImageView icon;
            private TextView nameView;
        }
    }

    /**
     * An inner class, because rows read the live search text and cityTags from the activity.
     * isEnabled follows each item's isClickable, so header and not-found rows cannot be picked;
     * null or out-of-range positions are disabled as well.
     */
    private class CityListAdapter extends BaseAdapter {
        private List<CityInfo> cities;
        private LayoutInflater inflater;

        public CityListAdapter(Context context, List<CityInfo> cities) {
            this.cities = cities;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isEnabled(int position) {
            if (this.cities != null && this.cities.size() > position) {
                CityInfo ci = this.cities.get(position);
                if (ci != null) {
                    return ci.isClickable;
                }
            }

            return false;
        }

        @Override
        public int getCount() {
            return this.cities != null ? this.cities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.cities != null && this.cities.size() > position ? this.cities.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchCityActivity.CityListAdapter.CityItemHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(2131427604, null);
                holder = new SearchCityActivity.CityListAdapter.CityItemHolder();
                holder.nameView = (TextView)convertView.findViewById(2131298094);
                holder.extendView = (TextView)convertView.findViewById(2131298075);
                holder.tagLayout = (LinearLayout)convertView.findViewById(2131297673);
                holder.regionView = (TextView)convertView.findViewById(2131298102);
                holder.nearbyView = (TextView)convertView.findViewById(2131297876);
                holder.disView = (TextView)convertView.findViewById(2131297841);
                holder.nearDescView = (TextView)convertView.findViewById(2131297885);
                holder.divider = convertView.findViewById(2131297272);
                holder.cityIcon = convertView.findViewById(2131297875);
                holder.airportIcon = convertView.findViewById(2131297076);
                convertView.setTag(holder);
            } else {
                holder = (SearchCityActivity.CityListAdapter.CityItemHolder)convertView.getTag();
            }

            // Each row is one of three kinds: the nearDesc header, a normal city or airport row,
            // or a null item shown with cleared text.
            CityInfo city = this.cities.get(position);
            String regionDescription = "";
            if (city != null) {
                if ("nearDesc".equals(city.getAliasName())) {
                    holder.nearDescView.setVisibility(View.VISIBLE);
                    holder.divider.setVisibility(View.GONE);
                    holder.nearDescView.setText(city.getName());
                } else {
                    holder.nearDescView.setVisibility(View.GONE);
                    holder.divider.setVisibility(View.VISIBLE);
                    String cityName;
                    // Display name: an international airport shows "name shortname", a domestic
                    // airport its city-airport alias, and a city "name(alias)" when it has an
                    // alias. For example, name "X" with alias "Y" gives "X(Y)".
                    if (city.isAirport()) {
                        if (city.isInternaitonal()) {
                            cityName = String.format("%s %s", city.getName(), city.get_airportSimpleName());
                        } else {
                            cityName = city.getCityAirportAliasName();
                        }
                    } else if (TextUtils.isEmpty(city.getAliasName())) {
                        cityName = city.getName();
                    } else {
                        cityName = String.format("%s(%s)", city.getName(), city.getAliasName());
                    }

                    SpannableString spannableString = new SpannableString(cityName);

                    try {
                        // highlight the typed text literally inside the display name
                        Pattern pattern = Pattern.compile(Pattern.quote(SearchCityActivity.this.searchEdit.getText().toString().trim()));
                        Matcher matcher = pattern.matcher(cityName);

                        while(matcher.find()) {
                            int start = matcher.start();
                            int end = matcher.end();
                            // Every literal occurrence gets the color span; if an exception is
                            // thrown, the catch below skips the rest and the name keeps the spans
                            // already set.
                            spannableString.setSpan(new ForegroundColorSpan(-15495442), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.nameView.setText(spannableString);
                    String dis = city.getDis();
                    holder.disView.setVisibility(TextUtils.isEmpty(dis) ? View.GONE : View.VISIBLE);
                    holder.disView.setText(dis);
                    holder.nearbyView.setVisibility(ParseUtils.isTrue(city.isNearBy()) ? View.VISIBLE : View.GONE);
                    holder.nearbyView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(city.getCityExtendinfo()) && !city.isAirport()) {
                        holder.extendView.setText(city.getCityExtendinfo());
                        holder.extendView.setVisibility(View.VISIBLE);
                    } else {
                        holder.extendView.setVisibility(View.GONE);
                    }

                    holder.extendView.setVisibility(View.GONE);
                    // Recycled rows still hold earlier tag views, so they are removed before this
                    // row's tags are added.
                    holder.tagLayout.removeAllViews();
                    if (!city.isAirport()) {
                        try {
                            List<CityTag> tags = SearchCityActivity.this.parseCityTags(city.getTags());
                            int len = tags.size();

                            // One outlined label per tag: text size in dp from tfont, a
                            // transparent fill, a 0.5 dp border and text in the tag color, 2 dp
                            // corners, and a 3 dp gap before every label after the first. An
                            // exception stops the loop and keeps the labels already added.
                            for(int i = 0; i < len; ++i) {
                                CityTag tag = tags.get(i);
                                TextView tv = new TextView(SearchCityActivity.this.getSelfContext());
                                tv.setText(tag.getTname());
                                tv.setTextColor(ColorUtil.parseColor(tag.getTcolor()));
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ParseUtils.parseFloat(tag.getTfont()));
                                tv.setPadding(DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 2.0F), DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 0.5F), DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 2.0F), DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 0.5F));
                                GradientDrawable bg = new GradientDrawable();
                                bg.setColor(Color.TRANSPARENT);
                                bg.setCornerRadius(DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 2.0F));
                                bg.setStroke(DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 0.5F), ColorUtil.parseColor(tag.getTcolor()));
                                tv.setBackgroundDrawable(bg);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                if (i > 0) {
                                    lp.leftMargin = DensityUtils.dipToPx(SearchCityActivity.this.getSelfContext(), 3.0F);
                                }

                                holder.tagLayout.addView(tv, lp);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    if (holder.tagLayout.getChildCount() > 0) {
                        holder.tagLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.tagLayout.setVisibility(View.GONE);
                    }

                    // Code text: an airport's own code; else the city's airport code list with ","
                    // and "|" turned into "/"; else its city code. For example, "AAA,BBB|CCC"
                    // becomes "AAA/BBB/CCC".
                    String airportCodeText;
                    if (city.isAirport()) {
                        airportCodeText = city.getAirportSimple();
                    } else if (!TextUtils.isEmpty(city.get_airportSimpleAll())) {
                        airportCodeText = city.get_airportSimpleAll().replaceAll(",", "/").replace("|", "/");
                    } else {
                        airportCodeText = city.getSanzima();
                    }

                    // Region line: an international city uses its country and a domestic city its
                    // province, joined to the code text with two spaces, as in "P  AAA/BBB".
                    // Either part is shown alone when the other is empty, and an airport shows
                    // only its code.
                    if (city.isInternaitonal()) {
                        if (!city.isAirport()) {
                            if (!TextUtils.isEmpty(city.getCountry()) && !TextUtils.isEmpty(airportCodeText)) {
                                regionDescription = city.getCountry() + "  " + airportCodeText;
                            } else if (!TextUtils.isEmpty(city.getCountry())) {
                                regionDescription = city.getCountry();
                            } else if (!TextUtils.isEmpty(airportCodeText)) {
                                regionDescription = airportCodeText;
                            }
                        } else {
                            regionDescription = airportCodeText;
                        }
                    } else if (!city.isAirport()) {
                        if (!TextUtils.isEmpty(city.getProvince()) && !TextUtils.isEmpty(airportCodeText)) {
                            regionDescription = city.getProvince() + "  " + airportCodeText;
                        } else if (!TextUtils.isEmpty(city.getProvince())) {
                            regionDescription = city.getProvince();
                        } else if (!TextUtils.isEmpty(airportCodeText)) {
                            regionDescription = airportCodeText;
                        }
                    } else {
                        regionDescription = airportCodeText;
                    }

                    if (!TextUtils.isEmpty(regionDescription)) {
                        holder.regionView.setText(regionDescription);
                        holder.regionView.setVisibility(View.VISIBLE);
                    } else {
                        holder.regionView.setVisibility(View.GONE);
                    }
                }

                if (city.isAirport()) {
                    holder.cityIcon.setVisibility(View.GONE);
                    // INVISIBLE: the airport icon keeps its space while hidden, unlike the
                    // GONE used elsewhere.
                    holder.airportIcon.setVisibility(View.INVISIBLE);
                } else if (city.isCity()) {
                    holder.cityIcon.setVisibility(View.VISIBLE);
                    holder.airportIcon.setVisibility(View.GONE);
                } else {
                    holder.cityIcon.setVisibility(View.GONE);
                    holder.airportIcon.setVisibility(View.GONE);
                }
            } else {
                holder.nameView.setText("");
                holder.extendView.setVisibility(View.GONE);
                holder.regionView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class CityItemHolder {
            TextView nameView;
            TextView extendView;
            LinearLayout tagLayout;
            TextView regionView;
            TextView nearbyView;
            TextView disView;
            TextView nearDescView;
            View divider;
            View cityIcon;
            View airportIcon;
        }
    }

    /**
     * Stores the current time as the city's select time, keyed by its city code; a null city or an
     * empty code writes nothing.
     */
    private class CityAccessTimeTask implements Runnable {
        private CityInfo city;

        public CityAccessTimeTask(CityInfo city) {
            this.city = city;
        }

        @Override
        public void run() {
            if (this.city != null && !TextUtils.isEmpty(this.city.getCitySanzima())) {
                CityDatabase.getInstance().updateCitySelectTime(this.city.getCitySanzima(), System.currentTimeMillis());
            }

        }
    }
}
