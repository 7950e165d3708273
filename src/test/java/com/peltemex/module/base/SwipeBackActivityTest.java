package com.peltemex.module.base;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selvavik.hb.HBApplication;
import com.selvavik.testing.ServerOnThisMachineRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HBApplication.class)
public class SwipeBackActivityTest {

    @ClassRule
    public static final ServerOnThisMachineRule serverOnThisMachine = new ServerOnThisMachineRule();

    public static class SwipePage extends SwipeBackActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setSwipeEnabled(true);
        }

        @Override
        public Handler getNotifyHandler() {
            return null;
        }

        @Override
        public String getModuleName() {
            return "hlsl";
        }

        @Override
        public void setScreenShotEnable(boolean enable) {
        }
    }

    /** A rightward swipe from the left edge closes a page that turned swipe-back on. */
    @Test
    public void aSwipeFromTheLeftEdgeClosesThePage() {
        SwipePage page = Robolectric.buildActivity(SwipePage.class).setup().get();
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 300, 0));
        assertTrue(page.isFinishing());
    }
}
