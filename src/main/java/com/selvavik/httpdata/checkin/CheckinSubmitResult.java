/*
 * Carries the reply to submitting check-in data: an error text, the raw check-in data string and a
 * map form of it. Only error crosses a Parcel, so checkinData and checkinMap are null on an
 * instance rebuilt from one.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.tool.ParcelUtils;

import java.util.Map;

/**
 * 提交办理资料后的返回
 *
 */
public class CheckinSubmitResult extends FlightManagerBaseData {


	/**
	 * 错误信息
	 */
	private String error;
	/**
	 * 办理的返回数据
	 */
	private String checkinData;

	private Map<String, Object> checkinMap;

	/**
	 * 办理接口返回
	 */
	public String getCheckinData() {
		return checkinData;
	}

	public Map<String, Object> getCheckinMap() {
		return checkinMap;
	}

	public String getError() {
		return error;
	}

	public void setCheckinData(String checkinData) {
		this.checkinData = checkinData;
	}

	public void setCheckinMap(Map<String, Object> checkinMap) {
		this.checkinMap = checkinMap;
	}

	public void setError(String error) {
		this.error = error;
	}
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The only field written; it must stay in step with the Parcel constructor, which reads
		// this one string back.
		ParcelUtils.writeString(dest, error);
	}

	public static final Parcelable.Creator<CheckinSubmitResult> CREATOR = new Parcelable.Creator<CheckinSubmitResult>() {
		@Override
		public CheckinSubmitResult createFromParcel(Parcel in) {
			return new CheckinSubmitResult(in);
		}

		@Override
		public CheckinSubmitResult[] newArray(int size) {
			return new CheckinSubmitResult[size];
		}
	};

	private CheckinSubmitResult(Parcel in) {

		error = ParcelUtils.readString(in);
	}

	public CheckinSubmitResult() {
	}

}
