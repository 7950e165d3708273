/*
 * Extends BaseData with a single url string and parcels it right after the base state.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class GetInviteCashStatus extends BaseData {
	/**
	 * Starts empty, but after a parcel round trip it may be null if null was stored before
	 * writing.
	 */
	private String url="";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public static final Parcelable.Creator<GetInviteCashStatus> CREATOR = new Parcelable.Creator<GetInviteCashStatus>() {

		@Override
		public GetInviteCashStatus createFromParcel(Parcel source) {
			return new GetInviteCashStatus(source);
		}

		@Override
		public GetInviteCashStatus[] newArray(int size) {
			return new GetInviteCashStatus[size];
		}
	};

	public GetInviteCashStatus() {
	}

	// Parcel读出的顺序
	protected GetInviteCashStatus(Parcel in) {

		super(in);
		// Read after super(in) because the writer puts the url after the base state.
		url = in.readString();

	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Parcel存入顺序
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(url);

	}
}
