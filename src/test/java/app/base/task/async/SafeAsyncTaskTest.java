package app.base.task.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.hb.module.core.entity.BaseData;

import java.util.Collections;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
// The value the user confirms waits in a static of SafeAsyncTask for the next request URL that
// is built; in a sandbox that other test classes share, a request that their work still sends
// takes it first. The extra instrumented package gives this class a sandbox of its own.
@Config(application = Application.class, instrumentedPackages = "app.base.task.async")
public class SafeAsyncTaskTest {

    private static class RequestTask extends SafeAsyncTask<Void, Void, BaseData> {
        int runs;
        BaseData answer;
        BaseData delivered;
        String verified;

        RequestTask(Context context, BaseData answer) {
            super(context, "loading");
            this.answer = answer;
        }

        @Override
        protected BaseData doInBackground(Void... params) {
            runs++;
            return answer;
        }

        @Override
        protected void onPostExecute(BaseData result) {
            super.onPostExecute(result);
            delivered = result;
        }

        @Override
        public void verify(String value) {
            super.verify(value);
            verified = value;
        }
    }

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        SafeAsyncTask.takeVerifyParams();
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void aTaskRunsOnceEvenWhenStartedTwice() {
        BaseData answer = new BaseData();
        RequestTask task = new RequestTask(null, answer);
        task.safeExecute();
        task.safeExecute();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, task.runs);
        assertEquals(answer, task.delivered);
    }

    @Test
    public void aVerifyAnswerAsksTheUserAndSendsTheValueOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseData answer = new BaseData();
        answer.setDesc("请先验证");
        answer.setAction("verify");
        answer.setButtonValue("v123");
        RequestTask task = new RequestTask(activity, answer);
        task.safeExecute();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("v123", task.verified);
        assertEquals(Collections.singletonMap("verify", "v123"), SafeAsyncTask.takeVerifyParams());
        assertTrue(SafeAsyncTask.takeVerifyParams().isEmpty());
    }
}
