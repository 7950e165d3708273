package com.peltemex.common.http.request.base;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that writes another one, so an interceptor can swap what is sent (for example
 * the encrypted form) after the request is built.
 */
public class DelegatingRequestBody extends RequestBody {

    private RequestBody delegate;

    public DelegatingRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    public RequestBody getDelegate() {
        return delegate;
    }

    public void setDelegate(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        delegate.writeTo(sink);
    }
}
