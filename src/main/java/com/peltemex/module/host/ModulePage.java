/*
 * Contract for a module page. It gives the module, page and class names, the page's own Activity,
 * a TMC value with a force-send flag, a slot for an external request handler, and finish.
 */
package com.peltemex.module.host;

import android.app.Activity;

import com.peltemex.module.bridge.ReleasableRequestHandler;

/**
 * 模块页面的接口
 */
public interface ModulePage {
    void setPageName(String pageName);

    void setExternalHandler(ReleasableRequestHandler helper);

    String getModuleName();

    String getPageName();

    String getClassName();

    Activity getSelfContext();

    String getTMC();

    void setTMC(String tmc);

    boolean isForceSendTmc();

    void setSendTmc(boolean isSendTmc);

    void finish();
}
