/*
 * Mutable holder that HttpUtil fills with a response's status code, body and headers. Status stays
 * 0 and body null until set. Headers keep one value per name, so a repeated header ends up with
 * its last value.
 */
package com.peltemex.weex.network;

import java.util.HashMap;
import java.util.Map;

public class HttpResult {
    private int statusCode;
    private String body;
    private final Map<String, String> headers = new HashMap<>();

    public void setStatusCode(int code) {
        this.statusCode = code;
    }


    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void putHeader(String name,String value) {
        headers.put(name,value);
    }

}
