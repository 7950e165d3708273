/*
 * Holds an update URL, version, check-in tip and airline code, and passes those four strings
 * through an Android Parcel in that order. writeToParcel and the private Parcel constructor used
 * by CREATOR must keep the same sequence. writeToParcel does not call the superclass, so only
 * these four fields are flattened.
 */
package com.selvavik.httpdata.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.module.core.entity.FlightManagerBaseData;
import com.peltemex.module.tool.ParcelUtils;

public class ReservedSeat extends FlightManagerBaseData implements Parcelable {
	private String updateUrl;
	private String version;
	private String checkinTip;
	private String airlineCode;
	public String getAirlineCode() {
		return airlineCode;
	}

	public String getCheckinTip() {
		return checkinTip;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public void setCheckinTip(String checkinTip) {
		this.checkinTip = checkinTip;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is updateUrl, version, checkinTip, airlineCode, and the reader depends
		// on it.
		ParcelUtils.writeString(dest, updateUrl);
		ParcelUtils.writeString(dest, version);
		ParcelUtils.writeString(dest, checkinTip);
		ParcelUtils.writeString(dest, airlineCode);
	}
	
	
	public ReservedSeat(){
		
	}
	
	/**
	 * Reads the four strings back in write order; swapping two lines would silently swap those
	 * values.
	 */
	private ReservedSeat(Parcel source){
		this.updateUrl = ParcelUtils.readString(source);
		this.version = ParcelUtils.readString(source);
		this.checkinTip = ParcelUtils.readString(source);
		this.airlineCode = ParcelUtils.readString(source);
	}
	
	/**
	 * Android resolves this field by name to rebuild ReservedSeat objects from a Parcel.
	 */
	public static final Parcelable.Creator<ReservedSeat> CREATOR = new Parcelable.Creator<ReservedSeat>() {
		public ReservedSeat createFromParcel(Parcel source) {
			return new ReservedSeat(source);
		}

		public ReservedSeat[] newArray(int size) {
			return new ReservedSeat[size];
		}
	};
	
}
