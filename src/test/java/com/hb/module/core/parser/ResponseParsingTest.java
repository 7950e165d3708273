package com.hb.module.core.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.parser.json.DefaultJsonParser;
import com.peltemex.common.app.AppContext;

import app.http.SettingsStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseParsingTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static DefaultJsonParser<BaseData> parse(InputStream in) {
        DefaultJsonParser<BaseData> parser = new DefaultJsonParser<>(BaseData.class);
        parser.parse(in);
        return parser;
    }

    private static InputStream json(String s) throws IOException {
        return new ByteArrayInputStream(s.getBytes("UTF-8"));
    }

    @Test
    public void headerIsReadAndServerTimeOffsetKept() throws Exception {
        long serverTime = System.currentTimeMillis() + 60000;
        DefaultJsonParser<BaseData> parser = parse(json(
                "{\"res\":{\"\":{\"code\":1,\"desc\":\"ok\",\"systemtime\":" + serverTime + "}}}"));

        assertEquals(1, parser.getResult().getCode());
        assertEquals("ok", parser.getResult().getDesc());
        long offset = AppDataCenter.getInstance().getTimestamp();
        assertTrue(offset > 50000 && offset <= 60000);
    }

    @Test
    public void unreadableBodyBecomesNetworkError() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("reset");
            }
        };

        assertEquals(-999, parse(broken).getResult().getCode());
    }

    @Test
    public void newerDataVersionFromServerIsStoredOlderIsNot() throws Exception {
        SettingsStore.setDataVersion("5.00");
        parse(json("{\"res\":{\"\":{\"code\":1},\"bd\":{\"data\":{\"udv\":{\"dver\":\"4.90\"}}}}}"));
        assertEquals("5.00", SettingsStore.getDataVersion());

        parse(json("{\"res\":{\"\":{\"code\":1},\"bd\":{\"data\":{\"udv\":{\"dver\":\"5.10\"}}}}}"));
        assertEquals("5.10", SettingsStore.getDataVersion());
    }
}
