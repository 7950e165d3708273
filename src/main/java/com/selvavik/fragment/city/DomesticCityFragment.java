/*
 * Domestic city picker. In an 8-column grid it lists recent searches, then hot cities, then a
 * letter index, then every city under its letter, as section headers and cells of a multi-type
 * list. buildItems reads the city database and records the row where the letter index begins, and
 * the back-to-top button scrolls to that row rather than to row 0. Tapping a letter cell jumps to
 * the matching letter header, and tapping a city cell passes its SearchCity to the host listener.
 */
package com.selvavik.fragment.city;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.CityInfo;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.peltemex.widget.refresh.HLGridLayoutManager;
import com.selvavik.app.entity.CityItem;
import com.selvavik.httpdata.SearchCity;
import com.selvavik.widget.adapter.DomesticCitySectionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 国内
 */

public class DomesticCityFragment extends BaseCityFragment<CityItem, CityItem, ExtendBaseViewHolder> {
    /**
     * Row of the letter-index header, or -1 while no index section has been added; it is reset at
     * the start of each build.
     */
    private int letterSectionIndex = -1;

    public static DomesticCityFragment newInstance(Bundle args) {
        DomesticCityFragment fragment = new DomesticCityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    synchronized List<CityItem> buildItems(Group<SearchCity> searchCities) {
        List<CityItem> items = new ArrayList<>();
            try {
                letterSectionIndex = -1;
                List<CityInfo> hotCities = CityDatabase.getInstance().getHotCities("1");
                if (searchCities != null && searchCities.size() > 0) {
                    // Section headers are built with type 3, which onItemClick ignores.
                    items.add(new CityItem(true, "最近搜索", 3, 10));
                    for (int i = 0, size = searchCities.size(); i < size; i++) {
                        SearchCity city = searchCities.get(i);
                        int mode = 2;
                        // Only the first recent entry, and only when it is the current city, gets
                        // type 4; the others get type 2, and a tap on either selects the city.
                        if (i == 0 && city.isCurrentCity()) {
                            mode = 4;
                        }
                        // An airport with a non-empty short name shows that name; anything else
                        // shows getName().
                        CityItem item = new CityItem(false, city.isAirport() && !TextUtils.isEmpty(city.getAirportReferred()) ? city.getAirportReferred() : city.getName(),
                                mode, 11);
                        item.setData(city);
                        items.add(item);
                    }
                }
                if (hotCities != null && hotCities.size() > 0) {  // 添加热门城市
                    items.add(new CityItem(true, "热门城市", 3, 10));
                    for (int i = 0, size = hotCities.size(); i < size; i++) {
                        CityInfo cityInfo = hotCities.get(i);
                        CityItem item = new CityItem(false, cityInfo.getName(), 0, 11);
                        // Each hot city's code is set from getSanzima and it is marked as not an
                        // airport before being wrapped, so a selection from this section carries
                        // that code.
                        cityInfo.setCd(cityInfo.getSanzima());
                        cityInfo.setIsAirport("0");
                        item.setData(new SearchCity(cityInfo));
                        items.add(item);
                    }
                }
            } catch (Exception e) {
                // A failure keeps the rows already added and still goes on to build the letter
                // section below.
                LoggerTool.e(e.getMessage());
                CrashReporter.report(e, "init domestic data");
            }

            try { // 添加字母索引导航
                Map<String, List<CityInfo>> cityMap = CityDatabase.getInstance().getGroupedCities(); // 城市分组
                List<CityInfo> chinaRegionCities = CityDatabase.getInstance().getChinaRegionCities();
                // China-region cities go to the front of group Z, or become the whole group when Z
                // is missing or empty; addAll changes the list returned by getGroupedCities
                // itself.
                List<CityInfo> zRegionCities = cityMap.get("Z"); // 分组数据里的地址
                if (zRegionCities == null || zRegionCities.isEmpty()) {
                    cityMap.put("Z", chinaRegionCities);
                } else {
                    zRegionCities.addAll(0, chinaRegionCities);
                    cityMap.put("Z", zRegionCities);
                }
                if (cityMap != null && !cityMap.isEmpty()) {
                    // Recorded before the header is added, so it is that header's row: e.g. 1
                    // recent header with 2 cities and 1 hot header with 5 cities give 9.
                    letterSectionIndex = items.size();
                    items.add(new CityItem(true, "字母索引", 3, 10));
                    Iterator<Map.Entry<String, List<CityInfo>>> iterator = cityMap.entrySet().iterator();
                    // The first pass adds one letter cell for each non-empty group, in the map's
                    // iteration order; the second pass adds the same groups as headers with their
                    // cities, so every letter cell has a matching header.
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<CityInfo>> entry = iterator.next();
                        String key = entry.getKey();
                        List<CityInfo> value = entry.getValue();
                        if (value != null && !value.isEmpty()) {
                            // Type 1 is the letter cell that onItemClick scrolls from.
                            items.add(new CityItem(false, key, 1, 12));
                        }
                    }

                    // 所有城市数据
                    iterator = cityMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, List<CityInfo>> entry = iterator.next();
                        String key = entry.getKey();
                        List<CityInfo> value = entry.getValue();
                        if (value != null && !value.isEmpty()) {
                            // The header title equals the letter cell's title, which is how
                            // findSectionIndex finds the target row.
                            items.add(new CityItem(true, key, 3, 10));
                            for (CityInfo cityInfo : value) {
                                CityItem item = new CityItem(false, cityInfo.getName(), 0, 11);
                                cityInfo.setCd(cityInfo.getSanzima());
                                cityInfo.setIsAirport("0");
                                item.setData(new SearchCity(cityInfo));
                                items.add(item);
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // If the failure comes before the index header is added, letterSectionIndex stays
                // -1 and back-to-top falls back to row 0.
                LoggerTool.e(e.getMessage());
                CrashReporter.report(e, "init domestic data");
            }


        return items;
    }

    @Override
    RecyclerView.LayoutManager createLayoutManager() {
        return  new HLGridLayoutManager (getHostActivity(), 8);
    }

    @Override
    boolean hasMenu() {
        // Without a menu, the base class hides the menu list and never asks for a menu adapter.
        return false;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Created with null data; rows arrive through showItems after each load.
        return new DomesticCitySectionAdapter(null);
    }

    @Override
    public int getScrollPosition() {
        // A negative index means no index section was built, so row 0 is used; otherwise e.g. 9 is
        // returned as it is.
        return letterSectionIndex < 0 ? 0 : letterSectionIndex;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CityItem cityItem = (CityItem) adapter.getItem(position);
        // Type 1 scrolls to a header, types 0, 2 and 4 select a city, and headers (type 3) and any
        // other type do nothing.
        int what = cityItem.itemType;
        switch (what) {
            case 1: {
                int pos = findSectionIndex(cityItem.getTitle());
                // -1 means no header has this title, so nothing scrolls.
                if (pos != -1) {
                    contentRecyclerView.smoothScrollToPosition(pos);
                }
                break;
            }
            case 0:
            case 2:
            case 4: {
                // Cells without data are ignored.
                if (cityItem.getData() == null) {
                    return;
                }
                // 这里是返回一个城市的
                if (listener != null) {
                    listener.onCitySelected((SearchCity) cityItem.getData());
                }
                break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 查找当前的位置
     */
    private int findSectionIndex(String title) {
        // Linear search over the adapter's current rows that returns the first header whose title
        // matches, or -1; TextUtils.equals also treats two null titles as equal.
        List<CityItem> sections = listAdapter.getData();
        for (int i = 0, size = sections.size(); i < size; i++) {
            CityItem section = sections.get(i);
            if (section.isHeader && TextUtils.equals(title, section.getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
