package com.peltemex.common.tool;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {
    @Test
    public void stringMapHoldsTextForNumbersAndNestedObjects() {
        Map<String, String> map = JsonUtil.parseStringMap("{\"idno\":\"110101\",\"result4Front\":0,\"ok\":true,\"card\":{\"n\":1}}");
        String front = map.get("result4Front");
        assertEquals("0", front);
        assertEquals("true", map.get("ok"));
        assertEquals("{\"n\":1}", map.get("card"));
        assertEquals("110101", map.get("idno"));
    }
}
