/*
 * Shows a cached pop-up image ad as a queued dialog when a module page comes to the foreground.
 * loadAndShow reads the cached list and lets PopAdSelector pick the next ad and preload its image
 * on IO threads. It then filters by login and state flags and builds the dialog on the main
 * thread. The dialog has a close button, an optional skip countdown and a clickable image that
 * opens the ad's jump URL. Exposure tracking and impression counting happen only once DialogQueue
 * shows it. AdStateHolder.lastShowTime, set here from the shown ad, gates later returns from the
 * background.
 */
package com.selvavik.utility.ad.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.common.app.AppContext;

import com.peltemex.module.tool.rx.ObserverLife;

import com.hb.module.core.ad.entity.PopAd;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.dialog.DialogQueue;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.widget.click.DebounceClickListener;
import com.selvavik.utility.R;
import com.selvavik.utility.ad.AdEventTracker;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PopAdManager {
    /**
     * A non-positive lastShowTime skips the ad, as when no ad has set it or the ad's interval was
     * zero. Otherwise backTime must reach lastShowTime, so it has to be in milliseconds to match
     * the value onNext stores.
     */
    public static void showIfBackgroundOverdue(ModulePage otherPage, long backTime) {
        if (otherPage instanceof Activity) {
            if (AdStateHolder.getInstance().lastShowTime <= 0) {
                LoggerTool.e("PopAdManager", "从后台进入前台不需要显示弹屏广告");
            } else if (backTime < AdStateHolder.getInstance().lastShowTime) {
                LoggerTool.e("PopAdManager", "后台时间小于显示间隔，不显示弹屏广告");
            } else {
                LoggerTool.d("PopAdManager", "后台时间超过指定时间，开始显示广告");
                loadAndShow((Activity) otherPage);
            }
        }
    }

    public static void showOnForeground(ModulePage page) {
        if (page instanceof Activity) {
            loadAndShow((Activity) page);
        }
    }

    public static void loadAndShow(final Activity activity) {
        // An error at any stage ends the chain in RxObserver without a dialog. Errors include a
        // null list, a failed image load, or selectAds emitting null, which RxJava 2 turns into a
        // NullPointerException.
        PopAdCache.loadAdsObservable().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function<List<PopAd>, ObservableSource<PopAd>>() {
            @Override
            public ObservableSource<PopAd> apply(List<PopAd> adList) {
                return PopAdSelector.selectAds(adList);
            }
        }).flatMap(new Function<PopAd, ObservableSource<PopAd>>() {
            @Override
            public ObservableSource<PopAd> apply(PopAd popAd) {
                return PopAdSelector.preloadImage(popAd);
            }
        }).filter(new Predicate<PopAd>() {
            @Override
            public boolean test(PopAd ad) {
                // Keeps only ads allowed by canShow whose showIndex still points inside details.
                // This guards every get(showIndex) call in showDialog.
                return (!PopAdSelector.canShow(ad) || ad.getShowIndex() >= ad.getDetails().size()) ? false : true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<PopAd>() {
            @Override
            public void onNext(PopAd ad) {
                // Converts the ad's interval from minutes to milliseconds: a backTimeInt of 5
                // stores 300000.
                AdStateHolder.getInstance().lastShowTime = (long) (ad.getBackTimeInt() * 60000);
                PopAdManager.showDialog(activity, ad);
            }
        });
    }

    private static void showDialog(final Context context, final PopAd ad) {
        if (ad != null && context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_imagead, null);
            final View ivClose = layout.findViewById(R.id.dialog_imagead_iv_close);
            final TextView tvSkip = (TextView) layout.findViewById(R.id.dialog_imagead_tv_wait);
            final ImageView imageView = (ImageView) layout.findViewById(R.id.dialog_imagead_iv_ad);
            PressFeedback.bindPressFeedback(ivClose);
            PressFeedback.bindPressFeedback(tvSkip);
            float rawWidth = DensityUtils.getScreenWidth(context);
            int rawHeight = DensityUtils.getScreenHeight(context);
            // Width is vWidthInt percent of the screen width, and height keeps the image's aspect
            // ratio, capped at screen height. For example, on a 1080-pixel-wide screen with
            // vWidthInt 80 and a 600x900 image, width is 864 and height is round(864 * 1.5) =
            // 1296.
            int widthToSet = Math.round(rawWidth * ad.getvWidthInt() / 100.0F);
            int heightToSet = Math.round(widthToSet * ((float) ad.getHeightInt() / ad.getWidthInt()));
            if (heightToSet > rawHeight) {
                heightToSet = rawHeight;
            }
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(widthToSet, heightToSet));
            ImageLoaderFactory.getImageLoader(2).showImage(ad.getDetails().get(ad.getShowIndex()).getImageUrl(), imageView, context.getResources().getDimensionPixelSize(R.dimen.tool_px20), 0, 0);
            // Back presses and outside touches cannot dismiss the dialog, so it closes only
            // through ivClose, which both the skip text and the image click.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The window is made as wide as the image so the transparent dialog wraps it without
            // extra margin.
            dialog.getWindow().getAttributes().width = widthToSet;
            dialog.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            DialogQueue dialogQueue = DialogQueue.getInstance();
            DialogQueue.QueueItem item = DialogQueue.QueueItem.create();
            item.setContext(context);
            item.setDialog(dialog);
            item.setDialogId("AdPopDialog");
            // isClose sets the close button's initial visibility, but a zero show time below
            // forces it visible.
            if (ad.isClose()) {
                ViewUtil.show(ivClose);
            } else {
                ViewUtil.hide(ivClose);
            }
            final Handler handler = new Handler();
            // A one-element array lets the Runnable and listeners change the countdown. With a
            // show time of 3, the text shows 3, 2 and 1 one second apart, and the fourth run
            // clicks skip.
            final int[] count = new int[]{0};
            final Runnable skipTask = new Runnable() {
                @Override
                public void run() {
                    if (count[0] > 0) {
                        tvSkip.setText(context.getResources().getString(R.string.core_skip_ad_num, new Object[]{Integer.valueOf(count[0])}));
                        count[0] = count[0] - 1;
                        handler.postDelayed(this, 1000);
                        return;
                    }
                    // Clicking skip routes to ivClose, which dismisses the dialog and removes any
                    // pending countdown step.
                    tvSkip.performClick();
                }
            };
            // With no show time there is no countdown, so the close button is the only way out.
            if (ad.getShowTimeInt() == 0) {
                ViewUtil.show(ivClose);
                ViewUtil.hide(tvSkip);
            } else {
                ViewUtil.show(tvSkip);
                count[0] = ad.getShowTimeInt();
            }
            item.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface arg) {
                    // Exposure tracking, the impression count and the countdown start only when
                    // the queue actually shows the dialog, not when it is queued.
                    AdEventTracker.sendUrlsInBackground(ad.getDetails().get(ad.getShowIndex()).getExposeTrackingUrl());
                    PopAdSelector.recordImpression(ad);
                    // The countdown starts only when count is positive, so a zero show time never
                    // posts skipTask.
                    if (count[0] > 0) {
                        handler.post(skipTask);
                    }
                }
            });
            // The handler is on the main thread, and skipTask runs only from onShow, so the click
            // listeners below are in place before the countdown can click skip.
            dialogQueue.show(item);
            ivClose.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSafeClick(View v) {
                    DialogUtils.dismissDialog(dialog);
                    // Removing the callbacks stops the countdown, so it cannot click again after
                    // the dialog is gone.
                    handler.removeCallbacks(skipTask);
                }
            });
            tvSkip.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSafeClick(View v) {
                    ivClose.performClick();
                }
            });
            imageView.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Opens the jump URL and sends click tracking, then closes through ivClose so
                    // the countdown stops too.
                    ModuleManager.getInstance().canHandleScheme(ad.getDetails().get(ad.getShowIndex()).getJumpUrl(), context);
                    AdEventTracker.sendUrlsInBackground(ad.getDetails().get(ad.getShowIndex()).getClickTrackingUrl());
                    ivClose.performClick();
                }
            });
        }
    }

    /**
     * Writes each positive tick into skipText as a formatted string and clicks skipText on
     * completion. skipText must be set before any event arrives.
     */
    static final class SkipCountdownObserver extends ObserverLife<Integer> {
        TextView skipText;

        @Override
        public void onNext(Integer integer) {
            if (integer > 0) {
                skipText.setText(String.format(AppContext.getContext().getResources().getString(2131624069), new Object[]{integer}));
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            skipText.performClick();
        }

        protected SkipCountdownObserver() {
            super(null);
        }
    }
}
