/*
 * Holds the settings of one HTTP request: method, URL, tag, parameters, a response parser, field
 * names, upload files, cache mode, action and an extra object. A config is made only through the
 * nested Builder, whose build() passes itself to the private constructor, which copies each field
 * once; afterwards the config is read through getters only. The Builder's params map is handed
 * over as the same object, not copied, so configs built from one Builder share it and later
 * addParam calls on that Builder show up in them.
 */
package com.hb.module.core.http;

import android.text.TextUtils;

import com.hb.module.core.parser.ResponseParser;
import com.peltemex.common.http.cache.CacheMode;
import com.peltemex.common.http.model.HttpMethod;
import com.peltemex.common.http.model.HttpParams;
import com.peltemex.module.http.entity.HttpResponse2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestConfig<T extends HttpResponse2> {

    private HttpMethod method;

    /**
     * These empty-string defaults are always overwritten by the constructor, so a null set on the
     * Builder ends up here.
     */
    private String url = "";

    private String tag = "";

    private Map<String, String> params;

    /**
     * executeSync rejects a config without this parser and, on an exception, reuses its current
     * result as the failure answer.
     */
    private ResponseParser<T> resultHolder;

    /**
     * Filled either by splitting a comma-separated string in setFields or directly by
     * setFieldArray.
     */
    private String[] fields;

    private LinkedHashMap<String, List<HttpParams.FileWrapper>> files;

    private CacheMode cacheMode;

    /**
     * Builder.action starts as null, so a config built without setAction has a null action despite
     * this default.
     */
    private String action = "";

    private Object extra = null;

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public LinkedHashMap<String, List<HttpParams.FileWrapper>> getFiles() {
        return files;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getTag() {
        return tag;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public ResponseParser getResultHolder() {
        return resultHolder;
    }

    public String getUrl() {
        return url;
    }

    public String[] getFields() {
        return fields;
    }

    public Object getExtra() {
        return extra;
    }

    public String getAction() {
        return action;
    }

    private RequestConfig(Builder builder) {

        method = builder.method;
        url = builder.url;
        params = builder.params;
        fields = builder.fields;
        tag = builder.tag;
        resultHolder = builder.resultHolder;
        files = builder.files;
        action = builder.action;
        cacheMode = builder.cacheMode;
        extra = builder.extra;
    }

    public static class Builder {

        /**
         * Builder defaults: GET, empty url and tag, no parameters, NO_CACHE.
         */
        private HttpMethod method = HttpMethod.GET;

        private String[] fields;

        private String url = "";

        private String action;

        private ResponseParser resultHolder;

        private Map<String, String> params;

        private String tag = "";

        private LinkedHashMap<String, List<HttpParams.FileWrapper>> files;

        private CacheMode cacheMode = CacheMode.NO_CACHE;

        private Object extra = null;

        public Builder() {
        }

        public Builder(String tag) {
            this.tag = tag;
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A null or empty string leaves fields unchanged; "a,b,c" becomes {"a","b","c"}. Spaces
         * are kept, and String.split drops trailing empty pieces, so "a,b," gives {"a","b"}.
         */
        public Builder setFields(String fieldArray) {

            if (!TextUtils.isEmpty(fieldArray)) {
                this.fields = fieldArray.split(",");
            }

            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }


        /**
         * The map is created on first use and then merged into, so repeated setParams and addParam
         * calls accumulate, and a later value replaces an earlier one for the same key. A null
         * argument throws NullPointerException from putAll.
         */
        public Builder setParams(Map<String, String> params) {

            if (this.params == null) {
                this.params = new HashMap<String, String>();
            }
            this.params.putAll(params);
            return this;
        }

        public Builder addParam(String name, String value) {

            if (this.params == null) {
                this.params = new HashMap<String, String>();
            }
            this.params.put(name, value);
            return this;
        }

        public Builder setFieldArray(String[] fieldArray) {

            this.fields = fieldArray;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setResultHolder(ResponseParser resultHolder) {
            this.resultHolder = resultHolder;
            return this;
        }

        /**
         * Each call makes a new config, but all of them share this Builder's params map.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
