package com.peltemex.module.tool.rx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxHelperTest {

    /** A negative start is clamped to 0, so the countdown emits 0 once and completes. */
    @Test
    public void countdownFromNegativeEmitsOnlyZero() throws Exception {
        TestObserver<Integer> observer = RxHelper.countdown(-3).test();
        for (int i = 0; i < 50 && !observer.isTerminated(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertValues(0).assertComplete();
    }
}
