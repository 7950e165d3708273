package com.peltemex.componentmanager.lib;

/**
 * A module found through ServiceLoader at start-up; afterConnected runs once the app is set up.
 */
public interface IComponent {

    void init();

    void afterConnected();
}
