/*
 * Lays out and plays a full-screen launch ad. An image or video fills the top at screen width,
 * with a skip label near the status bar and a container plus tip text anchored to the bottom.
 * setData stores the ad, derives the media height from its aspect ratio, requests layout and
 * starts display. Before setData, measuring falls back to ViewGroup defaults and layout places
 * nothing. Image ads start their countdown at once, while video ads start it when playback begins.
 * Outcomes go to a LaunchAdListener: shown on load or playback start, error on load or playback
 * failure, click on a single tap, and finished when the countdown ends or skip is tapped.
 */
package com.selvavik.utility.ad.launch.contorl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.module.config.FlightCommonConfigManager;
import com.hb.module.core.ad.control.AdVideoView;
import com.hb.module.core.ad.entity.AdLaunch;
import com.hb.module.core.launchad.LaunchAdUtil;
import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.peltemex.module.tool.rx.RxHelper;
import com.selvavik.utility.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LaunchAdLayout extends ViewGroup {

    private ImageView adImageView;
    private TextView skipText;
    private FrameLayout adContainer;
    private TextView tipText;
    private ImageView logoView;
    /**
     * Pixel height of the image or video area, set by computeAdSize from the ad's aspect ratio and
     * screenWidth.
     */
    private float imageHeight;
    /**
     * EXACTLY measure spec of imageHeight, used to measure both the image and video children.
     */
    private int imageSpec;
    private AdLaunch adLaunch;
    private AdVideoView adVideoView;
    private LaunchAdListener listener;
    /**
     * Read once in init from DensityUtils; every width-based size in this class derives from it.
     */
    private float screenWidth;
    private GestureDetector gestureDetector;

    public LaunchAdLayout(@NonNull Context context) {
        this(context, null);
    }

    public LaunchAdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LaunchAdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Video and image get the fixed ad height. adContainer gets the larger of screenWidth*225/720
     * and the space left below the ad. With screenWidth 1080 and parent 1920, imageHeight 1620
     * gives max(337.5, 300) = 337, which overlaps the ad's bottom; imageHeight 1440 gives 480.
     * Other children use default measuring.
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int parentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        if (adLaunch == null) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
            return;
        }
        if (child == adVideoView || child == adImageView) {
            child.measure(parentWidthMeasureSpec, imageSpec);
        } else if (child == adContainer) {
            float centerHeight = screenWidth / 720.0f * 225.0f;
            if (parentHeight - imageHeight > centerHeight) {
                centerHeight = parentHeight - imageHeight;
            }
            child.measure(parentWidthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) centerHeight, MeasureSpec.EXACTLY));
        } else {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        }
    }

    /**
     * Type 0 places the image and type 1 the video; any other type places nothing. Skip sits 10dp
     * from the right edge, just below the status bar. The container is anchored to the bottom, and
     * the tip text sits 6dp from the right and 7dp above the container. Horizontal offsets use the
     * width r - l.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adLaunch == null) {
            return;
        }
        int adType = adLaunch.getAdType();
        if (adType == 0) {
            // top
            adImageView.layout(l, t, (int) screenWidth, (int) imageHeight);
        } else if (adType == 1) {
            adVideoView.layout(l, t, (int) screenWidth, (int) imageHeight);
        } else {
            return;
        }
        // skip
        int skipLeft = r - l - skipText.getMeasuredWidth() - DensityUtils.dp2px(getContext(), 10);
        int skipTop = t + DensityUtils.statusBarHeight(getContext());
        skipText.layout(skipLeft, skipTop, skipLeft + skipText.getMeasuredWidth(),
                skipTop + skipText.getMeasuredHeight());
        // center
        int cTop = b - t - adContainer.getMeasuredHeight();
        adContainer.layout(l, cTop, r, cTop + adContainer.getMeasuredHeight());
        // bottom
        int tipLeft = r - l - tipText.getMeasuredWidth() - DensityUtils.dp2px(getContext(), 6);
        int tipTop = cTop - (tipText.getMeasuredHeight() + DensityUtils.dp2px(getContext(), 7));
        tipText.layout(tipLeft, tipTop, tipLeft + tipText.getMeasuredWidth(), tipTop + tipText.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adLaunch == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        // Each child goes through the overridden measureChild above, so the ad-specific heights
        // apply.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returning true claims the whole gesture, including ACTION_DOWN, which GestureDetector needs
     * in order to detect a single tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Requires a non-null ad, because showAd dereferences it. Size is computed before
     * requestLayout so the next measure uses the new imageSpec. LaunchAdPopUtil calls this from
     * the dialog's onShow.
     */
    public void setData(AdLaunch adLaunch) {
        this.adLaunch = adLaunch;
        computeAdSize();
        requestLayout();
        showAd();
    }

    public void setOnLaunchAdListener(LaunchAdListener listener) {
        this.listener = listener;
    }

    /**
     * For an image, the countdown starts before the image loads. A successful load reveals the
     * container and tip and reports shown, while a failure reports error. For a video, the
     * countdown and the reveal wait for the start-play listener in bindViews. An unknown type
     * reports error at once.
     */
    private void showAd() {
        LoggerTool.d("LaunchAdLayout", "开始显示广告");
        if (adLaunch.getAdType() == 0) {
            LoggerTool.d("LaunchAdLayout", "显示图片广告");
            ViewUtil.show(adImageView);
            loadLogo();
            startCountdown();
            GlideImageLoader.getInstance().showImageWithCallback(adLaunch.getImgurl(), adImageView, new Converter<String, Drawable>() {
                @Override
                public void onLoadSuccess(Drawable drawable, ImageView imageView, String p2) {
                    LoggerTool.d("LaunchAdLayout", "图片加载成功");
                    ViewUtil.showAll(new View[]{adContainer, tipText});
                    if (listener != null) {
                        listener.onAdShown(adLaunch);
                    }
                }

                @Override
                public void onLoadFailed(Exception exception, String p2) {
                    LoggerTool.e("LaunchAdLayout", "图片加载失败");
                    if (listener != null) {
                        listener.onAdError(adLaunch);
                    }
                }
            });
        } else if (adLaunch.getAdType() == 1) {
            LoggerTool.d("LaunchAdLayout", "显示视频广告");
            ViewUtil.show(adVideoView);
            loadLogo();
            adVideoView.playVideo(LaunchAdUtil.getVideoUri(adLaunch));
        } else {
            LoggerTool.e("LaunchAdLayout", "没有广告可以显示");
            if (listener != null) {
                listener.onAdError(adLaunch);
            }
        }
    }

    /**
     * An empty logo URL uses the bundled drawable directly; otherwise the same drawable serves as
     * placeholder and error image while the URL loads.
     */
    private void loadLogo() {
        if (adLaunch == null) {
            return;
        }
        if (TextUtils.isEmpty(adLaunch.getLogo())) {
            logoView.setImageResource(R.drawable.ad_ic_logo);
            return;
        }
        GlideImageLoader.getInstance().load(adLaunch.getLogo(), logoView, R.drawable.ad_ic_logo,
                R.drawable.ad_ic_logo);
    }

    /**
     * If either dimension parses to 0, the fallback size is 720x1280. The height scales by
     * screenWidth/adWidth. For example, a 1080-wide screen and a 720x1280 ad give 1280*1.5 = 1920.
     */
    private void computeAdSize() {
        LoggerTool.d("LaunchAdLayout", "开始计算广告尺寸");
        float adWidth = ParseUtils.toFloat(adLaunch.getWidth());
        float adHeight = ParseUtils.toFloat(adLaunch.getHeight());
        if (adWidth == 0.0f || adHeight == 0.0f) {
            adWidth = 720.0f;
            adHeight = 1280.0f;
        }
        // 图片高度：手机宽度比例 = 图片高度：ad高度
        imageHeight = adHeight * (screenWidth / adWidth);
        imageSpec = MeasureSpec.makeMeasureSpec((int) imageHeight, MeasureSpec.EXACTLY);
    }

    /**
     * Skip is visible only when the config manager exists and allows it. The label updates only
     * for positive ticks, and completion reports finished, which makes LaunchAdPopUtil dismiss the
     * dialog.
     */
    private void startCountdown() {
        FlightCommonConfigManager commonManager = FlightCommonConfigManager.getInstance();
        // 设置是否显示跳过
        ViewUtil.setVisible(skipText, commonManager != null && commonManager.ismAllowSkipBtn());
        LoggerTool.d("LaunchAdLayout", "开始倒计时");
        RxHelper.countdown(adLaunch.getShowtimeInt()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverLife<Integer>(getContext()) {
            @Override
            public void onNext(@NonNull Integer integer) {
                if (integer > 0) {
                    skipText.setText(String.format(getResources().getString(R.string.skip_time), integer));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (listener != null) {
                    listener.onAdFinished(adLaunch);
                }
            }
        });
    }

    /**
     * screenWidth is set before the views are bound and before any setData, since computeAdSize
     * and measuring depend on it.
     */
    private void init() {
        screenWidth = DensityUtils.screenWidth(getContext());
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Taps are ignored when there is no ad or no jump URL. Otherwise the raw screen
                // coordinates are stored on the ad before the listener runs, so the click report
                // sees them, and then the video is released.
                if (adLaunch == null || TextUtils.isEmpty(adLaunch.getJumpUrl())) {
                    return super.onSingleTapUp(e);
                }
                adLaunch.setClickX(e.getRawX());
                adLaunch.setClickY(e.getRawY());
                if (listener != null) {
                    listener.onAdClick(adLaunch);
                }
                if (adVideoView != null) {
                    adVideoView.release();
                }
                return true;
            }
        });
        bindViews();
    }

    /**
     * All ad views start hidden and showAd reveals them by type. A playback error deletes the
     * cached video through LaunchAdUtil before reporting error. Tapping skip reports finished and
     * releases the video.
     */
    private void bindViews() {
        inflate(getContext(), R.layout.view_lauch_ad, this);
        adVideoView = findViewById(R.id.ad_video_view);
        adImageView = findViewById(R.id.ad_image_view);
        skipText = findViewById(R.id.ad_skip);
        adContainer = findViewById(R.id.ad_container);
        tipText = findViewById(R.id.ad_text);
        logoView = findViewById(R.id.ad_logo);
        ViewUtil.hideAll(new View[]{adVideoView, adImageView, skipText, adContainer, tipText});
        adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                LoggerTool.e("LaunchAdLayout", "视频播放失败");
                LaunchAdUtil.deleteInvalidVideo(adLaunch);
                if (listener != null) {
                    listener.onAdError(adLaunch);
                }
                return false;
            }
        });
        adVideoView.setOnVideoStartPlayListener(new AdVideoView.OnVideoStartPlayListener() {
            @Override
            public void onVideoStartPlay() {
                LoggerTool.d("LaunchAdLayout", "视频开始播放");
                ViewUtil.showAll(new View[]{adContainer, tipText});
                startCountdown();
                if (listener != null) {
                    listener.onAdShown(adLaunch);
                }
            }
        });
        skipText = findViewById(R.id.ad_skip);
        skipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdFinished(adLaunch);
                }
                if (adVideoView != null) {
                    adVideoView.release();
                }
            }
        });
        PressFeedback.bindPressFeedback(skipText);
    }

    /**
     * A concrete class with empty callbacks, so callers override only the ones they need;
     * LaunchAdPopUtil overrides error, click and finished.
     */
    public static class LaunchAdListener {
        public void onAdError(AdLaunch launch) {

        }

        public void onAdShown(AdLaunch launch) {

        }

        public void onAdClick(AdLaunch launch) {

        }

        public void onAdFinished(AdLaunch launch) {

        }
    }
}
