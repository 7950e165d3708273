/*
 * Adds retrying to the dialog task. Every result reported through setResponseResult goes to
 * shouldRetry first. If it matches, initCallback restarts the work and the result is not recorded.
 */
package app.http.parser;

import android.content.Context;

import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.utility.checkin.CheckinUtils;

import java.util.Map;

public abstract class RetryableTask extends DialogAsyncTask<Map<String, Object>> {

	/**
	 * Only incremented here, so the count passed to shouldRetry covers every retry this task has
	 * made.
	 */
	private int retryCount = 0;

	/**
	 * @param showDialog 是否显示进度框
	 */
	public RetryableTask(Context context, String waitDesc, boolean cancelable, boolean showDialog, int requestFetchTimeOut, CheckinRequest request) {
		super(context, waitDesc, cancelable, showDialog, requestFetchTimeOut, request);
	}

	@Override
	protected void setResponseResult(int resultCode, String resultMsg) {
		if (shouldRetry(resultMsg, retryCount)) {
			retryCount++;
			LoggerTool.d("retry task.");
			initCallback();
		} else {
			super.setResponseResult(resultCode, resultMsg);
			// Code 500 is skipped because ParserTask records that error itself before reporting
			// 500.
			if (resultCode != 500) { //解析出错，记录error
				CheckinUtils.recordResultError(resultMsg, 2, _globalQuery);
			}
		}
	}

	abstract boolean shouldRetry(String resultMsg, int retryCount);

	abstract void initCallback();

}
