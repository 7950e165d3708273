package com.selvavik.utility.method;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MethodTest {

    @Test
    public void lunarFestivalsOfTheCalendar() {
        assertEquals("除夕", Method.getHolidayNL(2024, 2, 9));
        assertEquals("春节", Method.getHolidayNL(2024, 2, 10));
        assertEquals("元宵", Method.getHolidayNL(2024, 2, 24));
        assertEquals("中秋", Method.getHolidayNL(2024, 9, 17));
        assertEquals("", Method.getHolidayNL(2024, 3, 1));
    }

    @Test
    public void screenshotsAreRecentPicturesNamedSo() {
        long now = 1_700_000_000_000L;
        assertEquals(true, ScreenshotContentObserver.isRecentScreenshot("/DCIM/Screenshots/Screenshot_1.png", now / 1000 - 3, now));
        assertEquals(false, ScreenshotContentObserver.isRecentScreenshot("/DCIM/Screenshots/Screenshot_1.png", now / 1000 - 60, now));
        assertEquals(false, ScreenshotContentObserver.isRecentScreenshot("/DCIM/Camera/IMG_1.jpg", now / 1000, now));
    }
}
