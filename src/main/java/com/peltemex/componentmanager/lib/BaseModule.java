package com.peltemex.componentmanager.lib;

/**
 * Base of the app's modules: each has an id and registers its ComponentRouter handlers in
 * afterConnected.
 */
public abstract class BaseModule implements IComponent {

    public abstract int getComponentId();

    @Override
    public void init() {
    }
}
