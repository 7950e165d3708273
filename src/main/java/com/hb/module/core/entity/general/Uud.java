/*
 * Carries three strings, id, uid and jf, between Android components as a Parcel. writeToParcel and
 * the protected constructor both use the order id, uid, jf, and CREATOR lets the framework call
 * that constructor.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

public class Uud implements Parcelable {

	private String id = "";
	private String uid = "";
	private String jf = "";

	public Uud() {
	}

	public String getId() {
		return this.id;
	}

	public String getJf() {
		return this.jf;
	}

	public String getUid() {
		return this.uid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJf(String jf) {
		this.jf = jf;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.uid);
		dest.writeString(this.jf);
	}

	/**
	 * A string written as null reads back as null, replacing the empty default.
	 */
	protected Uud(Parcel in) {
		this.id = in.readString();
		this.uid = in.readString();
		this.jf = in.readString();
	}

	public static final Parcelable.Creator<Uud> CREATOR = new Parcelable.Creator<Uud>() {
		@Override
		public Uud createFromParcel(Parcel source) {
			return new Uud(source);
		}

		@Override
		public Uud[] newArray(int size) {
			return new Uud[size];
		}
	};
}
