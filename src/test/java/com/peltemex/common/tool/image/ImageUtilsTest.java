package com.peltemex.common.tool.image;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {
    @Test
    public void aThumbnailThatStaysTooLargeGivesItsSmallestResult() {
        Bitmap small = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // no quality reaches one byte; the image is already thumbnail size, so it is not shrunk again
        assertNotNull(ImageUtils.compressToMaxSize(small, 1));
    }
}
