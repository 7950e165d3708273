package com.peltemex.common.http.request;

import com.peltemex.common.http.model.HttpParams;
import com.peltemex.common.http.request.base.DelegatingRequestBody;
import com.peltemex.common.http.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: a form body of the params, or a multipart body when files were added. The body is
 * wrapped in a {@link DelegatingRequestBody}, so interceptors can replace what is sent.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> addFileWrapperParams(String key, List<HttpParams.FileWrapper> files) {
        params.putFileWrapperParams(key, files);
        return this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return new DelegatingRequestBody(form.build());
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                MediaType type = wrapper.contentType != null ? wrapper.contentType : OCTET_STREAM;
                String name = wrapper.fileName != null ? wrapper.fileName : wrapper.file.getName();
                multipart.addFormDataPart(entry.getKey(), name, RequestBody.create(type, wrapper.file));
            }
        }
        return new DelegatingRequestBody(multipart.build());
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody body) {
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
