/*
 * Wraps a CheckinSuccess as the data of a boarding-pass response, together with optional share
 * data. Parceling writes the BaseData part first through super, then data and share data. The
 * Parcel constructor reads them back in that same order after super(in).
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.selvavik.httpdata.ShareData;

/**
 * 登机牌请求返回结果
 *
 */
public class CheckinSuccessResult extends BaseData {

	private ShareData currentShareData;

	public CheckinSuccessResult() {
	}

	public ShareData getShareData() {
		return currentShareData;
	}

	/**
	 * Package-private, so classes in this package can assign it directly without setData.
	 */
	CheckinSuccess data;

	@Override
	public CheckinSuccess getData() {
		return data;
	}

	public void setData(CheckinSuccess data) {
		this.data = data;
	}
	public void setShareData(ShareData shareData) {
		this.currentShareData = shareData;
	}
	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Both nested objects are written with flags 0; writeParcelable handles null values, which
		// read back as null.
		dest.writeParcelable(data,0);

		dest.writeParcelable(currentShareData,0);

	}

	public static final Parcelable.Creator<CheckinSuccessResult> CREATOR = new Parcelable.Creator<CheckinSuccessResult>() {
		@Override
		public CheckinSuccessResult createFromParcel(Parcel in) {
			return new CheckinSuccessResult(in);
		}

		@Override
		public CheckinSuccessResult[] newArray(int size) {
			return new CheckinSuccessResult[size];
		}
	};

	protected CheckinSuccessResult(Parcel in) {
		super(in);

		data = in.readParcelable(CheckinSuccess.class.getClassLoader());

		currentShareData = in.readParcelable(ShareData.class.getClassLoader());


	}

}
