package com.hb.module.core.http;

public interface ServerDataSource {

    public void report(String... message);

    public String getMessageByKey(String code);

    public String getMessage(int code);
}
