package com.selvavik.activity.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selvavik.hb.HBApplication;
import com.selvavik.hb.weex.HBGJHLOneApi;
import com.selvavik.hltmc.R;
import com.selvavik.hltmc.ddshare.DDShareActivity;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.testing.TestSetup;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.bridge.JSCallback;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A Weex page opens from its route key (showtype=weex) and the page's "HLOneApi" module, as the
 * page script calls it, reaches the page's native handler: updateTitle sets the title bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class WeexPageTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void weexRouteOpensPageAndHLOneApiUpdatesItsTitle() throws Exception {
        Activity host = Robolectric.buildActivity(DDShareActivity.class).setup().get();
        Intent opened = TestSetup.followLink(host, "https://m.alpha-site.example/orders/list.js?showtype=weex", CommonWeexActivity.class);

        CommonWeexActivity page = Robolectric.buildActivity(CommonWeexActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WXSDKInstance instance = null;
        for (WXSDKInstance live : WXSDKManager.getInstance().getAllInstances()) {
            if (live.getContext() == page) {
                instance = live;
            }
        }
        assertNotNull(instance);

        HBGJHLOneApi api = (HBGJHLOneApi) WXSDKEngine.createModule("HLOneApi", instance);
        final List<Object> replies = new ArrayList<>();
        api.sendToNative("{\"method\":\"updateTitle\",\"id\":\"1\",\"params\":{\"title\":\"My orders\"}}", new JSCallback() {
            @Override
            public void invoke(Object data) {
                replies.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                replies.add(data);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("My orders", ((TextView) page.findViewById(R.id.title_view)).getText().toString());
        assertEquals(1, replies.size());
    }
}
