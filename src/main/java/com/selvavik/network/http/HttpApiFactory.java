package com.selvavik.network.http;

import android.content.Context;

public class HttpApiFactory {

	/**
	 * Get a new HTTP api.
	 * 
	 * Avoid this method as it creates a new HttpClient.
	 * 
	 * @return a new HttpApi backed by a new HttpClient
	 */
	public static HttpApi createApi(Context context) {
		// We are using Apache HttpClient by default
		return new ApacheHttpApi(AbstractHttpApi.createHttpClient(context));
	}

}
