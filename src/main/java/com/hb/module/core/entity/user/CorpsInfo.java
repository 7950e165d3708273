/*
 * One corps entry with a name, a balance kept as a string and a selection flag, parcelled after
 * whatever BaseData writes.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.BaseData;

public class CorpsInfo extends BaseData {

	public static final Parcelable.Creator<CorpsInfo> CREATOR = new Parcelable.Creator<CorpsInfo>() {
		@Override
		public CorpsInfo createFromParcel(Parcel source) {

			return new CorpsInfo(source);
		}

		@Override
		public CorpsInfo[] newArray(int size) {
			return new CorpsInfo[size];
		}
	};
	private String corpsName = "";
	private String corpsBalance = "";
	/**
	 * isSelect is parcelled with the data, so the chosen state survives passing the object between
	 * components.
	 */
	private boolean isSelect = false;

	public CorpsInfo() {
	}

	public String getCorpsBalance() {
		return corpsBalance;
	}

	public String getCorpsName() {
		return corpsName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCorpsBalance(String corpsBalance) {
		this.corpsBalance = corpsBalance;
	}

	public void setCorpsName(String corpsName) {
		this.corpsName = corpsName;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// BaseData's fields go first, and the constructor calls super(in) before reading, which
		// keeps both halves aligned. Then come the name, the balance and one byte for isSelect.
		super.writeToParcel(dest, flags);
		dest.writeString(this.corpsName);
		dest.writeString(this.corpsBalance);
		dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
	}

	protected CorpsInfo(Parcel in) {
		super(in);
		this.corpsName = in.readString();
		this.corpsBalance = in.readString();
		this.isSelect = in.readByte() != 0;
	}
}
