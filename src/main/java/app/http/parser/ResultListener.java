/*
 * Callback that receives a status code, a message, a URL and the request task.
 */
package app.http.parser;

import app.http.BaseRequestTask;

public interface ResultListener {
	public void onStatus(int statusCode, String statusMsg, String url, BaseRequestTask<?> httpRequestResponse);
}
