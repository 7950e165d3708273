/*
 * Runs a configured action as a chain of HTTP steps. doInBackground finds the step array for
 * pageUrl under the "actions" key of configJson. runNextStep and sendRequest then build each
 * step's request from input rules, URL, params, wait time and headers, and fetch it through the
 * session fetcher. parseResponse applies the common error rules and the step's result rules, then
 * moves on. Steps call each other recursively instead of looping, so the chain goes on only while
 * _resultCode is 1. Values pass between steps through _globalQuery, _result and variables, and
 * _result is merged into _globalQuery before each step.
 */
package app.http.parser;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.peltemex.common.tool.JsonUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.httpdata.ErrorData;
import com.selvavik.httpdata.checkin.CheckinRequest;
import com.selvavik.network.FlightUrlBuilder;
import com.selvavik.network.http.HttpApi;
import com.selvavik.utility.checkin.CheckinUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserTask extends RetryableTask {

	/**
	 * The action's list of step objects; null entries are skipped without sending anything.
	 */
	private JSONArray steps;
	private JSONObject currentStep;

	/**
	 * stepCount is replaced by steps.length() before the first step runs, so its initial 1 only
	 * matters if parsing never starts.
	 */
	private int stepIndex = 0;
	private int stepCount = 1;

	/**
	 * Substrings from the current step's retryError; a failure message containing any of them may
	 * be retried.
	 */
	private JSONArray retryErrors;

	protected HttpApi fetcher;

	/**
	 * Plain name=value text of the last form POST, used only in the debug log.
	 */
	private String encodedParams;

	/**
	 * When true, the last step stores the raw response under resultStr and skips all parse rules.
	 */
	private boolean returnRawResult = false;

	/**
	 * Any value below 0, including this initial -1, makes shouldRetry refuse.
	 */
	private int retryTimes = -1;

	public ParserTask(Context context, String pageUrl, String waitdesc, boolean cancelable, boolean showDialog, CheckinRequest request, int requestFetchTimeOut) {
		super(context, waitdesc, cancelable, showDialog, requestFetchTimeOut, request);
		initAction(pageUrl, request);
	}

	private void initAction(String pageUrl, CheckinRequest request) {
		this.pageUrl = pageUrl;
		// Code 1 means success so far; each chaining check requires it before running the next
		// step.
		_resultCode = 1;
		this._globalQuery = request.getSessionQuery();
		this.fetcher = request.getFetcherSession();
	}

	/**
	 * 根据解析规则查找出Request需要的参数和参数值，创建Request
	 * <p/>
	 * 组织查询参数
	 * 发送请求
	 *
	 * @throws JSONException
	 * @throws Exception
	 */
	private void sendRequest() throws JSONException, Exception {
		//处理input_parserules解析规则
		JSONArray inputPaserRules = JsonUtil.optJsonArray(currentStep, "input_parserules");
		// Input rules run first so they can fill values that the URL, params and referer resolve
		// later.
		if (inputPaserRules != null)
			executeRules(inputPaserRules, _globalQuery, _result, variables);
		//取出url
		String url = JsonUtil.getStringOrEmpty(currentStep, "url");

		String httpMethod = JsonUtil.getStringOrEmpty(currentStep, "HttpMethod");
		String waitDesc = JsonUtil.getStringOrEmpty(currentStep, "waitDesc");

		//读取contentType（未使用）
		JsonUtil.getStringOrEmpty(currentStep, "ContentType");
		//取出参数编码
		String encoding = JsonUtil.getStringOrEmpty(currentStep, "params_encoding");

		//如果编码为空,设为UTF-8
		if (TextUtils.isEmpty(encoding)) {
			encoding = "UTF-8";
		}


		//处理入参中的动态参数"_"开头
		if (!TextUtils.isEmpty(url) && url.startsWith("_")) {
			// A URL beginning with "_" names a dynamic value; if it resolves to null or empty
			// text, the URL becomes null and the step is skipped below.
			Object value = resolveValue(url, _globalQuery, _result, variables);
			url = (null != value && !TextUtils.isEmpty(value.toString()) ? value.toString() : null);
		}
		HttpRequestBase request = null;

		//如果url为空处理下一个规则
		if (TextUtils.isEmpty(url)) {
			// A step without a URL still advances, so a chain can hold steps that only run input
			// rules.
			stepIndex++;
			if (_resultCode == 1 && stepIndex < stepCount) {
				runNextStep();
			}
			return;

		}

		//waitDesc
		if (!TextUtils.isEmpty(waitDesc)) {
			setWaitDesc(waitDesc);
		}

		//确定请求前应该等待的时间
		int waitTime = ParseUtils.toInt(JsonUtil.getStringOrEmpty(currentStep, "waitTime"));
		// The wait is the largest of the step's waitTime, _result's waitTime and _globalQuery's
		// waitTime, and each map entry is removed so it applies once. Example: step "2", _result
		// "5", query absent gives a 5 second wait.
		String resultWaitTime = ParseUtils.getString(_result, "waitTime");
		if (!TextUtils.isEmpty(resultWaitTime)) {
			_result.remove("waitTime");
			int rwt = ParseUtils.toInt(resultWaitTime);
			waitTime = rwt > waitTime ? rwt : waitTime;
		}
		resultWaitTime = ParseUtils.getString(_globalQuery, "waitTime");
		if (!TextUtils.isEmpty(resultWaitTime)) {
			_globalQuery.remove("waitTime");
			int rwt = ParseUtils.toInt(resultWaitTime);
			waitTime = rwt > waitTime ? rwt : waitTime;
		}
		//如果需要等待，请求前等待
		if (waitTime != -1 && waitTime >= 1) {
			LoggerTool.d("====== THREAD WAITING BEFORE REQUEST...%ss ======", waitTime);
			Thread.sleep(waitTime * 1000);
		}

		//创建请求实例
		if ("POST".equals(httpMethod.toUpperCase())) {
			//构建url并获取请求参数
			resultText = buildUrl(url, encoding, "Post");
			HttpPost post = new HttpPost(resultText);
			request = post;
			if (currentStep.has("params")) {
				JSONArray jsonArray = currentStep.getJSONArray("params");

				// The params array decides the body: null means form fields, a String is sent as
				// text in the step's encoding, and a byte[] is sent as raw bytes.
				Object source = resolveDataSource(jsonArray);

				if (source == null) {
					List<NameValuePair> data = buildFormParams(jsonArray);

					// With a sid array, extra credential fields are added to the form and common
					// parameters are appended to the URL.
					JSONArray sessionIds = getSessionIds();
					//处理凭证参数
					if (sessionIds != null) {
						List<NameValuePair> exData = buildCommonParams(sessionIds, data);
						data.addAll(exData);

						StringBuffer requestUrl = new StringBuffer(resultText);

						//增加公共参数
						String commParams = FlightUrlBuilder.buildCommonParams(resultText);
						// Joins the common parameters: a URL ending in "?" or "&" takes them
						// directly, one already holding "?" gets "&", and one with neither gets
						// "?".
						if (resultText.endsWith("?") || resultText.endsWith("&")) {
							requestUrl.append(commParams.toString());
						} else {
							if (resultText.contains("?")) {
								requestUrl.append("&").append(commParams);
							} else {
								requestUrl.append("?").append(commParams);
							}
						}

						// Drops a trailing "&", so "x?a=1&" becomes "x?a=1".
						if (requestUrl.length() > 1 && requestUrl.toString().endsWith("&")) {
							resultText = requestUrl.substring(0, requestUrl.length() - 1);
						} else {
							resultText = requestUrl.toString();
						}
						post.setURI(new URI(resultText));
					}
					//设置entity
					UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(data, encoding);
					post.setEntity(formEntity);
					// Joined without encoding, for logging only; the entity above carries the
					// encoded form.
					if (data != null) {
						List<String> pp = new ArrayList<String>();
						for (NameValuePair listpp : data) {
							pp.add(String.format("%s=%s", listpp.getName(), listpp.getValue()));
						}
						encodedParams = TextUtils.join("&", pp.toArray());
					}
					LoggerTool.d("====== POST ======");
					LoggerTool.d(String.format("%s\n%s", resultText, encodedParams));
				} else if (source instanceof String) {
					StringEntity stringEntity = new StringEntity(String.valueOf(source), encoding);
					post.setEntity(stringEntity);
				} else if (source instanceof byte[]) {
					ByteArrayEntity byteArrayEntity = new ByteArrayEntity((byte[]) source);
					post.setEntity(byteArrayEntity);
				}

			}

		} else if ("GET".equals(httpMethod.toUpperCase())) {
			//构建get的url
			resultText = buildUrl(url, encoding, "Get");
			// GET puts params in the URL, then buildSignedUrl gets the sid array, which may be
			// null.
			resultText = buildSignedUrl(getSessionIds(), resultText);

			request = new HttpGet(resultText);
			LoggerTool.d("====== GET ======");
			LoggerTool.d(String.format("%s", resultText));
		}
		//添加referer
		StringBuilder referer = new StringBuilder();
		referer.append(JsonUtil.getStringOrEmpty(currentStep, "referer"));
		// A referer header is sent only when configured; refererparams are URL-encoded and
		// appended to it.
		if (!TextUtils.isEmpty(referer)) {
			if (currentStep.has("refererparams")) {
				JSONArray refererparams = currentStep.getJSONArray("refererparams");
				referer.append(buildUrlEncodedBody(refererparams, encoding));
			}
			request.addHeader("referer", referer.toString());
		}

		//走配置的UA或者默认的UA
		String ua = JsonUtil.getStringOrEmpty(JsonUtil.getJsonObject(configJson, "settings"), "User-Agent");
		request.setHeader("User-Agent", TextUtils.isEmpty(ua) ? "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.8; rv:17.0) Gecko/20100101 Firefox/17.0" : ua);

		//添加自定义http Header
		try {
			// Custom headers are set after the User-Agent, so a configured User-Agent header
			// overrides it; errors in this block are ignored.
			if (currentStep.has("headers")) {
				JSONArray headers = currentStep.getJSONArray("headers");
				List<NameValuePair> formparams = buildFormParams(headers);
				if (formparams != null) {
					for (NameValuePair headerPair : formparams) {
						request.setHeader(headerPair.getName(), headerPair.getValue());
					}
				}
			}
		} catch (Exception ex) {
		}

		// Status codes listed here are passed to the fetcher together with the request.
		JSONArray statusCodeWhiteList = JsonUtil.optJsonArray(currentStep, "statusCodeWhiteList");
		ArrayList<Integer> whiteList = new ArrayList<>();
		if (statusCodeWhiteList != null) {
			for (int i = 0; i < statusCodeWhiteList.length(); i++) {
				whiteList.add(statusCodeWhiteList.getInt(i));
			}
		}

		// parseResponse runs on this same thread and may call runNextStep, so the whole chain
		// unwinds through this call.
		InputStream fetchStream = fetcher.fetchStreamWithWhitelist(request, whiteList);
		parseResponse(fetchStream);

	}


	/**
	 * 从step中获取参数为sessionid的数组
	 *
	 * @return 参数为sessionid的数组 不存Sid parm则返回null
	 */
	private JSONArray getSessionIds() {
		// A sid value that is not a JSONArray is reported and treated as absent.
		if (currentStep.has("sid")) {
			try {
				return (JSONArray) currentStep.get("sid");
			} catch (Exception e) {
				CrashReporter.report(e);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	void initCallback() {
		try {
			if (variables != null) {
				variables.remove("resultError");
				variables.remove("sessionError");
			}
			if (_globalQuery != null) {
				_globalQuery.remove("resultError");
				_globalQuery.remove("sessionError");
			}
			if (_result != null) {
				_result.clear();
				_result.remove("resultError");
				_result.remove("sessionError");
			}
			stepIndex = 0;
			stepCount = steps.length();
			runNextStep();
		} catch (Exception e) {
			setResponseResult(100, e.toString());
		}
	}

	/**
	 * 启动下一步规则
	 *
	 * @throws Exception
	 * @throws JSONException
	 */
	public void runNextStep() throws Exception, JSONException {
		//解析每一条规则
		if (steps.isNull(stepIndex)) {
			stepIndex++;
			if (_resultCode == 1 && stepIndex < stepCount) {
				runNextStep();
			}
			return;
		}

		currentStep = steps.getJSONObject(stepIndex);
		retryErrors = JsonUtil.optJsonArray(currentStep, "retryError");
		// Retry settings are read again for each step, so shouldRetry always applies the current
		// step's rules.
		retryTimes = JsonUtil.getInt(currentStep, "retryTimes");

		if (null != _result) {
			LoggerTool.d(_result.toString());
			// Merging _result here lets later steps refer to values parsed from earlier responses.
			_globalQuery.putAll(_result);
		}

		sendRequest();

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Map<String, Object> doInBackground(Void... params) {
		// Without a loaded config the action cannot run, so it fails with code 100 before any
		// session setup.
		if (null == configJson) {
			this.setResponseResult(100, "读取配置失败");
			return null;
		}
		// Subclasses bind cookies or other session state here, before any request is sent.
		prepareSession();
		try {
			JSONObject actions = configJson.getJSONObject("actions");
			// An unknown action sets action_not_exist and copies the query into _result so the
			// caller can see the flag.
			if (!actions.has(this.pageUrl)) {
				_globalQuery.put("action_not_exist", "1");
				if (_result == null) {
					_result = new HashMap<String, Object>();
				}
				_result.putAll(_globalQuery);
				this.setResponseResult(100, "指定的action:" + this.pageUrl + " 不存在");
				return null;
			}
			steps = actions.getJSONArray(this.pageUrl);

			stepIndex = 0;
			stepCount = steps.length();
			runNextStep();
		} catch (JSONException e) {
			this.setResponseResult(100, e.toString());
		} catch (Exception e) {
			this.setResponseResult(100, e.toString());
		}
		// Variables produced by rules are merged into the returned map before delivery.
		if (null != _result && null != variables) {
			_result.putAll(variables);
		}
		// Both callbacks run on the worker thread, before onPostExecute.
		deliverResult(_result);
		executeFinishedBackground(_result);// 在backgroundTask中回调

		LoggerTool.d("====== RESPONSE ======");
		return _result;

	}

	@Override
	boolean shouldRetry(String resultMsg, int retryCount) {
		if (TextUtils.isEmpty(resultMsg)) {
			return false;
		}
		if (retryErrors == null || retryErrors.length() == 0 || retryTimes < 0 || retryCount >= retryTimes) {
			return false;
		}
		for (int i = 0; i < retryErrors.length(); i++) {
			String errorMsg = JsonUtil.getStringAt(retryErrors, i);
			if (!TextUtils.isEmpty(errorMsg) && resultMsg.contains(errorMsg)) {
				return true;
			}
		}
		return false;
	}

	private void parseResponse(InputStream in) throws JSONException,
			Exception {
		// _result and variables are created together the first time, so rules always get both
		// maps.
		if (_result == null) {
			_result = new HashMap<String, Object>();
			variables = new HashMap<String, Object>();
		}
		// The body is read into bytes once; the text is decoded from them, and the raw bytes go to
		// rules as _receiveData.
		byte[] receiveData = ParseUtils.readBytes(in);
		String resultString = ParseUtils.readString(new ByteArrayInputStream(receiveData));
		LoggerTool.d("ParserAsyncTaskWrapper", "Response :" + resultString);

		// A body containing the literal "code":-999 is parsed as ErrorData, its description is
		// recorded, and the task fails with code 500 without running any rules.
		if (resultString.contains("\"code\":-999")) {
			Gson gson = new Gson();
			ErrorData fromJson = gson.fromJson(resultString, ErrorData.class);
			CheckinUtils.recordResultError(fromJson.getDesc(), 1, _globalQuery);
			setResponseResult(500, "哎呀，服务器开小差了！攻城狮们正在努力搞定！");
			return;
		}

		// Raw mode only affects the last step; earlier steps are always parsed.
		if (returnRawResult && stepIndex == stepCount - 1) {
			_result.put("resultStr", resultString);
			LoggerTool.d("ParserAsyncTaskWrapper", resultString);
		} else {
			// _result first gets every query value so the rules can read and override them.
			_result.putAll(_globalQuery);
			//处理result_parserules解析规则
			JSONArray resultParseRules = JsonUtil.optJsonArray(currentStep, "result_parserules");
			//处理commRules解析规则
			JSONArray commParseRules = null;
			// errorRule names an array under commRules; if it is empty, the comm_error array is
			// used.
			String errorRuleArrayName = JsonUtil.getStringOrEmpty(currentStep, "errorRule");
			if (!TextUtils.isEmpty(errorRuleArrayName)) {
				commParseRules = JsonUtil.optJsonArray(JsonUtil.getJsonObject(configJson, "commRules"), errorRuleArrayName);
			} else {
				commParseRules = JsonUtil.optJsonArray(JsonUtil.getJsonObject(configJson, "commRules"), "comm_error");
			}

			//所有的动态变量
			Map<String, Object> vr = new HashMap<>();
			vr.put("_receiveData", receiveData);

			if (commParseRules != null && commParseRules.length() > 0) {
				executeRules(commParseRules, vr, _result, variables);
			}

			// Any non-empty value whose key contains "Error" stops the chain with code 100. This
			// check runs after the common rules, after failed result rules and after successful
			// ones.
			for (HashMap.Entry<String, Object> entry : vr.entrySet()) {
				if (entry.getKey().contains("Error") && (entry.getValue() != null) && !TextUtils.isEmpty(entry.getValue().toString())) {
					setResponseResult(100, entry.getValue().toString());
					return;
				}
			}

			if (resultParseRules != null && resultParseRules.length() > 0) {
				if (!executeRules(resultParseRules, vr, _result, variables)) {
					for (HashMap.Entry<String, Object> entry : vr.entrySet()) {
						if (entry.getKey().contains("Error") && (entry.getValue() != null) && !TextUtils.isEmpty(entry.getValue().toString())) {
							setResponseResult(100, entry.getValue().toString());
							return;
						}
					}
					// Result rules reported failure but left no error text, so a generic parse
					// error is used.
					setResponseResult(100, "解析网站数据出错");
					return;
				}
			}

			for (HashMap.Entry<String, Object> entry : vr.entrySet()) {
				if (entry.getKey().contains("Error") && (entry.getValue() != null) && !TextUtils.isEmpty(entry.getValue().toString())) {
					setResponseResult(100, entry.getValue().toString());
					return;
				}
			}
		}

		//判断是否需要等待一段时间后再做本次请求并回调本方法
		int waitTime = ParseUtils.getInt(_result, "waitTime");
		String loopFlag = JsonUtil.getStringOrEmpty(currentStep, "loop");
		if (waitTime > 0 && !TextUtils.isEmpty(loopFlag) && "1".equals(loopFlag)) {
			Thread.sleep(waitTime * 1000);
			LoggerTool.d("====== THREAD WAITING AT LOOP...%ss ======", waitTime);
			runNextStep();
		} else {
			// Otherwise the chain moves to the next step, unless a failure changed the result code
			// or this was the last step.
			stepIndex++;
			if (_resultCode == 1 && stepIndex < stepCount) {
				runNextStep();
			}
		}

	}

	/**
	 * POST takes URL parameters from urlparams and GET from params. paramStr is treated as
	 * starting with one separator character: for "&a=1", "h/p" becomes "h/p?a=1", "h/p?" becomes
	 * "h/p?a=1", and "h/p?x=1" becomes "h/p?x=1&a=1".
	 */
	private String buildUrl(String url, String encoding, String methods) {
		StringBuilder urlNew = new StringBuilder();
		try {
			urlNew.append(url);
			String paramStr = "";
			if ("Post".equals(methods)) {
				if (currentStep.has("urlparams")) {
					JSONArray urlparams = currentStep.getJSONArray("urlparams");
					paramStr = buildUrlEncodedBody(urlparams, encoding);

				}

			} else if ("Get".equals(methods)) {
				if (currentStep.has("params")) {
					JSONArray params = currentStep.getJSONArray("params");
					paramStr = buildUrlEncodedBody(params, encoding);
				}
			}
			// A paramStr of one character holds no parameter, so the URL is left unchanged.
			if (paramStr != null && paramStr.length() > 1) {
				if (url.endsWith("?") || url.endsWith("&")) {
					urlNew.append(paramStr.substring(1, paramStr.length()));
				} else {
					if (url.contains("?")) {
						urlNew.append(paramStr);
					} else {
						urlNew.append("?").append(paramStr.substring(1, paramStr.length()));
					}
				}
			}

		} catch (Exception e1) {
		}
		// On an exception, the URL built so far is returned as it is.
		return urlNew.toString();
	}

	@Override
	protected void onPostExecute(Map<String, Object> map) {
		super.onPostExecute(map);
	}

	// 由子类实现
	protected void prepareSession() {
		throw null;
	}

	// 由子类实现
	protected void handleResult(Map<String, Object> resultData) {
		throw new AbstractMethodError();
	}

}
