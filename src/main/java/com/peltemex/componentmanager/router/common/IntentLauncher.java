package com.peltemex.componentmanager.router.common;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.RouteRequest;

/**
 * Starts an Intent a route method returned, from the request's context and with the request code
 * the request carries, through ActivityLauncher.
 */
public class IntentLauncher {

    public static final String FIELD_REQUEST_CODE = "com.peltemex.componentmanager.router.request_code";

    public static final IntentLauncher DEFAULT = new IntentLauncher();

    private boolean internal;

    /**
     * @param internal true keeps the next started intents inside this app
     */
    public void setLaunchFlag(boolean internal) {
        this.internal = internal;
    }

    public int startIntent(@NonNull RouteRequest request, @NonNull Intent intent) {
        return ActivityLauncher.DEFAULT.startActivity(request, request.getContext(), intent,
                request.getField(Integer.class, FIELD_REQUEST_CODE), internal);
    }
}
