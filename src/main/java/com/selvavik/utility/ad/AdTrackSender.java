/*
 * Reports an ad open-tracking event off the calling thread by submitting a background task to
 * TaskExecutor that calls EventReportApi.
 */
package com.selvavik.utility.ad;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.selvavik.network.EventReportApi;

public class AdTrackSender {

    /**
     * The finish and failure callbacks are empty, so the result is discarded and the caller gets
     * no feedback. context is held by the task until it finishes.
     */
    public static void sendOpenTrack(final Context context, final String eventTracking, final String eventUrl) {
        TaskExecutor.getInstance().submit(new BackgroundTask<Entity<BaseData>>() {
            @Override
            public Entity<BaseData> doInBackground() {
                return EventReportApi.reportEvent(context, eventTracking, eventUrl);
            }

            @Override
            public void onFinish(Entity<BaseData> entity) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
}
