/*
 * Concrete HttpApi whose behaviour comes entirely from AbstractHttpApi.
 */
package com.selvavik.network.http;

import org.apache.http.impl.client.DefaultHttpClient;

public class ApacheHttpApi extends AbstractHttpApi {

	public ApacheHttpApi(DefaultHttpClient httpClient) {
		super(httpClient);
	}

}
