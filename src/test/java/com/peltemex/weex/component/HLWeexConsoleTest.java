package com.peltemex.weex.component;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * clearLog of one type removes the entries of that type and keeps the rest of the history.
 */
@RunWith(RobolectricTestRunner.class)
public class HLWeexConsoleTest {

    @Test
    public void clearLogOfATypeKeepsTheOtherEntries() {
        HLWeexConsoleImpl.setHistorys(new JSONArray());
        HLWeexConsole console = new HLWeexConsole();
        console.addLog("log", "page shown");
        console.addLog("error", "request failed");
        console.addLog("log", "button tapped");

        console.clearLog("error");

        JSONArray history = HLWeexConsoleImpl.getHistorys();
        assertEquals(2, history.size());
        assertEquals("page shown", ((JSONObject) history.get(0)).getString("data"));
        assertEquals("button tapped", ((JSONObject) history.get(1)).getString("data"));
    }
}
