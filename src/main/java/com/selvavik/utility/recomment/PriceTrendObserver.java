/*
 * Receives the price-trend response and, when it holds at least one daily price, opens the trend
 * dialog. The nested data is copied into new lists and passed to PriceTrendDialogHelper with the
 * titles and the recommendation. A missing or empty response does nothing.
 */
package com.selvavik.utility.recomment;

import com.hb.module.core.entity.Entity;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.hpg.HoursData;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.httpdata.ticket.PriceTData;
import com.selvavik.utility.observer.ObserverLoading;
import com.selvavik.utility.recomment.entity.ReComment;

import java.util.ArrayList;
import java.util.List;

final class PriceTrendObserver extends ObserverLoading<Entity<PriceTData>> {
    /**
     * Read in onNext and passed on unchanged. The caller sets both fields; reComment must be
     * non-null by then, because showData reads its fields directly.
     */
    PageIdActivity activity;
    ReComment reComment;

    @Override
    public void onNext(Entity<PriceTData> result) {
        // Each nested level is null-checked before use, and an empty daily list counts as no data,
        // so no dialog opens.
        if (result != null && result.getData() != null && result.getData().getData() != null
                && result.getData().getData().getDatas() != null && result.getData().getData().getDatas().size() > 0) {
            List<PricedateBean> priceDates = new ArrayList<>();
            priceDates.addAll(result.getData().getData().getDatas());
            List<HoursData> hoursDates = new ArrayList<>();
            // Hourly data is optional. A null list becomes an empty one, which later hides the
            // hours tab.
            if (result.getData().getData().getHoursdatas() != null) {
                hoursDates.addAll(result.getData().getData().getHoursdatas());
            }
            PriceTrendDialogHelper.showPriceTrend(this.activity, priceDates, hoursDates, result.getData().getData().getTrendtitle(), result.getData().getData().getHourstitle(), this.reComment);
        }
    }
}
