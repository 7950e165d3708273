/*
 * Shows a full-screen launch ad in a dialog when a page comes back to the foreground.
 * handleLaunchAd checks the page, then subscribes to the ad stream from LaunchAdUtil. It keeps
 * only ads whose back-time threshold is below the elapsed back time, and records the show and
 * exposure on the io thread. On the main thread it hands each ad to showFullScreenAd. That method
 * wraps a LaunchAdLayout in a transparent, non-cancelable, match-parent dialog and queues it in
 * DialogQueue. When the dialog shows, the status bar is made immersive and the ad is passed to the
 * layout. The layout's error, click and finish callbacks dismiss the dialog, and dismissal
 * destroys the status bar setup.
 */
package com.selvavik.utility.ad.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.module.core.ad.entity.AdLaunch;
import com.hb.module.core.launchad.AdStateHolder;
import com.hb.module.core.launchad.LaunchAdUtil;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ModulePage;
import com.peltemex.module.tool.dialog.DialogQueue;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;
import com.selvavik.utility.R;
import com.selvavik.utility.ad.AdEventTracker;
import com.selvavik.utility.ad.launch.contorl.LaunchAdLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * Describe:启动页广告dialog
 */
public class LaunchAdPopUtil {


    private static void showFullScreenAd(final Activity activity, final AdLaunch launch) {
        LoggerTool.d("LaunchAdPopUtil", "开始显示全屏广告");
        // Inflated with a null root, so the XML root's layout params are not applied; the window
        // attributes set below make the content fill the screen instead.
        final LaunchAdLayout adLayout =
                (LaunchAdLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_lauch_ad, null);
        final Dialog dialog = new Dialog(activity, R.style.full_screen_dialog_theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so it closes only through the
        // layout callbacks below or the null check in onShow.
        dialog.setCancelable(false);
        dialog.setContentView(adLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 全屏
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the theme's window settings; only width and
        // height are overwritten to MATCH_PARENT.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        // Error, click and finish all dismiss the dialog; onAdShown is left at its empty default.
        // A click dismisses first, then reports the click and routes the ad's jump URL through
        // ModuleManager using the activity as context.
        adLayout.setOnLaunchAdListener(new LaunchAdLayout.LaunchAdListener() {
            @Override
            public void onAdClick(AdLaunch launch) {
                super.onAdClick(launch);
                DialogUtils.dismissDialog(dialog);
                AdEventTracker.reportClickAsync(launch);
                ModuleManager.getInstance().canHandleScheme(launch.getJumpUrl(), activity);
            }

            @Override
            public void onAdError(AdLaunch launch) {
                super.onAdError(launch);
                DialogUtils.dismissDialog(dialog);
            }

            @Override
            public void onAdFinished(AdLaunch launch) {
                super.onAdFinished(launch);
                DialogUtils.dismissDialog(dialog);
            }
        });
        // Created now but configured and initialised only in onShow, and destroyed in onDismiss,
        // so status-bar changes last exactly as long as the dialog is visible.
        final ImmersionBar statusBar = ImmersionBar.with(activity, dialog, "AdFullScreenDialog");
        final DialogQueue dialogQueue = DialogQueue.getInstance();
        DialogQueue.QueueItem item = DialogQueue.QueueItem.create();
        item.setContext(activity);
        item.setDialog(dialog);
        item.setDialogId("AdFullScreenDialog");
        item.requireShowListener(true);
        // The ad is passed to the layout only after the dialog is on screen, which is when the
        // layout starts loading, playing and counting down.
        item.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (launch == null) {
                    DialogUtils.dismissDialog(dialog);
                    return;
                }
                statusBar.fullScreen(false);
                statusBar.transparentStatusBar();
                statusBar.init();
                adLayout.setData(launch);
            }
        });
        item.requireDismissListener(true);
        item.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                statusBar.destroy();
            }
        });
        // The queue decides when the dialog actually shows, relative to other queued dialogs;
        // dialog.show is never called directly here.
        dialogQueue.show(item);

    }

    /**
     * Returns early unless the page is an Activity whose exact class name differs from the Loading
     * class. A subclass of Loading has a different name and is not excluded.
     */
    public static void handleLaunchAd(ModulePage page, final long backTime) {
        LoggerTool.d("LaunchAdPopUtil", "开始处理全屏广告");
        if (!(page instanceof Activity)) {
            LoggerTool.e("LaunchAdPopUtil", "当前Activity基类不是PageIdActivity 不显示全屏广告");
            return;
        }
        if (TextUtils.equals(page.getClass().getName(), "com.selvavik.hb.view.Loading")) {
            LoggerTool.e("LaunchAdPopUtil", "当前Activity为Loading 不显示全屏广告");
            return;
        }
        final Activity activity = (Activity) page;
        // The filter and recording steps run on the io thread, and only the dialog creation
        // switches back to the main thread.
        LaunchAdUtil.getLaunchAdObservable()
                .observeOn(Schedulers.io())
                .filter(new Predicate<AdLaunch>() {
                    @Override
                    public boolean test(AdLaunch adLaunch) {
                        LoggerTool.d("LaunchAdPopUtil", String.format("后台时间：%s分钟\n预设时间：%s分钟", backTime, adLaunch
                                .getBacktimeInt()));
                        // Strictly greater. For example, a backTime of 5 with a threshold of 5
                        // gives 0 and no ad, while a backTime of 6 gives 1 and shows it.
                        boolean show = backTime - adLaunch.getBacktimeInt() > 0;
                        if (show) {
                            LoggerTool.d("LaunchAdPopUtil", "后台时间超过预设时间，开始显示广告");
                        } else {
                            LoggerTool.e("LaunchAdPopUtil", "广告时间未到，不显示广告");
                        }
                        return show;
                    }
                })
                .doOnNext(new Consumer<AdLaunch>() {
                    @Override
                    public void accept(AdLaunch launch) throws Exception {
                        // Runs for each ad that passes the filter, before the dialog is queued, so
                        // a show is recorded even if the dialog later fails to display.
                        LaunchAdUtil.recordShowAsync(launch);
                        AdEventTracker.reportEventAsync(launch.getId(), "expose", null,
                                launch.getExposeTrackingUrl());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverLife<AdLaunch>(activity) {
                    @Override
                    public void onNext(AdLaunch launch) {
                        showFullScreenAd(activity, launch);
                    }
                });
        if (System.currentTimeMillis() - AdStateHolder.getInstance().lastRequestTime > 10 * 60 * 1000L) {
            LoggerTool.d("LaunchAdPopUtil", "距离上次刷新成功时间超过10分钟，需要刷新广告协议");
        } else {
            LoggerTool.d("LaunchAdPopUtil", "距离上次刷新成功时间未超过10分钟，不需要刷新广告协议");
        }
    }
}
