/*
 * Contract for fetching HTTP responses as streams, optionally accepting extra status codes as
 * success, and for exchanging the cookie store applied to requests.
 */
package com.selvavik.network.http;

import com.selvavik.utility.checkin.CheckinCookieStore;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpRequestBase;

public interface HttpApi {

	public InputStream fetchStream(HttpRequestBase httpRequest);
	
	public InputStream fetchStreamWithWhitelist(HttpRequestBase httpRequest, ArrayList<Integer> codeWhitelist);

	public CookieStore getCookieStore() throws Exception;

	public void setCookieStore(CheckinCookieStore cookieStore);

}
