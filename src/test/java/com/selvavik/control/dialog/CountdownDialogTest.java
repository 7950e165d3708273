package com.selvavik.control.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The pay-redirect countdown reports exactly one outcome: finish when time runs out, or cancel. */
@RunWith(RobolectricTestRunner.class)
public class CountdownDialogTest {

    private static CountdownDialog dialog(final List<String> events) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new CountdownDialog(activity).setMessage("正在为您跳转建行授权界面").setCountdown(3000L)
                .setListener(new CountdownListener() {
                    @Override
                    public void onFinish() {
                        events.add("finish");
                    }

                    @Override
                    public void onCancel() {
                        events.add("cancel");
                    }
                });
    }

    @Test
    public void finishesOnceWhenTheTimeRunsOut() {
        List<String> events = new ArrayList<>();
        CountdownDialog countdown = dialog(events);
        assertEquals("正在为您跳转建行授权界面 (3s)", countdown.formatMessage(2500L));
        Dialog shown = countdown.build();
        shown.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("[finish]", events.toString());
        assertFalse(shown.isShowing());
    }

    @Test
    public void cancellingStopsTheCountdown() {
        List<String> events = new ArrayList<>();
        Dialog shown = dialog(events).build();
        shown.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[cancel]", events.toString());
    }
}
