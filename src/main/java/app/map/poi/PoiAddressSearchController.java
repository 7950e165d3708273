/*
 * Runs a place-search screen: keywords from the page view are debounced and searched page by page,
 * either through the AMap PoiSearch SDK when directSearch is true or through a background TripApi
 * request otherwise. Each page lands in PoiPagination and is pushed to the page's list, and
 * further pages load when the list reaches its last row. Tapping a row either returns the address
 * to the caller or forwards it, with the original intent extras, to HBLocationChooseActivity.
 * Tapping the title opens a city-selection page and waits for a "getAirportCityId" notification to
 * change the city and search again. release() cancels loading, drops any pending debounced search
 * and unregisters that notification.
 */
package app.map.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.base.task.async.SafeAsyncTask;
import app.location.choose.LocationSearchPage;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hb.module.config.WeexUrlConfigManagerNew;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.componentmanager.lib.ComponentManager;
import com.peltemex.componentmanager.lib.ComponentReceiver;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.entity.Group;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.util.NotificationHelper;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.MapPoiSearchResult;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.jrpc.AbstractLocationChooseActivity;
import com.selvavik.jrpc.HBLocationChooseActivity;
import com.selvavik.jrpc.NativeMapPoiSearchActivity;
import com.selvavik.utility.dynamic.TripApi;

import java.util.List;
import com.selvavik.hltmc.R;

public class PoiAddressSearchController implements View.OnClickListener {
    private PageIdActivity activity;
    private LocationSearchPage pageView;

    /**
     * When non-empty, a tapped result is forwarded to HBLocationChooseActivity instead of being
     * returned with setResult.
     */
    private String pickTarget;
    private boolean citySelectable;
    private String cityName = "";
    private String category = "";
    /**
     * Chooses the search path in PoiPagination.loadPage: true uses the AMap SDK via doSearch,
     * false uses PoiSearchTask.
     */
    private boolean directSearch = true;
    private String districtName = "";
    private PoiPagination paging = new PoiPagination();
    /**
     * Built once per new search in doSearch and reused for its later pages; onPoiSearched drops
     * results whose query does not equal this one.
     */
    private PoiSearch.Query query = null;
    private PoiSearch poiSearch = null;
    private String keyword = "";
    /**
     * Read from the intent and only passed on again in returnAddress; no search here uses it.
     */
    private float searchRadius = 500;
    /**
     * Non-null while the city notification receiver is registered; cleared when the city page
     * returns, and unregistered in release.
     */
    private ComponentReceiver callbackHandle = null;

    public PoiAddressSearchController(
            PageIdActivity activity, LocationSearchPage pageView
    ) {
        this.activity = activity;
        this.pageView = pageView;

        // Extras must be read before bindListeners, which shows cityName in the title. The handler
        // and listener fields are field initializers, so they already exist when these calls run.
        this.readIntentExtras();
        this.bindListeners();
        this.setClickListeners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                this.pageView.clearSearch();
                break;

            case R.id.btn_back:
                activity.finish();
                break;

            case R.id.searchview:
                // The search bar searches at once with the current text, bypassing the 500 ms
                // debounce in scheduleSearch; empty text only shows a toast.
                if (TextUtils.isEmpty(pageView.getSearchKeyword())) {
                    ToastUtil.show("请输入要搜索的关键字.", activity);
                    return;
                }

                this.keyword = pageView.getSearchKeyword();
                this.startSearch();
                break;

            case R.id.txt_title:
                // The receiver is registered before navigating so that a notification sent by the
                // city page reaches it; the result callback below unregisters it once that page
                // returns.
                this.requestAirportCity();

                UriRouteRequest request = new UriRouteRequest(activity, WeexUrlConfigManagerNew.getInstance().getConfig().getSelectCityWeexUrl());
                request.putExtra("com.peltemex.componentmanager.router.request_code", 4112);
                request.putExtra("com.peltemex.componentmanager.router.started_callback", new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean b, Intent intent, int i) {
                        try {
                            ComponentManager.getInstance().unregister(callbackHandle);
                            callbackHandle = null;
                        } catch (Exception ex) {
                            LoggerTool.e(ex.getMessage());
                        }
                    }
                });
                WebNavigator.navigate(request);
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.pageView.getSearchEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void readIntentExtras() {
        Intent intent = this.activity.getIntent();
        // Each field changes only when its extra is present, so the defaults above stand
        // otherwise; citySelectable stays false without its extra.
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD)) {
            this.pickTarget = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD);
        }
        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION)) {
            this.citySelectable = intent.getBooleanExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION, true);
        }

        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_CITY)) {
            this.cityName = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_CITY);
        }

        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_PARAMS)) {
            this.category = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_PARAMS);
        }

        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH)) {
            this.directSearch = intent.getBooleanExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, true);
        }

        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE)) {
            this.districtName = intent.getStringExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE);
        }

        if (intent.hasExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE)) {
            this.searchRadius = intent.getFloatExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE, 500);
        }
    }

    private void bindListeners() {
        pageView.setupList(this.touchListener, this.scrollListener, this.itemSelectedListener, this.itemClickListener);
        pageView.setSearchListeners(this.textWatcher, this.focusChangeListener);
        pageView.setTitle(this.cityName);

        this.focusInputDelayed();
    }

    private void requestAirportCity() {
        callbackHandle = ComponentManager.getInstance().register("getAirportCityId", (e, notifycation) -> {
            // The notification carries a JSON string; its cityName replaces the current city and
            // the current keyword is rescheduled, which scheduleSearch ignores if it is empty or
            // outside 2 to 15 characters.
            String rst = (String) notifycation.getParam(NotificationHelper.notificationExtraKey);
            if (TextUtils.isEmpty(rst))
                return;
            cityName = JsonUtil.getStringOrEmpty(JsonUtil.parseJsonObject(rst), "cityName");
            pageView.setTitle(cityName);
            scheduleSearch(pageView.getSearchKeyword());
        }, 0);
    }

    private void loadNextPage() {
        this.paging.loadPage();
    }

    private void setClickListeners() {
        this.pageView.getCancelButton().setOnClickListener(this);
        this.pageView.getSearchBar().setOnClickListener(this);
        this.pageView.getBackButton().setOnClickListener(this);
        this.pageView.getTitleText().setOnClickListener(this);
    }

    private void focusInputDelayed() {
        // Posted 500 ms later on the handler, which then shows the keyboard and focuses the search
        // field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DensityUtils.showKeyboard(activity);
                pageView.getSearchEditText().requestFocus();
            }
        }, 500);
    }

    /**
     * A search already in flight is cancelled, so a new keyword typed meanwhile is searched at
     * once.
     */
    private void startSearch() {
        if (paging.isLoading())
            paging.cancelLoading();
        // reset sets pageIndex to 0 and resultsLoaded to false, so doSearch builds a fresh query
        // and the first page that arrives replaces the list rather than appending.
        paging.reset();
        pageView.showContent();
        this.loadNextPage();
    }

    /**
     * Paging state shared by both search paths. The loading flag keeps requests from overlapping:
     * loadPage returns at once while it is set, and both result handlers clear it first. After
     * reset pageIndex and totalPage are both 0, so hasMorePages is false until a result arrives.
     */
    private class PoiPagination {
        private PoiSearchTask searchTask;
        private boolean loading = false;
        private int pageIndex = 0;
        private int totalPage = 1;
        private boolean resultsLoaded = false;
        private Group<POIAddress> results = new Group<>();

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public void clearResults() {
            results.clear();
        }

        public int getPageIndex() {
            return this.pageIndex;
        }

        public Group<POIAddress> getResults() {
            return this.results;
        }

        public boolean hasMorePages() {
            // Example with the SDK path: after the first page pageIndex is 1; if the result
            // reports 3 pages this is true, and after the third page 3 < 3 is false.
            return this.pageIndex < this.totalPage;
        }

        public void reset() {
            this.resultsLoaded = false;
            this.pageIndex = 0;
            this.totalPage = 0;
            this.clearResults();
        }

        public boolean isResultsLoaded() {
            return resultsLoaded;
        }

        public boolean isLoading() {
            return this.loading;
        }

        public void loadPage() {
            if (this.loading)
                return;

            this.loading = true;

            if (directSearch) {
                PoiAddressSearchController.this.doSearch();
            } else {
                searchTask = new PoiSearchTask();
                searchTask.safeExecute();
            }
        }

        public void setPageIndex(int index) {
            this.pageIndex = index;
        }

        public void cancel() {
            this.cancelLoading();
        }

        public void cancelLoading() {
            // Only the TripApi task can be cancelled; for the SDK path only the flag is cleared,
            // so a late SDK callback still arrives and is filtered by the query check in
            // onPoiSearched.
            if (!directSearch && this.searchTask != null) {
                this.searchTask.cancel(true);
                this.searchTask = null;
            }
            this.loading = false;
        }


        public void addResults(List<POIAddress> addrs) {
            // A null or empty page leaves the accumulated results untouched.
            if (addrs == null || addrs.size() <= 0)
                return;

            this.results.addAll(addrs);
        }

        public void setResultsLoaded(boolean resultsLoaded) {
            this.resultsLoaded = resultsLoaded;
        }
    }

    /**
     * Background request to TripApi for one page; the page number sent is pageIndex + 1, so right
     * after reset it asks for "1", and handleSearchResult then takes the server's page index and
     * total.
     */
    private class PoiSearchTask extends SafeAsyncTask<String, Void, MapPoiSearchResult> {

        public PoiSearchTask() {
            super(activity, "", false, false);
        }

        @Override
        protected MapPoiSearchResult doInBackground(String... params) {
            // 请求前稍作延迟
            try {
                // Waits 500 ms before the request; an interrupt is only printed and the request
                // still runs.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return TripApi.searchPoi(
                    activity,
                    PoiAddressSearchController.this.keyword,
                    PoiAddressSearchController.this.cityName,
                    "",
                    "",
                    String.valueOf(paging.getPageIndex() + 1),
                    PoiAddressSearchController.this.category,
                    null,
                    "",
                    ""
            );
        }

        @Override
        public void verify(String ticket) {
            super.verify(ticket);
            // After the base class handles the ticket, the page load is started again through the
            // pagination.
            paging.loadPage();
        }

        @Override
        public void voice(String token) {
            super.voice(token);
            paging.loadPage();
        }

        @Override
        protected void onPostExecute(MapPoiSearchResult result) {
            super.onPostExecute(result);

            // Loading is cleared before handling so that a later scroll can request the next page
            // even when this one failed.
            paging.cancelLoading();

            if (result == null) {
                showMessage(activity.getResources().getString(R.string.no_search_result));
            } else {
                // Only code 1 counts as success; for any other code the server's description is
                // shown.
                if (result.code == 1) {
                    handleSearchResult(result);
                } else {
                    showMessage(result.getDesc());
                }
            }
        }
    }

    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Hides the keyboard on touch-down and returns false so the list still handles
            // scrolling and clicks.
            if (motionEvent.getAction() == (MotionEvent.ACTION_DOWN)) {
                PoiAddressSearchController.this.hideKeyboard();
            }
            return false;
        }
    };

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(pageView.getSearchEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView absListView, int start, int visibleItems, int totalItems) {
            // True when the last visible row is the last row of the adapter, e.g. start 10 + 10
            // visible == 20 items. onScroll fires repeatedly there, but the loading flag in
            // loadPage allows only one request, and the item-count check keeps an empty list from
            // loading.
            if (((start + visibleItems) == totalItems)) {
                if (!paging.hasMorePages()) return;

                if (totalItems > 0) {
                    loadNextPage();
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };

    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LoggerTool.d("item position:" + position);
            LoggerTool.d("items Count():" + parent.getCount());
            // Same end-of-list trigger as scrolling, for selection of the last item.
            if (position == parent.getCount() - 1 && paging.hasMorePages()) {
                loadNextPage();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Adapter items are expected to be POIAddress; the cast fails otherwise.
            POIAddress addr = (POIAddress) parent.getItemAtPosition(position);
            PoiAddressSearchController.this.hideKeyboard();

            if (!TextUtils.isEmpty(pickTarget)) {
                returnAddress(addr);
            } else {
                Intent data = new Intent();
                data.putExtra(NativeMapPoiSearchActivity.searchResultExtra, addr);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    };

    private Handler handler = new Handler();

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is shown only while the trimmed text is non-empty; every change
            // reschedules the search.
            if (editable != null) {
                String kw = editable.toString().trim();
                if (TextUtils.isEmpty(kw)) {
                    pageView.getCancelButton().setVisibility(View.GONE);
                } else {
                    pageView.getCancelButton().setVisibility(View.VISIBLE);
                }

                scheduleSearch(kw);
            }
        }
    };

    private void scheduleSearch(String keyword) {
        // 输入为空不处理.
        if (TextUtils.isEmpty(keyword))
            return;

        int len = keyword.length();
        // Only 2 to 15 characters trigger a search; otherwise the pending search is dropped and
        // the keyword field is left as it was. Each accepted change restarts the 500 ms timer, so
        // typing "ab" then "abc" 200 ms later runs one search, for "abc", 700 ms after the first
        // key.
        if (len < 2 || len > 15) {
            handler.removeCallbacks(searchRunnable);
        } else {
            this.keyword = keyword;
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 500);
        }
    }

    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            startSearch();
        }
    };

    private void returnAddress(POIAddress address) {
        // Copies every extra read in readIntentExtras back, plus the chosen address, so the next
        // activity gets the same configuration, then closes this one.
        Intent intent = new Intent(activity, HBLocationChooseActivity.class);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_CAN_LOCATION, citySelectable);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_CITY, cityName);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_PARAMS, category);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_MAP_METHOD, pickTarget);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_TYPE, districtName);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_POI_SEARCH_RANGE, searchRadius);
        intent.putExtra(AbstractLocationChooseActivity.EXTRA_IS_POI_SEARCH, directSearch);
        intent.putExtra(NativeMapPoiSearchActivity.searchResultExtra, address);
        activity.startActivity(intent);
        activity.finish();
    }

    private void showMessage(String msg) {
        // Once a page is on screen, failures are toasted so the list stays visible; before that,
        // the message replaces the content as the empty state.
        if (this.paging.isResultsLoaded()) {
            ToastUtil.show(msg, activity);
        } else {
            this.pageView.showEmptyMessage(msg);
        }
    }

    private void doSearch() {
        LoggerTool.d("pageIndex:" + paging.getPageIndex() + " ,totalPage :" + paging.totalPage);
        // A new Query and PoiSearch are built only for the first page of a search; later pages
        // reuse them and only change the page number, which starts at 0 with 20 items per page. If
        // the first page returns nothing, resultsLoaded stays false and the next load builds them
        // again.
        if (!paging.isResultsLoaded()) {
            LoggerTool.d("PoiSearch init()");
            query = new PoiSearch.Query(this.keyword, "", this.cityName);
            query.setPageSize(20);
            try {
                poiSearch = new PoiSearch(activity, query);
                poiSearch.setOnPoiSearchListener(poiSearchListener);
            } catch (AMapException e) {
                // The SDK's checked exception is rethrown unchecked, so a failure here propagates
                // out of loadPage with the loading flag still set.
                throw new RuntimeException(e);
            }
        }
        query.setPageNum(paging.getPageIndex());
        poiSearch.searchPOIAsyn();
    }

    PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult poiResult, int resultcode) {
            // Loading is cleared for every outcome, including stale results dropped below.
            paging.cancelLoading();
            if (resultcode == AMapException.CODE_AMAP_SUCCESS) {
                if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                    if (poiResult.getQuery().equals(query)) {
                        handlePoiResult(poiResult);
                    }
                } else {
                    showMessage(activity.getResources().getString(R.string.no_search_result));
                }
            } else if (resultcode == 27) {
                showMessage(activity.getResources().getString(R.string.city_network_error));
            } else if (resultcode == 32) {
                showMessage("搜索失败,请稍后再试！");
            } else {
                showMessage("搜索失败,请稍后再试！");
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    private void handlePoiResult(PoiResult result) {

        List<PoiItem> poiItems = result.getPois();
        // An empty page leaves pageIndex unchanged and shows the no-result message.
        if (result.getPois() != null && poiItems.size() > 0) {
            Group<POIAddress> addressList = new Group<>();

            for (PoiItem item : poiItems) {
                POIAddress address = new POIAddress();
                address.setLon(item.getLatLonPoint().getLongitude());
                address.setLat(item.getLatLonPoint().getLatitude());
                address.setAddress(item.getSnippet());
                address.setName(item.getTitle());
                address.setCityName(item.getCityName());
                address.setPhone(item.getTel());
                addressList.add(address);
            }

            // pageIndex counts pages received, so it is also the next page number asked of the
            // SDK; totalPage comes from the result's page count.
            paging.setPageIndex(paging.getPageIndex() + 1);
            paging.setTotalPage(result.getPageCount());
            LoggerTool.d("pageIndex:" + paging.getPageIndex() + " ,totalPage :" + paging.totalPage);
            if (!paging.hasMorePages()) {
                pageView.removeFooterIfPresent();
            }

            // The first page replaces the results and shows the list; later pages append and hand
            // the whole accumulated group to the adapter again.
            if (!paging.isResultsLoaded()) {
                paging.clearResults();
                paging.addResults(addressList);
                this.showResults(paging.getResults());
            } else {
                paging.addResults(addressList);
                pageView.getAdapter().setItems(paging.getResults());
            }
        } else {
            showMessage(activity.getResources().getString(R.string.no_search_result));
        }
    }


    private void handleSearchResult(MapPoiSearchResult searchResult) {
        if (searchResult == null)
            return;

        try {
            // The server reports the current page index and total itself, unlike the SDK path
            // which counts pages received.
            paging.setPageIndex((searchResult.getPageIndex()));
            paging.setTotalPage(searchResult.getTotalPage());

            if (!paging.hasMorePages()) {
                pageView.removeFooterIfPresent();
            }

            if (!paging.isResultsLoaded()) {
                paging.clearResults();
                paging.addResults(searchResult.getPoiAddrArrayList());
                this.showResults(paging.getResults());
            } else {
                paging.addResults(searchResult.getPoiAddrArrayList());
                pageView.getAdapter().setItems(paging.getResults());
            }
        } catch (Exception e) {
        }
    }

    public void showResults(Group<POIAddress> addrs) {
        LoggerTool.d("PoiAddressSearchController", "putSearchResultsInAdapter");
        // Setting resultsLoaded switches later pages to the append path and showMessage to toasts;
        // the page is told whether more pages remain.
        this.paging.setResultsLoaded(true);
        this.pageView.showSearchResults(addrs, this.paging.hasMorePages());
    }

    public void release() {
        this.paging.cancel();
        handler.removeCallbacks(searchRunnable);
        if (callbackHandle != null) {
            ComponentManager.getInstance().unregister(callbackHandle);
        }
    }
}
