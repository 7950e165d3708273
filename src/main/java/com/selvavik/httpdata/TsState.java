/*
 * Carries four strings, each defaulting to "", and copies them through a Parcel with no superclass
 * part, so the write order in writeToParcel and the read order in the Parcel constructor alone
 * define the format.
 */
package com.selvavik.httpdata;

import android.os.Parcel;
import android.os.Parcelable;

//状态
public class TsState implements Parcelable{
	private String txt = "",style = "",c = "",fc = "";
	public String getTxt() {
		return txt;
	}
	public void setTxt(String txt) {
		this.txt = txt;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getC() {
		return c;
	}
	public void setC(String c) {
		this.c = c;
	}
	public String getFc() {
		return fc;
	}
	public void setFc(String fc) {
		this.fc = fc;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.txt);
		dest.writeString(this.style);
		dest.writeString(this.c);
		dest.writeString(this.fc);
	}

	public TsState() {
	}

	/**
	 * Reads txt, style, c and fc in the order writeToParcel wrote them; a null written by
	 * writeString comes back as null, not as the "" default.
	 */
	protected TsState(Parcel in) {
		this.txt = in.readString();
		this.style = in.readString();
		this.c = in.readString();
		this.fc = in.readString();
	}

	public static final Creator<TsState> CREATOR = new Creator<TsState>() {
		@Override
		public TsState createFromParcel(Parcel source) {
			return new TsState(source);
		}

		@Override
		public TsState[] newArray(int size) {
			return new TsState[size];
		}
	};
}
