package com.selvavik.utility.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.checkin.CheckinRequest;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CheckinRulesTest {

    /** The app's context for code that has none of its own, as the app sets it at its start. */
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void ruleRegexesPickKeysAndIndexes() {
        // key(key1)[key2]: the leading key, then the keys in brackets and parentheses
        String keyStr = "passengers(0)[name]";
        assertEquals("passengers", RegexUtils.matchFirst(keyStr, "[^(\\[\\(\\]\\)).*]+(?=\\[|\\()"));
        assertEquals(Arrays.asList("0", "name"),
                RegexUtils.matchAll(keyStr, "(?<=\\[).*?(?=\\])|(?<=\\().*?(?=\\))"));
        assertEquals("id", RegexUtils.matchFirst("id=seat", "\\S+(?==)"));
        assertEquals("seat", RegexUtils.matchFirst("id=seat", "(?<==)\\S+"));
        // no match, no text or a broken pattern give null / an empty list
        assertNull(RegexUtils.matchFirst("abc", "\\d+"));
        assertNull(RegexUtils.matchFirst(null, "\\d+"));
        assertTrue(RegexUtils.matchAll("abc", "[").isEmpty());
    }

    @Test
    public void errorsAreKeptByKind() {
        Map<String, Object> query = new HashMap<>();
        CheckinUtils.recordResultError("座位已满", CheckinUtils.ERROR_RESULT, query);
        CheckinUtils.recordResultError("timeout", CheckinUtils.ERROR_SESSION, query);
        CheckinUtils.recordResultError("", CheckinUtils.ERROR_RESULT, query);
        assertEquals("座位已满", query.get("resultError"));
        assertEquals("timeout", query.get("sessionError"));
        assertEquals("ca_7", CheckinUtils.joinKey("ca", "7"));
    }

    @Test
    public void aSessionSharesItsCookiesUntilCleared() {
        CheckinCookieStore store = CheckinCookieStore.fromSequenceId("ca_1");
        store.addCookie(new BasicClientCookie("JSESSIONID", "abc"));
        assertSame(store, CheckinCookieStore.fromSequenceId("ca_1"));
        assertNotSame(store, CheckinCookieStore.fromSequenceId("mu_1"));
        store.clear();
        CheckinCookieStore fresh = CheckinCookieStore.fromSequenceId("ca_1");
        assertNotSame(store, fresh);
        assertTrue(fresh.getCookies().isEmpty());
    }

    @Test
    public void requestsLiveWhileAPageHoldsThem() {
        CheckinDataManager manager = CheckinDataManager.getInstance();
        CheckinRequest first = manager.obtainRequest("ca", "s1", 11);
        assertSame(first, manager.obtainRequest("ca", "s1", 22));
        manager.releaseReferences(11);
        assertSame(first, manager.obtainRequest("ca", "s1", 22));
        manager.releaseReferences(22);
        assertNotSame(first, manager.obtainRequest("ca", "s1", 33));
        manager.removeRequestsByModule("ca");
    }

    @Test
    public void aResetDropsALateConfig() throws Exception {
        CheckinManager manager = CheckinManager.getInstance();
        manager.reset();
        final boolean[] told = {false};
        CheckinManager.UpdateListener listener = new CheckinManager.UpdateListener() {
            @Override
            public void onUpdateResult(boolean success) {
                told[0] = success;
            }
        };
        JSONObject json = new JSONObject("{\"airlineCode\":\"CA\",\"h5url\":\"https://checkin.example/ca\"}");
        manager.finish(0, json, listener);
        assertFalse(told[0]);
        assertNull(manager.getConfigJson());

        manager.reset();
        // a load started now has the current generation; its config is kept
        java.lang.reflect.Field generation = CheckinManager.class.getDeclaredField("generation");
        generation.setAccessible(true);
        manager.finish(generation.getInt(manager), json, listener);
        assertTrue(told[0]);
        assertEquals("CA", manager.getCurrentConfig().getAirLineCode());
        assertEquals("https://checkin.example/ca", manager.getHtml5CheckinUrl());
    }
}
