package com.peltemex.common.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UriUtilsTest {

    @Test
    public void queryValuesAreDecodedAndMissingOnesEmpty() {
        String url = "hbgj://page?hlo_path=a%2Fb&url=http%3A%2F%2Fx.test%2F%3Fq%3D1&n=";
        assertEquals("a/b", UriUtils.getQueryParameter("hlo_path", url));
        assertEquals("http://x.test/?q=1", UriUtils.getQueryParameter("url", url));
        assertEquals("", UriUtils.getQueryParameter("missing", url));
        HashMap<String, Object> params = UriUtils.getQueryParams(url);
        assertEquals(3, params.size());
        assertEquals("", params.get("n"));
        assertTrue(UriUtils.getQueryParams("mailto:a@b.test").isEmpty());
    }
}
