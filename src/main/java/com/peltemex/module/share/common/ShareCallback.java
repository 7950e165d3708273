/*
 * Receives a share platform's start, success, failure and cancel events, each with the calling
 * Context and the platform involved.
 */
package com.peltemex.module.share.common;

import android.content.Context;

import com.peltemex.module.share.model.SharePlatform;

public interface ShareCallback {

    void onCancel(Context context, SharePlatform platform);

    void onFailure(Context context, SharePlatform platform);

    void onSuccess(Context context, SharePlatform platform);

    void onStart(Context context, SharePlatform platform);
}
