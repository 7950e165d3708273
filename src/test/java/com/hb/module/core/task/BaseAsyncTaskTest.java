package com.hb.module.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAsyncTaskTest {

    private static class EchoTask extends BaseAsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            executeFinished();
        }
    }

    private String finished;
    private boolean cancelled;

    @Before
    public void runInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void finishedListenerGetsTheResult() {
        EchoTask task = new EchoTask();
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<String>() {
            @Override
            public void onFinished(String result) {
                finished = result;
            }
        });
        task.safeExecute("done");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("done", finished);
        assertFalse(task.IsCanCancel());
    }

    @Test
    public void cancelledTaskTellsItsCancelListenerNotTheFinishedOne() {
        EchoTask task = new EchoTask() {
            @Override
            protected String doInBackground(String... params) {
                cancel(true);
                return params[0];
            }
        };
        task.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<String>() {
            @Override
            public void onFinished(String result) {
                finished = result;
            }
        });
        task.setOnCancleListener(new BaseAsyncTask.OnCancelListener() {
            @Override
            public void onCancel() {
                cancelled = true;
            }
        });
        task.safeExecute("late");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cancelled);
        assertEquals(null, finished);
    }
}
