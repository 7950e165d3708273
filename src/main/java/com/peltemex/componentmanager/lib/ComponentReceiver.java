package com.peltemex.componentmanager.lib;

/**
 * Handle of one listener registered with ComponentManager; give it back to unregister.
 */
public final class ComponentReceiver {

    final int eventId;
    final ComponentEventListener listener;
    final int threadMode;
    volatile boolean active = true;

    ComponentReceiver(int eventId, ComponentEventListener listener, int threadMode) {
        this.eventId = eventId;
        this.listener = listener;
        this.threadMode = threadMode;
    }
}
