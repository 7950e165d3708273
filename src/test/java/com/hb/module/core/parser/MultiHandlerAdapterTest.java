package com.hb.module.core.parser;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.peltemex.common.app.AppContext;
import com.selvavik.httpdata.PinyinConfirmData;
import com.selvavik.network.parser.PinyinConfirmParser;

import java.io.ByteArrayInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiHandlerAdapterTest {

    /**
     * As the app's start does: the parser makes DataCacheManager, which reads its config with this
     * context once, for every later test class of the sandbox too.
     */
    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void parseMatchesElementPathsOfTheResponse() throws Exception {
        PinyinConfirmParser parser = new PinyinConfirmParser();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><res><hd><code>1</code><desc>ok</desc></hd>"
                + "<bd><name>仉小明</name><uncommons><uncommon><name>仉</name><value>zhang</value></uncommon>"
                + "</uncommons></bd></res>";
        parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        PinyinConfirmData data = parser.getResult();
        assertEquals(1, data.getCode());
        assertEquals("ok", data.getDesc());
        assertEquals("仉小明", data.getName());
        assertEquals("zhang", data.getUncommons().get(0).getValue());
    }
}
