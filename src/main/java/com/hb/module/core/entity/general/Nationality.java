/*
 * A record of twelve strings that Gson fills from JSON and that can be sent through an Android
 * Parcel. Every field defaults to an empty string, so when Gson builds the object through the
 * no-arg constructor, a missing key leaves that field as "". Several JSON keys differ from the
 * field names, and short accessors such as getE, getJ or getO read those renamed fields.
 * writeToParcel and the Parcel constructor move all twelve strings in one fixed order.
 */
package com.hb.module.core.entity.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Nationality implements Parcelable {
	@SerializedName("id")
	private String id = "";
	@SerializedName("name")
	private String sname = "";
	@SerializedName("pinyin")
	private String pinyin = "";
	@SerializedName("jianpin")
	private String jpinyin = "";
	@SerializedName("en")
	private String ename = "";
	@SerializedName("hot")
	private String hot = "";
	@SerializedName("sort")
	private String sort = "";
	@SerializedName("code")
	private String cod = "";
	@SerializedName("code3")
	private String cod3 = "";
	@SerializedName("phonecode")
	private String phonecode = "";
	@SerializedName("sendphone")
	private String sendphone = "";
	@SerializedName("loginphone")
	private String loginphone = "";

	public Nationality() {
		super();
	}

	public String getCod() {
		return cod;
	}

	public String getCod3() {
		return cod3;
	}

	public String getE() {
		return ename;
	}

	public String getH() {
		return hot;
	}

	public String getId() {
		return id;
	}

	public String getJ() {
		return jpinyin;
	}

	public String getLoginphone() {
		return loginphone;
	}

	/**
	 * getN and setN use sname, which Gson fills from the JSON key "name".
	 */
	public String getN() {
		return sname;
	}

	public String getO() {
		return sort;
	}

	public String getP() {
		return pinyin;
	}

	public String getPhonecode() {
		return phonecode;
	}

	public String getSendphone() {
		return sendphone;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}

	public void setCod3(String cod3) {
		this.cod3 = cod3;
	}

	public void setE(String e) {
		this.ename = e;
	}

	public void setH(String h) {
		this.hot = h;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJ(String j) {
		this.jpinyin = j;
	}

	public void setLoginphone(String loginphone) {
		this.loginphone = loginphone;
	}

	public void setN(String n) {
		this.sname = n;
	}

	public void setO(String o) {
		this.sort = o;
	}

	public void setP(String p) {
		this.pinyin = p;
	}

	public void setPhonecode(String phonecode) {
		this.phonecode = phonecode;
	}

	public void setSendphone(String sendphone) {
		this.sendphone = sendphone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the Parcel constructor one for one. A null field is
		// written as a null string and read back as null, not as "".
		dest.writeString(this.id);
		dest.writeString(this.sname);
		dest.writeString(this.pinyin);
		dest.writeString(this.jpinyin);
		dest.writeString(this.ename);
		dest.writeString(this.hot);
		dest.writeString(this.sort);
		dest.writeString(this.cod);
		dest.writeString(this.cod3);
		dest.writeString(this.phonecode);
		dest.writeString(this.sendphone);
		dest.writeString(this.loginphone);
	}

	protected Nationality(Parcel in) {
		this.id = in.readString();
		this.sname = in.readString();
		this.pinyin = in.readString();
		this.jpinyin = in.readString();
		this.ename = in.readString();
		this.hot = in.readString();
		this.sort = in.readString();
		this.cod = in.readString();
		this.cod3 = in.readString();
		this.phonecode = in.readString();
		this.sendphone = in.readString();
		this.loginphone = in.readString();
	}

	public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
		@Override
		public Nationality createFromParcel(Parcel source) {
			return new Nationality(source);
		}

		@Override
		public Nationality[] newArray(int size) {
			return new Nationality[size];
		}
	};
}
