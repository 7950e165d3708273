/*
 * A single cash-out status with a title, content and type, parcelled as three ParcelUtils strings
 * and read back in the same order.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.tool.ParcelUtils;

public class CashOutStatus extends FlightManagerBaseData implements Parcelable {

	public static final Parcelable.Creator<CashOutStatus> CREATOR = new Parcelable.Creator<CashOutStatus>() {
		@Override
		public CashOutStatus createFromParcel(Parcel source) {

			return new CashOutStatus(source);
		}

		@Override
		public CashOutStatus[] newArray(int size) {
			return new CashOutStatus[size];
		}
	};
	/**
	 * The title is stored in this class's own field; getTitle and setTitle override the base
	 * accessors to use it.
	 */
	private String title;

	private String content;

	private String type;

	public String getContent() {
		return content;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Only these three fields are written, and the order title, content, type must match the
		// private constructor below.
		ParcelUtils.writeString(dest, title);
		ParcelUtils.writeString(dest, content);
		ParcelUtils.writeString(dest, type);
	}

	private CashOutStatus(Parcel in) {
		title = ParcelUtils.readString(in);
		content = ParcelUtils.readString(in);
		type = ParcelUtils.readString(in);
	}

	public CashOutStatus() {
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
