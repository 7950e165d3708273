/*
 * Async task that calls ApiRequests.registerPushToken with its single parameter. On a result code
 * of 1 it records in PushTokenStore that the token was saved. After the base handling, verify and
 * voice each start a new LoginTask with the same url.
 */
package app.push.login;

import android.content.Context;

import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.network.ApiRequests;
import com.selvavik.pushtask.tool.PushTokenStore;

import app.base.task.async.SafeAsyncTask;

public class LoginTask extends SafeAsyncTask<String, Void, Entity<BaseData>> {

    /**
     * Kept so that verify and voice can resubmit the same request. It stays "" until
     * doInBackground runs, so an earlier resubmission sends "".
     */
    private String requestUrl = "";

    public LoginTask(Context context) {
        super(context, false);
    }

    @Override
    protected Entity<BaseData> doInBackground(String... params) {
        // Callers must pass at least one parameter, because params[0] is read with no length
        // check.
        requestUrl = params[0];
        return ApiRequests.registerPushToken(AppContext.getContext(), params[0]);
    }

    @Override
    public void verify(String notify) {
        super.verify(notify);
        new LoginTask(AppContext.getContext()).safeExecute(new String[]{requestUrl});
    }

    @Override
    public void voice(String notify) {
        super.voice(notify);
        new LoginTask(AppContext.getContext()).safeExecute(new String[]{requestUrl});
    }

    @Override
    protected void onPostExecute(Entity<BaseData> result) {
        super.onPostExecute(result);
        // A null result and a non-1 code both leave the saved flag untouched. Only the non-1 case
        // logs the server description.
        if (result != null) {
            if (result.getCode() == 1) {
                LoggerTool.v("HBPush", "login success");
                PushTokenStore.saveTokenSuccess(AppContext.getContext(), true);
            } else {
                LoggerTool.v("HBPush", result.getDesc());
            }
        }
    }
}
