/*
 * Wraps an IAppConfig as a background task that calls update on it and returns that same config,
 * with empty finish and failure hooks. hashCode delegates to the config, so two tasks over one
 * config hash alike.
 */
package com.peltemex.module.config;

import com.peltemex.componentmanager.lib.IAppConfig;
import com.peltemex.module.task.BackgroundTask;

public class AppConfigTask implements BackgroundTask<IAppConfig> {
    private IAppConfig config;

    public AppConfigTask(IAppConfig config) {
        this.config = config;
    }

    @Override
    public int hashCode() {
        return config.hashCode();
    }

    @Override
    public IAppConfig doInBackground() {
        config.update();
        return config;
    }

    @Override
    public void onFinish(IAppConfig result) {
    }

    @Override
    public void onFailure(Exception e) {
    }
}
