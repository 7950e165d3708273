/*
 * Builds the shared page frame for activities. onCreate reads the runtime class's HLActivityConfig
 * annotation and lets a subclass refuse creation through canCreate. If it may go on, it inflates a
 * base layout holding a title bar, loading view and content frame, sets up ImmersionBar, and hands
 * off to onViewCreated. Scrolling subclasses feed offsets into onContentScrolled, which toggles
 * the title bar divider and title and, when fading is active, derives an alpha that onAlphaChanged
 * applies to the title and status bars. Clicks routed through onClick are throttled before
 * reaching onViewClicked.
 */
package com.selvavik.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.annotation.HLActivityConfig;
import com.peltemex.module.base.dialog.popup.ErrorDialogPresenter;
import com.peltemex.module.control.HBTitleBar;
import com.peltemex.widget.LoadingView;
import com.selvavik.utility.method.Method;
import com.selvavik.hltmc.R;

@HLActivityConfig
public abstract class BaseActivity extends PageIdActivity implements ErrorDialogPresenter, View.OnClickListener {

    private ViewGroup container;
    private View pageView;
    protected LoadingView loadingView;
    protected ImmersionBar immersionBar;

    private HBTitleBar titleBar;
    private FrameLayout contentFrame;
    private boolean scrollTitleEnabled = false;
    /**
     * Null until initConfig runs; every config getter dereferences it, so they need onCreate to
     * have passed initConfig and the annotation to be found on the runtime class.
     */
    private HLActivityConfig activityConfig = null;

    private void initConfig() {
        activityConfig = this.getClass().getAnnotation(HLActivityConfig.class);
    }

    private void initViews() {
        container = findViewById(R.id.container);
        contentFrame = findViewById(R.id.page_view_frame);
        titleBar = findViewById(R.id.sub_title);
        loadingView = findViewById(R.id.loading);
    }

    @Deprecated
    protected int getMaxScrollDistance() {
        // Config distances are in dp and are converted to px here, so they compare directly with
        // scroll offsets, which are in px.
        return DensityUtils.dpToPxInt(getSelfContext(), activityConfig.getMaxScrollDistance());
    }

    @Deprecated
    protected int getMinScrollDistance() {
        return DensityUtils.dpToPxInt(getSelfContext(), activityConfig.getMinScrollDistance());
    }

    /**
     * Scroll fading runs only when enabled and the range is positive and non-empty. For example,
     * min 0 and max 150 px gives a 150 px fade. If max were not above min, the divisor in
     * onContentScrolled would be zero or negative.
     */
    private boolean isScrollTitleActive() {
        if (!scrollTitleEnabled) {
            return false;
        }
        if (getMaxScrollDistance() <= getMinScrollDistance()) {
            return false;
        }

        return getMaxScrollDistance() > 0 && getMinScrollDistance() >= 0;
    }

    @Deprecated
    public boolean isDefaultShowLine() {
        return activityConfig.isDefaultShowLine();
    }

    @Deprecated
    protected boolean isDefaultShowTitle() {
        return activityConfig.isDefaultShowTitle();
    }

    @Deprecated
    protected int getShowLineDistance() {
        return DensityUtils.dpToPxInt(getSelfContext(), activityConfig.getShowLineDistance());
    }

    @Deprecated
    public boolean isShowLineByScroll() {
        return activityConfig.isShowLineByScroll();
    }

    @Deprecated
    public boolean isDefaultHideTitle() {
        return !isDefaultShowTitle();
    }

    public boolean isDefaultDarkFont() {
        return activityConfig.isDefaultDarkFont();
    }

    protected boolean isImmersionBarEnabled() {
        return activityConfig.isImmersionBarEnabled();
    }

    /**
     * Drops a click that comes less than 200 ms after the last accepted one, and lastClickTime
     * moves only on accepted clicks: accepted at 1000, one at 1150 is dropped, one at 1210 is
     * accepted.
     */
    private boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime >= 200) {
            lastClickTime = currentTimeMillis;
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initData runs before the config is read; initConfig must come before the immersion setup
        // below, which reads activityConfig.
        initData();
        initConfig();
        if (canCreate(getIntent().getExtras(), savedInstanceState)) {
            initContent();
            immersionBar = getImmersionBar();
            if (isImmersionBarEnabled()) {
                setupTransparentImmersion();
            } else {
                setupNormalImmersion();
                // Without transparent immersion the page is pushed down by the bar height from
                // Method.getBarHeight, so content starts below the bar.
                pageView.setPadding(0,Method.getBarHeight(),0,0);
            }

            onViewCreated(savedInstanceState,container);
        } else {
            // When canCreate refuses, no layout is inflated and all view fields stay null;
            // onDestroy still runs loadingComplete, whose null check covers this.
            finish();
        }
    }

    protected void initData(){

    }

    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        return true;
    }

    protected void onViewCreated(Bundle savedInstanceState,View rootView) {
    }

    private void initContent() {
        super.setContentView(R.layout.activity_base, false);
        initViews();

        // inflate with a parent attaches the layout and returns the parent, so pageView is the
        // content frame itself and the padding set in onCreate applies to the whole page area.
        pageView = LayoutInflater.from(this).inflate(getLayoutId(), contentFrame);
    }

    @LayoutRes
    protected int getLayoutId() {
        // Must be overridden with a real layout; -1 is not a resource id, and inflation in
        // initContent would fail with it.
        return -1;
    }

    private long lastClickTime = 0L;

    protected abstract void onViewClicked(View view);

    @Override
    public void onClick(View view) {
        // Accepted clicks are at least 200 ms apart, so subclasses never see a rapid double tap as
        // two clicks.
        if (!isDoubleClick()) {
            onViewClicked(view);
        }
    }

    @Override
    public void showToast(String tip) {
        super.showToast(tip);
    }

    @Override
    public void showError(String message) {
        showErrorDialog(message, null);
    }

    /** The page is its own presenter, so it takes no callbacks. */
    @Override
    public void setCallback(Object callback) {
    }

    @Override
    public void loading() {
        showLoading(false);
    }

    @Override
    public void loadingComplete() {
        // loadingView is null until initViews runs, as after a refused canCreate, or if the layout
        // lacks the id.
        if (loadingView == null) {
            return;
        }
        loadingView.stopLoading();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingComplete();
    }

    protected boolean isFullImmersion(){
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.black_292a2c;
    }

    @ColorRes
    protected int getTitleBarColorRes() {
        return R.color.white;
    }

    @ColorInt
    protected int getTitleBarColor() {
        return getSelfContext().getResources().getColor(getTitleBarColorRes());
    }

    protected void setupTransparentImmersion() {
        immersionBar.titleBar(titleBar, false);
        immersionBar.statusBarColor(getStatusBarColor());
        immersionBar.keyboardEnable(true);
        // The title starts fully faded; onContentScrolled raises it as the page scrolls.
        // setDarkFont only calls init when the font mode changes, so the final init applies the
        // rest.
        setTitleAlpha(0.0f);
        if (isFullImmersion()) {
            immersionBar.transparentBar();
        }
        setDarkFont(isDefaultDarkFont());
        immersionBar.init();
    }

    protected void setupNormalImmersion() {
        immersionBar.titleBar(titleBar, false);
        // Status bar, title bar background and navigation bar all take the same colour from
        // getTitleBarColor, so overriding getTitleBarColorRes recolours all three.
        immersionBar.statusBarColorInt(getTitleBarColor());
        getTitleBar().setTitleBackgroundColor(getTitleBarColor());
        immersionBar.navigationBarColorInt(getTitleBarColor());
        if (isFullImmersion()) {
            immersionBar.barAlpha(1f);
        }
        if (isDefaultShowLine()) {
            getTitleBar().setLineVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the divider's space, while the title view below is removed from
            // layout with GONE.
            getTitleBar().setLineVisibility(View.INVISIBLE);
        }

        if (isDefaultShowTitle()) {
            titleBar.getTitleView().setVisibility(View.VISIBLE);
        } else {
            titleBar.getTitleView().setVisibility(View.GONE);
        }

        immersionBar.statusBarDarkFont(isDefaultDarkFont());
        immersionBar.init();
    }

    public void setTitleAlpha(float alpha) {
        if (titleBar != null) {
            titleBar.setTitleAlpha(alpha);
        }
    }

    public void setTitleBarColor(float alpha, @ColorInt int baseColor) {
        // Alpha 0 to 1 is scaled to an 8-bit channel and truncated, e.g. 0.5 gives 127; only the
        // RGB of baseColor is kept and its own alpha is replaced.
        titleBar.setBackgroundColor(Color.argb((int) (alpha * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)));
        immersionBar.statusBarAlpha(alpha);
        getTitleView().setAlpha(alpha);
    }

    public void setScrollTitleEnabled(boolean enabled) {
        scrollTitleEnabled = enabled;
    }

    public void setDarkFont(boolean isDark) {
        // Skips when the bar params already hold the requested font mode, so repeated calls don't
        // re-run init.
        if (immersionBar != null && immersionBar.getBarParams() != null && immersionBar.getBarParams().statusBarDarkFont != isDark) {
            immersionBar.statusBarDarkFont(isDark);
            immersionBar.init();
        }
    }

    private float lastAlpha = 0f;
    private int scrollDirection = 1;
    private int lastScrollY = 0;

    public void onContentScrolled(int scrollY) {
        if (isShowLineByScroll()) {
            // The divider appears once scrollY reaches the show-line distance and hides below it;
            // with scroll-driven lines off it stays hidden.
            if (scrollY >= getShowLineDistance()) {
                getTitleBar().setLineVisibility(View.VISIBLE);
                getTitleBar().getLineView().setAlpha(1);
            } else {
                getTitleBar().setLineVisibility(View.INVISIBLE);
            }
        } else {
            getTitleBar().setLineVisibility(View.INVISIBLE);
        }

        if (isDefaultHideTitle()) {
            int minScrollDistance = getMinScrollDistance();
            // With scroll-driven lines on, the title appears at the same threshold as the divider;
            // otherwise it appears at the minimum fade distance.
            if (scrollY >= (isShowLineByScroll() ? getShowLineDistance() : minScrollDistance)) {
                ViewUtil.show(getTitleBar().getTitleView());
            } else {
                ViewUtil.hide(getTitleBar().getTitleView());
            }
        }

        if (!isScrollTitleActive()) {
            return;
        }
        if (!isImmersionBarEnabled()) {
            return;
        }

        // Equal offsets leave the previous direction unchanged.
        if (scrollY > lastScrollY) {
            scrollDirection = 1;
        } else if (scrollY < lastScrollY) {
            scrollDirection = -1;
        }

        lastScrollY = scrollY;

        // Below the fade range no alpha is computed, so the bar keeps whatever alpha it last had.
        if (scrollY < getMinScrollDistance()) {
            return;
        }

        // Scrolling up, alpha = (scrollY - min) / (max - min). For example, min 30, max 150 and
        // scrollY 90 gives 0.5. Scrolling down uses the same formula.
        float scrollDistance = getMaxScrollDistance() - getMinScrollDistance();

        float realScroll = scrollY - getMinScrollDistance();

        float alpha = realScroll / scrollDistance;
        // Offsets past the max clamp to fully opaque, e.g. min 30, max 150 and scrollY 200 give
        // 1.42, stored as 1.
        if (alpha < 0) {
            alpha = 0;
        } else if (alpha > 1){
            alpha = 1;
        }

        // Repaints only when the new alpha differs from the status-bar alpha held in the bar
        // params. The direction is then re-derived from the alpha change, which overrides the
        // scrollY comparison above.
        if (immersionBar.getBarParams() != null && immersionBar.getBarParams().statusBarAlpha != alpha) {
            if (lastAlpha > alpha) {
                scrollDirection = -1;
            } else if (lastAlpha < alpha) {
                scrollDirection = 1;
            }

            lastAlpha = alpha;
            onAlphaChanged(alpha, scrollDirection);
        }
    }


    /**
     * 往上滚动的时候 alpha 变大   dir=1
     * 往下滚动的时候 alpha 变小   dir=-1
     */
    public void onAlphaChanged(float alpha, int dir) {
        // The alpha byte getAlphaColor sets is discarded, since setTitleBarColor rebuilds the
        // colour from its RGB with the same alpha.
        setTitleBarColor(alpha, getAlphaColor(alpha));
    }

    @ColorInt
    private int getAlphaColor(float alpha) {
        int baseColor = getTitleBarColor();
        return Color.argb((int)(alpha * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    public View getTitleView() {
        if (getTitleBar() != null) {
            return getTitleBar().getTitleView();
        }
        return null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public HBTitleBar getTitleBar() {
        return titleBar;
    }

    public void showLoading(boolean show) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading(show);
    }
}
