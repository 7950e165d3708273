package com.peltemex.componentmanager.lib;

/**
 * A versioned remote config that can refresh itself off the main thread.
 */
public interface IAppConfig {

    String getName();

    int getVersionCode();

    String getVersionName();

    boolean isNeedUpdate();

    boolean update();
}
