/*
 * Fetches the uid info in the background and, when the response has code 1 and data, stores the
 * uid in DeviceTokenManager. That is the value the agreement report polls for before sending. A
 * failure or a response with any other code leaves the stored uid unchanged.
 */
package com.selvavik.hb.session;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.util.DeviceTokenManager;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.app.entity.UidInfo;
import com.selvavik.network.ApiRequests;

public class UidUpdateCallback implements BackgroundTask<Entity<UidInfo>> {

    @Override
    public Entity<UidInfo> doInBackground() {
        return ApiRequests.fetchUidInfo();
    }

    @Override
    public void onFinish(Entity<UidInfo> entity) {
        if (entity != null && entity.getCode() == 1) {
            if (entity.getData() != null) {
                String uid = entity.getData().uid;
                LoggerTool.d("update uid :" + uid);
                DeviceTokenManager.getInstance().updateUid(uid);
            }
        }

    }

    @Override
    public void onFailure(Exception paramException) {

    }
}
