/*
 * Builds and shows a three-column city picker: recently searched cities first, then the cities of
 * one hot-city group, with a tab menu holding one tab per group. When the view is created it
 * parses any cached server response into hotCities. It then requests fresh data on a background
 * task and calls reloadData when that task finishes or fails. buildItems runs off the UI thread,
 * turns local cities and hotCities into rows, and posts tab changes back to the UI thread. Rows
 * for each tab are kept in sectionCache, so switching tabs restores earlier rows without a new
 * request.
 */
package com.selvavik.fragment.city;

import android.os.Bundle;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.ResponseCache;
import com.hb.module.core.http.RequestParamUtils;
import com.hb.module.core.parser.json.AbstractJsonParser;
import com.hb.module.core.request.PostSignedRequest;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.entity.Group;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.adapter.BaseRecyclerAdapter;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.peltemex.widget.refresh.HLGridLayoutManager;
import com.selvavik.activity.ticket.SearchCityActivityForTicketMain;
import com.selvavik.app.entity.BaseCityItem;
import com.selvavik.app.entity.NationCityItem;
import com.selvavik.hb.R;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.httpdata.SearchCityResult;
import com.selvavik.network.CityNetworkApi;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.network.parser.user.ParcelableParser;
import com.selvavik.widget.adapter.NationCitySectionAdapter;
import com.selvavik.widget.adapter.NationCityTabAdapter;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class NationCityFragment extends BaseCityFragment<NationCityItem, NationCityItem, ExtendBaseViewHolder> {
    /**
     * onCreateData fills the origin code and trip type from the fragment arguments. Both are sent
     * with every hot-city request and cache lookup.
     */
    private String              originCode;
    private String              tripType;
    NationCityTabAdapter        tabAdapter;
    /**
     * Holds the top-level hot-city groups: index i matches tab i. Each group's secondary list
     * holds section cities, and each of those holds its own child cities.
     */
    private Group<SearchCity>   hotCities   = new Group<>();
    /**
     * Maps a tab position to its rows. buildItems resets it to hold only tab 0, and the tab
     * listener fills other positions on demand.
     */
    private Map<Integer, List<NationCityItem>> sectionCache = new LinkedHashMap<>();
    /**
     * Becomes true once hot cities are known or the network attempt ends. Until then showItems
     * leaves the loading view visible.
     */
    private boolean              remoteLoaded = false;

    /**
     * Runs before the network task so a stored response can fill hotCities early. With no cache,
     * hotCities keeps its current content.
     */
    private void loadCachedHotCities() {
        AbstractJsonParser jsonParser      = new ParcelableParser<>(new GsonBuilder(), SearchCityResult.class);
        ResponseCache responseCache = fetchCityCache(originCode);
        if (responseCache != null) {
            jsonParser.setFromCache(true);
            // The parser is flagged as reading from cache before the stored body is fed to it as a
            // byte stream.
            jsonParser.parse(new ByteArrayInputStream(responseCache.getContent().getBytes()));
            // saveHotCities ignores the result unless its code is 1 and its list is non-empty.
            saveHotCities((Entity<SearchCityResult>) jsonParser.getResult());
        }
    }

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        // Lays out three cells per row.
        return new HLGridLayoutManager(getHostActivity(), 3);
    }

    @Override
    public BaseQuickAdapter createMenuAdapter() {
        // Kept in a field because setupAdapters and buildItems change the tab selection and tab
        // data through it.
        tabAdapter = new NationCityTabAdapter(null);
        return tabAdapter;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new NationCitySectionAdapter(null);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        {
            int itemType = adapter.getItemViewType(position);
            // Only rows of view type 10 react here, and only to a click on their expand control.
            if (itemType == 10) {
                if (view.getId() == R.id.view_expand) {
                    toggleSection(position);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        {
            NationCityItem cityItem = (NationCityItem) adapter.getItem(position);
            // States 0, 2 and 4 are handled as selectable cities. Any other state falls through,
            // and nothing happens.
            switch (cityItem.selectState) {
                case 0:
                case 2:
                case 4://当前城市
                    // Rows without attached data, or whose city is not clickable, are ignored
                    // before the listener is told.
                    if (cityItem.getItemData() == null) {
                        return;
                    }

                    SearchCity city = (SearchCity)cityItem.getItemData();
                        if (!city.isClickable) {
                            return;
                        }

                    // With no listener set, the pick is not reported, but the steps below still
                    // run.
                    if (this.listener != null) {
                        this.listener.onCitySelected((SearchCity) cityItem.getItemData());
                    }

                    // Only type 0 goes on to the request below. Other types stop after notifying
                    // the listener.
                    if (this.getType() != 0) {
                        return;
                    }
                    // fetchCityCache looks for a stored response keyed on the picked city's code.
                    // A background request for that code is submitted only when nothing is stored.
                    ResponseCache cache = this.fetchCityCache(city.getCode());
                    if (cache != null) {
                        return;
                    }

                    BackgroundTask<Entity<SearchCityResult>> task = new BackgroundTask<Entity<SearchCityResult>>() {
                        @Override
                        public Entity<SearchCityResult> doInBackground() {
                            return CityNetworkApi.buildErrorStream(String.valueOf(getType()), city.getCode(), tripType);
                        }

                        @Override
                        public void onFinish(Entity<SearchCityResult> result) {
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    };
                    TaskExecutor.getInstance().submit(task);
            }
        }
    }

    @Override
    protected void setupAdapters() {
        super.setupAdapters();
        // A tab switch swaps the list content using cached or locally built rows, with no network
        // call.
        tabAdapter.setItemChangeListener(new BaseRecyclerAdapter.OnItemChangeListener() {

            @Override
            public void onItemChanged(BaseQuickAdapter quickAdapter, View view, int newSelectPosition, int preSelectPosition) {
                // Copies the rows currently shown into a new list, so the old tab's saved rows do
                // not change with later adapter updates.
                List     currentData = new ArrayList();
                currentData.addAll(listAdapter.getData());
                tabAdapter.setSelectedPosition(newSelectPosition);
                tabAdapter.notifyItemChanged(preSelectPosition);
                tabAdapter.notifyItemChanged(newSelectPosition);

                // Example: moving from tab 0 to tab 2 stores the current rows under key 0. It
                // builds tab 2 from hotCities.get(2) only if key 2 is absent, shows those rows,
                // and scrolls to the top.
                sectionCache.put(preSelectPosition, currentData);
                if (!sectionCache.containsKey(newSelectPosition)) {
                    sectionCache.put(newSelectPosition, buildSubCityItems(hotCities.get(newSelectPosition)));
                }
                backToTopButton.setVisibility(View.INVISIBLE);
                showItems(sectionCache.get(newSelectPosition));
                contentRecyclerView.smoothScrollToPosition(0);
            }

        });

    }

    public static NationCityFragment newInstance(Bundle bundle) {
        // The bundle should carry the start-code and trip-type keys that onCreateData reads.
        NationCityFragment fragment = new NationCityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Loads cached groups first so the list can be built before the network answers.
        loadCachedHotCities();
        BackgroundTask     task;
        task = new BackgroundTask<Entity<SearchCityResult>>() {
            @Override
            public Entity<SearchCityResult> doInBackground() {
                // Requests hot cities for the current type, origin code and trip type.
                return CityNetworkApi.buildErrorStream(String.valueOf(getType()), originCode, tripType);
            }

            @Override
            public void onFinish(Entity<SearchCityResult> result) {
                // On success, hotCities is replaced only by a valid, non-empty result. In both
                // outcomes remoteLoaded is set, so the reload hides the loading view.
                saveHotCities(result);
                remoteLoaded = true;
                reloadData();
            }

            @Override
            public void onFailure(Exception e) {
                remoteLoaded = true;
                reloadData();
            }
        };
        TaskExecutor.getInstance().submit(task);
    }

    @Override
    protected void onCreateData(Bundle args) {
        super.onCreateData(args);
        // Either value is null if its key is absent. fetchCityCache then leaves out org when the
        // code is empty, but always adds tripType.
        originCode = args.getString(SearchCityActivityForTicketMain.START_CODE_EXTRA);
        tripType   = args.getString(SearchCityActivityForTicketMain.TRIP_TYPE_EXTRA);
    }

    private ResponseCache fetchCityCache(String originCode) {
        // Builds a signed POST request with form fields type, org (only when the code is
        // non-empty), tripType and sid. It reads only the stored cache through loadCache.
        String urlEntirely = FlightUrlBuilder.buildRequestUrl(AppContext.getContext(), 213010, null);
        HttpPost httpPost = new HttpPost(urlEntirely);
        List     paramList = new ArrayList<>();
        try {
            paramList.add(new BasicNameValuePair("type", String.valueOf(getType())));
            if (!TextUtils.isEmpty(originCode)) {
                paramList.add(new BasicNameValuePair("org", originCode));
            }
             paramList.add(new BasicNameValuePair("tripType", tripType));
             String url = ModuleManager.getInstance().computeSid(RequestParamUtils.isGatewayPath(urlEntirely), RequestParamUtils.getUserToken(), Integer.toString(213010));
             paramList.add(new BasicNameValuePair("sid", url));
             httpPost.setEntity(new UrlEncodedFormEntity(paramList, "UTF-8"));
         } catch (Exception e) {
         }
        PostSignedRequest postSignedRequest = new PostSignedRequest(httpPost);
        ResponseCache     responseCache     = postSignedRequest.loadCache();
        // A null cache or empty content both yield null, so callers need only a null check.
        if(responseCache == null || TextUtils.isEmpty(responseCache.getContent())) {
            return null;
        }
        return responseCache;
    }

    private void saveHotCities(Entity<SearchCityResult> searchCityResult) {
        // A missing result, a code other than 1, or an empty list leaves the previous hotCities
        // untouched. This way a bad answer does not wipe cached groups.
        if (searchCityResult == null || searchCityResult.getCode() != 1
                || searchCityResult.getData() == null
                || searchCityResult.getData().getListData() == null
                || searchCityResult.getData().getListData().size() == 0) {
            return;
        }
        hotCities.clear();
        hotCities.addAll(searchCityResult.getData().getListData());
        LoggerTool.d("nationcity count:" + hotCities.size());
    }

    @Override
    @WorkerThread
    List<NationCityItem> buildItems(Group<SearchCity> localCities) {
        List<NationCityItem>  dataList = new ArrayList<>();
        try {
            if (localCities != null && localCities.size() > 0) {

                NationCityItem headItem = new NationCityItem(true, "最近搜索", 3, 10);
                dataList.add(headItem);

                for (int i = 0, count = localCities.size(); i < count; i++) {
                    SearchCity city = localCities.get(i);
                    // Only the first local city can get state 4, and only if it is the current
                    // city. Every other local city gets state 2.
                    int selectState = (i == 0 && city.isCurrentCity()) ? 4 : 2;
                    // An airport with a non-empty referred name shows that name instead of its
                    // city name.
                    NationCityItem<SearchCity> cityItem = new NationCityItem(false, (city.isAirport() && !TextUtils.isEmpty(city.getAirportReferred())) ? city.getAirportReferred() : city.getName(),
                                                                  selectState, 13);
                    // Local cities are forced clickable so onItemClick does not skip them.
                    city.isClickable = true;
                    cityItem.setItemData(city);
                    dataList.add(cityItem);
                }
            }
            if (hotCities != null && hotCities.size() > 0) {
                // Having hot cities counts as loaded, so cached data alone is enough to hide the
                // loading view.
                remoteLoaded = true;
                List<NationCityItem> subCityItems = buildSubCityItems(hotCities.get(0));
                if (subCityItems != null && subCityItems.size() > 0) {
                    dataList.addAll(subCityItems);
                }
                // The first build creates one tab per group, named after the group. Later builds
                // keep the tabs and move the selection back to 0, because the list again shows
                // group 0.
                if (tabAdapter.getItemCount() == 0) {
                    final List<NationCityItem> sections = new ArrayList<>();
                    for (int i = 0; i < hotCities.size(); i++) {
                        SearchCity city = hotCities.get(i);
                        NationCityItem item = new NationCityItem(true, city.getName(), 3, 10);
                        sections.add(item);
                    }
                    tabAdapter.setSelectedPosition(0);
                    this.getActivity().runOnUiThread( new Runnable() {
                        @Override
                        public void run( ) {
                            tabAdapter.setNewData(sections);
                        }
                    });
                } else {
                    this.getActivity().runOnUiThread( new Runnable() {
                        @Override
                        public void run( ) {
                            // Both the old and the new position are redrawn so the highlight
                            // moves.
                            int preSelectPosition = tabAdapter.getSelectedPosition();
                            tabAdapter.setSelectedPosition(0);
                            tabAdapter.notifyItemChanged(preSelectPosition);
                            tabAdapter.notifyItemChanged(0);
                            menuRecyclerView.smoothScrollToPosition(0);
                        }
                    });

                }
            }
            // Rows cached for other tabs are dropped, since they may come from an older hotCities.
            // Only the new tab-0 list is kept.
            sectionCache.clear();
            sectionCache.put(0, dataList);
        } catch (Exception e) {
            // On an exception, the rows added so far are still returned. If the failure came
            // before the cache reset, sectionCache keeps its earlier content.
            LoggerTool.e(e.getMessage());
        }
        return dataList;
    }

    /**
     * For each secondary city of the group, adds a header row carrying that city, then up to nine
     * child rows. Children beyond nine go into the header's sub items instead of the list.
     * Example: 12 children give 9 rows, and indices 9 to 11 become 3 sub items. A null group or
     * one without secondaries gives an empty list.
     */
    private List<NationCityItem> buildSubCityItems(SearchCity secondCities) {
        List<NationCityItem> dataList = new ArrayList<>();
        if (secondCities == null) {
            return dataList;
        }
        if (secondCities.getSecondary() == null || secondCities.getSecondary().size() == 0) {
            return dataList;
        }
        for (SearchCity city : secondCities.getSecondary()) {
            NationCityItem sectionItem = new NationCityItem(true, city.getName(), 3, 10);
            sectionItem.setItemData(city);
            dataList.add(sectionItem);

            if (city.getSecondary() != null && city.getSecondary().size() != 0) {

                NationCityItem cityItem;
                int       citySize = city.getSecondary().size();
                // Equal to Math.min(citySize, 9).
                int       notShowMoreLimit = citySize > 9 ? 9 : citySize;
                // subList returns views backed by the city's own secondary list, not copies.
                List<SearchCity> notShowMore = city.getSecondary().subList(0, notShowMoreLimit);
                for (SearchCity item : notShowMore) {
                    cityItem = new NationCityItem(false, item.getName(), 0, 11);
                    cityItem.setItemData(item);
                    dataList.add(cityItem);
                }

                // 超过9个的城市放入分组的子项中
                if (citySize > 9) {
                    List<SearchCity> moreList = city.getSecondary().subList(9, citySize);
                    for (SearchCity item : moreList) {
                        cityItem = new NationCityItem(false, item.getName(), 0, 11);
                        cityItem.setItemData(item);
                        sectionItem.getSubItems().add(cityItem);

                    }
                }
            }
        }
        return dataList;
    }

    /**
     * The header at position holds the hidden children. They are copied to the row nine places
     * later, which is the ninth child when the header shows nine, and that row is expanded or
     * collapsed. Example: a header at 5 has children at rows 6 to 14, and row 14 is toggled.
     */
    private void toggleSection(int position) {
        NationCityItem masterObj = listAdapter.getItem(position);
        int expandPosition = position + 9;
        NationCityItem extendObj = listAdapter.getItem(expandPosition);
        extendObj.setSubItems(masterObj.getSubItems());
        if (extendObj.isExpanded()) {
            listAdapter.collapse(expandPosition);
        } else {
            listAdapter.expand(expandPosition);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showItems(List<NationCityItem> data) {
        // The loading view is hidden only after remoteLoaded. A list shown early after a cache
        // miss therefore keeps the loading view.
        if (remoteLoaded) {
            loadingView.setVisibility(View.GONE);
        }
        super.showItems(data);
    }

    @Override
    public int getScrollPosition() {
        return 0;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    boolean hasMenu() {
        return true;
    }
}
