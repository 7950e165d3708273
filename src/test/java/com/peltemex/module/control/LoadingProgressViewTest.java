package com.peltemex.module.control;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.peltemex.module.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadingProgressViewTest {

    /** A tap on the progress button retries once loading has failed, and not before. */
    @Test
    public void aTapRetriesOnlyAfterLoadingFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingProgressView view = new LoadingProgressView(activity, null);
        final int[] retries = {0};
        view.setOnClickListener(new LoadingProgressView.RetryListener() {
            @Override
            public void onRetry() {
                retries[0]++;
            }
        });
        view.findViewById(R.id.btn_loading_progress).performClick();
        assertEquals(0, retries[0]);

        view.failLoading();
        view.findViewById(R.id.btn_loading_progress).performClick();
        assertEquals(1, retries[0]);
    }
}
