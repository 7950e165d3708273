/*
 * Holds the list of TelVerifyCodeObj entries that Gson fills from the "telVerifyCodeObjList" key.
 * The list is parcelled as a typed list, so each element is written by its own writeToParcel and
 * rebuilt through TelVerifyCodeObj.CREATOR.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TelVerifyCodeList implements Parcelable {
	/**
	 * Starts as an empty list, so the getter returns a non-null list on a new instance until a
	 * setter call replaces it.
	 */
	@SerializedName("telVerifyCodeObjList")
	List<TelVerifyCodeObj> telVerifyCodeObjList = new ArrayList<>();

	public List<TelVerifyCodeObj> getTelVerifyCodeObjList() {
		return telVerifyCodeObjList;
	}

	public void setTelVerifyCodeObjList(List<TelVerifyCodeObj> telVerifyCodeObjList) {
		this.telVerifyCodeObjList = telVerifyCodeObjList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.telVerifyCodeObjList);
	}

	public TelVerifyCodeList() {
	}

	protected TelVerifyCodeList(Parcel in) {
		// When the list was written as null, createTypedArrayList returns null, so after a round
		// trip the getter can return null.
		this.telVerifyCodeObjList = in.createTypedArrayList(TelVerifyCodeObj.CREATOR);
	}

	public static final Parcelable.Creator<TelVerifyCodeList> CREATOR = new Parcelable.Creator<TelVerifyCodeList>() {
		@Override
		public TelVerifyCodeList createFromParcel(Parcel source) {
			return new TelVerifyCodeList(source);
		}

		@Override
		public TelVerifyCodeList[] newArray(int size) {
			return new TelVerifyCodeList[size];
		}
	};
}
