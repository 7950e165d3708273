package com.peltemex.componentmanager.lib;

import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Synchronous calls between modules: a module registers a handler under an int id, others call
 * that id and get the handler's answer (null when no handler is registered).
 */
public class ComponentRouter {

    private static volatile ComponentRouter instance;

    private final ConcurrentHashMap<Integer, ComponentHandler<?>> handlers = new ConcurrentHashMap<>();

    public static ComponentRouter getInstance() {
        if (instance == null) {
            synchronized (ComponentRouter.class) {
                if (instance == null) {
                    instance = new ComponentRouter();
                }
            }
        }
        return instance;
    }

    /**
     * A later handler for the same id replaces the earlier one.
     */
    public void register(int id, ComponentHandler<?> handler) {
        if (handler == null) {
            handlers.remove(id);
        } else {
            handlers.put(id, handler);
        }
    }

    /**
     * A null event reaches the handler as an empty one.
     */
    public Object call(int id, ComponentEvent event) {
        ComponentHandler<?> handler = handlers.get(id);
        if (handler == null) {
            return null;
        }
        Message msg = Message.obtain();
        msg.what = id;
        return handler.handle(msg, event == null ? ComponentEvent.obtain() : event);
    }
}
