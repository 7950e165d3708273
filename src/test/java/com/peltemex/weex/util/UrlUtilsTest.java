package com.peltemex.weex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query a page's GET request is sent with keeps each body value whole.
 */
public class UrlUtilsTest {

    @Test
    public void bodyValuesAreEncodedIntoTheQueryBeforeTheFragment() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("city", "Rome & Milan");
        body.put("code", "a=1+2#3");

        assertEquals("http://h/p?city=Rome+%26+Milan&code=a%3D1%2B2%233#top",
                UrlUtils.buildUrl("http://h/p#top", body));
    }
}
