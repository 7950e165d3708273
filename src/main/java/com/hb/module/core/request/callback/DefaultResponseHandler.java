/*
 * Concrete response handler with the base behavior unchanged; its onStart only delegates to the
 * parent, which forwards the start to the callback.
 */
package com.hb.module.core.request.callback;

import com.hb.module.core.http.RequestConfig;
import com.peltemex.common.http.request.base.Request;
import com.peltemex.module.http.entity.HttpResponse2;

public class DefaultResponseHandler<T extends HttpResponse2> extends BaseResponseHandler<T> {

    public DefaultResponseHandler(RequestConfig request, ResultCallback callback) {
        super(request, callback);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

    }

}
