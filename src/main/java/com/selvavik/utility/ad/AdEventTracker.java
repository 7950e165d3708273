/*
 * Sends ad tracking pings through AdNetwork: a stat event for a category and action, a single mcp
 * URL, a list of extra URLs, and click-tracking URLs with the click coordinates filled in. The
 * async entry points move this work onto RxJava's io scheduler. The synchronous helpers make their
 * network calls on the calling thread.
 */
package com.selvavik.utility.ad;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.hb.module.core.ad.entity.AdLaunch;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.AdNetwork;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.annotation.Nonnull;
import io.reactivex.schedulers.Schedulers;

public class AdEventTracker {

    /**
     * Runs on the caller's thread, and its three parts are independent. The stat event is sent
     * only when both category and action are non-empty.
     */
    public static void sendEventUrls(String category, String action, String mcpUrl, List<String> urls) {
        if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action)) {
            AdNetwork.fetchStatEvent(AppContext.getContext(), category, action);
        }

        if (!TextUtils.isEmpty(mcpUrl)) {
            AdNetwork.pingUrl(AppContext.getContext(), mcpUrl);
        }

        if (!CollectionUtils.isEmpty(urls)) {
            for (String url : urls) {
                AdNetwork.pingUrl(AppContext.getContext(), url);
            }
        }
    }

    private static void sendClickTracking(@Nonnull AdLaunch launch) {
        if (!CollectionUtils.isEmpty(launch.getClickTrackingUrl())) {
            for (String url : launch.getClickTrackingUrl()) {
                // The down and up placeholders get the same coordinates because the launch holds
                // one point. For example, x=120 and y=45 turn both "__CLICK_DOWN_X__" and
                // "__CLICK_UP_X__" into "120".
                url = url.replace("__CLICK_DOWN_X__", launch.getClickX() + "")
                        .replace("__CLICK_DOWN_Y__", launch.getClickY() + "")
                        .replace("__CLICK_UP_X__", launch.getClickX() + "")
                        .replace("__CLICK_UP_Y__", launch.getClickY() + "");
                LoggerTool.d("AdEventUtil", url);
                AdNetwork.pingUrl(AppContext.getContext(), url);
            }
        }
    }

    /**
     * 在后台逐个请求埋点地址
     */
    @SuppressLint("CheckResult")
    public static void sendUrlsInBackground(final List<String> urls) {
        // A null or empty list returns before any Rx chain is built.
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }

        // observeOn delivers items one at a time, so the URLs are pinged in list order on an io
        // thread.
        Flowable.fromIterable(urls)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) {
                        LoggerTool.e("AdEventUtil", "accept");
                        AdNetwork.pingUrl(AppContext.getContext(), url);
                    }
                });
    }

    /**
     * 上报事件
     */
    public static void reportEventAsync(final String category, final String action, final String mcpUrl, final List<String> urls) {
        // The emitter never emits or completes; subscribing only serves to run sendEventUrls on an
        // io thread.
        Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> e) {
                        LoggerTool.d("AdEventUtil", "event:" + action);
                        sendEventUrls(category, action, mcpUrl, urls);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Same pattern for click tracking. launch must be non-null because sendClickTracking
     * dereferences it.
     */
    public static void reportClickAsync(@Nonnull final AdLaunch launch) {
        Observable.create(new ObservableOnSubscribe<Void>() {
                    @Override
                    public void subscribe(ObservableEmitter<Void> e) {
                        sendClickTracking(launch);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

}
