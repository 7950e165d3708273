package com.selvavik.utility.ad.pop;

import android.widget.TextView;

import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.rx.ObserverLife;

/**
 * Counts down on the skip label and clicks it when the sequence completes; only positive values
 * are shown, so a final zero leaves the last text in place.
 */
final class PopAdManager$1 extends ObserverLife<Integer> {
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
        // Completion acts like a user tap on skip, so whatever listener the skip label has runs
        // the close path.
        skipText.performClick();
    }

    protected PopAdManager$1() {
        super(null);
    }
}
