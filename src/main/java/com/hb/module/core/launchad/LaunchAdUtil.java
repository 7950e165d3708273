/*
 * Chooses and tracks the launch ad shown at startup from ad groups cached by LaunchAdCache.
 * getLaunchAdObservable loads every cached group on an IO thread, and findAvailableGroup takes the
 * first one still within its show limit and date window. pickLaunchAd then rotates through that
 * group's ads, starting just after the last shown index, until one has content, is unexpired and
 * has its media cached. After a show, recordShowAsync raises the group's show count, stores the
 * shown index for the next rotation and sends an analytics event. Video files live in an "advideo"
 * folder of the external cache, named by the URL-encoded video URL.
 */
package com.hb.module.core.launchad;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.module.core.ad.entity.AdLaunch;
import com.hb.module.core.ad.entity.AdLaunchGroup;
import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.statistics.AnalyticsAgent;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.RxObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class LaunchAdUtil {

    private static File getVideoDir() {
        return new File(AppContext.getContext().getExternalCacheDir(), "advideo");
    }

    private static String encodeFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LoggerTool.e("LaunchAdUtil", "视频文件名创建失败");
            return null;
        }
    }

    /**
     * Returns null when the URL is empty, so callers must check before using the file.
     */
    private static File getVideoFile(String url) {
        String encodedFileName = encodeFileName(url);
        if (TextUtils.isEmpty(encodedFileName)) return null;
        return new File(getVideoDir(), encodedFileName);
    }

    private static File getVideoFileFor(AdLaunch launch) {
        if (launch == null) return null;
        return getVideoFile(launch.getVideoUrl());
    }

    /**
     * Points at the expected cache path whether or not the file has been downloaded; null for a
     * null ad or an empty video URL.
     */
    public static Uri getVideoUri(AdLaunch launch) {
        File file = getVideoFileFor(launch);
        if (file == null) return null;
        return Uri.fromFile(file);
    }

    private static boolean isVideoDownloaded(String url) {
        return FileUtil.exists(getVideoFile(url));
    }

    /**
     * Ad type 0 is an image checked in Glide's cache under the external cache directory, and type
     * 1 is a video that must exist on disk. Any other type is never ready, so such ads are never
     * picked.
     */
    @WorkerThread
    private static boolean isMediaReady(AdLaunch launch) {
        if (launch == null) return false;
        switch (launch.getAdType()) {
            case 0:
                return GlideImageLoader.getInstance().isCached(launch.getImgurl(), AppContext.getContext().getExternalCacheDir());
            case 1:
                return isVideoDownloaded(launch.getVideoUrl());
            default:
                return false;
        }
    }

    /**
     * Deletes the ad's cached video on an IO thread, so the next availability check treats the ad
     * as not downloaded and skips it.
     */
    public static void deleteInvalidVideo(AdLaunch launch) {
        if (launch == null) return;
        Observable.just(launch)
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<AdLaunch>() {
                    @Override
                    public void onNext(AdLaunch launch) {
                        File file = getVideoFileFor(launch);
                        if (file.exists()) {
                            LoggerTool.d("LaunchAdUtil", "视频文件无法播放，正在删除");
                            file.delete();
                        }
                    }
                });
    }

    /**
     * Checks run in order: the ad needs an image or video URL, must not be past its expiry date
     * (null means no expiry), and must have its media cached.
     */
    @WorkerThread
    private static boolean isLaunchAdAvailable(@Nullable AdLaunch launch) {
        if (launch == null) {
            return false;
        }
        if (TextUtils.isEmpty(launch.getImgurl())
                && TextUtils.isEmpty(launch.getVideoUrl())) {
            LoggerTool.e("该条广告素材没有内容，不满足显示条件");
            return false;
        }
        //结束日期
        Date expireDate = launch.getExpireDate();
        // compareTo above 0 means now is strictly after the expiry instant; an ad expiring exactly
        // now still passes.
        if (expireDate != null && new Date().compareTo(expireDate) > 0) {
            LoggerTool.e("该条广告素材已过期，不满足显示条件");
            return false;
        }
        if (!isMediaReady(launch)) {
            LoggerTool.e("该条广告素材未下载，不满足显示条件");
            return false;
        }
        return true;
    }

    @WorkerThread
    private static boolean isGroupAvailable(@Nullable AdLaunchGroup group) {
        // The count check comes first, so a group with count 0 is never available. Dates are
        // compared as strings, which follows time order only when startdate and enddate use the
        // same fixed-width format as DateUtils' current date-time. An empty bound is not checked.
        if (group == null) {
            return false;
        }
        //已展示次数是否达到上限
        if (group.shownCount >= group.count) {
            LoggerTool.e("该条广告组已超过最大显示次数，不满足显示条件");
            return false;
        }
        //当前时间
        String dateNowStr = DateUtils.CurrentDate.currentDateTime();
        //投放时间
        if (!TextUtils.isEmpty(group.enddate) && dateNowStr.compareTo(group.enddate) > 0) {
            LoggerTool.e("该条广告组已超过广告投放结束时间，不满足显示条件");
            return false;
        }
        if (!TextUtils.isEmpty(group.startdate) && dateNowStr.compareTo(group.startdate) < 0) {
            LoggerTool.e("该条广告组已没有到达开始投放广告时间，不满足显示条件");
            return false;
        }
        return true;
    }

    public static Observable<AdLaunch> getLaunchAdObservable() {
        // Loads the cache and picks an ad on a background scheduler; when no ad is available it
        // completes without emitting a value.
        return Observable.create(new ObservableOnSubscribe<AdLaunch>() {
            @Override
            public void subscribe(ObservableEmitter<AdLaunch> emitter) {
                // The cache is read again on every subscription, so groups saved since the last
                // call are included.
                AdLaunch launch = pickLaunchAd(LaunchAdCache.loadAll());
                if (launch != null) {
                    emitter.onNext(launch);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @WorkerThread
    private static AdLaunch pickLaunchAd(Map<String, ?> adGroupsData) {
        LoggerTool.d("LaunchAdUtil", "开始查找广告数据");
        AdLaunchGroup adGroup = findAvailableGroup(adGroupsData);
        if (adGroup == null) {
            LoggerTool.e("LaunchAdUtil", "未找到任何广告组");
            return null;
        }
        // When the size is 0 the loop below never runs and the method returns null.
        int size = CollectionUtils.size(adGroup.adLaunchList);
        // The index is incremented before first use, so the search starts one slot past
        // lastShowIndex. For example, with size 4 and lastShowIndex 0, it checks indexes 1, 2, 3,
        // 0.
        int index = adGroup.lastShowIndex;
        AdLaunch targetLaunch;
        // The loop runs size times, so each slot is tried once even though the start wraps around.
        for (int i = 0; i != size; i++) {
            //加1并检查边界
            if (++index >= size) {
                index = 0;
            }
            // A null entry fails isLaunchAdAvailable and the search moves on to the next slot.
            targetLaunch = CollectionUtils.safeGet(adGroup.adLaunchList, index);
            if (isLaunchAdAvailable(targetLaunch)) {
                return targetLaunch;
            }
        }
        return null;
    }

    @WorkerThread
    private static AdLaunchGroup findAvailableGroup(Map<String, ?> adGroupsData) {
        // Returns the first group, in the map's iteration order, that passes isGroupAvailable;
        // once one is found, later groups are not considered.
        if (adGroupsData == null || adGroupsData.size() == 0) {
            LoggerTool.e("LaunchAdUtil", "广告数据为空，没有可显示的广告");
            return null;
        }
        AdLaunchGroup group;
        for (Map.Entry<String, ?> entry : adGroupsData.entrySet()) {
            try {
                // Reset for each entry, so a value that is neither a String nor an AdLaunchGroup
                // yields null and is skipped.
                group = null;
                Object object = entry.getValue();
                if (object instanceof String) {
                    // Stored values may be JSON text, parsed here with Gson; a parse failure is
                    // caught below and the entry is skipped.
                    group = new Gson().fromJson(entry.getValue().toString(), AdLaunchGroup.class);
                } else if (object instanceof AdLaunchGroup) {
                    group = (AdLaunchGroup) object;
                }
                if (isGroupAvailable(group)) {
                    return group;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    @WorkerThread
    private static void recordShow(AdLaunch launch) {
        LoggerTool.d("LaunchAdUtil", "正在设置本地广告组显示次数和索引");
        // The cache key used here is the ad's own id; when no group is stored under it, nothing is
        // recorded or reported.
        AdLaunchGroup group = LaunchAdCache.load(launch.getId());
        if (group == null) {
            LoggerTool.e("LaunchAdUtil", "未找到本地广告组");
            return;
        }
        // Raising shownCount moves the group toward its limit in isGroupAvailable, and storing the
        // shown index makes the next pickLaunchAd start at the following slot.
        group.shownCount += 1;
        group.lastShowIndex = ParseUtils.parseInt(launch.getIndex());
        LaunchAdCache.save(group);
        reportShow(launch.getImgurl());
    }

    public static void recordShowAsync(AdLaunch launch) {
        // Null ads are ignored; the count update, save and report run on an IO thread.
        if (launch == null) return;
        Observable.just(launch)
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<AdLaunch>() {
                    @Override
                    public void onNext(AdLaunch launch) {
                        LaunchAdUtil.recordShow(launch);
                    }
                });
    }

    /**
     * 图片名称,图片地址
     */
    private static void reportShow(String url) {
        String picname = null;
        if (!TextUtils.isEmpty(url)) {
            final String[] splits = url.split("/");
            if (splits.length > 0) {
                picname = splits[splits.length - 1].replace("320x480", "");
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("android.loading.ad.show");

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(picname)) {
            map.put("picname", picname);
        }
        if (!TextUtils.isEmpty(url)) {
            map.put("imgurl", url);
        }
        AnalyticsAgent.trackEvent(builder.toString(), map);
    }
}
