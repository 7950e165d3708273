package com.hb.module.core.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hb.module.core.server.ServerRouter;
import com.peltemex.common.app.AppContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSigningTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void cacheKeyQueryIsSortedEncodedAndDropsEmptyAndSignFields() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "x y");
        params.put("e", "");
        params.put("cipher", "c");
        params.put("", "signature");

        assertEquals("a=x+y&b=2&userid=u1", RequestFactory.buildQueryString(params, "u1"));
    }

    @Test
    public void signIsUpperMd5OfSortedPairsAndKey() throws Exception {
        ServerRouter.initWithType(2);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pid", "5501");
        params.put("amount", "10");

        RequestFactory.computeSign(params);

        byte[] digest = MessageDigest.getInstance("MD5").digest("amount=10&pid=5501&key=".getBytes("UTF-8"));
        String expected = String.format("%032x", new BigInteger(1, digest)).toUpperCase();
        assertEquals(expected, params.get("sign"));
    }
}
