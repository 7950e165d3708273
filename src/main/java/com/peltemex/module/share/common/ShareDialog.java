/*
 * Share dialog contract taking an anchor view, a Share and a callback, and able to show or
 * dismiss.
 */
package com.peltemex.module.share.common;

import android.view.View;

import com.peltemex.module.share.model.Share;

/**
 * share基样式
 */
public interface ShareDialog {

    void setAnchor(View view);

    void setShare(Share share);

    void dismiss();

    void setOnShareCallback(ShareCallback shareCallback);

    void show();
}
