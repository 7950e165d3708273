/*
 * Declares typed hooks for work before, during and after a background step, where the background
 * result feeds the final hook.
 */
package com.selvavik.activity.base;

public interface BackgroundTaskCallback<TResult> {
	void onPreExecute();

	TResult doInBackground();

	void onPostExecute(TResult result);
}
