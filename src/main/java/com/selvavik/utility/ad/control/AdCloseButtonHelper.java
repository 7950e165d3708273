/*
 * Creates the close button for an ad shown in a parent container and wires what a tap does. show
 * first writes a close entry to AdCloseDbHelper for ads that have an old-style close button. It
 * then adds a new AdCloseButton to the parent and picks one of two debounced listeners: the
 * feedback variant binds the ad's text and position, and the plain variant shows the icon. The ad
 * passed to show is kept in a field that both listeners read at click time.
 */
package com.selvavik.utility.ad.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hb.module.core.ad.entity.Advertising;
import com.hb.module.core.launchad.AdCloseDbHelper;
import com.hb.module.core.launchad.LaunchAdCallback;
import com.hb.module.core.launchad.AdStateHolder;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.click.DebounceClickListener;

class AdCloseButtonHelper {

    private ViewGroup parent;
    private Context context;
    private LaunchAdCallback closeListener;
    /**
     * Set by show before any listener is built, so the click handlers always see the latest ad.
     */
    private Advertising advertising;

    AdCloseButtonHelper(ViewGroup parent, LaunchAdCallback closeListener) {
        this.closeListener = closeListener;
        this.parent = parent;
        this.context = parent.getContext();
    }

    private DebounceClickListener createNormalCloseListener(AdCloseButton btnClose) {
        LoggerTool.v("AdCloseButtonHelper", "addNormalCloseBtn");
        btnClose.bind(null, null);
        return new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Without a callback, the tap is stored as a close record stamped with the current
                // time in milliseconds.
                if (null != closeListener) {
                    closeListener.onReady();
                } else {
                    AdCloseDbHelper.getInstance().updateCloseRecord(
                            advertising.getId(),
                            advertising.getTime(),
                            String.valueOf(System.currentTimeMillis()));
                }
            }
        };
    }

    void show(Advertising advertising) {
        if (advertising == null) {
            return;
        }
        // Stored before the id check, so an ad with an empty id is still remembered even though no
        // button is added for it.
        this.advertising = advertising;
        if (TextUtils.isEmpty(advertising.getId())) {
            return;
        }
        if (advertising.isHasOldCloseBtn()) {
            LoggerTool.d("AdCloseButtonHelper", "onPageFinished - > closeid:" + advertising.getId());
            String[] result = AdCloseDbHelper.getInstance().queryCloseRecord(advertising.getId());
            // An existing record with a non-empty first field is updated with the ad time and an
            // empty string. Otherwise a new record is inserted.
            if (result != null && result.length > 0 && !TextUtils.isEmpty(result[0])) {
                AdCloseDbHelper.getInstance().updateCloseRecord(advertising.getId(), advertising.getTime(), "");
            } else {
                AdCloseDbHelper.getInstance().insertCloseRecord(advertising.getId(), advertising.getTime());
            }
        }
        AdCloseButton btnClose = new AdCloseButton(context);
        PressFeedback.bindPressFeedback(btnClose);
        btnClose.setOnClickListener(advertising.isHasFeedbackCloseBtn() ?
                createFeedbackCloseListener(btnClose)
                : createNormalCloseListener(btnClose));
        // Each call adds another button, and nothing here removes an earlier one.
        parent.addView(btnClose);
    }

    private DebounceClickListener createFeedbackCloseListener(AdCloseButton btnClose) {
        LoggerTool.v("AdCloseButtonHelper", "addFeedBackCloseBtn");
        btnClose.bind(advertising, advertising.getCloseBtnPosition());
        return new DebounceClickListener() {
            @Override
            public void onSafeClick(View v) {
                // When getClose equals "4" the tap does nothing. Otherwise the ad id joins
                // AdStateHolder's shown set before the callback runs.
                if (!TextUtils.equals(advertising.getClose(), "4")) {
                    AdStateHolder.getInstance().shownIds.add(advertising.getId());
                    if (null != closeListener) {
                        closeListener.onReady();
                    }
                }
            }
        };
    }
}
