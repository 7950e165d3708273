/*
 * Shows a web-loaded advertisement in a relative layout, optionally with rounded corners and a
 * close button. Content arrives as a URL or as HTML through setUrl, setHtml or the update methods,
 * which record the ad's id, time, size and tracking lists and then load the page. When the page
 * finishes, the WebViewClient shows the web view and runs handlePageFinished, which uses the
 * close-record database to decide whether the ad is shown, hidden or given a close button. A
 * delayed refresh runnable reloads a page that has not finished laying out, at most three times.
 * The banner helpers group carousel items by id and build interleaved display rounds from them.
 */
package com.selvavik.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hb.module.core.ad.control.CustomWebView;
import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.ad.entity.AdvertisingBannerItem;
import com.hb.module.core.launchad.AdCloseDbHelper;
import com.hb.module.core.launchad.LaunchAdCallback;
import com.hb.module.core.listener.OnDismissListener;
import com.hb.module.core.listener.OnFinishListener;
import com.hb.module.core.userprefs.UserPreferences;
import com.peltemex.common.tool.Base64Codec;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.IntentUtil;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.AbstractAdWebView;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.hltmc.R;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.ad.AdEventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdWebView extends AbstractAdWebView {

    private static final String TAG = "AdWebView" ;
    protected CustomWebView webView;
    protected LinearLayout closeButtonLayout;
    private OnDismissListener onAdFinishListener;
    private OnFinishListener onAdClickListener;
    private LaunchAdCallback closeButtonListener;
    private String url = "";
    private String html = "";
    private String adId = "";
    private String adTime = "";
    private boolean showCloseButton = false;
    private int adWidth = 0;
    private int adHeight = 0;
    /**
     * Counts the reloads done by refreshRunnable. Each new URL or HTML load resets it to 0, and
     * the runnable stops once it reaches 3.
     */
    private int refreshCount = 0;
    private boolean roundedCorners = false;
    /**
     * Read from the style attributes and defaulting to 6 dip. It is used only by dispatchDraw when
     * roundedCorners is set.
     */
    private float cornerRadius;
    //banner轮播位置
    private int indicatorStyle;
    private int indicatorMarginBottom;
    //banner边距
    private int leftEdge = 0;
    private int rightEdge = 0;

    /**
     * One map kept for the life of the view and passed to every internal-host load; loadPage
     * removes the Authorization entry before each lookup.
     */
    protected HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * Every item of every round in display order, so an item repeats once per round it appears in.
     * hasBannerChanged compares against this list.
     */
    protected List<AdvertisingBannerItem> bannerItems = new ArrayList<>();
    /**
     * Items keyed by getId(). The LinkedHashMap keeps groups in first-seen order, so each round
     * lists products in the order the ad supplied them.
     */
    protected Map<String, ArrayList<AdvertisingBannerItem>> bannerGroups = new LinkedHashMap<>();
    /**
     * One read position per non-empty group, keyed like bannerGroups.
     */
    protected Map<String, BannerCursor> cursors = new HashMap<>();
    protected List<ArrayList<AdvertisingBannerItem>> bannerRounds = new ArrayList<>();

    /**
     * Set from the ad on each setUrl or setHtml. The expose list is sent only when setUrl actually
     * loads a page, and the click list is sent when a user-touched link is opened.
     */
    private ArrayList<String> exposeTrackingUrls = null;
    private ArrayList<String> clickTrackingUrls = null;

    public AdWebView(Context context) {
        this(context, null);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // In the layout preview the attributes are not read and no web view is created.
        if (isInEditMode()) return;
        TypedArray ta = null;
        try {
            // The attributes are read by index, and the array is recycled before initLayout runs.
            // If any of this throws, initLayout is skipped and webView stays unset.
            ta = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            leftEdge = ta.getInt(6, 0);
            rightEdge = ta.getInt(7, 0);
            roundedCorners = ta.getBoolean(3, false);
            cornerRadius = ta.getDimension(2, DensityUtils.dipToPx(getContext(), 6));
            indicatorStyle = ta.getResourceId(4, 0);
            indicatorMarginBottom = ta.getDimensionPixelSize(5, DensityUtils.dpToPx(10));
            ta.recycle();
            initLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The path is a rectangle with each corner replaced by a quarter arc of cornerRadius.
        // Clipping here limits only the children drawn by super.dispatchDraw, such as the web view
        // and the close button.
        if (roundedCorners) {
            Path path = new Path();
            path.moveTo(0, cornerRadius);
            path.arcTo(new RectF(0, 0, 2 * cornerRadius, 2 * cornerRadius), -180, 90);
            path.lineTo(width - cornerRadius, 0);
            path.arcTo(new RectF(width - 2 * cornerRadius, 0, width, 2 * cornerRadius), -90, 90);
            path.lineTo(width, height - cornerRadius);
            path.arcTo(new RectF(width - 2 * cornerRadius, height - 2 * cornerRadius, width, height), 0, 90);
            path.lineTo(cornerRadius, height);
            path.arcTo(new RectF(0, height - 2 * cornerRadius, 2 * cornerRadius, height), 90, 90);
            path.close();
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }


    public int getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public int getLeftEdge() {
        return leftEdge;
    }

    public int getRightEdge() {
        return rightEdge;
    }

    public WebSettings getSettings() {
        return webView.getSettings();
    }

    //当窗口退出去时停止轮询
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending refresh so that the runnable does not run on a detached view.
        if (getHandler() != null) {
            getHandler().removeCallbacks(refreshRunnable);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LoggerTool.d(TAG, "onVisibilityChanged: " + String.valueOf(visibility));
        //在编辑模式下，调用上下文则为空
        if (isInEditMode()) {
            return;
        }

        //改变广告View时做判断
        if (getContext() instanceof Activity) {
            View decorView = ((Activity) getContext()).getWindow().getDecorView();
            // Only a change of the whole Activity window counts. Changes to this view or to its
            // parents are ignored here.
            if (!changedView.equals(decorView)) {
                return;
            }

            //当前Activity可见
            if (decorView.isShown()) {
                // Removing before posting leaves at most one refresh pending from this path, 500
                // ms after the window becomes shown.
                if (getHandler() != null) {
                    getHandler().removeCallbacks(refreshRunnable);
                    getHandler().postDelayed(refreshRunnable, 500);
                }
            }
        }
    }

    /**
     * Applies the same visibility to every child, which covers the web view and any close button
     * layout. The visibility of this view itself is left as it is.
     */
    protected void setControlIsShow(boolean bShow) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (bShow) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        webView.setDownloadListener(listener);
    }

    public void setHtml(Advertising ad) {
        if (ad == null) {
            return;
        }

        // The fields are overwritten even when the HTML is empty, so the close-button rules follow
        // this ad while the previous page stays on screen.
        adId = ad.getId();
        adTime = ad.getTime();
        showCloseButton = ad.isShowCloseButton();
        html = ad.getHtml();
        adWidth = ad.getWidthInt();
        adHeight = ad.getHeightInt();

        // 曝光监听
        exposeTrackingUrls = ad.getExposeTrackingUrl();
        clickTrackingUrls = ad.getClickTrackingUrl();

        if (!TextUtils.isEmpty(html)) {
            refreshCount = 0;
            // The page's "background-size: contain" is rewritten to "background-size: 100% 100%",
            // so a background image stretches to fill the view instead of keeping its aspect
            // ratio.
            html = html.replace("background-size: contain", "background-size: 100% 100%");
            loadHtml(html);
        }
    }

    public void setOnAdFinishListener(OnDismissListener onAdFinishListener) {
        this.onAdFinishListener = onAdFinishListener;
    }

    public void setOnCloseBtnClickListener(LaunchAdCallback closeBtnListener) {
        closeButtonListener = closeBtnListener;
    }

    public void setUrl(Advertising ad) {
        if (ad == null) return;
        if (webView == null) return;

        adId = ad.getId();
        adTime = ad.getTime();
        showCloseButton = ad.isShowCloseButton();
        url = ad.getUrl();
        adWidth = ad.getWidthInt();
        adHeight = ad.getHeightInt();

        // 曝光监听
        exposeTrackingUrls = ad.getExposeTrackingUrl();
        clickTrackingUrls = ad.getClickTrackingUrl();

        String webViewLoadUrl = webView.getUrl();
        if (!TextUtils.isEmpty(webViewLoadUrl)) {
            if (webViewLoadUrl.contains(url)) {
                LoggerTool.v(TAG, "前后Url一致不用重复加载");
                return;
            } else {
                LoggerTool.v(TAG, "前后Url不一致不用重复加载");
            }
        }
        refreshCount = 0;
        // Exposure tracking is sent only on this path, just before the page is requested. setHtml
        // and the update methods send none.
        AdEventTracker.sendUrlsInBackground(exposeTrackingUrls);
        loadPage(url);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    private void loadHtml(String html) {
        // Relative resources and links in the HTML resolve against this base URL.
        String baseUrl = "http://localhost/ad.html";
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    private boolean hasContent() {
        return !TextUtils.isEmpty(url) || !TextUtils.isEmpty(html);
    }

    private boolean shouldShowCloseButton() {
        // The close button needs both the ad's flag and a non-empty id or time, because the close
        // record is keyed by them.
        return (!TextUtils.isEmpty(adId) || !TextUtils.isEmpty(adTime)) && showCloseButton;
    }

    /**
     * The default close hides this whole view. Subclasses may override it.
     */
    protected void onCloseAction() {
        ViewUtil.hide(this);
    }

    /**
     * Sets the view to full width and wrapped height. setViewHeight then builds the web view, so
     * this must run before any load.
     */
    protected void initLayout() {
        this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void updateAdWithUrl(String url, String adId, String adTime, boolean showCloseButton, int width, int height) {
        if (webView == null) {
            return;
        }
        this.adId = adId;
        this.adTime = adTime;
        this.showCloseButton = showCloseButton;
        this.url = url;
        this.adWidth = width;
        this.adHeight = height;
        String webViewLoadUrl = webView.getUrl();
        // Exact equality, unlike the containment check in setUrl. Any difference in the loaded URL
        // causes a reload.
        if (TextUtils.equals(webViewLoadUrl, url)) {
            return;
        }
        refreshCount = 0;
        loadPage(this.url);
    }

    @Override
    public void updateAdUrl(String url, String adId, String adTime, boolean showCloseButton) {
        if (webView == null) {
            return;
        }
        this.adId = adId;
        this.adTime = adTime;
        this.showCloseButton = showCloseButton;
        this.url = url;
        //校验广告url是否已加载
        String webViewLoadUrl = webView.getUrl();
        if (TextUtils.equals(webViewLoadUrl, url)) {
            return;
        }
        refreshCount = 0;
        loadPage(this.url);
    }

    @Override
    public void loadPage(String url) {
        // The web view stays hidden until onPageFinished makes it visible again.
        ViewUtil.hide(webView);
        // URLs starting with "file", such as the asset error page, are loaded as given. All other
        // URLs are first passed through UrlHelper.decorateUrl.
        if (!url.startsWith("file")) {
            url = UrlHelper.decorateUrl(url);
        }
        if (UrlHelper.isInternalUrl(url)) {
            // The Authorization header is only sent to internal hosts; a failed user lookup just
            // loads without it. The header map is reused, so an earlier value is removed before
            // each lookup.
            headers.remove("Authorization");
            try {
                String authCode = UserPreferences.loadUser(getContext()).getAuthCode();
                if (!TextUtils.isEmpty(authCode)) {
                    headers.put("Authorization", "Basic " + Base64Codec.encode(authCode));
                }
            } catch (Exception e) {
            }
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    @SuppressLint("ResourceType")
    private void createWebView(ViewGroup.LayoutParams layoutParams) {
        // Calling setViewHeight again replaces the previous web view and removes any close button.
        removeAllViews();
        this.setBackgroundColor(Color.TRANSPARENT);
        webView = new CustomWebView(getContext());
        webView.setLayoutParams(layoutParams);
        webView.setId(R.id.webView);
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);

        ViewUtil.hide(webView);
        addView(webView, layoutParams);
    }

    protected void addCloseButton() {
        // 在onpagefinished方法中, 页面多次加载, 会导致多次add button的问题
        View btn = findViewWithTag("close_button_layout");
        // onPageFinished can fire several times per load; a button already present, shown or
        // hidden, means it is not added again.
        if (btn != null) {
            return;
        }

        Resources res = getContext().getResources();
        int paddingSize = res.getDimensionPixelSize(R.dimen.ad_close_btn_padding);

        closeButtonLayout = new LinearLayout(getContext());
        // The close record key is stored as "id;time" on the layout, and the click handler later
        // splits on ";" keeping an empty part.
        closeButtonLayout.setTag(2131624032, (adId == null ? "" : adId) + ";" + (adTime == null ? "" : adTime));
        closeButtonLayout.setOrientation(LinearLayout.VERTICAL);
        closeButtonLayout.setGravity(Gravity.RIGHT);
        // The padding is asymmetric: 2 units on the left and bottom and 3 units on the top and
        // right of the close-button padding dimension. This enlarges the touch area around the
        // small icon.
        closeButtonLayout.setPadding(paddingSize * 2, paddingSize * 3, paddingSize * 3, paddingSize * 2);
        closeButtonLayout.setTag("close_button_layout");
        closeButtonLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onSafeClick(View clickedView) {
                // When a callback is registered it handles the close and no close record is
                // written. Without one, the record for "id;time" gets the current time in
                // milliseconds, and this value is later read back as the last close time. Both
                // paths then call onCloseAction.
                if (closeButtonListener != null) {
                    closeButtonListener.onReady();
                } else {
                    String tag = (String) clickedView.getTag(2131624032);
                    if (!TextUtils.isEmpty(tag)) {
                        String[] tags = tag.split(";", -1);
                        if (tags.length >= 2) {
                            AdCloseDbHelper.getInstance().updateCloseRecord(tags[0], tags[1], String.valueOf(System.currentTimeMillis()));
                        }
                    }
                }
                onCloseAction();
            }
        });
        PressFeedback.bindPressFeedback(closeButtonLayout);
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(closeButtonLayout, clp);

        int buttonSize = res.getDimensionPixelSize(R.dimen.ad_close_btn_small_size);
        Button btnSmall = new Button(getContext());
        btnSmall.setBackgroundResource(R.drawable.btn_close);
        btnSmall.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
        // Because the button is not clickable, taps on the icon are handled by the layout's
        // debounced listener.
        btnSmall.setClickable(false);
        closeButtonLayout.addView(btnSmall);
        LoggerTool.v(TAG, "add close btn");
    }


    //页面加载完成
    protected void handlePageFinished() {
        // Without a close button the ad is simply shown. With one, the button is added first, and
        // the close record then decides whether the ad is shown.
        if (shouldShowCloseButton()) {
            addCloseButton();
        } else {
            showOrHideAd(true);
        }

        if (shouldShowCloseButton()) {
            if (!TextUtils.isEmpty(adId) || !TextUtils.isEmpty(adTime)) {
                LoggerTool.d(TAG, "onPageFinished - > closeid:" + adId);
                // Element 0 of the record tells whether the ad has been seen, element 1 is read as
                // the last close time in milliseconds, and element 2 as the interval to wait
                // before showing the ad again.
                String[] closeAd = AdCloseDbHelper.getInstance().queryCloseRecord(adId);
                //广告未显示过
                if (TextUtils.isEmpty(closeAd[0])) {
                    AdCloseDbHelper.getInstance().insertCloseRecord(adId, adTime);
                    showOrHideAd(true);
                } else {
                    if (TextUtils.isEmpty(closeAd[1])) {
                        showOrHideAd(true);
                    } else {
                        // Example: a last close at 1000, an interval of 5000 and a current time of
                        // 4000 give an elapsed time of 3000, which is less than 5000, so the ad is
                        // hidden. If either number fails to parse, neither branch runs. In every
                        // case where a record existed, it is then updated with the current adId
                        // and adTime and an empty third value.
                        try {
                            long lastClose = Long.valueOf(closeAd[1]);
                            long showCurInterval = Long.valueOf(closeAd[2]);
                            if ((System.currentTimeMillis() - lastClose) >= showCurInterval) {
                                showOrHideAd(true);
                            } else {
                                showOrHideAd(false);
                            }
                        } catch (Exception e) {
                        }
                    }
                    //更新广告时间
                    AdCloseDbHelper.getInstance().updateCloseRecord(adId, adTime, "");
                }
            }
        }
    }

    protected void resizeWebView() {
        // Example: a screen 1080 px wide with edges totalling 48 px leaves 1032 px. An ad of 640
        // by 100 gives a rate of 0.15625, so the height is round(161.25) = 161 px. A zero width or
        // height leaves the web view's size as it is.
        if (adWidth > 0 && adHeight > 0) {
            //图片宽度，去除边距
            int screenWidth = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), leftEdge + rightEdge);
            if (screenWidth > 0) {
                float rate = (float) adHeight / (float) adWidth;
                int calHeight = Math.round(screenWidth * rate);
                LoggerTool.v(TAG, "screenWidth:" + screenWidth + ",calHeight:" + calHeight + ",adWidth:" + adWidth + ",adHeight:" + adHeight);
                webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, calHeight));
            }

        }
    }

    //显示/隐藏广告
    protected void showOrHideAd(boolean bShow) {
        // Showing does not change visibility directly. It posts refreshRunnable after 500 ms, and
        // the runnable applies the child visibility once the layout is ready. No earlier post is
        // removed first.
        if (bShow) {
            LoggerTool.d(TAG, "displayWebAd:" + getContext().getClass().getName());
            if (getHandler() != null)

            {
                getHandler().postDelayed(refreshRunnable, 500);
            }
        } else

        {
            // Hiding sets both the children and this view to GONE.
            setControlIsShow(false);
            setVisibility(GONE);
        }
    }

    /**
     * Returns false only when an existing record holds a last close time and the interval since
     * that time has not yet passed. When there is no close button, no record or an unparsable
     * number, the result is true.
     */
    protected boolean shouldShowControls() {
        boolean bShow = true;
        if (shouldShowCloseButton()) {
            String[] closeAd = AdCloseDbHelper.getInstance().queryCloseRecord(adId);
            if (!TextUtils.isEmpty(closeAd[0]) && !TextUtils.isEmpty(closeAd[1])) {
                try {
                    long lastClose = Long.valueOf(closeAd[1]);
                    long showCurInterval = Long.valueOf(closeAd[2]);
                    if ((System.currentTimeMillis() - lastClose) < showCurInterval) {
                        bShow = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bShow;
    }

    // 按指定高度创建WebView
    protected void setViewHeight(int height) {
        // The width always matches the parent, and only the height varies.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        createWebView(layoutParams);

    }

    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled inside the web view. They are handed to an external
            // browser.
            IntentUtil.openUrlInBrowser(getContext(), url);
        }

    };

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LoggerTool.d(TAG, url);
            // The click listener is notified for every navigation attempt, including a null URL
            // and scripted redirects, before the checks below.
            if (onAdClickListener != null) {
                onAdClickListener.onFinish();
            }
            if (url == null) return false;
            // Navigations without a user touch, such as redirects inside the ad page, return false
            // so the web view loads them itself. A touched link fires click tracking, is opened
            // through UrlHelper, and returns true so the web view stays on the ad.
            if (!webView.isUserTouched()) return false;
            AdEventTracker.sendUrlsInBackground(clickTrackingUrls);
            UrlHelper.openWebUrl(url, getContext());
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String webUrl, Bitmap favicon) {
            super.onPageStarted(webView, webUrl, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            AdWebView.this.webView.setVisibility(View.VISIBLE);
            super.onPageFinished(webView, url);
            LoggerTool.d(TAG, "onPageFinished");
            // Clears the web view's request flag, so refreshRunnable may reload the page again if
            // its layout is still not ready.
            AdWebView.this.webView.setIsInReuqest(false);
            if (onAdFinishListener != null) {
                onAdFinishListener.onDismiss();
            }

            handlePageFinished();

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LoggerTool.d(TAG, "onReceivedError");
            // The whole ad is hidden and the bundled error page is loaded in its place. Because
            // that URL starts with "file", it skips decoration.
            AdWebView.this.setVisibility(View.GONE);
            AdWebView.this.loadPage("file:///android_asset/error.html");
        }
    };

    /**
     * Runs only when posted by onVisibilityChanged or showOrHideAd, and never reposts itself. It
     * therefore retries at most once per post, with a limit of three reloads in total.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            if (refreshCount >= 3)
                return;

            if (!hasContent())
                return;

            //判断当前页面是否加载完毕
            if (webView.isLayoutReady() || !webView.isShown()) {
                // A page that is laid out, or a web view that is not shown, needs no reload. In ad
                // mode this is where the close record finally sets the children's visibility.
                if (!TextUtils.isEmpty(adId) || !TextUtils.isEmpty(adTime)) {
                    //在广告模式下，判断广告是否展示控制
                    boolean bShowControls = shouldShowControls();
                    setControlIsShow(bShowControls);
                }
                return;
            }
            // A load that is still in progress is left to finish.
            if (webView.isInRequest())
                return;
            //未加载完，继续加载页面
            LoggerTool.d(TAG, "refreshData");
            // A URL takes priority over HTML. HTML passed to setHtml is reloaded with the
            // background rewrite already applied.
            if (!TextUtils.isEmpty(url))
                loadPage(url);
            else if (!TextUtils.isEmpty(html))
                loadHtml(html);

            if (adWidth > 0 && adHeight > 0) {
                resizeWebView();
            }
            refreshCount++;
        }
    };

    @Override
    public void updateAdHtml(String content, String adId, String adTime, boolean showCloseButton, int width, int height) {

        // Same flow as setHtml but with the values passed in. This method has no null check on the
        // web view.
        this.adId = adId;
        this.adTime = adTime;
        this.showCloseButton = showCloseButton;
        this.html = content;
        this.adWidth = width;
        this.adHeight = height;
        if (!TextUtils.isEmpty(content)) {
            refreshCount = 0;
            content = content.replace("background-size: contain", "background-size: 100% 100%");
            loadHtml(content);
        }
    }

    /**
     * 清空轮播图数据
     */
    protected void clearBannerData() {
        bannerGroups.clear();
        cursors.clear();
        bannerItems.clear();
        bannerRounds.clear();
    }

    /**
     * Example: groups A:[a1,a2] and B:[b1,b2,b3] give the rounds [a1,b1], [a2,b2] and [a1,b3]. A
     * wraps to a1 after its second round, and B finishes on the third, which ends the loop. The
     * number of rounds equals the size of the largest group, and bannerItems holds all six
     * entries. An empty list produces a single empty round.
     */
    protected void buildBannerRotation(Advertising ad) {
        clearBannerData();
        //产品群组 A:[aa1, aa2] B:[bb1, bb2]
        for (AdvertisingBannerItem item : ad.getAdBannerList()) {
            if (bannerGroups.containsKey(item.getId())) {
                bannerGroups.get(item.getId()).add(item);
            } else {
                ArrayList<AdvertisingBannerItem> childItems = new ArrayList<>();
                childItems.add(item);
                bannerGroups.put(item.getId(), childItems);
            }
        }

        //产品按 index 排序
        for (Map.Entry<String, ArrayList<AdvertisingBannerItem>> productEntry : bannerGroups.entrySet()) {
            // Items are sorted by the natural order of getIndex(). Items with equal indexes keep
            // their input order.
            Collections.sort(productEntry.getValue(), new Comparator<AdvertisingBannerItem>() {
                @Override
                public int compare(AdvertisingBannerItem o1, AdvertisingBannerItem o2) {
                    if (o1.getIndex().compareTo(o2.getIndex()) < 0) {
                        return -1;
                    } else if (o1.getIndex().compareTo(o2.getIndex()) > 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
            if (productEntry.getValue().size() > 0){
                BannerCursor cursor = new BannerCursor();
                cursors.put(productEntry.getKey(), cursor);
            }
        }

        //生成展示数据
        int loopCount = 0;
        // The loop ends when every cursor has wrapped once. The count of 10000 caps the number of
        // rounds.
        while (true) {
            ArrayList<AdvertisingBannerItem> roundProducts = new ArrayList<>();

            for (Map.Entry<String, ArrayList<AdvertisingBannerItem>> productEntry : bannerGroups.entrySet()) {
                BannerCursor cursor = cursors.get(productEntry.getKey());
                int cur = cursor.index;
                roundProducts.add(productEntry.getValue().get(cur));
                int next = cur + 1;
                if (next >= productEntry.getValue().size()) {
                    //将当前产品的组队列的指针位置归0
                    cursor.index = 0;
                    //完成一轮选片时置为true
                    cursor.cycleDone = true;
                } else {
                    cursor.index = next;
                }
                cursors.put(productEntry.getKey(), cursor);
            }
            bannerRounds.add(roundProducts);
            bannerItems.addAll(roundProducts);
            if (allCursorsDone(cursors) || loopCount > 10000) {
                break;
            } else {
                loopCount++;
            }
        }
    }

    /**
     * True when every cursor has wrapped. An empty map also gives true, because 0 equals its size.
     */
    protected boolean allCursorsDone(Map<String, BannerCursor> cursors) {
        int removedProduct = 0;
        for (Map.Entry<String, BannerCursor> cursorEntry : cursors.entrySet()) {
            if (cursorEntry.getValue().cycleDone) {
                removedProduct++;
            }
        }
        return removedProduct == cursors.size();
    }

    /**
     * A cursor is reset to 0 when it wraps. cycleDone stays true once set, until clearBannerData
     * drops the cursor.
     */
    protected class BannerCursor {
        //当前位置
        public int index = 0;
        //是否完成整轮展示
        public boolean cycleDone = false;
    }

    public void setOnAdClickListener(OnFinishListener onAdClickListener) {
        this.onAdClickListener = onAdClickListener;
    }

    protected boolean hasBannerChanged(Advertising ad) {
        // Nothing built yet always counts as a change.
        if (bannerItems.size() == 0){
            return true;
        } else if (ad.getAdBannerList().size() == groupedItemCount()) {
            int sameCount = 0;
            for (AdvertisingBannerItem oldItem: bannerItems) {
                for (AdvertisingBannerItem newItem: ad.getAdBannerList()) {
                    if (isSameBanner(oldItem,newItem)) {
                        sameCount++;
                        break;
                    }
                }
            }
            if (sameCount == bannerItems.size()) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    private int groupedItemCount() {
        int count = 0;
        for (ArrayList<AdvertisingBannerItem> group : bannerGroups.values()) {
            count += group.size();
        }
        return count;
    }

    private boolean isSameBanner(AdvertisingBannerItem oldBanner, AdvertisingBannerItem newBanner) {
        // Banners are equal when their id, image, index, jump URL and both tracking lists are the
        // same.
        return oldBanner.getId().equals(newBanner.getId())
                && oldBanner.getImageUrl().equals(newBanner.getImageUrl())
                && oldBanner.getIndex().equals(newBanner.getIndex())
                && oldBanner.getJumpUrl().equals(newBanner.getJumpUrl())
                && isSameTrackingUrls(oldBanner.getExposeTrackingUrl(),newBanner.getExposeTrackingUrl())
                && isSameTrackingUrls(oldBanner.getClickTrackingUrl(),newBanner.getClickTrackingUrl());

    }

    private boolean isSameTrackingUrls(List<String> oldTrackingUrls, List<String> newTrackingUrls) {
        // A null new list differs; entries where either side is null count as equal, and lists of
        // different sizes differ.
        if (newTrackingUrls == null) {
            return false;
        } else if (oldTrackingUrls.size() == newTrackingUrls.size()) {
            for (int i = 0; i < oldTrackingUrls.size(); i++) {
                if (oldTrackingUrls.get(i) != null && newTrackingUrls.get(i) != null
                        && !oldTrackingUrls.get(i).equals(newTrackingUrls.get(i))) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
