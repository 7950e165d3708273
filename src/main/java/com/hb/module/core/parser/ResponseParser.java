/*
 * Contract for a response parser: it receives the request, pid and cache flags, parses a response
 * stream, and exposes the raw bytes, format name and typed result.
 */
package com.hb.module.core.parser;

import java.io.InputStream;

import org.apache.http.client.methods.HttpRequestBase;

import com.peltemex.module.http.entity.HttpResponse2;

public interface ResponseParser<T extends HttpResponse2> {
	public String getFormat();

	public byte[] getResponseBytes();

	public void parse(InputStream input);

	public void setRequest(HttpRequestBase request);

	public void setFromCache(boolean value);

	void setNoCache(boolean noCache);

	public HttpResponse2 getBaseResult();

	public T getResult();

	public void setPid(String pid);
}
