/*
 * The contract for a share target: a type key, a title and icon for display, invoke to start the
 * share, and isShow and getSortOrder for listing.
 */
package com.peltemex.module.share.model;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.peltemex.module.share.common.ShareCallback;

/**
 * 第三方分享平台
 */
public interface SharePlatform {
    String getType();
    String getShareTitle();
    String getShareIconUrl();
    @DrawableRes
    int getShareIconRes();
    void invoke(Context activity, ShareCallback callback);
    boolean isShow();
    int getSortOrder();
}
