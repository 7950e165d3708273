/*
 * Holds one account entry whose parameter map serves as check-in request parameters. Its Parcel
 * form is a 1/0 marker followed, when the marker is 1, by the map. A null map is written as marker
 * 0 and read back as null.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;

import java.util.HashMap;

public class FrequentFlyer extends FlightManagerBaseData {

	/**
	 * 帐号信息，办理请求的参数
	 */
	private HashMap<String, Object> checkinParams = null;

	public HashMap<String, Object> getCheckinParams() {
		return checkinParams;
	}

	public void setCheckinParams(HashMap<String, Object> checkinParams) {
		this.checkinParams = checkinParams;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (checkinParams != null) {
			dest.writeInt(1);
			dest.writeMap(checkinParams);
		} else {
			dest.writeInt(0);
		}
	}

	public static final Parcelable.Creator<FrequentFlyer> CREATOR = new Parcelable.Creator<FrequentFlyer>() {
		@Override
		public FrequentFlyer createFromParcel(Parcel in) {
			return new FrequentFlyer(in);
		}

		@Override
		public FrequentFlyer[] newArray(int size) {
			return new FrequentFlyer[size];
		}
	};

	/**
	 * Reads the marker first; any value other than 1 leaves checkinParams null.
	 */
	private FrequentFlyer(Parcel in) {
		if (in.readInt() == 1) {
			checkinParams = in.readHashMap(HashMap.class.getClassLoader());
		}
	}

	public FrequentFlyer() {
	}

}
