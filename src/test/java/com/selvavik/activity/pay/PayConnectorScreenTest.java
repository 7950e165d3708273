package com.selvavik.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.selvavik.hb.HBApplication;
import com.selvavik.testing.ServerOnThisMachineRule;
import com.selvavik.utility.pay.OrderPayManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A payment return link opens the connector: the order it names is reported to the pay manager
 * once, and the connector closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class PayConnectorScreenTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    @Test
    public void returnLinkReportsItsOrderAndCloses() {
        final List<String> finished = new ArrayList<String>();
        OrderPayManager.getInstance().setPayFinishCallback(new OrderPayManager.PayFinishCallback() {
            @Override
            public void onPayFinish(String orderId) {
                finished.add(orderId);
            }
        });

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("payreturn://pay?orderid=A1001"));
        PayConnectorActivity connector = Robolectric.buildActivity(PayConnectorActivity.class, link).create().get();
        assertTrue(connector.isFinishing());

        // A second return link finds no one waiting.
        Robolectric.buildActivity(PayConnectorActivity.class, link).create();
        assertEquals(1, finished.size());
        assertEquals("A1001", finished.get(0));
    }
}
