package com.peltemex.componentmanager.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentManagerTest {

    private final ComponentManager manager = ComponentManager.getInstance();
    private final List<ComponentEvent> received = new ArrayList<>();

    @Test
    public void sentEventReachesItsListenerUntilUnregistered() {
        ComponentReceiver receiver = manager.register("TEST_EVENT_A", (msg, event) -> received.add(event));

        manager.sendEvent("TEST_EVENT_A", ComponentEvent.create("k", "v"));
        manager.sendEvent("TEST_EVENT_B");
        assertEquals(1, received.size());
        assertEquals("TEST_EVENT_A", received.get(0).getAction());
        assertEquals("v", received.get(0).getParam("k"));

        manager.unregister(receiver);
        manager.sendEvent("TEST_EVENT_A");
        assertEquals(1, received.size());
    }

    @Test
    public void postedEventReachesReceiverOfItsNameHashOnTheMainLoop() {
        manager.registerReceiver("kNotify_Test".hashCode(), (msg, event) -> received.add(event), 0);

        manager.postEvent(ComponentEvent.create("data", "{}").setAction("kNotify_Test"));
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void intIdIsAnsweredByTheRegisteredHandler() {
        ComponentRouter.getInstance().register(-90001, (msg, event) -> "answer:" + event.getParam("p"));

        assertEquals("answer:1", manager.sendEvent(-90001, ComponentEvent.create("p", "1")));
        assertEquals("answer:null", manager.sendEvent(-90001, null));
    }
}
