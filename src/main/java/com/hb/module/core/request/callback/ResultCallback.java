/*
 * Callback contract for a request's lifecycle: start, raw success, failure, and the extracted data
 * once the response is accepted.
 */
package com.hb.module.core.request.callback;

import android.os.Parcelable;

import com.peltemex.common.http.request.base.Request;
import com.peltemex.module.http.entity.HttpResponse2;

public interface ResultCallback<R extends HttpResponse2, TResult extends Parcelable> {
    void onStart(Request<R, ? extends Request> request);

    void onSuccess(R result);

    void onFailure(R failed);

    void onDataReady(TResult result);
}
