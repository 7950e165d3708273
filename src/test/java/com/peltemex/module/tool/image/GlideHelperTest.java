package com.peltemex.module.tool.image;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GlideHelperTest {

    /** Glide builds its request managers through the app module, so GlideHelper's cast holds. */
    @Test
    public void withGivesTheAppsRequestManagerAndBuilders() {
        ImageRequestManager manager = GlideHelper.with(RuntimeEnvironment.application);
        ImageRequestBuilder<Bitmap> builder = manager.asBitmap();
        assertNotNull(builder.load("https://example.invalid/a.png"));
    }
}
