/*
 * Forwards a launch-ad load result to Loading: success passes the AdLaunch to showAd, and failure
 * passes null, so Loading shows the logo.
 */
package com.selvavik.hb.view;

import com.hb.module.core.ad.entity.AdLaunch;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.ObserverLife;

/**
 * LaunchAd观察者
 */
class AdLoadObserver extends ObserverLife<AdLaunch> {
    /**
     * Must be assigned before any emission arrives, since both callbacks dereference it.
     */
    Loading loading;

    protected AdLoadObserver() {
        super(null);
    }

    @Override
    public void onNext(AdLaunch adLaunch) {
        LoggerTool.d("Loading", "广告素材获取成功，开始显示");
        loading.showAd(adLaunch);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoggerTool.d("Loading", "广告素材获取失败，不显示");
        loading.showAd(null);
    }
}
