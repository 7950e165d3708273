/*
 * Holds three strings and one boolean and passes them between Android components as a Parcel, with
 * writing and reading both in the order id, n, v, a.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

public class psgtypels implements Parcelable {

	private boolean a = false;
	/**
	 * Unlike a, these three strings have no initial value, so they are null on a new instance
	 * until set.
	 */
	private String id;
	private String n;
	private String v;

	public psgtypels() {
	}

	public String getId() {
		return this.id;
	}

	public String getN() {
		return this.n;
	}

	public String getV() {
		return this.v;
	}

	public boolean isA() {
		return this.a;
	}

	public void setA(boolean a) {
		this.a = a;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setN(String n) {
		this.n = n;
	}

	public void setV(String v) {
		this.v = v;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.n);
		dest.writeString(this.v);
		// The flag is written as a single byte, 1 for true and 0 for false; the constructor treats
		// any nonzero byte as true.
		dest.writeByte(this.a ? (byte) 1 : (byte) 0);
	}

	protected psgtypels(Parcel in) {
		this.id = in.readString();
		this.n = in.readString();
		this.v = in.readString();
		this.a = in.readByte() != 0;
	}

	public static final Parcelable.Creator<psgtypels> CREATOR = new Parcelable.Creator<psgtypels>() {
		@Override
		public psgtypels createFromParcel(Parcel source) {
			return new psgtypels(source);
		}

		@Override
		public psgtypels[] newArray(int size) {
			return new psgtypels[size];
		}
	};
}
