/*
 * Runs an airport picker that lists recent airports as tags, searches the city database as the
 * user types, and returns the chosen airport to the caller. canCreate loads the database handle,
 * recent cities and extras; onViewCreated wires the search box and lists, then shows the recent
 * tags, starts a silent location and checks for airport data updates. A located city is pushed to
 * slot 0 of both recentCities and the tag layout, which are kept in matching order. Search results
 * share one list with the adapter. Update progress arrives through a shared Observable whose
 * observer is removed in onDestroy.
 */
package com.selvavik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.db.CityDatabase;
import com.hb.module.core.entity.city.CityInfo;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.edit.EditTextWithDelete;
import com.peltemex.widget.layout.FlowLayout;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.utility.CityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.selvavik.hltmc.R;

/**
 * 机场的搜索界面
 */
@HLActivityConfig(isImmersionBarEnabled = false)
public class AirportSearchActivity extends BaseActivity {

    /**
     * Intent extra key for a custom title; when it is empty the title bar falls back to a default
     * text.
     */
    public static final String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".AirportSearchActivity.TITLE";
    /**
     * Intent extra key; any non-empty value makes selectCity return flat string extras instead of
     * a CityInfo object.
     */
    public static final String EXTRA_NATIVE_SELECT = Constants.PACKAGE_PREFIX + ".AirportSearchActivity.NATIVE_SELECT";

    private LinearLayout recentContainer;
    private EditTextWithDelete searchInput;
    private FlowLayout recentFlow;
    private RecyclerView resultList;
    private CityDatabase cityDao;
    /**
     * The same list object the adapter holds, so it is only cleared and refilled, never replaced.
     */
    private List<CityInfo> searchResults;
    /**
     * Kept in the same order as recentFlow's children; addRecentCity depends on index i of one
     * matching child i of the other.
     */
    private List<CityInfo> recentCities;
    private AirportAdapter adapter;
    /**
     * True from subscription until the location stream finishes; it blocks a second manual
     * location.
     */
    private boolean locating;
    /**
     * True once a located city tag occupies slot 0 that was not already among the stored recents.
     */
    private boolean hasRecentItem;
    // 机场数据更新提示
    private View updatingLayout;
    private TextView retryText, updateText;
    private ImageView updateIcon;
    private String nativeSelect;
    private LayoutInflater inflater;

    private String title;
    /**
     * 16dp converted to pixels in canCreate; used for the recent-area insets.
     */
    private int padding;
    /**
     * Kept so onDestroy can detach it from the shared update observable.
     */
    private Observer updateObserver;



    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 隐藏更新提示并调整最近城市区域的内边距
     */
    private void hideUpdateBanner() {
        updatingLayout.setVisibility(View.GONE);
        // With the banner gone the top inset doubles; at density 2 that is 64px on top and 32px on
        // the other sides.
        recentContainer.setPadding(padding, padding * 2, padding, padding);

    }

    // 显示最近城市标签，最多6个
    private void showRecentCities(){
        // Only the first 6 stored cities get tags; a null or empty list hides the whole area.
        if (recentCities != null && recentCities.size() > 0) {
            recentContainer.setVisibility(View.VISIBLE);
            for (int i = 0, size = recentCities.size(); i < size && i < 6; i++) {
                CityInfo info = recentCities.get(i);
                recentFlow.addView(createRecentView(info));
            }
        } else {
            recentContainer.setVisibility(View.GONE);
        }
    }

    // 初始化标题栏
    private void initTitleBar(){
        HBTitleBar titleBar = getTitleBar();
        titleBar.setTitleWidth(2);
        // Back from the title bar goes through onBackPressed so the keyboard is hidden first;
        // canGoBack answers false.
        titleBar.setBackInterceptor(new HBTitleBar.BackInterceptor() {
            @Override
            public boolean canGoBack() {
                onBackPressed();
                return false;
            }
        });
        titleBar.setTitle(TextUtils.isEmpty(title) ? "选择机场" : title);//标题  选择机场
        titleBar.setOptionRightIcon(R.drawable.hcb_mine_location);//titleBar的右上角图标
        titleBar.setOptionText("");
        titleBar.setOptionVisibility(View.VISIBLE);//titleBar的右上角显示
        titleBar.setLeftOptionVisibility(View.VISIBLE);
        titleBar.setOptionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against starting a second location while one is still running.
                if (locating) {
                    SnackBarUtil.showInfo(getSelfContext(), "当前正在定位中，请勿重复定位。");
                    return;
                }
                locate(true);//定位当前城市
            }
        });
        setDarkFont(true);
    }

    private void initAirportUpdate() {
        retryText.setOnClickListener(new View.OnClickListener() {//机场数据库更新失败后，再次请求更新
            @Override
            public void onClick(View v) {
                CityUtil.updateAirportData();
            }
        });

        // The result is observed on the main thread because it toggles views.
        CityUtil.checkAirportUpdateAsync()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Boolean>() {//判断是否要更新机场数据库
                    @Override
                    public void onNext(Boolean update) {
                        if (update) {
                            showUpdateBanner();//显示
                        } else {
                            hideUpdateBanner();//不需要更新，隐藏更新提示
                        }
                    }
                });

        CityUtil.getUpdateObservable()  //请求更新时，的状态监听
                .addObserver(updateObserver = new Observer() {
                    @Override
                    public void update(final Observable observable, Object o) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onUpdateStateChanged((CityUtil.UpdateCityObservable) observable);
                            }
                        });
                    }
                });
    }

    /**
     * 显示updatingLayout
     */
    private void showUpdateBanner() {
        updatingLayout.setVisibility(View.VISIBLE);
        // With the banner shown, all sides use the same inset.
        recentContainer.setPadding(padding, padding, padding, padding);
    }

    /**
     * 搜索文本改变时触发
     */
    private void onSearchTextChanged(String text) {
        // An empty query hides the result list and empties it, so the recent tags can show again.
        if (TextUtils.isEmpty(text)) {
            toggleResultList(false);
            updateAdapter(new ArrayList<CityInfo>());
        } else {
            // Keeps only Latin letters and CJK characters, then keeps the script of the first kept
            // character. Example: "北京 PEK" becomes "北京PEK", then "北京"; "pek北京" becomes "pek";
            // "123" becomes "", which yields an empty but visible list.
            String matchKey = text.trim().replaceAll("[^a-zA-Z\\u4e00-\\u9fa5]", "");

            if (matchKey.length() > 0) {
                String firstChar = matchKey.substring(0, 1);

                if (AirportSearchActivity.containsChinese(firstChar)) {
                    matchKey = matchKey.replaceAll("[^\\u4e00-\\u9fa5]", "");
                } else {
                    matchKey = matchKey.replaceAll("[^a-zA-Z]", "");
                }
            }

            showSearchResults(matchKey);
            toggleResultList(true);
        }
    }

    /**
     * 判断是否包含中文
     */
    public static boolean containsChinese(String str) {
        // True if any character lies in the range U+4E00 to U+9FA5; the pattern is compiled on
        // every call.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 显示搜索结果
     *
     * @param text 机场的关键字，到数据库取出相应的项，用Adapter显示
     */
    private void showSearchResults(String text) {
        // An empty key skips the database query and shows no rows.
        List<CityInfo> results = TextUtils.isEmpty(text) ?
                new ArrayList<CityInfo>() : cityDao.searchAirports(text, null);
        updateAdapter(results);
    }

    /**
     * Binds airport rows to a list it does not copy; callers change that list and then notify.
     */
    private static class AirportAdapter extends RecyclerView.Adapter<AirportViewHolder> {

        private LayoutInflater inflater;
        private List<CityInfo> cities;
        private OnCityClickListener listener;

        AirportAdapter(Context context, List<CityInfo> cities) {
            inflater = LayoutInflater.from(context);
            this.cities = cities;
        }
        /**
         * Must be set before rows are created, because each holder copies the listener once in its
         * constructor.
         */
        public void setOnCityClickListener(AirportAdapter.OnCityClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public void onBindViewHolder(AirportViewHolder holder, int position) {
            holder.bind(cities.get(position));
        }

        @Override
        public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.hcb_mine_list_item_airport, parent, false);
            return new AirportViewHolder(view, listener);
        }

        public interface OnCityClickListener {
            void onCityClick(CityInfo city);
        }
    }

    private static class AirportViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView detailText;
        /**
         * Updated on every bind so the click handler, made once per holder, reports the row's
         * current city.
         */
        CityInfo city;

        AirportViewHolder(View itemView, final AirportAdapter.OnCityClickListener listener) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.hcb_text_airport_name);
            detailText = (TextView) itemView.findViewById(R.id.hcb_text_airport_detail);
            itemView.setOnClickListener(new View.OnClickListener() {//给每个item加上点击事件
                @Override
                public void onClick(View v) {
                    if (listener != null && city != null) {
                        listener.onCityClick(city);
                    }
                }
            });
        }

        public void bind(CityInfo city){
            this.city = city;
            nameText.setText(String.format("%s %s", city.getAirportName(), city.getAirportSimple()));//机场名称和代码
            // Example row: "name | header, alias-or-name, region". International airports use the
            // English city name as header and domestic ones use pinyin; the region is the
            // province, or the country when the province is empty.
            String header = city.isInternaitonal() ? city.getCityEnglishName() : city.getPinyin();//国际显示英文名，国内显示拼音
            detailText.setText(String.format("%s | %s，%s",
            //国际或城市显示名称，否则显示城市机场别名
                    header,
                    city.isInternaitonal() || city.isCity() ? city.getName() : city.getCityAirportAliasName(),
                    TextUtils.isEmpty(city.getProvince()) ? city.getCountry() : city.getProvince()));
        }
    }

    /**
     * 城市点击
     *
     * @param city 选择的城市
     */
    private void selectCity(CityInfo city) {
        hideSoftInput();
        // Records the pick time under the airport code before leaving.
        cityDao.updateAirportSelectTime(city.getAirportSimple(), System.currentTimeMillis());
        Intent intent;
        // Without the native-select extra, the whole CityInfo goes back under "cityInfo";
        // otherwise the flat string extras are used.
        if (TextUtils.isEmpty(nativeSelect)) {
            intent = new Intent();
            intent.putExtra("cityInfo", city);

        } else {
            intent = buildResultIntent(city);
        }
        setResult(Activity.RESULT_OK, intent);
        // Goes through onBackPressed so the keyboard is hidden before the page closes with the
        // result set.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        hideSoftInput();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (updateObserver != null) {
            // Detaches from the shared observable so update callbacks stop reaching this destroyed
            // page.
            CityUtil.getUpdateObservable().deleteObserver(updateObserver);
        }
        super.onDestroy();
    }

    /**
     * Builds one recent tag; a tap selects that city just like a search result.
     */
    private TextView createRecentView(final CityInfo info) {
        TextView view = (TextView) inflater.inflate(R.layout.hcb_list_item_recent_city, recentFlow, false);
        view.setText(info.getAirportName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(info);
            }
        });
        return view;
    }

    /**
     * 定位当前城市
     *
     * @param showProgress true 显示对话框
     */
    private void locate(boolean showProgress) {
        // The progress message is passed only when a dialog is requested; the silent call from
        // onViewCreated passes null.
        CityUtil.locateCityInfo(getSelfContext(), showProgress, showProgress ? "正在定位..." : null)
                .subscribe(new ObserverLife<CityInfo>(this) {
                    @Override
                    public void onNext(CityInfo city) {
                        // Each located city is merged into the recent tags.
                        addRecentCity(city);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        locating = true;
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        locating = false;
                    }
                });
    }

    /**
     * 添加最近使用城市
     */

    private void addRecentCity(CityInfo city) {
        // Looks the city up by airport code among the stored recents.
        int existIndex = -1;
        if (recentCities != null && recentCities.size() > 0) {
            for (int i = 0; i < recentCities.size(); i++) {
                CityInfo info = recentCities.get(i);
                if (city.getAirportSimple().equals(info.getAirportSimple())) {
                    existIndex = i;
                    break;
                }
            }
        }

        if (existIndex != -1) {
            // Moves a known city to the front of the list. Example: with 8 recents and a match at
            // index 7, the list reorders, but the flow holds only 6 tags, so a new tag is made and
            // inserted at 0, leaving 7 tags.
            recentCities.add(0, recentCities.remove(existIndex));
            View child;
            if (existIndex < recentFlow.getChildCount()) {
                child = recentFlow.getChildAt(existIndex);
                recentFlow.removeViewAt(existIndex);
            } else {
                child = createRecentView(city);
            }
            recentFlow.addView(child, 0);
        } else {
            // The located-city tag takes slot 0, so a newer location replaces the previous tag
            // instead of stacking. The new city also takes slot 0 of recentCities.
            if (hasRecentItem) {
                // Drops the earlier located tag and its list entry so only one located city is
                // kept at the front.
                recentFlow.removeViewAt(0);
                recentCities.remove(0);
            }
            View recentView = createRecentView(city);
            recentFlow.addView(recentView, 0);
            // The stored recents may come back null, so the list is created on demand.
            if (recentCities == null) {
                recentCities = new ArrayList<>();
            }
            recentCities.add(0, city);
            hasRecentItem = true;
        }
        // The recent area appears only while no search results are on screen.
        if (resultList.getVisibility() == View.GONE){
            recentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示结果列表
     *
     * @param show true 显示  false 不显示
     */
    public void toggleResultList(boolean show) {
        // Showing results hides the recent area; hiding results brings it back only if at least
        // one tag exists.
        if (show) {
            recentContainer.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        } else {
            if (recentFlow != null && recentFlow.getChildCount() > 0) {
                recentContainer.setVisibility(View.VISIBLE);
            } else {
                recentContainer.setVisibility(View.GONE);
            }
            resultList.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        padding = DensityUtils.dpToPxInt(getSelfContext(), 16);
        cityDao = CityDatabase.getInstance();
        inflater = LayoutInflater.from(getSelfContext());
        // Loaded before onViewCreated runs showRecentCities, which reads it.
        recentCities = cityDao.getRecentCities("1", "");
        nativeSelect = getIntent().getStringExtra(EXTRA_NATIVE_SELECT);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airport_search;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        searchInput = (EditTextWithDelete) findViewById(R.id.edit_key_word);

        // Each edit reruns the search on the trimmed text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable input) {//文本改变时，监听搜索
                onSearchTextChanged(input.toString().trim());
            }
        });
        searchInput.setOnDeleteIconClickListener(new EditTextWithDelete.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(EditTextWithDelete et) {
                // Clearing the text fires the watcher, which hides the result list.
                searchInput.setText("");
            }
        });

        recentContainer = (LinearLayout) findViewById(R.id.container_recent_city);
        recentFlow = (FlowLayout) findViewById(R.id.recent_city_container);
        resultList = (RecyclerView) findViewById(R.id.list_result);
        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new LinearLayoutManager(getSelfContext()));
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {//滑动界面时，关闭键盘
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) hide the keyboard.
                if (dy > 0) {
                    hideSoftInput();
                }
            }
        });

        updatingLayout = findViewById(R.id.layout_updating);
        retryText = (TextView) findViewById(R.id.text_retry);
        updateIcon = (ImageView) findViewById(R.id.image_refresh);
        updateText = (TextView) findViewById(R.id.text_update_message);

        View root = findViewById(R.id.root_airport_search);
        root.setOnTouchListener(new View.OnTouchListener() {//按下界面时，关闭键盘
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue to child views after hiding the
                // keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftInput();
                }
                return false;
            }
        });

        initTitleBar();
        // Stored tags are laid out before the asynchronous location, so the located city lands
        // ahead of them at slot 0.
        showRecentCities();
        locate(false);
        initAirportUpdate();
    }

    @Override
    protected void onViewClicked(View v) {
    }

    /**
     * 数据库更新状态改变时
     */
    private void onUpdateStateChanged(CityUtil.UpdateCityObservable observable) {
        switch (observable.getUpdateType()) {
            // Start hides retry and spins the icon a full turn per second, around its own center,
            // repeating until cleared.
            case UPDATE_START://开始更新
                retryText.setVisibility(View.GONE);
                updateIcon.setVisibility(View.VISIBLE);
                updateText.setText("正在更新...");
                                //控件宽高的百分比，相对于自身  中心点横和中心点纵以自身宽高百分比处为中心点
                RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(Animation.INFINITE);//设置动画的重复次数
                animation.setDuration(1000);//设置动画的过渡时间
                animation.setInterpolator(new LinearInterpolator());//设置插值器，去除加减速的影响
                updateIcon.startAnimation(animation);
                break;
            // On success the banner shows its done text, then hides after 1s + 500ms = 1500ms.
            case UPDATE_SUCCESS:
                retryText.setVisibility(View.GONE);
                updateIcon.clearAnimation();//清除动画
                updateIcon.setVisibility(View.GONE);
                updateText.setText("更新完成");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideUpdateBanner();
                    }
                }, TimeUnit.SECONDS.toMillis(1) + TimeUnit.MILLISECONDS.toMillis(500));
                break;
            // On failure the animation stops, but the icon stays visible next to the retry text.
            case UPDATE_FAIL://更新失败时
                retryText.setVisibility(View.VISIBLE);
                updateIcon.clearAnimation();//清除动画
                updateText.setText("更新失败，点击重试");
                break;
            default:
                break;
        }
    }

    private void updateAdapter(List<CityInfo> results) {
        // A null list leaves the current results untouched.
        if (results == null) {
            return;
        }

        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }
        searchResults.clear();
        searchResults.addAll(results);
        // The first call creates the adapter and its click handler; later calls refill the shared
        // list, notify it and jump back to the top.
        if (adapter == null) {
            adapter = new AirportAdapter(getSelfContext(), searchResults);
            adapter.setOnCityClickListener(new AirportAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(CityInfo city) {
                    selectCity(city);
                }
            });
            resultList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            resultList.scrollToPosition(0);
        }
    }

    public Intent buildResultIntent(CityInfo cityInfo) {
        // Writes into the launching intent and returns it, so the result also carries the extras
        // the page was started with.
        Intent intent = getIntent();
        intent.putExtra("citycode", cityInfo.getCitySanzima());
        intent.putExtra("cityname", cityInfo.getName());
        intent.putExtra("cityenglishname", cityInfo.getCityEnglishName());
        intent.putExtra("cityaliasname", cityInfo.getAliasName());
        intent.putExtra("airportcode", cityInfo.getAirportSimple());
        intent.putExtra("airportname", cityInfo.getAirportName());
        intent.putExtra("airportsimplename", cityInfo.get_airportSimpleName());
        intent.putExtra("cityairportname", cityInfo.getCityAirportAliasName());
        // Booleans are sent as "1" or "0" strings.
        intent.putExtra("isinternational", cityInfo.isInternaitonal() ? "1" : "0");
        intent.putExtra("iscity", cityInfo.isCity() ? "1" : "0");
        intent.putExtra("countrycode", cityInfo.getCountryCode());
        intent.putExtra("islandcode", cityInfo.getRegionCode());
        intent.putExtra("cityprovince", cityInfo.getProvince());
        intent.putExtra("citycountry", cityInfo.getCountry());
        return intent;
    }

}
