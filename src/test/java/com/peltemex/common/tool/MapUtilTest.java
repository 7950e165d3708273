package com.peltemex.common.tool;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapUtilTest {
    @Test
    public void stringValueIsEmptyForAMissingKeyOrNullMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("n", 3);
        assertEquals("3", MapUtil.getStringValue(map, "n"));
        assertEquals("", MapUtil.getStringValue(map, "x"));
        assertEquals("", MapUtil.getStringValue(null, "x"));
    }
}
