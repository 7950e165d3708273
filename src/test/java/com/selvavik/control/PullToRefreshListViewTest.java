package com.selvavik.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The pull-to-refresh list: a pull past the header refreshes, and a finished refresh lets the next one start.
 * The scroll animation times itself with System.currentTimeMillis, which the test clock drives only in
 * instrumented packages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = "com.selvavik.control")
public class PullToRefreshListViewTest {

    @Test
    public void aFinishedRefreshLetsTheNextPullRefreshAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        activity.setContentView(list);
        idle();
        final int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);

        pull(list);
        assertEquals(1, refreshes[0]);

        list.onRefreshComplete();
        idle();
        assertFalse(list.isRefreshing());
        assertEquals(0, list.getScrollY());

        pull(list);
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void theHeaderNamesEachStepOfThePull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity, null);
        activity.setContentView(list);
        idle();
        list.setOnRefreshListener(() -> { });

        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 160, 700, 0));
        assertEquals("释放立即刷新", list.getHeaderLayout().getRefreshCaption());
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 160, 700, 0));
        assertEquals("正在刷新…", list.getHeaderLayout().getRefreshCaption());
        idle();
        list.onRefreshComplete();
        assertEquals("下拉刷新", list.getHeaderLayout().getRefreshCaption());
    }

    private static void pull(PullToRefreshListView list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 160, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 160, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 160, 700, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
