/*
 * Implements every ShareCallback method as a no-op, so a listener can extend it and override only
 * the events it needs; it also carries a public Share.CommonParams field.
 */
package com.peltemex.module.share.common;

import android.content.Context;

import com.peltemex.module.share.model.Share;
import com.peltemex.module.share.model.SharePlatform;

/**
 * 分享回调适配
 */

public class ShareCallbackAdapter implements ShareCallback {

    public Share.CommonParams commonParams;

    public void onCancel(Context context, SharePlatform platform) {
    }

    public void onFailure(Context context, SharePlatform platform) {
    }

    public void onSuccess(Context context, SharePlatform platform) {
    }

    public void onStart(Context context, SharePlatform platform) {
    }
}
