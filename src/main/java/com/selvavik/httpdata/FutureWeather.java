/*
 * Adds no fields of its own to BaseData and also implements ButtonEntity. Parceling in both
 * directions only delegates to the superclass, so the stream holds just the base state.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;
import com.peltemex.module.entity.ButtonEntity;

public class FutureWeather extends BaseData implements ButtonEntity{

	public static final Parcelable.Creator<FutureWeather> CREATOR = new Parcelable.Creator<FutureWeather>() {

		@Override
		public FutureWeather createFromParcel(Parcel source) {
			return new FutureWeather(source);
		}

		@Override
		public FutureWeather[] newArray(int size) {
			return new FutureWeather[size];
		}
	};

	public FutureWeather() {
	}

	// Parcel读出的顺序
	protected FutureWeather(Parcel in) {

		// Reads only the base state, matching the writer, which adds nothing after super.
		super(in);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	// Parcel存入顺序
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

	}

}
