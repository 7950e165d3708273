/*
 * Describes an available app update with a version name and code, a url, a des text and a times
 * value, as mapped from JSON and passed through a Parcel. The Parcel constructor reads fields back
 * in the order writeToParcel writes them, so both must change together.
 */
package com.hb.module.config.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VersionUp implements Parcelable{

	@SerializedName(value = "versionName")
	private String versionName;
	
	@SerializedName(value = "versionCode")
	private int versionCode = 1;
	
	@SerializedName(value = "url")
	private String url = "";
	
	@SerializedName(value = "des")
	private String des = "";
	
	/**
	 * Defaults to 999999 when not given, and with no setter only JSON or a Parcel can change it.
	 */
	@SerializedName(value = "times")
	private long times = 999999;

	public VersionUp() {
	}


	public String getDes() {
		return des;
	}

	public long getTimes() {
		return times;
	}

	public String getUrl() {
		return url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.versionName);
		dest.writeInt(this.versionCode);
		dest.writeString(this.url);
		dest.writeString(this.des);
		// Written as a long to match the field type; the constructor reads it with readLong at the
		// same position.
		dest.writeLong(this.times);
	}

	protected VersionUp(Parcel in) {
		this.versionName = in.readString();
		this.versionCode = in.readInt();
		this.url = in.readString();
		this.des = in.readString();
		this.times = in.readLong();
	}

	public static final Creator<VersionUp> CREATOR = new Creator<VersionUp>() {
		@Override
		public VersionUp createFromParcel(Parcel source) {
			return new VersionUp(source);
		}

		@Override
		public VersionUp[] newArray(int size) {
			return new VersionUp[size];
		}
	};
}
