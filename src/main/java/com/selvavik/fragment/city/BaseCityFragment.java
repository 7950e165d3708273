/*
 * Base screen for picking a city. It has two RecyclerViews, an optional menu list and the main
 * city list, and subclasses supply their adapters and layout manager. Data moves from searchCities
 * through prepareCities and buildItems on an IO thread, then showItems replaces the list adapter's
 * data on the main thread. initViews must run before a load is shown, because it creates the
 * adapter that showItems uses; reloadData does nothing while contentRecyclerView is still null. A
 * back-to-top button appears only while the list rests away from its first item, and it scrolls to
 * the subclass's getScrollPosition.
 */
package com.selvavik.fragment.city;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hb.module.core.util.Constants;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.LoadingView;
import com.peltemex.widget.adapter.holder.ExtendBaseViewHolder;
import com.peltemex.widget.refresh.HLLinearLayoutManager;
import com.selvavik.activity.base.ScreenShotBaseActivity;
import com.selvavik.httpdata.SearchCity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import com.selvavik.hltmc.R;

/**
 * 城市选择
 */

public abstract class BaseCityFragment<ListItem extends MultiItemEntity,MenuItem extends MultiItemEntity,Holder extends ExtendBaseViewHolder> extends ScreenShotBaseActivity implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set from the host activity in onAttach; subclasses report the chosen city through it.
     */
    protected OnCitySelectedListener listener;
    public static final String EXTRA_TYPE = Constants.PACKAGE_PREFIX + ".CityFragment.INTENT_EXTRA_TYPE";
    public static final String EXTRA_IS_FROM_DYNAMIC = Constants.PACKAGE_PREFIX + ".CityFragment.INTENT_EXTRA_IS_FROM_DYNAMIC";
    protected RecyclerView menuRecyclerView;
    protected RecyclerView contentRecyclerView;
    /**
     * Stays 0 unless a saved-state bundle restores it under EXTRA_TYPE in onCreateData.
     */
    private int type = 0;

    protected ImageView backToTopButton;
    protected LoadingView loadingView;
    protected BaseQuickAdapter<ListItem, Holder> listAdapter;
    protected BaseQuickAdapter<MenuItem,Holder> menuAdapter;

    /**
     * Starts as an empty group and is replaced by setCities; loads read it on an IO thread.
     */
    private Group<SearchCity> searchCities = new Group<>();

    public void initViews(View view) {
        contentRecyclerView = (RecyclerView) view.findViewById(R.id.city_list_view);
        menuRecyclerView = (RecyclerView) view.findViewById(R.id.city_menu_view);
        backToTopButton = (ImageView) view.findViewById(R.id.back_to_top_button);
        loadingView = (LoadingView) view.findViewById(R.id.city_progress_view);

        // Screens without a menu hide the menu list here, and setupLayout and setupAdapters skip
        // it as well.
        if (!hasMenu()){
            menuRecyclerView.setVisibility(View.GONE);
        }

        // The layout manager is set before the adapter, and both steps run after the views are
        // looked up, so neither touches a null view.
        setupLayout();
        setupAdapters();

        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing on an empty list; otherwise it scrolls to the position the subclass
                // chooses, which need not be row 0.
                if (contentRecyclerView != null && contentRecyclerView.getAdapter().getItemCount() > 0) {
                    contentRecyclerView.smoothScrollToPosition(getScrollPosition());
                }
            }
        });

        if (hasMenu()){
            loadingView.setMode(2);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        setupTouchListener();
        reloadData();
    }

    public int getType() {
        return type;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnCitySelectedListener, or this cast throws
        // ClassCastException.
        listener = (OnCitySelectedListener) activity;
    }

    protected void setupAdapters(){
        // An adapter that already exists from an earlier view setup is reused instead of being
        // created again.
        listAdapter = listAdapter == null ? createAdapter() : listAdapter;
        listAdapter.setEnableLoadMore(false);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        contentRecyclerView.setAdapter(listAdapter);
        // With every animation duration at 0, replaceData redraws the list at once without add,
        // move or remove effects.
        contentRecyclerView.getItemAnimator().setAddDuration(0);
        contentRecyclerView.getItemAnimator().setChangeDuration(0);
        contentRecyclerView.getItemAnimator().setMoveDuration(0);
        contentRecyclerView.getItemAnimator().setRemoveDuration(0);
        // Turning off change animations also stops rows whose content changes in place from
        // cross-fading.
        if (contentRecyclerView.getItemAnimator()!=null&&contentRecyclerView.getItemAnimator() instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (hasMenu()){
            menuAdapter = menuAdapter == null ? createMenuAdapter() : menuAdapter;
            menuAdapter.setEnableLoadMore(false);
            menuRecyclerView.setAdapter(menuAdapter);
            menuRecyclerView.getItemAnimator().setAddDuration(0);
            menuRecyclerView.getItemAnimator().setChangeDuration(0);
            menuRecyclerView.getItemAnimator().setMoveDuration(0);
            menuRecyclerView.getItemAnimator().setRemoveDuration(0);
            if (menuRecyclerView.getItemAnimator()!=null&&menuRecyclerView.getItemAnimator() instanceof SimpleItemAnimator){
                ((SimpleItemAnimator) menuRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
    }

    protected void setupLayout() {
        contentRecyclerView.setHasFixedSize(true);
        // The scroll listener below casts to GridLayoutManager, so createLayoutManager must return one
        // or scrolling throws ClassCastException.
        contentRecyclerView.setLayoutManager(createLayoutManager());
        if (hasMenu()){
            menuRecyclerView.setHasFixedSize(true);
            menuRecyclerView.setLayoutManager(new HLLinearLayoutManager(getHostActivity()));
        }
        // The button follows the scroll state: dragging hides it, and coming to rest shows it
        // unless the first visible item is position 0.
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstItemPosition == 0) {
                        backToTopButton.setVisibility(View.INVISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    backToTopButton.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    /**
     * Default for screens without a menu; a subclass whose hasMenu returns true must override
     * this, because setupAdapters calls methods on the result.
     */
    public <T extends BaseQuickAdapter<MenuItem,Holder>> T createMenuAdapter(){
        return null;
    };

    /**
     * Runs on the IO thread before buildItems, so a subclass can fill or adjust the group first;
     * it does nothing by default.
     */
    public void prepareCities(Group<SearchCity> searchCities){};

    /**
     * 构建的列表数据
     */
    abstract List<ListItem> buildItems(Group<SearchCity> searchCities);

    /**
     * 是否支持菜单选择
     */
    abstract boolean hasMenu();

    abstract RecyclerView.LayoutManager createLayoutManager();

    /**
     * Called during view setup only when no adapter exists yet; the adapter it returns receives
     * every showItems call.
     */
    protected abstract <T extends BaseQuickAdapter<ListItem,Holder>> T createAdapter();


    protected void reloadData() {
        if (contentRecyclerView == null) {
            return;
        }

        // Each call starts a separate load on an IO thread and shows its list on the main thread;
        // an exception from prepareCities or buildItems goes to onError instead of the list.
        Observable.create(new ObservableOnSubscribe<List<ListItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ListItem>> subscriber) throws Exception {
                prepareCities(searchCities);
                subscriber.onNext(buildItems(searchCities));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<List<ListItem>>() {
                    @Override
                    public void onNext(List<ListItem> cityItems) {
                        showItems(cityItems);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取滚动的位置
     */
    public abstract int getScrollPosition() ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected void onCreateData(Bundle savedInstanceState) {
        super.onCreateData(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(EXTRA_TYPE);
        }
    }

    @Override
    protected void onViewReady(View view) {
        super.onViewReady(view);
        // Views are wired once the layout is ready; the data load fills them later.
        initViews(view);
    }


    public void showItems(List<ListItem> items) {
        // Replaces every row at once; reloadData calls this on the main thread.
        listAdapter.replaceData(items);
    }

    public void setCities(Group<SearchCity> cities) {
        // The group is stored by reference, so changes the caller makes to it later appear in the
        // next reload.
        searchCities = cities;
        reloadData();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
    }

}
