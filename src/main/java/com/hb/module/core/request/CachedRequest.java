/*
 * Cache policy that runs the inherited reset step on every success before handing the result to
 * the parent policy's normal success handling.
 */
package com.hb.module.core.request;

import com.peltemex.common.http.cache.policy.DefaultCachePolicy;
import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.module.http.entity.HttpResponse2;

public class CachedRequest<T extends HttpResponse2> extends DefaultCachePolicy<T> {
    public CachedRequest(Request request) {
        super(request);
    }

    @Override
    public void onSuccess(HttpResult<T> response) {
        reset();
        super.onSuccess(response);
    }
}
