/*
 * Carries per-card data with paired front and back results: strings filled by Gson from keys such
 * as idname, idno, address, issued and valid, per-side legality strings, ambiguity flags and int
 * result codes. It also holds a jsonInfo string. It implements Parcelable directly with no base
 * class, so its Parcel layout is just these fourteen values, written and read in one fixed order.
 */
package com.hb.module.core.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CertificateCardVerify implements Parcelable {

	public static final Parcelable.Creator<CertificateCardVerify> CREATOR = new Parcelable.Creator<CertificateCardVerify>() {
		@Override
		public CertificateCardVerify createFromParcel(Parcel source) {

			return new CertificateCardVerify(source);
		}

		@Override
		public CertificateCardVerify[] newArray(int size) {
			return new CertificateCardVerify[size];
		}
	};
	/**
	 * These fields are package-private. Their empty-string and false defaults are kept when a key
	 * is absent, because Gson constructs the object through the public no-arg constructor.
	 */
	@SerializedName("idname")
	String idname = "";
	@SerializedName("serno")
	String serno = "";
	@SerializedName("idno")
	String idno = "";
	@SerializedName("race")
	String race = "";
	@SerializedName("address")
	String address = "";
	@SerializedName("issued")
	String issued = "";
	@SerializedName("valid")
	String valid = "";
	@SerializedName("legalityFront")
	String legalityFront = "";
	@SerializedName("legalityBack")
	String legalityBack = "";
	@SerializedName("ambiguousFront")
	boolean ambiguousFront = false;
	@SerializedName("ambiguousBack")
	boolean ambiguousBack = false;
	/**
	 * The two result codes default to 0 when missing from the JSON.
	 */
	@SerializedName("result4Front")
	int result4Front;
	@SerializedName("result4Back")
	int result4Back;
	String jsonInfo = null;

	public CertificateCardVerify() {
	}

	public String getAddress() {
		return address;
	}

	public String getIdname() {
		return idname;
	}

	public String getIdno() {
		return idno;
	}

	public String getIssued() {
		return issued;
	}

	public String getJsonInfo() {
		return jsonInfo;
	}

	public String getLegalityBack() {
		return legalityBack;
	}

	public String getLegalityFront() {
		return legalityFront;
	}

	public String getRace() {
		return race;
	}

	public int getResult4Back() {
		return result4Back;
	}

	public int getResult4Front() {
		return result4Front;
	}

	public String getSerno() {
		return serno;
	}

	public String getValid() {
		return valid;
	}

	public boolean isAmbiguousBack() {
		return ambiguousBack;
	}

	public boolean isAmbiguousFront() {
		return ambiguousFront;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAmbiguousBack(boolean ambiguousBack) {
		this.ambiguousBack = ambiguousBack;
	}

	public void setAmbiguousFront(boolean ambiguousFront) {
		this.ambiguousFront = ambiguousFront;
	}

	public void setIdname(String idname) {
		this.idname = idname;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

	public void setIssued(String issued) {
		this.issued = issued;
	}

	public void setJsonInfo(String jsonInfo) {
		this.jsonInfo = jsonInfo;
	}

	public void setLegalityBack(String legalityBack) {
		this.legalityBack = legalityBack;
	}

	public void setLegalityFront(String legalityFront) {
		this.legalityFront = legalityFront;
	}

	public void setRace(String race) {
		this.race = race;
	}

	public void setResult4Back(int result4Back) {
		this.result4Back = result4Back;
	}

	public void setResult4Front(int result4Front) {
		this.result4Front = result4Front;
	}

	public void setSerno(String serno) {
		this.serno = serno;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.idname);
		dest.writeString(this.serno);
		dest.writeString(this.idno);
		dest.writeString(this.race);
		dest.writeString(this.address);
		dest.writeString(this.issued);
		dest.writeString(this.valid);
		dest.writeString(this.legalityFront);
		dest.writeString(this.legalityBack);
		// Each boolean becomes one byte (1 or 0), and on reading any nonzero byte means true.
		dest.writeByte(this.ambiguousFront ? (byte) 1 : (byte) 0);
		dest.writeByte(this.ambiguousBack ? (byte) 1 : (byte) 0);
		// The two ints follow the flag bytes. The constructor reads result4Front before
		// result4Back in the same positions, so reordering either side would swap the codes.
		dest.writeInt(this.result4Front);
		dest.writeInt(this.result4Back);
		dest.writeString(this.jsonInfo);
	}

	/**
	 * This constructor is protected so subclasses can chain from a Parcel, and it reads every
	 * value in the exact write order.
	 */
	protected CertificateCardVerify(Parcel in) {
		this.idname = in.readString();
		this.serno = in.readString();
		this.idno = in.readString();
		this.race = in.readString();
		this.address = in.readString();
		this.issued = in.readString();
		this.valid = in.readString();
		this.legalityFront = in.readString();
		this.legalityBack = in.readString();
		this.ambiguousFront = in.readByte() != 0;
		this.ambiguousBack = in.readByte() != 0;
		this.result4Front = in.readInt();
		this.result4Back = in.readInt();
		this.jsonInfo = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
