/*
 * Sends a "logoff" push-token registration in the background and does nothing with the response.
 * The verify and voice hooks each start a new instance with the same context and cancelable flag
 * instead of rerunning this one.
 */
package com.selvavik.hb.session;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.selvavik.network.ApiRequests;

import app.base.task.async.SafeAsyncTask;

public class LogoffSilentTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {

    private Context context;
    private boolean cancelable;

    public LogoffSilentTask(Context context, boolean cancelable) {
        super(context, cancelable);
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    protected void onPostExecute(Entity<BaseData> entity) {
        super.onPostExecute(entity);

        if (entity != null) {
            // The code is read but not acted on, so the result never changes app state.
            entity.getCode();
        }

    }

    @Override
    public void verify(String text) {
        super.verify(text);
        new LogoffSilentTask(context, cancelable).safeExecute();
    }

    @Override
    public void voice(String text) {
        super.voice(text);
        new LogoffSilentTask(context, cancelable).safeExecute();
    }

    @Override
    protected Entity<BaseData> doInBackground(Void... params) {

        try {
            // Any exception is swallowed, and the task then delivers null to onPostExecute.
            return ApiRequests.registerPushToken(getDialogContext(), "logoff");
        } catch (Exception e) {

        }
        return null;

    }


}
