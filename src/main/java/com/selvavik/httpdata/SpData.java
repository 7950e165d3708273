/*
 * Wraps a single HbShopRecommentData so it can travel as a Parcelable; writeToParcel nests it with
 * writeParcelable, and the constructor reads it back.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvavik.httpdata.hpg.HbShopRecommentData;

public class SpData implements Parcelable {
	private HbShopRecommentData datas;

	public HbShopRecommentData getDatas() {
		return datas;
	}

	public void setDatas(HbShopRecommentData datas) {
		this.datas = datas;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.datas, flags);
	}

	public SpData() {
	}

	protected SpData(Parcel in) {
		// The class loader of HbShopRecommentData lets Parcel resolve the class whose name
		// writeParcelable stored. A null datas is written as a null marker and read back as null.
		this.datas = in.readParcelable(HbShopRecommentData.class.getClassLoader());
	}

	public static final Creator<SpData> CREATOR = new Creator<SpData>() {
		@Override
		public SpData createFromParcel(Parcel source) {
			return new SpData(source);
		}

		@Override
		public SpData[] newArray(int size) {
			return new SpData[size];
		}
	};
}
