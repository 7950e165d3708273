package com.peltemex.common.http.model;

public enum HttpMethod {
    GET,
    POST
}
