package com.peltemex.common.util.url;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlParamUtilsTest {

    @Test
    public void appendPicksTheSeparatorAndEncodesValues() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "a b");
        params.put("n", "1");
        assertEquals("http://h/p?q=a+b&n=1", UrlParamUtils.appendParams("http://h/p", params));
        assertEquals("http://h/p?q=a+b&n=1", UrlParamUtils.appendParams("http://h/p?", params));
        assertEquals("http://h/p?x=0&q=a+b&n=1", UrlParamUtils.appendParams("http://h/p?x=0", params));
        assertEquals("http://h/p?x=0&q=a b&n=1", UrlParamUtils.appendParams("http://h/p?x=0&", params, false));
        assertEquals("http://h/p", UrlParamUtils.appendParams("http://h/p", new LinkedHashMap<String, String>()));
    }

    @Test
    public void appendPutsTheParametersBeforeTheFragment() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("n", "1");
        assertEquals("http://h/p?n=1#top", UrlParamUtils.appendParams("http://h/p#top", params));
        assertEquals("http://h/p?x=0&n=1#top", UrlParamUtils.appendParams("http://h/p?x=0#top", params));
    }

    @Test
    public void readsOneParameterDecodedOrEmpty() {
        String url = "weixinhbgj://start?type=ticket%20main&auth=1";
        assertEquals("ticket main", UrlParamUtils.obtainParam("type", url));
        assertEquals("", UrlParamUtils.obtainParam("missing", url));
        assertEquals("", UrlParamUtils.obtainParam("type", ""));
    }

    @Test
    public void stripRemovesOnlyTheNamedParameters() {
        assertEquals("https://h/a?b=2#top",
                UrlParamUtils.stripParams("https://h/a?hlo_thirdprivacy=2&b=2#top", new String[]{"hlo_thirdprivacy"}));
        assertEquals("https://h/a", UrlParamUtils.stripParams("https://h/a?hbtipid=9", new String[]{"hbtipid"}));
    }

    @Test
    public void parseGivesTheDefaultToNamesWithoutValue() {
        Map<String, String> params = UrlParamUtils.parseParams("http://h/p?pid=4030&flag&s=a%26b", "");
        assertEquals("4030", params.get("pid"));
        assertEquals("", params.get("flag"));
        assertEquals("a&b", params.get("s"));
        assertEquals(0, UrlParamUtils.parseParams("no-query", "").size());
    }
}
