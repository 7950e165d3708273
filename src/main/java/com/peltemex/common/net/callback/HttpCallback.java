package com.peltemex.common.net.callback;

import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.model.RequestProgress;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.common.net.convert.Converter;

/**
 * Callback of a background request; all methods but the conversion run on the main thread. One
 * of onSuccess, onCacheSuccess or onError follows onStart, then onFinish. In the cache-first
 * mode onCacheSuccess may come before onSuccess.
 */
public interface HttpCallback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(HttpResult<T> result);

    void onCacheSuccess(HttpResult<T> result);

    void onError(HttpResult<T> result);

    void onFinish();

    void uploadProgress(RequestProgress progress);

    void downloadProgress(RequestProgress progress);
}
