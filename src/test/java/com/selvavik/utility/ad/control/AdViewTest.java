package com.selvavik.utility.ad.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad container lays out its close button at the top right, at the button's own size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewTest {

    @Test
    public void closeButtonHasItsSizeWhenNoAdSizeIsKnown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdView ad = new AdView(activity, null);
        AdCloseButton close = new AdCloseButton(activity);
        close.bind(null, null);
        ad.addView(close);

        ad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        ad.layout(0, 0, ad.getMeasuredWidth(), ad.getMeasuredHeight());

        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
        assertEquals(1080, close.getRight());
        assertEquals(0, close.getTop());
    }
}
