package com.selvavik.utility.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.peltemex.module.host.ResponseCallback;
import com.peltemex.module.http.entity.HttpResponse2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.selvavik.hb.HBApplication.class)
public class LoginStateTest {

    private static class Recorder implements ResponseCallback {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onResponse(HttpResponse2 response) {
            events.add(response);
        }
    }

    @Test
    public void aRenewalTellsEveryWaiterOnce() {
        AuthTaskManager tasks = new AuthTaskManager();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        tasks.getStatus().running = true;
        // while a renewal runs, callers only join it
        tasks.startTask(first);
        tasks.startTask(second);
        assertTrue(tasks.getStatus().running);

        tasks.finish(true, null);
        assertFalse(tasks.getStatus().running);
        assertTrue(tasks.getStatus().succeeded);
        assertEquals(1, first.events.size());
        assertEquals("success", second.events.get(0));

        Entity<BaseData> refused = new Entity<>();
        refused.setCode(-401);
        tasks.getStatus().running = true;
        Recorder third = new Recorder();
        tasks.startTask(third);
        tasks.finish(false, refused);
        assertFalse(tasks.getStatus().succeeded);
        assertEquals(refused, third.events.get(0));
        assertEquals(1, first.events.size());
    }

    @Test
    public void theLoginPromptStateIsClearedForTheNextTimeout() {
        LoginManager login = LoginManager.getInstance();
        login.setLoginStateFlag(true);
        login.setLoadingActivity(true);
        assertTrue(login.getAuth().isLoginInProgress());
        assertTrue(login.getAuth().isLoadingActivity());
        login.clear();
        assertFalse(login.getAuth().isLoginInProgress());
        assertFalse(login.getAuth().isLoadingActivity());
    }

    @Test
    public void pendingFollowsTheRenewal() {
        AuthTaskManager.getInstance().getStatus().running = true;
        assertTrue(LoginManager.getInstance().isPending());
        AuthTaskManager.getInstance().finish(false, null);
        assertFalse(LoginManager.getInstance().isPending());
    }
}
