/*
 * Chooses which cached pop-up ad to show next, preloads its image, checks whether it may show and
 * records impressions back into the cache. selectAds reads the "id,index" cursor from PopAdCache.
 * With no valid cursor it takes the first available ad; otherwise findNextAd moves to the next
 * detail of the same ad or on to a later ad. Availability depends on start and end dates, a total
 * cap and a per-day cap. recordImpression keeps the counts for these caps, copying them into a
 * freshly loaded list before saving both the list and the cursor.
 */
package com.selvavik.utility.ad.pop;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hb.module.core.ad.entity.PopAd;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.base.Converter;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class PopAdSelector {
    static Observable<PopAd> selectAds(final List<PopAd> popAdList) {
        return Observable.create(new ObservableOnSubscribe<PopAd>() {
            @Override
            public void subscribe(ObservableEmitter<PopAd> emitter) {
                String index = "";
                String curId = "";
                PopAd popAd;
                if (popAdList == null) {
                    emitter.onError(new Exception("popAdList参数为空"));
                    return;
                }
                // A reset value "," splits to zero elements and an empty string splits to one, so
                // both leave curId and index empty.
                String[] list = PopAdCache.loadIndex().split(",");
                if (list.length >= 2) {
                    curId = list[0];
                    index = list[1];
                }
                // A cursor whose id is no longer in the list is discarded, so selection falls back
                // to the first available ad.
                if (!TextUtils.isEmpty(curId) && !TextUtils.isEmpty(index) && PopAdSelector.findAdById(curId, popAdList) == null) {
                    curId = "";
                    index = "";
                }
                if (TextUtils.isEmpty(curId) && TextUtils.isEmpty(index)) {
                    popAd = PopAdSelector.selectFirstAvailable(popAdList);
                } else {
                    popAd = PopAdSelector.findNextAd(popAdList, curId, index);
                }
                // A null popAd here reaches the subscriber as an error rather than an item.
                emitter.onNext(popAd);
                emitter.onComplete();
            }
        });
    }

    /**
     * If the ad matching curId is still available, its showIndex advances to the next detail and
     * wraps to 0: with 3 details and saved index 2, 3 wraps to 0. If the matched ad is
     * unavailable, the first available later ad is returned. If there is no match, or no later ad
     * is available, the cursor is reset and null is returned.
     */
    private static PopAd findNextAd(List<PopAd> popAdList, String curId, String detailIndex) {
        PopAd result = null;
        if (popAdList == null) {
            return null;
        }
        int itemIndex = 0;
        for (PopAd ad : popAdList) {
            // After the loop, itemIndex is the 1-based position of the matched ad, which is also
            // the 0-based index of the ad after it. When nothing matches, it equals the list size.
            itemIndex++;
            // The saved id is matched against the ad id with both lowercased, as in findAdById.
            if (!ad.getId().toLowerCase().equals(curId.toLowerCase())) {
                continue;
            }
            if (isAdAvailable(ad)) {
                int index = ParseUtils.toInt(detailIndex) + 1;
                ad.setShowIndex(index >= ad.getDetails().size() ? 0 : index);
                result = ad;
            }
            break;
        }
        if (result == null) {
            // Either no ad matched or the matched ad was last and unavailable, so the cursor is
            // cleared.
            if (itemIndex == popAdList.size()) {
                PopAdCache.resetIndex();
            } else if (itemIndex < popAdList.size()) {
                // try the ads after the last shown one
                for (; itemIndex < popAdList.size(); itemIndex++) {
                    // A later ad keeps the showIndex it had in the cached JSON; it is not reset
                    // here.
                    PopAd ad = popAdList.get(itemIndex);
                    if (isAdAvailable(ad)) {
                        result = ad;
                        break;
                    }
                }
                if (result == null) {
                    PopAdCache.resetIndex();
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Returns the first available ad in list order with its showIndex as loaded, or null for an
     * empty list or when none is available.
     */
    private static PopAd selectFirstAvailable(List<PopAd> popAdList) {
        if (CollectionUtils.isEmpty(popAdList)) {
            return null;
        }
        for (PopAd ad : popAdList) {
            if (isAdAvailable(ad)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Matches case-insensitively by lowercasing both ids; the first match wins.
     */
    static PopAd findAdById(String id, List<PopAd> popAdList) {
        if (CollectionUtils.isEmpty(popAdList)) {
            return null;
        }
        for (PopAd ad : popAdList) {
            if (ad.getId().toLowerCase().equals(id.toLowerCase())) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Loads the current detail's image through Glide with a null view and emits the ad once a
     * drawable arrives. A null drawable or a failed load becomes an error, which drops the ad from
     * loadAndShow.
     */
    static Observable<PopAd> preloadImage(final PopAd popAd) {
        if (popAd == null) {
            return Observable.error(new Exception("参数popAd为空"));
        }
        return Observable.create(new ObservableOnSubscribe<PopAd>() {
            @Override
            public void subscribe(final ObservableEmitter<PopAd> emitter) {
                GlideImageLoader.getInstance().showImageWithCallback(popAd.getDetails().get(popAd.getShowIndex()).getImageUrl(), null, new Converter<String, Drawable>() {
                    @Override
                    public void onLoadSuccess(Drawable drawable, ImageView view, String url) {
                        if (drawable == null) {
                            emitter.onError(new Exception("PopAd下载失败"));
                            return;
                        }
                        emitter.onNext(popAd);
                        emitter.onComplete();
                    }

                    @Override
                    public void onLoadFailed(Exception arg, String url) {
                        emitter.onError(new Exception("PopAd下载失败"));
                    }
                });
            }
        });
    }

    static boolean canShow(PopAd popAd) {
        // Refuses while AdStateHolder reports isClicked or isLoading, or when the login type
        // rejects the ad.
        return (AdStateHolder.getInstance().isClicked || AdStateHolder.getInstance().isLoading || !canShowForLoginType(popAd.getNeedlogin())) ? false : true;
    }

    static boolean canShowForLoginType(String type) {
        // "0" always shows, "1" shows when isLoginRequired is true, "2" when it is false, and any
        // other value hides the ad. A null type throws, because a switch on a String calls
        // hashCode.
        switch (type) {
            case "0":
                return true;
            case "1":
                return ModuleManager.getInstance().isLoginRequired();
            case "2":
                return !ModuleManager.getInstance().isLoginRequired();
            default:
                return false;
        }
    }

    private static boolean isAdAvailable(PopAd popAd) {
        // Dates are compared as strings, so they only order correctly when they share
        // currentDateTime's format. An empty end date means no end, and an empty start date means
        // the ad has started.
        String now = DateUtils.CurrentDate.currentDateTime();
        if (!TextUtils.isEmpty(popAd.getEndDate()) && now.compareTo(popAd.getEndDate()) > 0) {
            LoggerTool.e("PopAdUtil", "超过广告投放结束时间也不显示此广告");
            return false;
        } else if (TextUtils.isEmpty(popAd.getStartDate()) || now.compareTo(popAd.getStartDate()) >= 0) {
            // A countInt of 0 rejects the ad on every call, because recordCount starts at no less
            // than 0.
            if (popAd.getRecordCount() >= popAd.getCountInt()) {
                LoggerTool.e("PopAdUtil", "超过最大显示次数");
                return false;
            } else if (!TextUtils.isEmpty(popAd.getRecordCurDate()) && DateUtils.CurrentDate.today().equals(popAd.getRecordCurDate()) && popAd.getCountPerDayInt() > 0 && popAd.getRecordCountPerDay() >= popAd.getCountPerDayInt()) {
                LoggerTool.e("PopAdUtil", "是当天超过当天最大显示次数");
                return false;
            } else {
                return true;
            }
        } else {
            LoggerTool.e("PopAdUtil", "没有到达开始投放广告时间也不显示此广告");
            return false;
        }
    }

    /**
     * The passed ad is the in-memory copy from the selection chain, so its counter changes persist
     * only through the copy step below.
     */
    static void recordImpression(PopAd popAd) {
        if (popAd != null) {
            popAd.setRecordCount(popAd.getRecordCount() + 1);
            int countPerDay = popAd.getRecordCountPerDay();
            // The daily count restarts at 1 when no date is recorded or the recorded date is not
            // today. For example, a count of 3 recorded yesterday becomes 1 with today's date.
            if (TextUtils.isEmpty(popAd.getRecordCurDate())) {
                popAd.setRecordCurDate(DateUtils.CurrentDate.today());
                countPerDay = 1;
            } else {
                String today = DateUtils.CurrentDate.today();
                if (popAd.getRecordCurDate().equals(today)) {
                    countPerDay++;
                } else {
                    popAd.setRecordCurDate(today);
                    countPerDay = 1;
                }
            }
            popAd.setRecordCountPerDay(countPerDay);
            List<PopAd> popAdList = PopAdCache.loadAds();
            PopAd realPopAd = findAdById(popAd.getId(), popAdList);
            if (realPopAd != null) {
                // carry the updated counters over to the cached copy before it is saved
                realPopAd.setRecordCount(popAd.getRecordCount());
                realPopAd.setRecordCountPerDay(popAd.getRecordCountPerDay());
                realPopAd.setRecordCurDate(popAd.getRecordCurDate());
                realPopAd.setShowIndex(popAd.getShowIndex());
                // The cursor saves the shown detail index, so the next findNextAd call moves one
                // step past it.
                PopAdCache.saveIndex(realPopAd.getId(), String.valueOf(realPopAd.getShowIndex()));
            }
            LoggerTool.v("PopAdUtil", "count save");
            // The list is saved even when the id is no longer cached, but then the cursor is left
            // unchanged.
            PopAdCache.saveAds(popAdList);
        }
    }
}
