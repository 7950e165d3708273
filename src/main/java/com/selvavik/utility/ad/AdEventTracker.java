package com.selvavik.utility.ad;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.hb.module.core.ad.entity.AdLaunch;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.AdNetwork;

import io.reactivex.g;
import io.reactivex.k;
import io.reactivex.l;
import io.reactivex.m;
import io.reactivex.u.f;

import java.util.List;

import javax.annotation.Nonnull;

public class AdEventTracker {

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
        if (CollectionUtils.isEmpty(urls)) {
            return;
        }

        g.a(urls)
                .a(io.reactivex.y.a_2.b())
                .a(new f<String>() {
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
        k.a(new m<Void>() {
                    @Override
                    public void a(l<Void> e) {
                        LoggerTool.d("AdEventUtil", "event:" + action);
                        sendEventUrls(category, action, mcpUrl, urls);
                    }
                })
                .b(io.reactivex.y.a_2.b())
                .b();
    }

    public static void reportClickAsync(@Nonnull final AdLaunch launch) {
        k.a(new m<Void>() {
                    @Override
                    public void a(l<Void> e) {
                        sendClickTracking(launch);
                    }
                })
                .b(io.reactivex.y.a_2.b())
                .b();
    }

}
