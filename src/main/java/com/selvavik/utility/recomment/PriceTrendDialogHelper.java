/*
 * Builds the price-trend popup and shows it. The trend view is created first, then wrapped in a
 * dialog and handed that dialog so its close button can dismiss it. The view is filled with data
 * before the dialog appears, and the dialog is shown only while the activity is still valid.
 */
package com.selvavik.utility.recomment;

import android.app.Dialog;

import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.hpg.HoursData;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.selvavik.utility.recomment.control.ReCommentPriceTrendView;
import com.selvavik.utility.recomment.entity.ReComment;

import java.util.List;

public class PriceTrendDialogHelper {
    static void showPriceTrend(PageIdActivity pageIdActivity, List<PricedateBean> airticketPrice, List<HoursData> hoursdatas, String trendtitle, String hourstitle, ReComment reComment) {
        ReCommentPriceTrendView reTrendView = new ReCommentPriceTrendView(pageIdActivity);
        Dialog dialog = DialogUtils.createDialog(pageIdActivity, reTrendView, true);
        // This must run before showData, which sets up a close button that dismisses this dialog.
        // If the field were null, that button would do nothing.
        reTrendView.setDialog(dialog);
        reTrendView.showData(airticketPrice, hoursdatas, trendtitle, hourstitle, reComment);

        // The view is filled with data either way; only the show call is skipped once the activity
        // is no longer valid.
        if (DialogUtils.isActivityValid(pageIdActivity))
            dialog.show();
    }
}
