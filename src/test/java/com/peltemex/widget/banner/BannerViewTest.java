package com.peltemex.widget.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.peltemex.widget.banner.holder.BannerDelegate;
import com.peltemex.widget.banner.holder.BannerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A banner given no list yet (null) shows nothing, hides its indicator and gives 0 as its current
 * item instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void aNullListShowsAnEmptyBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView<String> banner = new BannerView<>(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(400, 200));
        banner.setData(new BannerDelegate<String>() {
            @Override
            public int getLayoutId() {
                return 0;
            }

            @Override
            public BannerViewHolder<String> createViewHolder(View v) {
                return null;
            }
        }, null);
        banner.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 400, 200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, banner.getIndicatorView().getVisibility());
        assertEquals(0, banner.getCurrentItem());
    }
}
