/*
 * Drives a paged list page. onRefresh and loadMoreData start the same background request, whose
 * callback calls requestData on a worker. On the result it validates it, merges the parsed Group
 * into the adapter, and updates refresh and load-more state. isRefreshing is shared across these
 * steps: onRefresh sets it, requestData receives it, bindData uses it to replace rather than
 * append, and finishRequest clears it.
 */
package com.selvavik.activity.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltemex.module.entity.ButtonEntity;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.HttpResponse2;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.refresh.HLLinearLayoutManager;
import com.peltemex.widget.refresh.HlRefreshLayout;
import com.peltemex.widget.refresh.LoadingMoreView;
import com.peltemex.widget.skeleton.RecyclerViewSkeletonScreen;
import com.peltemex.widget.skeleton.SkeletonHandle;
import com.peltemex.widget.skeleton.Skeletons;
import com.peltemex.widget.skeleton.ViewSkeletonScreen;
import com.selvavik.hltmc.R;

public abstract class BaseRecyclerViewActivity<ListItem extends ButtonEntity, Holder extends BaseViewHolder, TResult extends HttpResponse2> extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, HlRefreshLayout.OnRefreshListener {
    private LoadingMoreView loadMoreView;
    protected boolean isRefreshing = false;
    protected HlRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter<ListItem,Holder> adapter;
    private BackgroundTaskCallback<TResult> requestCallback;
    /**
     * Stays true until the first valid result, so failures before any data offer a reload action
     * and later failures only show a message.
     */
    private boolean showRetrySnackBar = true;
    protected FrameLayout headerLayout;
    protected LinearLayout footerLayout;

    public int getSkeletonType() {
        return 1;
    }

    @LayoutRes
    public int getSkeletonLayoutId(){
        return R.layout.default_skeleton_page_layout;
    }

    public boolean isSkeletonEnabled() {
        return false;
    }

    SkeletonHandle skeletonScreen;

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        // The parent's answer is ignored, and creation always proceeds.
        super.canCreate(extras, savedInstanceState);
        // Built here because canCreate runs before onViewCreated, where initRefresh can start the
        // first request using this callback.
        requestCallback = new BackgroundTaskCallback<TResult>() {
            @Override
            public void onPreExecute() {
                onRequestStart();
            }

            @Override
            public TResult doInBackground() {
                return requestData(isRefreshing);
            }

            @Override
            public void onPostExecute(TResult result) {
                // A null result is handled as a failure with no message, since showResultMessage
                // returns early on null.
                if (result == null) {
                    onResultFailed(null);
                } else if (isResultValid(result)) {
                    bindData(result);
                    onResultSuccess(result);
                    showRetrySnackBar = false;
                } else {
                    onResultFailed(result);
                }
                // Runs on every outcome, so the refresh flag and loading indicator are cleared
                // whether the result was valid or not.
                finishRequest();
            }
        };
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recyclerview_base;
    }

    @Override
    protected int getMaxScrollDistance() {
        // Returned as a raw pixel value with no dp conversion, and compared with the px minimum
        // from the config.
        return 150;
    }

    protected void bindData(TResult result){
        Group<ListItem> group = parseGroup(result);
        if (group == null){
            adapter.getData().size();
        }else if (isRefreshing) {
            adapter.replaceData(group);
        } else {
            adapter.addData(group);
        }

        // The empty view is installed once, on the first bind where the adapter has none;
        // setHeaderAndEmpty keeps headers visible alongside it.
        if (getEmptyView() != null && adapter.getEmptyViewCount() == 0) {
            adapter.setHeaderAndEmpty(true);
            adapter.setEmptyView(getEmptyView());
        }
    }

    protected View getEmptyView(){
        return null;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        refreshLayout = findViewById(R.id.refresh_layout);
        headerLayout = findViewById(R.id.header_frame);
        recyclerView = findViewById(R.id.recycler_view);
        footerLayout = findViewById(R.id.footer_frame);
        initRecyclerView();
        initAdapter();
        initRefreshLayout();
        initRefresh();
    }

    @Override
    protected void onViewClicked(View view) {
    }

    protected abstract <T extends BaseQuickAdapter<ListItem, Holder>> T createAdapter();

    private void initAdapter() {
        // An adapter already set before this point is kept; otherwise the subclass factory
        // supplies one.
        adapter = adapter == null ? this.<BaseQuickAdapter<ListItem, Holder>>createAdapter() : adapter;

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        }, recyclerView);
        // Load-more stays off until a successful result reports more data in onResultSuccess.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // 关闭默认动画
        recyclerView.getItemAnimator().setAddDuration(0L);
        recyclerView.getItemAnimator().setChangeDuration(0L);
        recyclerView.getItemAnimator().setMoveDuration(0L);
        recyclerView.getItemAnimator().setRemoveDuration(0L);
        // Turning off change animations makes a rebound item update in place instead of
        // cross-fading.
        if (recyclerView.getItemAnimator() != null && recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    protected void onRequestStart(){
    }

    public boolean isRefreshOnStart(){
        return true;
    }

    protected void initRefresh() {
        if (isRefreshOnStart()) {
            refreshLayout.autoRefresh();
        }
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new HLLinearLayoutManager(getSelfContext());
    }

    protected void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the list's total vertical offset rather than dy, so the title fade tracks
                // absolute position.
                onContentScrolled(BaseRecyclerViewActivity.this.recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    protected void initRefreshLayout() {
        setRefreshStyle(0);
        refreshLayout.setOnRefreshListener(this);
    }

    @WorkerThread
    protected TResult requestData(boolean isRefresh) {
        return null;
    }

    @Override
    public void showLoading(boolean show) {
        if (isSkeletonEnabled()) {
            // Type 1 draws placeholder rows inside the RecyclerView, and any other type overlays
            // the skeleton layout on the whole container. With a layout manager matching neither
            // check below, nothing is shown.
            if (getSkeletonType() == 1) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    RecyclerViewSkeletonScreen.Builder builder = Skeletons.bind(recyclerView);
                    builder.adapter(adapter);
                    builder.shimmer(true);
                    builder.angle(20);
                    builder.frozen(false);
                    builder.duration(1000);
                    // Ten placeholder rows with a 1000 ms shimmer sweep at a 20 degree angle.
                    builder.count(10);

                    builder.load(R.layout.default_skeleton_cell_layout);
                    skeletonScreen = builder.show();
                }else if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    RecyclerViewSkeletonScreen.Builder builder = Skeletons.bind(recyclerView);
                    builder.adapter(adapter);
                    builder.load(R.layout.product_skeleton_cell_layout);
                    builder.shimmer(true);
                    skeletonScreen = builder.show();
                }
            }else{
                ViewSkeletonScreen.Builder builder = Skeletons.bind(getContainer());
                builder.load(getSkeletonLayoutId());
                builder.shimmer(true);
                builder.duration(500);
                builder.color(R.color.skeleton_shimmer_color);
                builder.angle(0);
                skeletonScreen = builder.show();
            }
        }else {
            super.showLoading(show);
        }
    }

    protected void finishRequest() {
        // The skeleton is only hidden on a refresh, so this check must run before isRefreshing is
        // reset below.
        if (isRefreshing && skeletonScreen != null) {
            skeletonScreen.hide();
        }
        isRefreshing = false;

        loadingComplete();
    }

    public boolean hasMoreData(TResult result) {
        return false;
    }

    protected void retryRefresh() {
        onRefresh();
    }

    protected boolean isResultValid(TResult result) {
        // Valid means code 1 with non-null data; anything else goes to onResultFailed along with
        // the result.
        return result.getCode() == 1 && result.getData() != null;
    }

    public abstract Group<ListItem> parseGroup(TResult result);

    protected void onResultFailed(TResult result) {
        // With an empty list, load-more is switched off; with items already shown, the pending
        // load-more is marked complete so the existing rows stay.
        if (adapter.getData().size() == 0) {
            refreshLayout.applyRefreshState(false, isRefreshing);
            adapter.setEnableLoadMore(false);
        } else {
            refreshLayout.applyLoadState(isRefreshing);
            adapter.loadMoreComplete();
        }
        showResultMessage(result);
    }

    protected void onResultSuccess(TResult result) {
        refreshLayout.applyRefreshState(false, isRefreshing);
        if (hasMoreData(result)) {
            adapter.setEnableLoadMore(true);
            // The load-more view is created on the first success that reports more data, and later
            // successes reuse it.
            if (loadMoreView == null) {
                loadMoreView = new LoadingMoreView();
                adapter.setLoadMoreView(loadMoreView);
                recyclerView.setAdapter(adapter);
            }
            adapter.loadMoreComplete();
        } else {
            // No more pages, so the adapter's load-more is marked as ended.
            adapter.loadMoreEnd();
        }
    }

    public void setRefreshStyle(int style) {
        refreshLayout.setRefreshStyle(style);
    }

    protected void showResultMessage(TResult result) {
        if (result == null) {
            return;
        }

        if (showRetrySnackBar) {
            // The reload action calls retryRefresh, which runs onRefresh again.
            SnackBarUtil.showNetworkError(this, result.getDesc(), new SnackBarUtil.ReloadCallback() {
                @Override
                public void onReload() {
                    retryRefresh();
                }
            });
        }else{
            SnackBarUtil.showInfo(getSelfContext(),result.getDesc());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh() {
        // Set before starting the request so requestData and bindData treat it as a refresh; any
        // showing snackbar is dismissed first.
        isRefreshing = true;
        SnackBarUtil.dismissByContext(this);
        startRequest(requestCallback, false, "");
    }

    public void loadMoreData() {
        // isRefreshing is not set here, so results are appended; this uses the same callback as a
        // refresh.
        startRequest(requestCallback, false, "");
    }
}
