package com.peltemex.componentmanager.lib;

import android.os.Message;

/**
 * Receives the events of the ids it is registered for with ComponentManager.
 */
public interface ComponentEventListener {

    void onEvent(Message msg, ComponentEvent event);
}
