/*
 * Sends the same "logoff" push-token registration while a progress message reading "Logging
 * off..." is shown. The local logout happens only when the server answers with code 1. The verify
 * and voice hooks start a new instance with the same context and cancelable flag.
 */
package com.selvavik.hb.session;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.login.AuthManager;

import app.base.task.async.SafeAsyncTask;

public class LogoffTask extends SafeAsyncTask<Void, Void, Entity<BaseData>> {

    private Context context;
    private boolean cancelable;

    public LogoffTask(Context context, boolean cancelable) {
        super(context, "正在注销...", false, cancelable);
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    protected void onPostExecute(Entity<BaseData> entity) {
        super.onPostExecute(entity);

        // A null entity or any code other than 1 leaves the user logged in. executeFinished still
        // runs in every case.
        if (entity != null && entity.getCode() == 1) {
            AuthManager.logout();
        }

        executeFinished();

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void verify(String text) {
        super.verify(text);
        new LogoffTask(context, cancelable).safeExecute();
    }

    @Override
    public void voice(String text) {
        super.voice(text);
        new LogoffTask(context, cancelable).safeExecute();
    }

    @Override
    protected Entity<BaseData> doInBackground(Void... params) {

        try {
            // Any exception is swallowed and becomes a null result, which onPostExecute treats as
            // a failed logoff.
            return ApiRequests.registerPushToken(getDialogContext(), "logoff");
        } catch (Exception e) {

        }
        return null;

    }


}
