/*
 * Holds the state of one check-in request session: an HTTP API handle, the session query and input
 * parameter maps, request id and mode, module and session id, a cookie store, a config JSON and
 * the boarding-pass result once it arrives. While callers use the request they register reference
 * codes, and isCanRemove reports when none remain. Only part of this state crosses a Parcel: mode,
 * id, module, session id, result, verify-code flag and the two maps. The HTTP API, cookie, config
 * JSON and reference codes are not carried.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.app.AppContext;
import com.peltemex.module.entity.ButtonEntity;
import com.selvavik.network.http.HttpApi;
import com.selvavik.network.http.HttpApiFactory;
import com.selvavik.utility.checkin.CheckinCookieStore;
import com.selvavik.utility.checkin.CheckinManager;
import com.selvavik.utility.checkin.CheckinUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 办理请求
 *
 */
public class CheckinRequest implements ButtonEntity, Parcelable {

	/**
	 * Request-mode values; the no-argument constructor leaves requestMode at 0, which is neither
	 * of them.
	 */
	public static final int REQUEST_MODE_MAIN = 1;

	public static final int REQUEST_MODE_MULTIPLE = 2;

	private HttpApi fetcherSession;
	private HashMap<String, Object> sessionQuery;
	private HashMap<String, Object> inputParams;
	private int mRequestId = 0;
	private CheckinCookieStore mCookie;
	private int requestMode;
	private String mModule = "";
	private String sessionId = "";
	private boolean hasVerifyCode = false;

	JSONObject mConfigJson;
	private CheckinSuccessResult mCheckinSuccessResult;
	/**
	 * Used as a set of caller hash codes, with key and value always equal; additions and removals
	 * go through the synchronized methods below.
	 */
	public HashMap<Integer, Integer> referenceHashCode = new HashMap<Integer, Integer>();

	public CheckinRequest() {
		// Each new instance gets its own HttpApi, built from the application context.
		fetcherSession = HttpApiFactory.createApi(AppContext.getContext());
	}

	public CheckinRequest(int requestMode) {
		this.requestMode = requestMode;
		fetcherSession = HttpApiFactory.createApi(AppContext.getContext());
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(requestMode);
		dest.writeInt(mRequestId);
		dest.writeString(mModule);
		dest.writeString(sessionId);
		// writeParcelable accepts a null result, and readParcelable then returns null for it.
		dest.writeParcelable(mCheckinSuccessResult, flags);
		dest.writeByte((byte) (hasVerifyCode ? 1 : 0));
		// Both maps are written as Serializable, so every value inside them must be Serializable
		// for the write to succeed.
		dest.writeSerializable(sessionQuery);

		dest.writeSerializable(inputParams);

	}

	public static final Parcelable.Creator<CheckinRequest> CREATOR = new Parcelable.Creator<CheckinRequest>() {
		@Override
		public CheckinRequest createFromParcel(Parcel in) {
			return new CheckinRequest(in);
		}

		@Override
		public CheckinRequest[] newArray(int size) {
			return new CheckinRequest[size];
		}
	};

	/**
	 * Restores fields in writeToParcel order. fetcherSession, mCookie and mConfigJson stay null
	 * and referenceHashCode starts empty, because none of them is in the Parcel.
	 */
	@SuppressWarnings("unchecked")
	protected CheckinRequest(Parcel in) {

		requestMode = in.readInt();
		mRequestId = in.readInt();
		mModule = in.readString();
		sessionId = in.readString();
		mCheckinSuccessResult = in.readParcelable(CheckinSuccessResult.class.getClassLoader());
		hasVerifyCode = in.readByte() != 0;

		sessionQuery = (HashMap<String, Object>) in.readSerializable();

		inputParams = (HashMap<String, Object>) in.readSerializable();

	}

	/**
	 * Clears the store's contents, then drops the reference so getCookie returns null afterwards;
	 * does nothing when no cookie is set.
	 */
	public void clearCookie() {
		if (mCookie != null) {
			mCookie.clear();
			mCookie = null;
		}
	}

	public String getCertNo() {
		return MapUtil.getStringValue(sessionQuery, "certNo");
	}

	public CheckinSuccessResult getCheckinSuccessResult() {
		return mCheckinSuccessResult;
	}


	/**
	 * 获取配置的Json
	 */
	public JSONObject getConfigJson() {
		return mConfigJson;
	}

	public CheckinCookieStore getCookie() {
		return mCookie;
	}

	public HttpApi getFetcherSession() {
		return fetcherSession;
	}

	/**
	 * The map is created on first access, so this getter never returns null.
	 */
	public HashMap<String, Object> getInputParams() {
		if (inputParams == null) {
			inputParams = new HashMap<String, Object>();
		}
		return inputParams;
	}

	public String getModule() {
		return mModule;
	}

	public int getRequestId() {
		return mRequestId;
	}

	public int getRequestMode() {
		return requestMode;
	}

	public String getSessionId() {
		return sessionId;
	}

	public HashMap<String, Object> getSessionQuery() {
		if (sessionQuery == null) {
			sessionQuery = new HashMap<String, Object>();
		}
		return sessionQuery;
	}

	/**
	 * Key built from the module and session id by CheckinUtils.joinKey.
	 */
	public String getSquenceId() {
		return CheckinUtils.joinKey(mModule, sessionId);
	}

	/**
	 * Follows result, then data, then board card, and returns false at the first null link.
	 */
	public boolean hasCheckinBoard() {
		return (mCheckinSuccessResult != null) && (mCheckinSuccessResult.getData() != null)
				&& (mCheckinSuccessResult.getData().getBoardCard() != null);
	}

	/**
	 * True once every code added by putReferenceHashCode has been removed, or when none was ever
	 * added.
	 */
	public boolean isCanRemove() {
		return referenceHashCode.isEmpty();
	}

	public boolean isHasVerifyCode() {
		return hasVerifyCode;
	}

	/**
	 * 是否获取到了办理结果
	 */
	public boolean isSuccess() {
		// Counts as success when the session query holds a "successTip" key; the value itself is
		// not checked.
		if (sessionQuery.containsKey("successTip")) {
			return true;
		}
		return false;
	}

	/**
	 * Adding the same code twice keeps a single entry, so one removeReferenceHashCode call
	 * releases it.
	 */
	public synchronized void putReferenceHashCode(int code) {
		if (referenceHashCode.containsKey(code)) {
			return;
		}
		referenceHashCode.put(code, code);
	}

	public synchronized void removeReferenceHashCode(int code) {
		if (referenceHashCode.isEmpty()) {
			return;
		}
		if (referenceHashCode.containsKey(code)) {
			referenceHashCode.remove(code);
		}
	}

	public void setCheckinSuccessResult(CheckinSuccessResult checkinSuccessResult) {
		this.mCheckinSuccessResult = checkinSuccessResult;
	}

	/**
	 * 设置配置的Json
	 */
	public void setConfigJson(JSONObject json) {
		this.mConfigJson = json;

	}

	public void setCookie(CheckinCookieStore cookie) {
		this.mCookie = cookie;
	}

	public void setHasVerifyCode(boolean isHasVerifyCode) {
		this.hasVerifyCode = isHasVerifyCode;
	}

	/**
	 * Replaces rather than merges: stored entries are cleared, the caller's entries are copied in,
	 * then airlineCode from the current config is added. For example, {certNo: X} becomes {certNo:
	 * X, airlineCode: ...}. Passing null only empties the map and adds no airlineCode.
	 */
	public void setInputParams(Map<String, Object> _inputParams) {
		if (inputParams != null) {
			inputParams.clear();
		}
		if (_inputParams != null) {
			getInputParams().putAll(_inputParams);
		}

		if (_inputParams != null) {
			// airlineCode is added to the stored inputParams after the caller's map was copied.
			if (CheckinManager.getInstance().getCurrentConfig() != null) {
				getInputParams().put("airlineCode", CheckinManager.getInstance().getCurrentConfig().getAirLineCode());
			}
		}
	}

	public void setModule(String module) {
		this.mModule = module;
	}

	public void setRequestId(int requestId) {
		this.mRequestId = requestId;
	}

	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionQuery(HashMap<String, Object> sessionQuery) {
		this.sessionQuery = sessionQuery;
	}

}
