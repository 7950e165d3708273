/*
 * Concrete parser task that binds a cookie store to the fetcher before the steps run and saves the
 * shared query dictionary once a result arrives. handleResult copies the result into _globalQuery.
 * It then calls sendRequest when the task failed, or on success only if the result has successTip.
 * sendRequest removes the keys listed in the settings' exclude_from_local_dict and passes the rest
 * to DictStore.save.
 */
package app.http.parser;

import android.app.Dialog;
import android.content.Context;

import com.peltemex.common.tool.JsonUtil;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.utility.checkin.CheckinCookieStore;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class SessionTask extends ParserTask {

	private SessionTask(Context context, String pageUrl, String waitdesc, boolean cancelable, boolean showDialog, CheckinRequest request, int requestFetchTimeOut) {
		super(context, pageUrl, waitdesc, cancelable, showDialog, request, requestFetchTimeOut);
	}

	public static SessionTask create(Context context, String pageUrl, boolean showDialog, CheckinRequest checkinRequest) {
		// Always cancelable, with the R.string.wait text and a fetch timeout of 2.
		return new SessionTask(context, pageUrl, context.getString(R.string.wait), true, showDialog, checkinRequest, 2);
	}

	@Override
	protected void prepareSession() {
		try {
			// A request with no cookie store gets one built from its sequence id; later runs with
			// the same request reuse it.
			if (getRequest().getCookie() == null) {
				CheckinCookieStore cookie = CheckinCookieStore.fromSequenceId(getRequest().getSquenceId());
				getRequest().setCookie(cookie);
			}
			fetcher.setCookieStore(getRequest().getCookie());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Separate from the private request builder in ParserTask; it sends nothing itself, and any
	 * failure is only logged.
	 */
	public void sendRequest() {
		try {
			JSONObject settings = JsonUtil.getJsonObject(configJson, "settings");
			JSONArray keys = JsonUtil.optJsonArray(settings, "exclude_from_local_dict");
			if (keys != null && keys.length() > 0) {
				int size = keys.length();
				for (int i = 0; i < size; i++) {
					_globalQuery.remove(JsonUtil.getStringAt(keys, i));
				}
			}

			DictStore.save(_globalQuery);
		} catch (Exception e) {
			LoggerTool.e("ParserAsyncTaskWrapper", e.getMessage());
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (showDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void handleResult(Map<String, Object> resultData) {
		if (null == resultData)
			return;

		// A failed run always saves the query, while a successful run saves it only when the
		// result has successTip.
		if (1 != _resultCode) {
			_globalQuery.putAll(resultData);
			sendRequest();
		} else {
			if ((resultData).containsKey("successTip")) {
				_globalQuery.putAll(resultData);
				sendRequest();
			}
		}
	}

}
