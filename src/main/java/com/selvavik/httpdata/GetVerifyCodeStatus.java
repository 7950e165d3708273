/*
 * Extends BaseData with a single stat string, which is written and read right after the base
 * state.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

/**
 * 发送验证码
 */
public class GetVerifyCodeStatus extends BaseData {
	/**
	 * No initializer, so this is null until set or read from a parcel.
	 */
	private String stat;

	public String getStat() {
		return stat;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}

	public static final Parcelable.Creator<GetVerifyCodeStatus> CREATOR = new Parcelable.Creator<GetVerifyCodeStatus>() {

		@Override
		public GetVerifyCodeStatus createFromParcel(Parcel source) {
			return new GetVerifyCodeStatus(source);
		}

		@Override
		public GetVerifyCodeStatus[] newArray(int size) {
			return new GetVerifyCodeStatus[size];
		}
	};

	public GetVerifyCodeStatus() {
	}

	// Parcel读出的顺序
	protected GetVerifyCodeStatus(Parcel in) {

		super(in);
		// Read immediately after the base state, matching the single string the writer appends
		// after super.
		stat = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Parcel存入顺序
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(stat);

	}
}
