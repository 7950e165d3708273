package com.peltemex.common.tool.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Test
    public void monthStartIsMidnightGmtOnTheFirst() {
        // 2024-01-01T00:00:00Z and 2024-03-01T00:00:00Z
        assertEquals(1704067200000L, DateUtils.monthStartMillis(2024, 0));
        assertEquals(1709251200000L, DateUtils.monthStartMillis(2024, 2));
    }
}
