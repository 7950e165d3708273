package com.selvavik.control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The ripple runs 30 frames, rests a second and starts again, unless it has been hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WaterRippleViewTest {

    @Test
    public void aRippleHiddenDuringItsRestStaysHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaterRippleView ripple = new WaterRippleView(activity, null);
        activity.setContentView(ripple);
        ripple.start();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame <= 30; frame++) {
            ripple.draw(canvas);
        }

        ripple.setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, ripple.getVisibility());
    }
}
