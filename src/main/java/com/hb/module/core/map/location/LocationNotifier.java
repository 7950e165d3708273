/*
 * Keeps a map of LocationListener callbacks. On each notifyCallbacks, it passes the same
 * LocationData first to every registered listener and then to java.util.Observable observers.
 * Subclasses react to new registrations through onCallbackAdded.
 */
package com.hb.module.core.map.location;

import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述 位置通知者
 */
public abstract class LocationNotifier extends Observable implements LocationProvider {

    private ConcurrentHashMap<Integer, LocationListener> callbacks = new ConcurrentHashMap<Integer, LocationListener>();

    @Override
    public void setCallback(LocationListener callback) {
        try {
            synchronized (callbacks) {
                // The map is keyed by hashCode, so a listener whose hashCode matches an existing
                // entry is ignored and onCallbackAdded does not run. A null callback throws here,
                // and the catch silently swallows it.
                if (null == callbacks.putIfAbsent(callback.hashCode(), callback)) {
                    onCallbackAdded();
                }
            }
        } catch (Exception e) {
        }
    }

    protected void clearCallbacks() {
        callbacks.clear();
    }

    protected void onCallbackAdded() {
    }

    public ConcurrentHashMap<Integer, LocationListener> getCallbacks() {
        return callbacks;
    }

    protected void notifyCallbacks(LocationData data) {
        for (Map.Entry<Integer, LocationListener> entry : callbacks.entrySet()) {
            LocationListener callback = entry.getValue();
            if (null != callback) {
                callback.onLocationChanged(data);
            }
        }
        // setChanged is required here; without it, notifyObservers does nothing.
        setChanged();
        notifyObservers(data);
    }
}
