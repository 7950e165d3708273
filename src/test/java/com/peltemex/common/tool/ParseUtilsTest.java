package com.peltemex.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peltemex.common.tool.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParseUtilsTest {

    @Test
    public void numbersParseWithTheirFallbacks() {
        assertEquals(12, ParseUtils.parseInt("12.9"));
        assertEquals(-1, ParseUtils.parseInt("abc"));
        assertEquals(7, ParseUtils.parseInt(null, 7));
        assertEquals(2.5, ParseUtils.parseDouble(" 2.5 "), 0);
        assertTrue(ParseUtils.parseBoolean("TRUE"));
        assertFalse(ParseUtils.parseBoolean("yes", true));
        assertEquals("1.5", ParseUtils.formatPrice("1.500"));
        assertEquals("2", ParseUtils.formatPrice("2.000"));
    }

    @Test
    public void flexibleDatesAcceptTheUsualSeparators() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        assertEquals("201503070905", format.format(DateUtils.parseFlexibleDate("2015/3/7 9:05")));
        assertEquals("201503070000", format.format(DateUtils.parseFlexibleDate("2015-03-07")));
        assertNull(DateUtils.parseFlexibleDate("07.03.2015"));
        assertEquals("20150307", DateUtils.formatCompactDate(2015, 3, 7));
    }

    @Test
    public void textHelpersFollowTheirRules() {
        assertEquals("AB 1", StringUtils.toHalfWidth("ＡＢ\u3000１"));
        assertEquals("hi there", StringUtils.stripSegments("hi <b>there", "<", ">"));
        assertEquals("a", StringUtils.joinWithSpace("a", ""));
        assertEquals(0x80FF0000, ColorUtil.parseColor("255,0,0,0.5"));
        assertEquals(0xFF112233, ColorUtil.parseColor("112233"));
        assertEquals(7, ColorUtil.parseColor("nope", 7));
    }
}
