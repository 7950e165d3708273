/*
 * Broadcast receiver that, on any intent, logs the service it holds and asks that service to stop
 * itself when one is set; the intent's contents are never read.
 */
package com.selvavik.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltemex.module.tool.log.LoggerTool;

public class ListenAccountChangeReceiver extends BroadcastReceiver {

    public static final String TAG = ListenAccountChangeReceiver.class.getSimpleName();

    private Service service;

    @Override
    public void onReceive(Context context, Intent intent) {
        LoggerTool.d(TAG, "onReceive: " + service);
        if (service != null) {
            service.stopSelf();
        }
    }
}
