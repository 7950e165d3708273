/*
 * Shows an ad in one of two ways: as an auto-rotating image banner when the Advertising has banner
 * items, or through the inherited web view when it has a URL or HTML. For close codes "1" and "4"
 * it also adds a close button. refreshAd is the entry point: it stores the ad that every later
 * step reads, rebuilds the banner only when hasBannerChanged reports a change, and reports each
 * item's exposure on an RxJava io thread. With code "4" the close button opens a dialog whose grid
 * shows the ad's CloseReason list, where selecting one reason clears the select flag of every
 * reason with another id. Closing records the ad id in AdStateHolder's shownIds, hides the
 * controls, sets closedByUser and calls the LaunchAdCallback's onReady.
 */
package com.selvavik.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.module.core.ad.control.BannerAdView;
import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.ad.entity.AdvertisingBannerItem;
import com.hb.module.core.ad.entity.bean.CloseReason;
import com.hb.module.core.launchad.AdStateHolder;
import com.hb.module.core.launchad.LaunchAdCallback;
import com.hb.module.core.listener.OnCancelListener;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.IndicatorView;
import com.peltemex.widget.adapter.ArrayViewAdapter;
import com.peltemex.widget.adapter.holder.ConvertViewHolder;
import com.peltemex.widget.banner.listener.BannerClickListener;
import com.peltemex.widget.layout.NoScrollGridView;
import com.selvavik.network.AdNetwork;
import com.selvavik.utility.UrlHelper;
import com.selvavik.utility.ad.AdEventTracker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import com.selvavik.hltmc.R;

public class AdWheelExtend extends AdWebView {

    /**
     * Ad most recently passed to refreshAd, including null; the null checks below guard against
     * use before refreshAd or after it was given null.
     */
    private Advertising advertising = null;
    /**
     * Filled by CloseReasonAdapter.convert with "-1" for each reason id not yet present; existing
     * entries are left unchanged.
     */
    private Map<String, String> selectedReasons = new HashMap<>();
    private LaunchAdCallback closeListener = null;
    /**
     * Set when the user closes the ad from the close button or the reason dialog;
     * shouldShowControls returns its negation, and nothing in this class sets it back to false.
     */
    private boolean closedByUser = false;
    /**
     * Notified after a banner tap that opens a non-empty jump URL.
     */
    private OnCancelListener bannerClickListener = null;
    /**
     * Read when addBannerView builds a BannerAdView, so it must be set before refreshAd for the
     * next banner to use it.
     */
    private Converter<String, Drawable> imageLoadListener;

    public AdWheelExtend(Context context) {
        this(context, null);
    }

    public AdWheelExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds CloseReason items taken from advertising.getCloseReason() to rows of the close
     * dialog's grid, reading and changing their select flags.
     */
    private class CloseReasonAdapter extends ArrayViewAdapter<CloseReason> {


        public CloseReasonAdapter(Context context, List<CloseReason> items,
                                  int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public void convert(int position, ConvertViewHolder holder,
                             final CloseReason reason) {

            View v = holder.findView(R.id.adj_ad_close_panel_item_top);
            final TextView text = (TextView) holder.findView(R.id.adj_ad_close_panel_item_text);
            final ImageView check = (ImageView) holder.findView(R.id.adj_ad_close_panel_item_check);

            text.setText(reason.getCt());
            text.setTag("-1");

            // The check icon follows the reason's select flag, so after notifyDataSetChanged only
            // the reasons selectCloseReason marked show as selected.
            if (reason.isSelect()) {
                check.setImageResource(R.drawable.adj_ad_close_panelitem_select);
            } else {
                check.setImageResource(R.drawable.adj_ad_close_panelitem);
            }

            if (!selectedReasons.containsKey(reason.getId())) {
                selectedReasons.put(reason.getId(), "-1");
            }

            // Keeps the row's label reachable from the row view under a resource-id tag key.
            v.setTag(R.string.all_log_tag_text_differential, text);

            PressFeedback.bindPressFeedback(v);
            // A tap switches this icon at once, then moves the selection to this reason and
            // rebinds the grid so the other rows drop their selected icon.
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    check.setImageResource(R.drawable.adj_ad_close_panelitem_select);

                    selectCloseReason(reason);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Resets every reason's select flag so the next dialog starts with none selected; both dialog
     * buttons call this before dismissing.
     */
    private void clearSelectedReasons() {
        if (advertising != null) {
            for (CloseReason item : advertising.getCloseReason()) {
                item.setSelect(false);
            }
        }
    }

    /**
     * Returns a new CloseReason with the id, text and flag of the first selected item; when list
     * is null or nothing is selected, the returned object has none of these set here, which the OK
     * handler detects by its empty id and text.
     */
    private CloseReason copySelectedCloseReason(List<CloseReason> list) {
        CloseReason reason = new CloseReason();
        if (list != null) {
            for (CloseReason item : list) {
                if (item.isSelect()) {
                    reason.setId(item.getId());
                    reason.setCt(item.getCt());
                    reason.setSelect(item.isSelect());
                    break;
                }
            }
        }
        return reason;
    }

    public void setImageLoadListener(Converter<String, Drawable> imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    /**
     * Overridden with an empty body, so this hook does no resizing; heights come from
     * addBannerView's layout params or from calcAdHeight via setViewHeight.
     */
    @Override
    protected void resizeWebView() {
    }

    /**
     * Has three outcomes. A non-empty banner list rebuilds the banner, but only if
     * hasBannerChanged says so. Otherwise a URL or HTML loads web content, with the URL taking
     * priority. Otherwise nothing is shown. The ad is stored first in every case, so close
     * handling acts on the latest ad even when no view is rebuilt.
     */
    public void refreshAd(Advertising advertising) {
        this.advertising = advertising;
        if (this.advertising != null && this.advertising.getAdBannerList() != null
                && this.advertising.getAdBannerList().size() > 0) {

            if (hasBannerChanged(this.advertising)) {
                // Removes the old banner and close button before rebuilding so views are not
                // stacked; this also removes the close layout, which is why it is added again
                // below.
                removeAllViews();
                LoggerTool.v("pw5", "refresh wheel ad");
                addBannerView(this.advertising);

                // Only close codes "1" and "4" get a close button over the banner.
                if (TextUtils.equals(advertising.getClose(), "1") || TextUtils.equals(advertising.getClose(), "4")) {
                    addCloseButtonLayout();
                }

                // 后台上报每个轮播项的曝光
                final List<AdvertisingBannerItem> exposeItems = this.advertising.getAdBannerList();
                // The subscription is not kept, so this exposure task cannot be cancelled from the
                // view once started.
                Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> observableEmitter) {
                        // Reads the list taken when this ad was shown, so a later refreshAd does
                        // not change what this task sends.
                        for (AdvertisingBannerItem item : exposeItems) {
                            AdEventTracker.sendEventUrls(null, null, null, item.getExposeTrackingUrl());
                        }
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            } else {
                LoggerTool.v("pw5", "dont refresh wheel ad");
            }
        } else {
            if (this.advertising != null
                    && (!TextUtils.isEmpty(this.advertising.getUrl()) || !TextUtils.isEmpty(this.advertising.getHtml()))) {
                // Height is set only while the view has no children. For example, a 640x100 ad
                // with 1080 pixels left after the edges gives Math.round(1080 * 0.15625) = 169
                // pixels.
                if (getChildCount() == 0) {
                    int height = calcAdHeight(this.advertising.getWidthInt(), this.advertising.getHeightInt());
                    setViewHeight(height);
                }

                if (!TextUtils.isEmpty(this.advertising.getUrl())) {
                    setVisibility(View.VISIBLE);
                    setUrl(this.advertising);
                } else if (!TextUtils.isEmpty(this.advertising.getHtml())) {
                    setVisibility(View.VISIBLE);
                    setHtml(this.advertising);
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        // Fills the parent's width and wraps its height, so the banner or web content decides how
        // tall the view is.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(params);
    }

    /**
     * Once the user has closed the ad, controls stay hidden for the life of this view.
     */
    @Override
    protected boolean shouldShowControls() {
        return !closedByUser;
    }

    /**
     * 可关闭的广告：已关闭过则隐藏，否则显示关闭按钮
     */
    @Override
    protected void handlePageFinished() {
        // An id already in shownIds hides a closable ad, so a closed ad stays hidden when the page
        // loads again; an ad with an empty id gets neither a close button nor an explicit show.
        if (advertising == null) return;
        if (TextUtils.equals(advertising.getClose(), "1") || TextUtils.equals(advertising.getClose(), "4")) {
            if (AdStateHolder.getInstance().shownIds.contains(advertising.getId())) {
                showOrHideAd(false);
            } else {
                if (!TextUtils.isEmpty(advertising.getId())) {
                    addCloseButton();
                    showOrHideAd(true);
                }
            }
        } else {
            super.handlePageFinished();
        }
    }


    /**
     * Calls buildBannerRotation before bannerItems is read below. The height keeps the ad's aspect
     * ratio over the screen width minus the left and right edges (converted from dp). For example,
     * 1080 px with a 640x200 ad gives Math.round(1080 * 0.3125) = 338. An ad width of 0 or less
     * falls back to 150 pixels, and a zero ad height with a positive width gives 0.
     */
    private void addBannerView(Advertising advertising) {
        buildBannerRotation(advertising);
        LoggerTool.v("pw7", "control num:" + getChildCount());
        int width = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), getLeftEdge() + getRightEdge());
        int adWidth = advertising.getWidthInt();
        int adHeight = advertising.getHeightInt();
        int adWheelHeight = 150;
        if (adWidth > 0) {
            adWheelHeight = Math.round(width * ((float) adHeight / adWidth));
            LoggerTool.v("pw7", "adWheelHeight:" + adWheelHeight);
        }

        View adJo_banner = LayoutInflater.from(getContext()).inflate(R.layout.adj_banner_ad_layout, null);
        BannerAdView bannerView = (BannerAdView) adJo_banner.findViewById(R.id.adj_banner_ad_view);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adWheelHeight);
        adJo_banner.setLayoutParams(adParams);
        bannerView.setImageLoadListener(imageLoadListener);
        bannerView.setData(extractImageUrls(bannerItems));
        // A tap opens the item's jump URL when it has one and then notifies bannerClickListener;
        // the click tracking URL is reported whether or not a jump URL exists.
        bannerView.setOnItemClickListener(new BannerClickListener() {
            @Override
            public void onItemClick(int position) {
                LoggerTool.v("点击了：" + position);
                if (bannerItems != null && bannerItems.size() > 0) {
                    String jumpUrl = bannerItems.get(position).getJumpUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        UrlHelper.openWebUrl(jumpUrl, getContext());
                        if (bannerClickListener != null) {
                            bannerClickListener.onCancel();
                        }
                    }
                    AdEventTracker.reportEventAsync(null, null, null, bannerItems.get(position).getClickTrackingUrl());
                }
            }
        });
        addView(adJo_banner);
        // The style's loop interval is scaled by 1000 before use; for example, 3 becomes 3000.
        bannerView.startAutoTurning(advertising.getStyle().getLoopInterval() * 1000);
        IndicatorView indicatorView = (IndicatorView) bannerView.findViewById(R.id.banner_indicator);
        indicatorView.setStyle(getIndicatorStyle());
        ((RelativeLayout.MarginLayoutParams) indicatorView.getLayoutParams()).bottomMargin = getIndicatorMarginBottom();
        // The indicator shows only when the style enables it and there are at least two banner
        // items.
        ViewUtil.setVisible(indicatorView,
                advertising.getStyle().isShowPageControl() && advertising.getAdBannerList() != null && advertising.getAdBannerList().size() > 1);
    }

    /**
     * Keeps the items' order, so banner position i maps to bannerItems.get(i) in the click
     * handler.
     */
    private List<String> extractImageUrls(List<AdvertisingBannerItem> beans) {
        List<String> urls = new ArrayList<>();
        for (AdvertisingBannerItem bean : beans) {
            urls.add(bean.getImageUrl());
        }
        return urls;
    }

    /**
     * Returns WRAP_CONTENT when either ad dimension is 0 or less, and 0 when the edges leave no
     * width. Otherwise it returns the width scaled by adHeight/adWidth and rounded; for example, a
     * 300x250 ad on 720 pixels gives Math.round(720 * 0.8333) = 600.
     */
    private int calcAdHeight(int adWidth, int adHeight) {
        int calHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adWidth > 0 && adHeight > 0) {
            int screenWidth = DensityUtils.getScreenWidth(getContext());
            screenWidth = screenWidth - DensityUtils.dip2px(getContext(), getLeftEdge() + getRightEdge());
            if (screenWidth > 0) {
                calHeight = Math.round(screenWidth * ((float) adHeight / adWidth));
                LoggerTool.v("pw7", "screenWidth:" + screenWidth + ",calHeight:" + calHeight + ",adWidth:" + adWidth + ",adHeight:" + adHeight);
            } else {
                calHeight = 0;
            }
        }
        return calHeight;
    }

    /**
     * Close codes "1" and "4" use this class's own text or icon button; other codes use the
     * inherited button.
     */
    @Override
    protected void addCloseButton() {
        if (advertising == null) return;

        if (TextUtils.equals(advertising.getClose(), "1") || TextUtils.equals(advertising.getClose(), "4")) {
            addCloseButtonLayout();
        } else {
            super.addCloseButton();
        }
    }

    /**
     * Returns early when a visible view tagged feedback_close_button_layout already exists; a
     * hidden one is left in place and a new layout is added beside it.
     */
    private void addCloseButtonLayout() {
        if (advertising == null) return;
        View clv = findViewWithTag("feedback_close_button_layout");
        if (clv != null && clv.getVisibility() == View.VISIBLE) {
            return;
        }

        Resources r = getContext().getResources();
        int padding = r.getDimensionPixelSize(R.dimen.adj_ad_close_button_text_padding);
        closeButtonLayout = new LinearLayout(getContext());
        closeButtonLayout.setTag("feedback_close_button_layout");
        closeButtonLayout.setOrientation(LinearLayout.VERTICAL);
        closeButtonLayout.setPadding(2 * padding, 3 * padding, 3 * padding, 2 * padding);
        closeButtonLayout.setOnClickListener(new com.peltemex.widget.click.DebounceClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Code "4" asks for a reason first, and the ad then closes only from the dialog's
                // OK button; code "1" closes at once.
                if (TextUtils.equals(advertising.getClose(), "4")) {
                    showClosePanel(getContext());
                } else {
                    // Recording the id makes handlePageFinished hide this ad on later page loads.
                    AdStateHolder.getInstance().shownIds.add(advertising.getId());
                    setControlIsShow(false);
                    closedByUser = true;
                    notifyCloseListener();
                }
            }
        });
        PressFeedback.bindPressFeedback(closeButtonLayout);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // "righttop" aligns the button right and "rightbottom" aligns it right and bottom; any
        // other value keeps the default top-left placement. The position must not be null, since
        // equals is called on it.
        if (advertising.getCloseBtnPosition().equals("righttop")) {
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (advertising.getCloseBtnPosition().equals("rightbottom")) {
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        addView(closeButtonLayout, closeParams);

        TextView text = new TextView(getContext());
        text.setClickable(false);
        // With button text, the button is a 10dp label, coloured by the style's font colour and
        // given a 1-pixel rounded border when those are set; without text, it is a square icon
        // sized by adj_ad_close_button_size.
        if (!TextUtils.isEmpty(advertising.getCloseBtnText())) {
            text.setText(advertising.getCloseBtnText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            text.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setPadding(2 * padding, padding, 2 * padding, padding);
            if (!TextUtils.isEmpty(advertising.getCloseBtnStyle().getFontColor()))
                text.setTextColor(ColorUtil.parseColor(advertising.getCloseBtnStyle().getFontColor()));
            if (!TextUtils.isEmpty(advertising.getCloseBtnStyle().getBorderColor())) {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(5f);
                gd.setColor(Color.TRANSPARENT);
                gd.setStroke(1, ColorUtil.parseColor(advertising.getCloseBtnStyle().getBorderColor()));
                text.setBackgroundDrawable(gd);
            }
        } else {
            text.setBackgroundResource(R.drawable.adj_ad_close_button);
            int dimens = r.getDimensionPixelSize(R.dimen.adj_ad_close_button_size);
            text.setLayoutParams(new LinearLayout.LayoutParams(dimens, dimens));
        }

        closeButtonLayout.addView(text);
    }

    /**
     * Falls back to the current activity when the context is not an Activity, and returns when
     * there is none or it is finishing, so the dialog is only built on a running activity.
     */
    private void showClosePanel(Context context) {
        if (context == null || !(context instanceof Activity)) {
            context = AppManager.getInstance().getCurrentActivity();
        }
        if (context == null) {
            return;
        } else {
            final Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }

        View view = LayoutInflater.from(context).inflate(R.layout.adj_ad_close_button_panel, null);

        final Dialog dialog = DialogUtils.createPlainDialog((Activity) context, view);
        // Back presses and outside taps do not dismiss the dialog; only the cancel and OK buttons
        // close it, and both clear the selection.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView title = (TextView) ViewUtil.findView(view, R.id.adj_ad_close_panel_title);
        if (!TextUtils.isEmpty(advertising.getClosePanelStyle().getTitle())) {
            title.setText(advertising.getClosePanelStyle().getTitle());
        } else {
            title.setText("不喜欢这个广告?");
        }

        NoScrollGridView reasonList = (NoScrollGridView) ViewUtil.findView(view, R.id.adj_ad_close_panel_reason_list);
        reasonList.setAdapter(new CloseReasonAdapter(getContext(), advertising.getCloseReason(), R.layout.adj_ad_close_panel_item));

        TextView cancelButton = (TextView) ViewUtil.findView(view, R.id.adj_ad_close_panel_button_cancel);
        if (!TextUtils.isEmpty(advertising.getClosePanelStyle().getCancelbtn())) {
            cancelButton.setText(advertising.getClosePanelStyle().getCancelbtn());
        } else {
            cancelButton.setText(getResources().getString(R.string.adj_ad_panel_cancel));
        }

        TextView okButton = (TextView) ViewUtil.findView(view, R.id.adj_ad_close_panel_button_ok);
        if (!TextUtils.isEmpty(advertising.getClosePanelStyle().getOkbtn())) {
            okButton.setText(advertising.getClosePanelStyle().getOkbtn());
        } else {
            okButton.setText(getResources().getString(R.string.adj_ad_panel_ok));
        }
        cancelButton.setOnClickListener(new com.peltemex.widget.click.DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (dialog != null) {
                    clearSelectedReasons();
                    dialog.dismiss();
                }
            }
        });

        okButton.setOnClickListener(new com.peltemex.widget.click.DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (dialog != null) {
                    // If nothing is selected, the reason has an empty id and text: a toast is
                    // shown and the dialog stays open.
                    CloseReason reason = copySelectedCloseReason(advertising.getCloseReason());
                    LoggerTool.v("pw7", "choose item:" + reason.getId() + "," + reason.getCt());
                    if (TextUtils.isEmpty(reason.getId()) && TextUtils.isEmpty(reason.getCt())) {
                        ToastUtil.show(getResources().getString(R.string.adj_ad_panel_no_item_toast), getContext());
                        return;
                    }
                    TaskExecutor.getInstance().submit(new BackgroundTask<Void>() {

                        @Override
                        public Void doInBackground() {
                            // The report is sent only when both id and text are present; a reason
                            // with just one of them still closes the ad but sends nothing.
                            if (!TextUtils.isEmpty(reason.getId()) && !TextUtils.isEmpty(reason.getCt())) {
                                AdNetwork.reportAd(AppContext.getContext(), advertising.getId(), reason.getId(), reason.getCt());
                            }
                            return null;
                        }

                        @Override
                        public void onFinish(Void result) {

                        }

                        @Override
                        public void onFailure(Exception exception) {
                        }
                    });

                    // These steps run right after the task is submitted and do not wait for the
                    // report, so the ad closes whether or not reporting succeeds.
                    clearSelectedReasons();
                    AdStateHolder.getInstance().shownIds.add(advertising.getId());
                    setControlIsShow(false);
                    closedByUser = true;
                    dialog.dismiss();
                    notifyCloseListener();
                }
            }
        });

        dialog.show();
    }

    public void setOnCloseBtnClick(LaunchAdCallback listener){
        this.closeListener = listener;
    }

    private void notifyCloseListener(){
        if (closeListener != null){
            closeListener.onReady();
        }
    }

    public void setOnWheelBannerClickListener(OnCancelListener listener){
        this.bannerClickListener = listener;
    }

    /**
     * Notifies the close listener and then hides the controls; unlike the button path, it neither
     * sets closedByUser nor records the id in shownIds.
     */
    @Override
    protected void onCloseAction(){
        notifyCloseListener();
        setControlIsShow(false);
    }

    /**
     * Marks only reasons whose id equals the tapped one; each item's id must be non-null, since
     * equals is called on it.
     */
    private void selectCloseReason(CloseReason reason) {
        if (advertising == null) return;

        for (CloseReason item : advertising.getCloseReason()) {
            if (item.getId().equals(reason.getId())) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }
    }


}
