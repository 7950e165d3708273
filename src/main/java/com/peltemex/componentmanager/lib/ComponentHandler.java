package com.peltemex.componentmanager.lib;

import android.os.Message;

/**
 * Answers ComponentRouter calls for the id it is registered under.
 */
public interface ComponentHandler<T> {

    T handle(Message msg, ComponentEvent event);
}
