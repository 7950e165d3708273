package com.peltemex.componentmanager.core;

import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.RouteRequest;

/**
 * Told once how a started request ended: success for code 200, otherwise the error code.
 */
public interface OnCompleteListener {

    void onSuccess(@NonNull RouteRequest request);

    void onError(@NonNull RouteRequest request, int resultCode);
}
