/*
 * Lets the user pick a place by keyword and returns it to the calling screen. Each edit of the
 * search box resets state and starts an asynchronous AMap POI search for page 0, and tapping the
 * list footer requests the next page. Results arrive in onPoiSearched, are flattened into maps in
 * the shared poiList, and are signalled to the Handler by a message code that decides which of the
 * hint, loading, empty and list views show. The text watcher, the footer and the callback are
 * linked through freshSearch, loadingMore, pageNum and query. Tapping a result row, the header row
 * or the empty view sets a RESULT_OK intent with a name, coordinates and city, then finishes.
 */
package com.selvavik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.edit.EditTextWithDelete;
import com.selvavik.activity.base.PageIdActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.selvavik.hltmc.R;

public class HbAddrPoiSearchActivity extends PageIdActivity implements PoiSearch.OnPoiSearchListener {

    private TextView cityText;
    private RelativeLayout hintLayout;
    private RelativeLayout loadingLayout;
    private EditTextWithDelete searchInput;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private RelativeLayout moreLayout;
    private TextView moreText;
    /**
     * True when the next successful result should replace the list and rebuild the adapter
     * (message 0); false when it is a footer-requested page to append (message 1).
     */
    private boolean freshSearch = false; // 首次搜索还是加载更多
    /**
     * Set by a footer tap and cleared by messages 1 and 404 or by a new keystroke; while true,
     * further footer taps are ignored and an empty or failed result is reported as "no more" (404)
     * instead of "nothing found" (99).
     */
    private boolean loadingMore = false;

    /**
     * Written by onPoiSearched and read by PoiAdapter, which keeps this same list reference, so
     * appended pages appear once notifyDataSetChanged runs.
     */
    private List<Map<String, Object>> poiList = new ArrayList<Map<String, Object>>();
    private PoiAdapter adapter;

    private String addrName;
    private double latitude;
    private double longitude;
    private String cityName;

    /**
     * Zero-based page index: a fresh search asks for page 0, the first footer tap for page 1, and
     * so on.
     */
    private int pageNum = 0;

    /**
     * The most recent query sent; onPoiSearched keeps only results whose query equals this one.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Message codes: 0 = first page loaded, 1 = page appended, 99 = nothing found for a fresh
     * search, 404 = no further pages.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadingLayout.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    if (poiList.size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // The footer shows only when more than 6 rows loaded. For example, a full page
                    // of 15 shows it, while a page of 5 hides it because no further page is
                    // likely.
                    if (poiList.size() > 6) {
                        moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }
                    // A new adapter is built for each fresh search. Case 1 reuses the adapter
                    // built here, so an append assumes a first page was shown before.
                    adapter = new PoiAdapter(poiList, HbAddrPoiSearchActivity.this);
                    listView.setAdapter(adapter);
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    loadingMore = false;
                    break;
                case 99:
                    // Nothing matched a fresh search, so the hint and empty views return and the
                    // list is hidden.
                    loadingLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    hintLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    break;
                case 404:
                    loadingLayout.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.GONE);
                    // The footer stays visible but its text is replaced, and case 0 does not reset
                    // it; the text watcher restores the prompt on the next search.
                    moreLayout.setVisibility(View.VISIBLE);
                    moreText.setText("没有更多相关地址了");
                    listView.setVisibility(View.VISIBLE);
                    // loadingMore is cleared here, after an appended page and on each fresh search,
                    // so a later footer tap can run again.
                    loadingMore = false;
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_addr_poi_search);
        // parseIntent must run before initViews, because initViews reads cityName for the title
        // and addrName for the header row.
        parseIntent(getIntent());
        initViews();
    }

    private void initViews() {
        cityText = (TextView) findViewById(R.id.activity_hb_addr_poi_city);
        // The city label appears only when the caller passed a non-empty city.
        if (!TextUtils.isEmpty(cityName)) {
            cityText.setText("( " + cityName + " )");
            cityText.setVisibility(View.VISIBLE);
        } else {
            cityText.setVisibility(View.GONE);
        }
        hintLayout = (RelativeLayout) findViewById(R.id.activity_hb_addr_poi_hint);
        loadingLayout = (RelativeLayout) findViewById(R.id.activity_hb_addr_poi_loading);
        searchInput = (EditTextWithDelete) findViewById(R.id.activity_hb_addr_poi_search_edit);
        searchInput.setCursorVisible(true);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box starts no search and leaves the current list and views as they
                // are.
                if (TextUtils.isEmpty(s)) {
                    searchInput.setCursorVisible(true);
                } else {
                    // Each non-empty edit starts over: old rows are dropped, paging returns to
                    // page 0, and any pending footer request stops blocking.
                    poiList.clear();
                    pageNum = 0;
                    freshSearch = true;
                    loadingMore = false;
                    try {
                        emptyLayout.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        hintLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        // Restores the footer prompt that message 404 replaces.
                        moreText.setText("点击查询更多");
                        // All spaces are removed, not only the ends, so " west lake " becomes
                        // "westlake".
                        String content = searchInput.getText().toString().trim().replace(" ", "");
                        LoggerTool.v("afterTextChanged",content+"-----------cityname-------->"+cityName);
                        Thread.sleep(200);
                        // Input made only of spaces gives an empty keyword; the method returns
                        // with the loading view still showing and no search sent.
                        if (TextUtils.isEmpty(content)) {
                            LoggerTool.v("poiactivity", "---------->未输入关键字");
                            return;
                        }

                        try {
                            // An empty city string is passed when no city came in. Page size is
                            // fixed at 15, matching the footer request.
                            query = new PoiSearch.Query(content, "", TextUtils.isEmpty(cityName) ? "" : cityName);
                            query.setPageSize(15);// 设置每页最多返回多少条poiitem
                            query.setPageNum(pageNum);// 设置查第几页
                            //生成PoiSearch实例
                            poiSearch = new PoiSearch(HbAddrPoiSearchActivity.this, query);
                            poiSearch.setOnPoiSearchListener(HbAddrPoiSearchActivity.this);
                            poiSearch.searchPOIAsyn();// 异步搜索
                        } catch (Exception e) {
                            LoggerTool.v("poiactivity", "---------->查询失败");
                        }
                    } catch (Exception e) {
                        ToastUtil.show("暂未搜索到地标", HbAddrPoiSearchActivity.this);
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        hintLayout.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                }
            }
        });

        listView = (ListView) findViewById(R.id.activity_hb_addr_poi_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.activity_hb_addr_poi_empty);

        View footerView = LayoutInflater.from(this).inflate(
                R.layout.view_listfooter, null);
        moreLayout = (RelativeLayout) footerView.findViewById(R.id.view_listfooter_layout);
        moreText = (TextView) footerView.findViewById(R.id.view_listfooter_text);
        // The footer tap loads the next page of the current keyword and appends it.
        moreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guard against double taps: only one page request may be pending.
                if (loadingMore) {
                    return;
                }
                loadingMore = true;
                pageNum++;
                freshSearch = false;
                // The keyword is read again from the box with the same space removal, so it
                // matches the fresh search's text unless the box changed.
                query = new PoiSearch.Query(searchInput.getText().toString().trim().replace(" ", ""), "", TextUtils.isEmpty(cityName) ? "" : cityName);
                query.setPageSize(15);// 设置每页最多返回多少条poiitem
                query.setPageNum(pageNum);// 设置查第几页

                try {
                    poiSearch = new PoiSearch(HbAddrPoiSearchActivity.this, query);
                    poiSearch.setOnPoiSearchListener(HbAddrPoiSearchActivity.this);
                    poiSearch.searchPOIAsyn();// 异步搜索
                } catch (AMapException e) {
                    // A failure to construct the search is rethrown unchecked and ends the
                    // activity, leaving loadingMore true.
                    throw new RuntimeException(e);
                }
            }
        });

        View headerView = LayoutInflater.from(this).inflate(
                R.layout.header_hb_addr_poi, null);
        RelativeLayout headerLayout = (RelativeLayout) headerView
                .findViewById(R.id.header_hb_addr_poi_layout);
        TextView headerText = (TextView) headerView
                .findViewById(R.id.header_hb_addr_poi_name);
        // The header row offers the caller's own address as a choice above the results.
        headerText.setText(addrName);
        headerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the caller's original name, coordinates and city, using the result keys
                // poiname, poilat, poilon and citypoi rather than the input keys.
                Intent intent = new Intent();
                intent.putExtra("poiname", addrName);
                intent.putExtra("poilat", latitude);
                intent.putExtra("poilon", longitude);
                intent.putExtra("citypoi", cityName);
                setResult(RESULT_OK, intent);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();

            }
        });

        // The empty view returns the same original values as the header row, but finishes without
        // touching the soft keyboard.
        emptyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("poiname", addrName);
                intent.putExtra("poilat", latitude);
                intent.putExtra("poilon", longitude);
                intent.putExtra("citypoi", cityName);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        // Header and footer rows are added after the adapter views are set up. ListView hands
        // PoiAdapter positions that do not count the header.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

    }

    /**
     * Each missing extra leaves its field at the default: null for the strings, 0.0 for the
     * coordinates.
     */
    private void parseIntent(Intent intent) {
        if (intent.hasExtra("addrname")) {
            addrName = intent.getStringExtra("addrname");
        }
        if (intent.hasExtra("cityname")) {
            cityName = intent.getStringExtra("cityname");
        }
        if (intent.hasExtra("lat")) {
            latitude = intent.getDoubleExtra("lat", 0);
        }
        if (intent.hasExtra("lon")) {
            longitude = intent.getDoubleExtra("lon", 0);
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int errorcode) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorcode) {
        // Every failure branch below behaves alike, sending 404 during a footer request and 99
        // otherwise; the branches differ only in their log text.
        if (errorcode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Results for any other query, such as one replaced by a later keystroke, are
                // dropped with no view update.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitems数据
                    if (poiItems != null && poiItems.size() > 0) {
                        // Both branches flatten each PoiItem the same way into title, snippet,
                        // latitude and longitude; only the message sent differs.
                        if (freshSearch) {
                            for (int i = 0; i < poiItems.size(); i++) {
                                Map<String, Object> poiInfo = new HashMap<String, Object>();
                                poiInfo.put("poiname", poiItems.get(i)
                                        .getTitle());
                                poiInfo.put("poiaddr", poiItems.get(i)
                                        .getSnippet());
                                poiInfo.put("poilat", poiItems.get(i)
                                        .getLatLonPoint().getLatitude());
                                poiInfo.put("poilon", poiItems.get(i)
                                        .getLatLonPoint().getLongitude());
                                poiList.add(poiInfo);
                            }
                            handler.sendEmptyMessage(0);
                        } else {
                            for (int i = 0; i < poiItems.size(); i++) {
                                Map<String, Object> poiInfo = new HashMap<String, Object>();
                                poiInfo.put("poiname", poiItems.get(i)
                                        .getTitle());
                                poiInfo.put("poiaddr", poiItems.get(i)
                                        .getSnippet());
                                poiInfo.put("poilat", poiItems.get(i)
                                        .getLatLonPoint().getLatitude());
                                poiInfo.put("poilon", poiItems.get(i)
                                        .getLatLonPoint().getLongitude());
                                poiList.add(poiInfo);
                            }
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // An empty page after a footer tap means the results ran out, for example
                        // page 2 of a keyword with 20 hits. An empty first page means nothing
                        // matched.
                        if (loadingMore) {
                            handler.sendEmptyMessage(404);
                            LoggerTool.v("onPoiSearched", "没有更多相关地址了");
                        } else {
                            LoggerTool.v("onPoiSearched", "没有搜索到相关地址");
                            handler.sendEmptyMessage(99);
                        }


                    }
                }
            } else {
                // A null result or query is treated like an empty page.
                if (loadingMore) {
                    handler.sendEmptyMessage(404);
                    LoggerTool.v("onPoiSearched", "没有更多相关地址了");
                } else {
                    LoggerTool.v("onPoiSearched", "没有搜索到相关地址");
                    handler.sendEmptyMessage(99);
                }
            }
        } else if (errorcode == 27) {
            // These codes get the same 404 or 99 handling as any other failure code; only the log
            // tag after the branch differs.
            if (loadingMore) {
                handler.sendEmptyMessage(404);
                LoggerTool.v("onPoiSearched", "没有更多相关地址了");
            } else {
                LoggerTool.v("onPoiSearched", "没有搜索到相关地址");
                handler.sendEmptyMessage(99);
            }
            LoggerTool.v("onPoiSearched", "error_network");
        } else if (errorcode == 32) {
            if (loadingMore) {
                handler.sendEmptyMessage(404);
                LoggerTool.v("onPoiSearched", "没有更多相关地址了");
            } else {
                LoggerTool.v("onPoiSearched", "没有搜索到相关地址");
                handler.sendEmptyMessage(99);
            }
            LoggerTool.v("onPoiSearched", "error_key");
        } else {
            // Any other error code is logged with its numeric value for diagnosis.
            if (loadingMore) {
                handler.sendEmptyMessage(404);
                LoggerTool.v("onPoiSearched", "没有更多相关地址了");
            } else {
                LoggerTool.v("onPoiSearched", "没有搜索到相关地址");
                handler.sendEmptyMessage(99);
            }
            LoggerTool.v("onPoiSearched", "error_other-------------->"
                    + errorcode);
        }

    }

    /**
     * Binds each map in poiList to a row showing its name and address; tapping a row returns that
     * place.
     */
    private class PoiAdapter extends BaseAdapter {

        private Context context;
        private List<Map<String, Object>> items;

        public PoiAdapter(List<Map<String, Object>> items, Context context) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are plain positions, because the maps carry no stable id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            // Recycles rows through a ViewHolder stored in the view tag, so findViewById runs only
            // when a row is first inflated.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_hb_addr_poi, null);
                holder.addrText = (TextView) convertView
                        .findViewById(R.id.item_hb_addr_poi_addr);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.item_hb_addr_poi_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Assumes each map has non-null poiname and poiaddr entries as written by
            // onPoiSearched.
            holder.titleText.setText(items.get(position).get("poiname")
                    .toString());
            holder.addrText.setText(items.get(position).get("poiaddr")
                    .toString());

            // The listener captures this position, so it is set again each time a recycled row is
            // bound to a new item.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("poiname", items.get(position).get("poiname")
                            .toString());
                    // Coordinates were stored as boxed doubles and come back through toString and
                    // parseDouble into primitive double extras, matching the types the header row
                    // sends.
                    intent.putExtra(
                            "poilat",
                            Double.parseDouble(items.get(position).get("poilat")
                                    .toString()));
                    intent.putExtra(
                            "poilon",
                            Double.parseDouble(items.get(position).get("poilon")
                                    .toString()));
                    intent.putExtra("citypoi", cityName);
                    setResult(RESULT_OK, intent);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    finish();
                }
            });

            return convertView;
        }

        /**
         * Caches the two text views of one row for reuse when the row is recycled.
         */
        class ViewHolder {
            TextView addrText;
            TextView titleText;
        }

    }
}
