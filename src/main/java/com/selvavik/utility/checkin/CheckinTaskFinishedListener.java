package com.selvavik.utility.checkin;

import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;
import com.selvavik.httpdata.checkin.CheckinRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a web page's check-in request when its rule task ends: the task's result, or the
 * error the session recorded (code -4004 with its message), or -4005 when there is neither.
 */
public class CheckinTaskFinishedListener extends BaseAsyncTask.OnFinishedListener<Map<String, Object>> {
    private final ResultCallback callback;
    private final CheckinRequest request;

    public CheckinTaskFinishedListener(ResultCallback callback, CheckinRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onFinished(Map<String, Object> result) {
        if (callback == null) {
            return;
        }
        Map<String, Object> query = request == null ? null : request.getSessionQuery();
        Object error = query == null ? null : (query.containsKey("resultError") ? query.get("resultError") : query.get("sessionError"));
        if (error != null) {
            Map<String, Object> details = new HashMap<>();
            details.put("code", -4004);
            details.put("message", String.valueOf(error));
            callback.onResult(null, ResponseBuilder.errorWithDetails(details));
        } else if (result != null) {
            callback.onResult(ResponseBuilder.successMap(result), null);
        } else {
            callback.onResult(null, ResponseBuilder.errorFromCode(-4005));
        }
    }
}
