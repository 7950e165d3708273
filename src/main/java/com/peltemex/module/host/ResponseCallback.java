/*
 * Receives either a plain success signal or an HttpResponse2.
 */
package com.peltemex.module.host;

import com.peltemex.module.http.entity.HttpResponse2;

public interface ResponseCallback {
    void onSuccess();

    void onResponse(HttpResponse2 response2);
}
