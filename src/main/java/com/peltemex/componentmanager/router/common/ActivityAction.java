package com.peltemex.componentmanager.router.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.peltemex.componentmanager.router.RouteRequest;

/**
 * <pre>
 *     desc   : 可以对链接到Activity的过程进行处理
 * </pre>
 */
public interface ActivityAction {

    /**
     * @param request UriRequest
     * @param intent  Activity对应的Intent
     */
    boolean start(@NonNull RouteRequest request, @NonNull Intent intent) throws
            ActivityNotFoundException, SecurityException;

}
