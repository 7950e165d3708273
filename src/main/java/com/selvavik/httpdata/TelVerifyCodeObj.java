/*
 * Describes one phone verification-code entry: a phone number, a timestamp, a seconds count, a
 * timeout flag, a type string, a code length and a times count. Five fields carry @SerializedName
 * keys for Gson, while verifyCodeLength and verifyTimes carry none. writeToParcel and
 * TelVerifyCodeObj(Parcel) handle the seven fields in one fixed order, mixing strings, a long,
 * ints and a byte, so a mismatch would misread every value after it.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TelVerifyCodeObj implements Parcelable {
	@SerializedName("telphone")
	private String telphone = "";
	@SerializedName("timestamp")
	private long timestamp = 0;
	/**
	 * A new instance starts with seconds 60, isTimeout true, type "telLogin", code length 4 and
	 * times 5.
	 */
	@SerializedName("seconds")
	private int seconds = 60;
	@SerializedName("isTimeout")
	private boolean isTimeout = true;
	@SerializedName("verifyCodeType")
	private String verifyCodeType = "telLogin";
	private int verifyCodeLength = 4;
	private int verifyTimes = 5;

	public int getSeconds() {
		return seconds;
	}

	public String getTelphone() {
		return telphone;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getVerifyCodeLength() {
		return verifyCodeLength;
	}

	public String getVerifyCodeType() {
		return verifyCodeType;
	}

	public int getVerifyTimes() {
		return verifyTimes;
	}

	public boolean isTimeout() {
		return isTimeout;
	}

	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public void setTimeout(boolean timeout) {
		isTimeout = timeout;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setVerifyCodeLength(int verifyCodeLength) {
		// A length of zero is ignored, so the field keeps its previous value. For example,
		// setVerifyCodeLength(0) on a new object leaves 4, while setVerifyCodeLength(6) stores 6.
		// Negative values are stored as given.
		if (verifyCodeLength == 0) {
			return;
		}
		this.verifyCodeLength = verifyCodeLength;
	}

	public void setVerifyCodeType(String verifyCodeType) {
		this.verifyCodeType = verifyCodeType;
	}

	public void setVerifyTimes(int verifyTimes) {
		this.verifyTimes = verifyTimes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.telphone);
		dest.writeLong(this.timestamp);
		dest.writeInt(this.seconds);
		// The boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
		// as true.
		dest.writeByte(this.isTimeout ? (byte) 1 : (byte) 0);
		dest.writeString(this.verifyCodeType);
		dest.writeInt(this.verifyCodeLength);
		dest.writeInt(this.verifyTimes);
	}

	public TelVerifyCodeObj() {
	}

	protected TelVerifyCodeObj(Parcel in) {
		this.telphone = in.readString();
		this.timestamp = in.readLong();
		this.seconds = in.readInt();
		this.isTimeout = in.readByte() != 0;
		this.verifyCodeType = in.readString();
		// Parcel reads assign the field directly, so they skip the zero check in
		// setVerifyCodeLength.
		this.verifyCodeLength = in.readInt();
		this.verifyTimes = in.readInt();
	}

	public static final Parcelable.Creator<TelVerifyCodeObj> CREATOR = new Parcelable.Creator<TelVerifyCodeObj>() {
		@Override
		public TelVerifyCodeObj createFromParcel(Parcel source) {
			return new TelVerifyCodeObj(source);
		}

		@Override
		public TelVerifyCodeObj[] newArray(int size) {
			return new TelVerifyCodeObj[size];
		}
	};
}
