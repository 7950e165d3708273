/*
 * Declares setting hosts, looking one up by key, and building a URL by code.
 */
package com.hb.module.core.http;

public interface ServerDataSource {

    public void setHosts(String... hosts);

    public String getHostByKey(String keyName);

    public String buildUrl(int code);
}
