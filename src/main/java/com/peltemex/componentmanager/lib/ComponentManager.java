package com.peltemex.componentmanager.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The component event bus. Listeners register under an event id: a name (kept as its hashCode)
 * or an int. sendEvent and dispatch deliver at once, postEvent later from the main thread. A
 * listener registered with THREAD_MAIN always runs on the main thread, one with THREAD_POSTING on
 * the sender's thread.
 */
public class ComponentManager {

    public static final int THREAD_MAIN = 0;
    public static final int THREAD_POSTING = 1;

    private static volatile ComponentManager instance;

    private final ConcurrentHashMap<Integer, List<ComponentReceiver>> listeners = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ComponentManager getInstance() {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager();
                }
            }
        }
        return instance;
    }

    public ComponentReceiver register(String eventId, ComponentEventListener listener) {
        return register(eventId, listener, THREAD_MAIN);
    }

    public ComponentReceiver register(String eventId, ComponentEventListener listener, int threadMode) {
        return registerReceiver(keyOf(eventId), listener, threadMode);
    }

    public ComponentReceiver registerReceiver(int eventId, ComponentEventListener listener, int threadMode) {
        ComponentReceiver registration = new ComponentReceiver(eventId, listener, threadMode);
        List<ComponentReceiver> list = listeners.get(eventId);
        if (list == null) {
            listeners.putIfAbsent(eventId, new CopyOnWriteArrayList<ComponentReceiver>());
            list = listeners.get(eventId);
        }
        list.add(registration);
        return registration;
    }

    public void unregister(ComponentReceiver registration) {
        if (registration == null) {
            return;
        }
        registration.active = false;
        List<ComponentReceiver> list = listeners.get(registration.eventId);
        if (list != null) {
            list.remove(registration);
        }
    }

    /**
     * Drops every listener of the id.
     */
    public void unregister(String eventId) {
        List<ComponentReceiver> list = listeners.remove(keyOf(eventId));
        if (list != null) {
            for (ComponentReceiver registration : list) {
                registration.active = false;
            }
        }
    }

    public void sendEvent(String eventId) {
        sendEvent(eventId, null);
    }

    public void sendEvent(String eventId, ComponentEvent event) {
        if (event == null) {
            event = ComponentEvent.obtain();
        }
        event.setAction(eventId);
        deliver(keyOf(eventId), event);
    }

    /**
     * An int id is a ComponentRouter call: the registered handler's answer is returned.
     */
    public Object sendEvent(int eventId, ComponentEvent event) {
        return ComponentRouter.getInstance().call(eventId, event);
    }

    /**
     * Sends the event under its own action.
     */
    public void dispatch(ComponentEvent event) {
        if (event != null) {
            sendEvent(event.getAction(), event);
        }
    }

    public void postEvent(String eventId) {
        postEvent(eventId, null);
    }

    public void postEvent(final String eventId, final ComponentEvent event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                sendEvent(eventId, event);
            }
        });
    }

    public void postEvent(ComponentEvent event) {
        if (event != null) {
            postEvent(event.getAction(), event);
        }
    }

    private static int keyOf(String eventId) {
        return eventId == null ? 0 : eventId.hashCode();
    }

    private void deliver(int key, final ComponentEvent event) {
        List<ComponentReceiver> list = listeners.get(key);
        if (list == null) {
            return;
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final ComponentReceiver registration : list) {
            if (registration.threadMode == THREAD_POSTING || onMain) {
                deliverTo(registration, event);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliverTo(registration, event);
                    }
                });
            }
        }
    }

    private static void deliverTo(ComponentReceiver registration, ComponentEvent event) {
        if (!registration.active) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = registration.eventId;
        msg.obj = event;
        registration.listener.onEvent(msg, event);
    }
}
